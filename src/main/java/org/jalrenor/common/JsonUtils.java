package org.jalrenor.common;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.jalrenor.jfevent.service.exception.JfEventServiceException;

/**
 * Writes values as JSON with Jackson; one shared instance, thread-safe like its ObjectMapper.
 */
public final class JsonUtils {

    private static final JsonUtils INSTANCE = new JsonUtils();

    private final ObjectMapper objectMapper = new ObjectMapper();

    private JsonUtils() {
    }

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Compact JSON when prettyPrint is false, indented when true. A Jackson failure is wrapped in the
     * unchecked JfEventServiceException.
     */
    public String valueToString(Object value, boolean prettyPrint) {
        try {
            return (prettyPrint ? objectMapper.writerWithDefaultPrettyPrinter() : objectMapper.writer())
                    .writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new JfEventServiceException(e);
        }
    }
}
