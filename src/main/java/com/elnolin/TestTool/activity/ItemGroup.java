package com.elnolin.TestTool.activity;

import java.util.List;

/**
 * Two-level structure of groups holding sections holding details; every list may be null until
 * assigned.
 */
public class ItemGroup {
    public List<Section> sections;


    public static class Section {
        public List<Detail> details;

        public static class Detail {
            public String label;
        }

    }
}
