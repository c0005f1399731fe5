package com.json.parse;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

import java.util.List;

/**
 * The app's JSON helper on Gson. Text Gson cannot read is reported as a JSONException, the
 * exception the callers handle for JSON.
 */
public class JsonParser {

    /**
     * One Gson instance is shared by all calls, which Gson allows once it is built.
     */
    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    public static <T> List<T> parseList(String json, Class<T> cls) throws JSONException {
        try {
            // The List type of cls is built at runtime, so elements come back as cls rather than
            // as Gson's default maps.
            return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (JsonParseException e) {
            // Only the message is carried over into the JSONException.
            throw new JSONException(e.getMessage());
        }
    }

    public static <T> T fromJson(String json, Class<T> cls) throws JSONException {
        try {
            // Null or empty text gives null, not an exception.
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
