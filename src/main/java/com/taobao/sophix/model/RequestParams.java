/*
 * Plain mutable holder for app, device and version identifiers plus free-form info.
 */
package com.taobao.sophix.model;

public class RequestParams {
    public String appId;
    public String deviceId;
    public String appVersion;
    public int patchVersion;
    public String info;
}
