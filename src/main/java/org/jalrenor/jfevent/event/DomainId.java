/*
 * Immutable string wrapper compared by its value and printed as that bare value.
 */
package org.jalrenor.jfevent.event;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode
public class DomainId
{

    private final String value;

    @Override
    public String toString()
    {
        return value;
    }
}
