package com.elnolin.TestTool.modle;

import java.util.List;

/**
 * The reply to a recharge paid by the customer's payment code: err "1" is paid.
 */
public class MemberRechargePay {
    /**
     * Here a paid recharge is err "1", not the "200" of the other replies.
     */
    private String err;
    private String message;
    /**
     * Gson fills it with Integer values. It is null when the key is missing.
     */
    private List<Integer> type;

    public String getErr() {
        return err;
    }

    public String getMessage() {
        return message;
    }

    public List<Integer> getType() {
        return type;
    }
}
