package com.elnolin.TestTool.modle;

/**
 * The reply to a payment from a member's balance: err 200 is paid.
 */
public class MemberPay {
    /**
     * An int, unlike the String err of the other member replies. A missing key reads as 0.
     */
    private int err;
    private String type;
    private String message;

    public int getErr() {
        return err;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
