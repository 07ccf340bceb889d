/*
 * Exposes a non-null string code for an event namespace.
 */
package org.jalrenor.jfevent.event;

import lombok.NonNull;

public interface NotificationEventNamespace {

    @NonNull
    String getCode();
}
