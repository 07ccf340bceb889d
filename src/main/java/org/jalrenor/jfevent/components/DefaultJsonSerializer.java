/*
 * Turns any payload into a JSON string by handing it to the shared JsonUtils instance.
 */
package org.jalrenor.jfevent.components;

import org.jalrenor.common.JsonUtils;

public class DefaultJsonSerializer<T> implements Serializer<T> {
    @Override
    public String serialize(T payload) {
        return JsonUtils.getInstance().valueToString(payload, false);
    }
}
