/*
 * Receives a download's outcome: failure with URL and code, or saved path with HMAC.
 */
package com.taobao.sophix.listener;

public interface DownloadListener {
    void onFailure(String url, int errorCode, String msg);

    void onSuccess(String patchTmpFilePath, String localHmac);
}
