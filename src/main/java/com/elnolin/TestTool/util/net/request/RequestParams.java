package com.elnolin.TestTool.util.net.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request, in the order they were put.
 */
public class RequestParams {
    /**
     * Putting a key again replaces its value but keeps its first position.
     */
    public Map<String, String> params = new LinkedHashMap<>();

    /** A null value is kept as "", which a form body accepts. */
    public void put(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
