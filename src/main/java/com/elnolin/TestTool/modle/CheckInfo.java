/*
 * Holds a public int err and a public list of Integer named type.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

public class CheckInfo {

    public int err;
    public List<Integer> type;
}
