package com.elnolin.TestTool.net.callback;

/**
 * Pairs a callback with an optional tag; the tag starts null and is set only after construction.
 */
public class ResultHolder {
    public Callback callback = null;
    public String tag = null;

    public ResultHolder(Callback callback) {
        this.callback = callback;
    }
}
