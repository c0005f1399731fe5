package com.taobao.sophix.model;

/** The patch server's answer to a query. */
public class PatchInfo {
    public boolean available;
    /** The server's retcode; -1 while no answer was read. */
    public int errorCode = -1;
    public long fileSize;
    public String fileToken;
    public String fileUrl;
    public int patchVersion;
    public String fileHmac;

    /**
     * Sets only available; every other field keeps its default until assigned, so errorCode stays
     * -1.
     */
    public PatchInfo(boolean available) {
        this.available = available;
    }

    @Override
    public String toString() {
        return "PatchInfo{available=" + available + ", errorCode=" + errorCode + ", patchVersion=" + patchVersion
                + ", fileSize=" + fileSize + ", fileUrl=" + fileUrl + "}";
    }
}
