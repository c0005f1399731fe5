/*
 * Pairs two Strings, code and secondaryCard_id, with plain getters and setters. Both are null
 * until set, and nothing checks their content.
 */
package com.elnolin.TestTool.modle;

public class SecondaryCardDetail {

    private String code;
    private String secondaryCard_id;

    public String getCode() {
        return code;
    }

    public String getSecondaryCard_id() {
        return secondaryCard_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSecondaryCard_id(String secondaryCard_id) {
        this.secondaryCard_id = secondaryCard_id;
    }
}
