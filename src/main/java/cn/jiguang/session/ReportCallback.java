package cn.jiguang.session;

/** Told the result of a report upload: 0 when it was sent, -1 when not. */
public interface ReportCallback {

    /**
     * Compare with 0 for success; -1 is the only failure value named.
     */
    void onResult(int result);
}
