/*
 * Carries a result made of an int err code, a message and an untyped data value, and renders all
 * three through toString.
 */
package com.elnolin.TestTool.modle;

public class QueueFeeConfirm {
    private int err;
    private String message;
    private Object data;

    public Object getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // A fresh instance gives QueueFeeConfirm{err=0, message='null', data=null}. The message is
        // wrapped in quotes even when null, and data is rendered through its own toString.
        return "QueueFeeConfirm{" +
                "err=" + err +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
