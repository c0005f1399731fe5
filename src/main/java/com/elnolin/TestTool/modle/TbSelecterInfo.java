package com.elnolin.TestTool.modle;

/**
 * One tab of a TbSelector: its text, the text colours (0 = the default ones) and the background
 * shown while it is selected.
 */
public class TbSelecterInfo {
    public String name;
    /**
     * 0 means the default colour, so a colour int of 0 (transparent) cannot be chosen.
     */
    public int textColor;
    public int selectedTextColor;
    /**
     * A drawable resource id, not a colour.
     */
    public int drawableRes;

    public TbSelecterInfo(String name, int textColor, int selectedTextColor, int drawableRes) {
        this.name = name;
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.drawableRes = drawableRes;
    }
}
