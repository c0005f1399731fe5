package com.taobao.sophix.model;

/** One request to the patch server: a query while status is empty, else a status upload. */
public class PatchTask {
    public String requestId;
    /** 1 query, 3 startup load, 4 clean. */
    public int type;
    public String status;
    /** -9999 while unset. */
    public int errorCode = -9999;
    public long duration;

    public PatchTask(String requestId, int type) {
        this.requestId = requestId;
        this.type = type;
    }

    /** The x-hotfix-ext value of a status upload. */
    public String getExtra() {
        return "type=" + type + ",duration=" + duration;
    }
}
