/*
 * Holds a request's URL and the header fields to set on its connection, kept in insertion order.
 */
package cn.jiguang.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP request: URL and header fields. */
public final class HttpRequest {

    final String url;
    final Map<String, String> properties = new LinkedHashMap<String, String>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setRequestProperty(String name, String value) {
        // Setting a name again replaces its earlier value.
        properties.put(name, value);
    }
}
