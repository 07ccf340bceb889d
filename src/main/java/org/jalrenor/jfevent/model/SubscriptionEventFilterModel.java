package org.jalrenor.jfevent.model;

import java.util.Map;
import java.util.Set;

import lombok.NonNull;

/**
 * The domain selects the validator, event types are checked against that domain, and criteria are
 * validated per implementation.
 */
public interface SubscriptionEventFilterModel {

    /**
     * @return The domain of the event filter.
     */
    @NonNull
    String getDomain();

    /**
     * Sets the domain of the event filter.
     *
     * @param domain The domain.
     */
    void setDomain(@NonNull String domain);

    /**
     * @return The event types of the event filter.
     */
    @NonNull
    Set<String> getEventTypes();

    /**
     * Sets the event types of the event filter.
     *
     * @param eventTypes The event types.
     */
    void setEventTypes(@NonNull Set<String> eventTypes);

    /**
     * @return The criteria of the event filter.
     */
    @NonNull
    Map<String, Object> getCriteria();

    /**
     * Sets the criteria of the event filter.
     *
     * @param criteria The criteria.
     */
    void setCriteria(@NonNull Map<String, Object> criteria);
}
