/*
 * Holds an int state, an err string, and msg and order_id, which start as empty strings.
 */
package com.elnolin.TestTool.modle;

public class CommitOrderInfo {

    public int state;
    public String msg = "";
    public String order_id = "";
    public String err;
}
