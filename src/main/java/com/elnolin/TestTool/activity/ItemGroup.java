/*
 * Gson mapping for nested JSON: the "ws" array becomes sections, each section's "cw" array becomes
 * details, and each detail's "w" value becomes its label.
 */
package com.elnolin.TestTool.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemGroup {
    @SerializedName("ws")
    public List<Section> sections;


    public static class Section {
        @SerializedName("cw")
        public List<Detail> details;

        public static class Detail {
            @SerializedName("w")
            public String label;
        }

    }
}
