package cn.jiguang.net;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** HTTP connections of the SDK. */
public final class HttpUtils {

    private HttpUtils() {
    }

    /** A connection to the URL through the proxy the system names, if any (the JVM's ProxySelector). */
    public static HttpURLConnection getHttpURLConnectionWithProxy(Context context, String url) throws IOException {
        // Nothing is sent yet; the request goes out on the first call that needs the reply.
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /** Sends the GET request and returns the reply's status. */
    public static HttpResponse httpGet(Context context, HttpRequest request) throws IOException {
        HttpURLConnection connection = getHttpURLConnectionWithProxy(context, request.url);
        try {
            for (Map.Entry<String, String> property : request.properties.entrySet()) {
                // Headers must be set before getResponseCode, which sends the request.
                connection.setRequestProperty(property.getKey(), property.getValue());
            }
            return new HttpResponse(connection.getResponseCode());
        } finally {
            // Released even when reading the status throws.
            connection.disconnect();
        }
    }
}
