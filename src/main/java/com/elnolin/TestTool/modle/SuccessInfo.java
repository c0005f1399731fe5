/*
 * Holds only an err flag and a message, which stay false and null until set.
 */
package com.elnolin.TestTool.modle;

public class SuccessInfo {

    private boolean err;
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isErr() {
        return err;
    }

    public void setErr(boolean err) {
        this.err = err;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
