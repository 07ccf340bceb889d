/*
 * Single-method contract that turns a payload of type T into a string.
 */
package org.jalrenor.jfevent.components;

@FunctionalInterface
public interface Serializer<T> {
    String serialize(T payload);
}
