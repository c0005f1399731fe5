package com.elnolin.TestTool.util.net.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Pairs a callback with an optional tag; the tag starts null and is set only after construction.
 * The type is what the reply is parsed into: given, or read from the callback's Callback&lt;T&gt;;
 * null or String hands the callback the reply's text.
 */
public class ResultHolder<T> {
    public Callback<T> callback = null;
    public String tag = null;
    public Type type;

    public ResultHolder(Callback<T> callback) {
        this(callback, callback == null ? null : typeOf(callback.getClass()));
    }

    public ResultHolder(Callback<T> callback, Type type) {
        this.callback = callback;
        this.type = type;
    }

    private static Type typeOf(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Callback.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }
}
