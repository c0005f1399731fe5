package cn.jiguang.util;

/** Texts for the error codes the push server answers with. */
public final class ErrorCodeUtil {

    private ErrorCodeUtil() {
    }

    public static String getMessage(int code) {
        // Only the number, e.g. 1005 gives "error 1005".
        return "error " + code;
    }
}
