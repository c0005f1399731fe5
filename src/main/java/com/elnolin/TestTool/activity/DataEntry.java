/*
 * Plain mutable holder pairing a name with a selection flag and an integer count.
 */
package com.elnolin.TestTool.activity;

public class DataEntry {

    public String name;

    public boolean selected;

    public int count;
}
