/*
 * Event type wrapper: equality, hashing and printing all follow the wrapped string.
 */
package org.jalrenor.jfevent.event;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

@AllArgsConstructor
@EqualsAndHashCode
public class EventType
{

    private final String value;

    @Override
    public String toString()
    {
        return value;
    }

}
