package org.jalrenor.jfevent.model;

import lombok.NonNull;

/**
 * Pairs a key with an event filter; the validators here read only the filter.
 */
public interface SubscriptionValidationModel<T extends SubscriptionEventFilterModel> {

    /**
     * @return The key of the validation model.
     */
    @NonNull
    String getKey();

    /**
     * Sets the key of the validation model.
     *
     * @param key The key.
     */
    void setKey(@NonNull String key);

    /**
     * @return The event filter of the validation model.
     */
    @NonNull
    T getEventFilter();

    /**
     * Sets the event filter of the validation model.
     *
     * @param eventFilter The event filter.
     */
    void setEventFilter(@NonNull T eventFilter);
}
