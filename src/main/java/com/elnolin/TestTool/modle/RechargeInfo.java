package com.elnolin.TestTool.modle;

import java.util.List;

/**
 * The error code is an int, yet its getter is named isErr.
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

    /**
     * Returns an int even though the name starts with "is". Bean tools that expect a boolean "is"
     * getter may not treat it as a getter for err.
     */
    public int isErr() {
        return err;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(List<Integer> type) {
        this.type = type;
    }
}
