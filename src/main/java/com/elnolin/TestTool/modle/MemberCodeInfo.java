package com.elnolin.TestTool.modle;

/**
 * The reply to a member's SMS code request: err "200" and the code sent.
 */
public class MemberCodeInfo {
    /**
     * err is a String, so it is compared with "200", not with the number.
     */
    private String err;
    private String data;

    public String getErr() {
        return err;
    }

    public String getData() {
        return data;
    }
}
