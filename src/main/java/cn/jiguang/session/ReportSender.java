package cn.jiguang.session;

import android.content.Context;

import cn.jiguang.net.HttpUtils;
import cn.jiguang.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/** Posts a stats upload to ReportCache's address, signed with its id (Basic authorization). */
public final class ReportSender {

    private ReportSender() {
    }

    /**
     * Returns the HTTP status, -1 when the network fails, -2 when there is no address or no signed id
     * (the upload cannot be sent as it is). With compress, the body goes gzip-encoded.
     */
    public static int send(Context context, JSONObject report, boolean compress) {
        String body = report.toString();
        String address = ReportCache.getAddress(0);
        // The id is built from this exact body text, so the bytes sent must be this same string.
        String signedId = ReportCache.buildSignedId(body, 0);
        // Checked before any connection opens, so -2 never touches the network.
        if (StringUtil.isEmpty(address) || StringUtil.isEmpty(signedId)) {
            return -2;
        }
        HttpURLConnection connection = null;
        try {
            connection = HttpUtils.getHttpURLConnectionWithProxy(context, address);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Authorization", "Basic " + ReportCache.base64Encode(signedId));
            if (compress) {
                // The header must match the body: it is set only when the stream is wrapped in
                // gzip below.
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            OutputStream out = connection.getOutputStream();
            if (compress) {
                out = new GZIPOutputStream(out);
            }
            out.write(body.getBytes("UTF-8"));
            // Closing writes the gzip trailer; without it the server would receive a truncated
            // stream.
            out.close();
            // Any status, error statuses included, is returned as is; only an IOException gives
            // -1.
            return connection.getResponseCode();
        } catch (IOException e) {
            return -1;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
