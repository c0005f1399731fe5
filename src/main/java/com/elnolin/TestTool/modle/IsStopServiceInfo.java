package com.elnolin.TestTool.modle;

/**
 * Whether the shop's service is stopped.
 */
public class IsStopServiceInfo {
    /**
     * A missing err reads as 0. message is the text the server sends with it.
     */
    public int err;
    public String message;
}
