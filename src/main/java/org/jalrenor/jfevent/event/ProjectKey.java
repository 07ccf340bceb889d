/*
 * Wraps a project key string with value equality; a blank value or the exact string "default"
 * counts as the default project.
 */
package org.jalrenor.jfevent.event;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;

import org.apache.commons.lang3.StringUtils;

@RequiredArgsConstructor
@EqualsAndHashCode
public class ProjectKey {
    private final String value;

    @Override
    public String toString() {
        return value;
    }

    public boolean isDefaultProject() {
        return StringUtils.isBlank(value) || value.equals("default");
    }
}
