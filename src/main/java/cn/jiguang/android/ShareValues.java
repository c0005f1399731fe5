package cn.jiguang.android;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/** A set of key/value pairs that a data store writes or reads in one go. */
public final class ShareValues {

    /**
     * Insertion-ordered, so a store receives the pairs in the order they were put.
     */
    public final Map<String, Serializable> values = new LinkedHashMap<String, Serializable>();

    /**
     * Returns this so puts chain; a repeated key replaces its earlier value.
     */
    public ShareValues put(String key, Serializable value) {
        values.put(key, value);
        return this;
    }

    public ShareValues putString(String key, String value) {
        return put(key, value);
    }
}
