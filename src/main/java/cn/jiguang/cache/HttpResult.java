package cn.jiguang.cache;

import java.util.List;
import java.util.Map;

/** An HTTP reply: status, header fields and body. */
final class HttpResult {

    final int code;
    /**
     * Each header name maps to a list because a field may repeat.
     */
    final Map<String, List<String>> headers;
    final String body;

    HttpResult(int code, Map<String, List<String>> headers, String body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }
}
