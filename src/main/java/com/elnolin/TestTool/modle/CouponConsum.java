/*
 * Holds err and message strings, both starting empty instead of null.
 */
package com.elnolin.TestTool.modle;

public class CouponConsum {

    public String err = "";
    public String message = "";

}
