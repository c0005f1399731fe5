/*
 * Plain result of a GET: status, body bytes and header map.
 */
package com.taobao.sophix.net;

import java.util.List;
import java.util.Map;

public class Response {
    public int code;
    public byte[] body;
    public Map<String, List<String>> headers;
}
