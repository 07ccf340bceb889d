/*
 * Declares no members and serves only as a common type.
 */
package org.jalrenor.jfevent.service.filter;

public interface EventFilterConfiguration {
}
