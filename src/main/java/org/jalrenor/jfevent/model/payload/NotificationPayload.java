package org.jalrenor.jfevent.model.payload;

import java.io.Serializable;

/**
 * Payloads must be Serializable to meet NotificationEvent's type bound.
 */
public interface NotificationPayload extends Serializable {
    // Marker interface for payload
}
