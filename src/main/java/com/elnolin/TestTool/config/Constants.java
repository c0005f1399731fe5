/*
 * Holds two WeChat identifiers as public, non-final static strings.
 */
package com.elnolin.TestTool.config;

public class Constants {
    public static String appId = "YOUR_WECHAT_APP_ID";
    public static String originalId = "YOUR_WECHAT_ORIGINAL_ID";
}
