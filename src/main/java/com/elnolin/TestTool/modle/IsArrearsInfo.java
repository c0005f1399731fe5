package com.elnolin.TestTool.modle;

/**
 * The shop's fee state: err 200 is a good reply; fee_type 1 is paid up, 2 in arrears.
 */
public class IsArrearsInfo {
    public int err;
    public int fee_type;
}
