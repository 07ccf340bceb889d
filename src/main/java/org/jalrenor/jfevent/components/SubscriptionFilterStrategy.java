/*
 * Decides whether a payload matches a subscription's criteria map, which may be null.
 */
package org.jalrenor.jfevent.components;

import java.util.Map;

import javax.annotation.Nullable;

@FunctionalInterface
public interface SubscriptionFilterStrategy<T> {

    boolean matches(@Nullable Map<String, Object> eventSubscriptionCriteria, T payload);
}
