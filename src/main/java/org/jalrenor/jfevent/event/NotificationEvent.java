package org.jalrenor.jfevent.event;

import java.io.Serializable;

import lombok.NonNull;

import org.jalrenor.jfevent.components.Serializer;
import org.jalrenor.jfevent.components.SubscriptionFilterStrategy;

/**
 * A notification event: its identification ({@link #getDomainId()}, {@link #getEventType()},
 * {@link #getProjectKey()}), the strategy used to filter subscriptions, the serializer for its payload,
 * and the payload itself.
 */
public interface NotificationEvent<T extends Serializable> {

    /**
     * @return Event domain.
     */
    @NonNull
    DomainId getDomainId();

    /**
     * @return Event type.
     */
    @NonNull
    EventType getEventType();

    /**
     * @return Project key associated with the event.
     */
    @NonNull
    ProjectKey getProjectKey();

    /**
     * Returns subscription filter strategy for this event payload.
     *
     * @return The filter strategy.
     */
    @NonNull
    SubscriptionFilterStrategy<T> getFilterStrategy();

    /**
     * Returns serializer for this event payload.
     *
     * @return The serializer.
     */
    @NonNull
    Serializer<T> getSerializer();

    /**
     * Returns payload for this event.
     *
     * @return The payload.
     */
    @NonNull
    T getPayload();
}
