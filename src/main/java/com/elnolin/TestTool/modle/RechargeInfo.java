/*
 * Carries an int err, a message and a list of Integer values in type. The getter returns the
 * stored list itself, which stays null until setType is called.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

/**
 * The error code is an int.
 */
public class RechargeInfo {

    private int err;
    private String message;
    private List<Integer> type;

    public void setErr(int err) {
        this.err = err;
    }

    public String getMessage() {
        return message;
    }

    public List<Integer> getType() {
        return type;
    }

    public int getErr() {

        return err;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(List<Integer> type) {
        this.type = type;
    }
}
