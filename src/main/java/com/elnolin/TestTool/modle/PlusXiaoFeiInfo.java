/*
 * Carries a result made of a boolean err flag, a discount kept as a String and a message. err
 * reads false until setErr(true) is called.
 */
package com.elnolin.TestTool.modle;

public class PlusXiaoFeiInfo {
    private boolean err;

    private String discount;
    private String message;

    public String getDiscount() {
        return discount;
    }

    public String getMessage() {
        return message;
    }

    public boolean isErr() {
        return err;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setErr(boolean err) {
        this.err = err;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
