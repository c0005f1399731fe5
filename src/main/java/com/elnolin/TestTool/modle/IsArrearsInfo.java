package com.elnolin.TestTool.modle;

/**
 * The shop's payment authorisation: err 200 is a good reply; fee_type 2: the authorisation is
 * done, 1: not yet.
 */
public class IsArrearsInfo {
    public int err;
    /**
     * An int, so a missing key reads as 0, which is neither 1 nor 2.
     */
    public int fee_type;
}
