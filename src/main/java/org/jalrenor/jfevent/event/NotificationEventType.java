/*
 * Exposes a non-null string code for a notification event type.
 */
package org.jalrenor.jfevent.event;

import lombok.NonNull;

public interface NotificationEventType {

    @NonNull
    String getCode();
}
