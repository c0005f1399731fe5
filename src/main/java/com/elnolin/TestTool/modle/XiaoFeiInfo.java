/*
 * Holds an err flag, a message and a list of Integer values in type.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

public class XiaoFeiInfo {

    private boolean err;
    private String message;
    /**
     * Null until setType is called, so a missing list and an empty one are distinct states; the
     * getter returns the stored list itself, so edits through it change this object.
     */
    private List<Integer> type;

    public String getMessage() {
        return message;
    }

    public List<Integer> getType() {
        return type;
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

    public void setType(List<Integer> type) {
        this.type = type;
    }
}
