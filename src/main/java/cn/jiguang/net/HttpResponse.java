/*
 * Carries only the HTTP status code of a reply, and only this package can create one.
 */
package cn.jiguang.net;

/** An HTTP reply's status. */
public final class HttpResponse {

    private final int responseCode;

    HttpResponse(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
