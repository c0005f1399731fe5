/*
 * Holds the last register and report result codes in one process-wide instance, as volatile
 * fields, so a code written on one thread is seen on the others.
 */
package cn.jiguang.core.common;

/** Keeps the last result codes of register and login. */
public final class ErrorTracker {

    private static final ErrorTracker instance = new ErrorTracker();

    private volatile int registerCode;
    private volatile int reportCode;

    private ErrorTracker() {
    }

    public static ErrorTracker getInstance() {
        return instance;
    }

    public void onRegisterCode(int code) {
        registerCode = code;
    }

    public void onReportCode(int code) {
        reportCode = code;
    }
}
