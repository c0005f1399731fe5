package com.taobao.sophix.net;

import java.util.List;
import java.util.Map;

public class HeaderUtils {

    /** The first value of the header with this name, in any case; null when absent. */
    public static String getHeader(Map<String, List<String>> headers, String name) {
        if (headers != null) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                // name is the receiver, so the null status-line key that HttpURLConnection keeps
                // simply fails to match.
                if (name.equalsIgnoreCase(e.getKey()) && e.getValue() != null && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
        }
        return null;
    }
}
