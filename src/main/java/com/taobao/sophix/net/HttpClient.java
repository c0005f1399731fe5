/*
 * Routes both public calls through one private get, which opens an HttpURLConnection, sets
 * timeouts and the request's headers, and buffers the status, headers and whole body in memory.
 * execute logs any exception under the caller's tag and returns null instead. download writes the
 * buffered body to savePath/fileName and reports through the DownloadListener. Its failure codes
 * are -1 for a transport error, the HTTP status for a non-200 or bodiless reply, and -2 for a file
 * write error.
 */
package com.taobao.sophix.net;

import com.taobao.sophix.listener.DownloadListener;
import com.taobao.sophix.util.FileUtils;
import com.taobao.sophix.util.HmacUtils;
import com.taobao.sophix.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** GET requests to the patch server over HttpURLConnection. */
public class HttpClient {

    /**
     * Used for both connect and read, so a stalled server fails each phase after 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    /** Runs the request; null when it could not be sent or read. */
    public static Response execute(Request request, String tag) {
        try {
            return get(request);
        } catch (Exception e) {
            LogUtils.warnWithThrowable("HttpClient", tag + " failed", e, "url", request.url);
            return null;
        }
    }

    /** Saves the body in savePath/fileName and hands on its HMAC-SHA1 under signKey. */
    public static void download(Request request, DownloadListener listener, String signKey) {
        Response response;
        try {
            response = get(request);
        } catch (Exception e) {
            listener.onFailure(request.url, -1, e.toString());
            return;
        }
        // Only a 200 with a body counts as success; a 404, for example, reaches the listener with
        // errorCode 404.
        if (response.code != 200 || response.body == null) {
            listener.onFailure(request.url, response.code, "http code " + response.code);
            return;
        }
        File file = new File(request.savePath, request.fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(response.body);
        } catch (IOException e) {
            listener.onFailure(request.url, -2, e.toString());
            return;
        } finally {
            // Closing in finally releases the file even when the write throws.
            FileUtils.closeQuietly(out);
        }
        // The HMAC is taken from the bytes still in memory, not by reading the saved file back.
        listener.onSuccess(file.getAbsolutePath(), HmacUtils.hmacSha1OfBytes(response.body, signKey));
    }

    private static Response get(Request request) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            for (Map.Entry<String, String> h : request.headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            Response response = new Response();
            response.code = conn.getResponseCode();
            response.headers = conn.getHeaderFields();
            // getInputStream throws for statuses of 400 and up, so those replies are read from the
            // error stream, which can be null, hence the check below.
            InputStream in = response.code < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in != null) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                FileUtils.copyStream(in, body);
                in.close();
                response.body = body.toByteArray();
            }
            return response;
        } finally {
            // Disconnecting in finally frees the connection even when reading the body fails.
            conn.disconnect();
        }
    }
}
