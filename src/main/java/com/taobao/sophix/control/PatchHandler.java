/*
 * Talks to the hotfix server for patches. doUpdate builds a signed query request, and
 * parsePatchUpdateResponse checks the HTTP status, the x-hotfix-retcode header and an HMAC-SHA1 of
 * the body against signKey before parsing JSON into a PatchInfo. dealPatchInfo turns that result
 * into a status callback or starts downloadPatch. On success, handleDownloadPatch checks the file
 * HMAC, decryptPatch recovers a key and IV from the file token using aesKey, unzips and decrypts
 * the file, and loadPatch takes over. Failures are reported back through doReport on a background
 * thread. Both keys must be set through their setters before any network call, since signing and
 * decryption read them directly.
 */
package com.taobao.sophix.control;

import android.text.TextUtils;
import android.util.Pair;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.ResultCallback;
import com.taobao.sophix.listener.DownloadListener;
import com.taobao.sophix.model.PatchInfo;
import com.taobao.sophix.model.PatchTask;
import com.taobao.sophix.model.RequestParams;
import com.taobao.sophix.net.HeaderUtils;
import com.taobao.sophix.net.HttpClient;
import com.taobao.sophix.net.Request;
import com.taobao.sophix.net.Response;
import com.taobao.sophix.util.FileUtils;
import com.taobao.sophix.util.HmacUtils;
import com.taobao.sophix.util.LogUtils;
import com.taobao.sophix.util.PreferenceUtils;
import com.taobao.sophix.util.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class PatchHandler {
    /**
     * Used only by decryptPatch to unlock the per-patch file token into an AES key and IV.
     */
    private String aesKey;
    /**
     * Shared by response verification, the x-hotfix-token request signature and the patch download
     * call.
     */
    private String signKey;

    public String getAesKey() {
        return this.aesKey;
    }

    /**
     * Each failure path returns a PatchInfo constructed as unavailable. Only the retcode header
     * and the HMAC check set errorCode explicitly, and dealPatchInfo later maps those codes to
     * status callbacks.
     */
    private PatchInfo parsePatchUpdateResponse(Response response) {
        PatchInfo patchInfo = new PatchInfo(false);
        if (response == null) {
            LogUtils.warn("PatchHandler", "parsePatchUpdateResponse", "response is null");
            return patchInfo;
        } else if (response.code != 200) {
            LogUtils.warn("PatchHandler", "parsePatchUpdateResponse httpCode!=200", "code", response.code);
            return patchInfo;
        } else if (response.body == null) {
            LogUtils.warn("PatchHandler", "parsePatchUpdateResponse", "bytedata is null");
            return patchInfo;
        } else {
            Map<String, List<String>> headers = response.headers;
            try {
                // A missing or non-numeric header makes parseInt throw, which lands in the catch
                // and yields a fresh unavailable PatchInfo.
                patchInfo.errorCode = Integer.parseInt(HeaderUtils.getHeader(headers, "x-hotfix-retcode"));
                if (patchInfo.errorCode != 0) {
                    LogUtils.warn("PatchHandler", "parsePatchUpdateResponse x-hotfix-retcode!=0", "code", patchInfo.errorCode);
                    return patchInfo;
                }
                String data = new String(response.body, "utf-8");
                // The HMAC covers the body decoded as UTF-8. An empty local HMAC is rejected too,
                // so a failed computation cannot match an absent header.
                String localHmac = HmacUtils.hmacSha1(data, this.signKey);
                String remoteHmac = HeaderUtils.getHeader(headers, "x-hotfix-hmac");
                if (TextUtils.isEmpty(localHmac) || !localHmac.equals(remoteHmac)) {
                    LogUtils.error("PatchHandler", "parsePatchUpdateResponse api response sign verify error, please check APPSECRET.", "remoteHmac", remoteHmac, "localHmac", localHmac);
                    patchInfo.errorCode = -102;
                    return patchInfo;
                }
                JSONObject jo = new JSONObject(data);
                // getLong and getInt throw when file_size or patch_version is missing, falling to
                // the catch. The optString fields just become empty strings.
                patchInfo.fileSize = jo.getLong("file_size");
                patchInfo.fileToken = jo.optString("file_token");
                patchInfo.fileUrl = jo.optString("file_url");
                patchInfo.patchVersion = jo.getInt("patch_version");
                patchInfo.fileHmac = jo.optString("file_hmac");
                // A patch counts as available only when both the token and the URL are non-empty.
                if (!(TextUtils.isEmpty(patchInfo.fileToken) || TextUtils.isEmpty(patchInfo.fileUrl))) {
                    patchInfo.available = true;
                }
                LogUtils.debug("PatchHandler", "parsePatchUpdateResponse", "api response detail", patchInfo);
                return patchInfo;
            } catch (Exception e) {
                LogUtils.errorWithThrowable("PatchHandler", "parsePatchUpdateResponse parse api response body error", e);
                // A new object is returned, so an errorCode of 0 already set above is not kept.
                return new PatchInfo(false);
            }
        }
    }

    /**
     * Returns null only when params is null. Example: appId "a", deviceId "d", appVersion "1.0",
     * patchVersion 3 gives "/u/a/d/1.0/3/" for a query, and "/r/a/d/101/1.0/3/" for a report with
     * status "101".
     */
    private Request buildRequest(RequestParams params, PatchTask task) {
        if (params == null) return null;
        StringBuilder path = new StringBuilder();
        String segment;
        // query path while the task has no status yet, report path otherwise
        if (TextUtils.isEmpty(task.status)) {
            path.append("/u/");
            path.append(params.appId);
            path.append("/");
            segment = params.deviceId;
        } else {
            path.append("/r/");
            path.append(params.appId);
            path.append("/");
            path.append(params.deviceId);
            path.append("/");
            segment = task.status;
        }
        path.append(segment);
        path.append("/");
        path.append(params.appVersion);
        path.append("/");
        path.append(params.patchVersion);
        path.append("/");
        LogUtils.debug("PatchHandler", "getRequestObj", "sign path", path);
        String url = ServerConfig.scheme + ServerConfig.host + path;
        LogUtils.debug("PatchHandler", "getRequestObj", "req url", url);
        Request req = new Request.Builder().url(url).build();
        req.addHeader("x-hotfix-sdk-version", "3.1.5");
        req.addHeader("x-hotfix-os", "android");
        req.addHeader("x-hotfix-info", params.info);
        // Locale.US and GMT make the yyyyMMdd day string independent of the device's locale and
        // time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // The token is an HMAC-SHA1 over the path followed by the eight-digit GMT day.
        req.addHeader("x-hotfix-token", HmacUtils.hmacSha1(path.toString() + date, this.signKey));
        req.addHeader("x-hotfix-request-id", task.requestId);
        String extra;
        if (TextUtils.isEmpty(task.status)) {
            // Queries send the same day string that was signed into the token.
            extra = "cdate=" + date;
        } else {
            extra = task.getExtra();
            // -9999 marks an unset error code
            if (task.errorCode != -9999) {
                req.addHeader("x-hotfix-error", String.valueOf(task.errorCode));
            }
        }
        req.addHeader("x-hotfix-ext", extra);
        return req;
    }

    /**
     * Inserts the version before the first extension of the URL's last segment. "…/abc.zip" with
     * version 5 gives "abc_5.zip", and "…/abc" gives "abc_5.patch". With "abc.tar.gz" only the
     * first two pieces are kept, giving "abc_5.tar". An empty URL or any exception yields null.
     */
    private String buildPatchFileName(String url, int patchVersion) {
        String patchFileName = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                String[] splits = fileName.split("\\.");
                if (splits != null && splits.length >= 2) {
                    patchFileName = splits[0] + "_" + patchVersion + "." + splits[1];
                } else {
                    patchFileName = fileName + "_" + patchVersion + ".patch";
                }
            }
        } catch (Exception e) {
        }
        return patchFileName;
    }

    private String decryptPatch(String patchTmpFilePath, PatchInfo patchInfo) {
        // The file token is decrypted with aesKey into a pair whose first element is the key and
        // whose second is the IV.
        Pair<String, String> aesPair = FileUtils.decryptFileToken(patchInfo.fileToken, this.aesKey);
        if (aesPair == null) {
            return null;
        }
        String key = aesPair.first;
        String iv = aesPair.second;
        File file = new File(patchTmpFilePath);
        // The downloaded archive is expected to hold one entry and is extracted next to the
        // downloaded file.
        File zipFile = FileUtils.unZipSingleFile(file.getAbsolutePath(), file.getParent());
        if (zipFile == null) {
            return null;
        }
        LogUtils.debug("PatchHandler", "begin aes pair decrypt", "side", "sophix server");
        File tmpPatchFile = FileUtils.decryptPatchFile(zipFile, key, iv);
        if (tmpPatchFile == null) {
            return null;
        }
        // The decrypted file is moved into the patch store directory under the extracted entry's
        // name.
        File patchFile = new File(SophixManager.getInstance().internal().getPatchStore().getPatchDir(), zipFile.getName());
        tmpPatchFile.renameTo(patchFile);
        return patchFile.getAbsolutePath();
    }

    /**
     * Maps server codes to callback codes: -100 to 22, -101 to 15, -102 to 16, 11 to 17, and 12 to
     * 18 (after setting the clean flag). Any other non-zero code except 10 maps to 5. Code 10
     * falls through to the "no update" callback 6.
     */
    private void dealPatchInfo(PatchInfo patchInfo, PatchTask task, ResultCallback statusCallback) {
        if (patchInfo.errorCode != 0) {
            LogUtils.debug("PatchHandler", "dealPatchInfo", "detail", patchInfo, "errorCode", patchInfo.errorCode);
            if (patchInfo.errorCode == -100) {
                SophixHelper.handlePatchCallback(statusCallback, 22, "system error.");
                return;
            } else if (patchInfo.errorCode == -101) {
                SophixHelper.handlePatchCallback(statusCallback, 15, "appid is not found.");
                return;
            } else if (patchInfo.errorCode == -102) {
                SophixHelper.handlePatchCallback(statusCallback, 16, "token is invaild, please check APPSECRET.");
                return;
            } else if (patchInfo.errorCode != 10) {
                String msg;
                int code;
                if (patchInfo.errorCode == 11) {
                    code = 17;
                    msg = "req is unavailable as has already been in arrearage.";
                } else if (patchInfo.errorCode == 12) {
                    code = 18;
                    msg = "clean client patch as server publish clear cmd.";
                    SophixManager.getInstance().internal().setCleanFlag();
                } else {
                    code = 5;
                    msg = "pull patch info detail fail, please check log.";
                }
                SophixHelper.handlePatchCallback(statusCallback, code, msg);
                return;
            }
        } else {
            if (patchInfo.available) {
                // The version check applies only to normal patches. For example, with current
                // version 4 a query returning 4 or lower ends with callback 7 and no download.
                if (SophixManager.getInstance().internal().getPatchType() == SophixManagerImpl.PatchType.PATCH_NORMAL && patchInfo.patchVersion <= SophixManager.getInstance().internal().getPatchVersion()) {
                    LogUtils.warn("PatchHandler", "dealPatchInfo", "the query patchversion equals or less than current patchversion, stop download.");
                    SophixHelper.handlePatchCallback(statusCallback, 7, "the query patchversion equals or less than current patchversion, stop download.", patchInfo.patchVersion);
                    return;
                }
                LogUtils.debug("PatchHandler", "dealPatchInfo", "start download patch file");
                try {
                    downloadPatch(patchInfo, task, statusCallback, SophixManager.getInstance().internal().getPatchStore().getPatchDir().getCanonicalPath());
                    return;
                } catch (IOException e) {
                    LogUtils.warnWithThrowable("PatchHandler", "dealPatchInfo", e);
                    return;
                }
            }
            LogUtils.debug("PatchHandler", "dealPatchInfo", "there is not update.");
        }
        SophixHelper.handlePatchCallback(statusCallback, 6, "there is not update.");
    }

    private void downloadPatch(final PatchInfo patchInfo, final PatchTask task, final ResultCallback statusCallback, String dirPath) {
        // Taken before the download starts, so the duration recorded in onSuccess includes the
        // whole transfer.
        final long requestTime = System.currentTimeMillis();
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onFailure(String url, int errorCode, String msg) {
                StringBuilder sb = new StringBuilder();
                sb.append("patch download failed, url:").append(url).append(" errorCode:").append(errorCode).append(" msg:").append(msg);
                LogUtils.warn("PatchHandler", sb.toString());
                // A separate task is reported here, so the caller's task keeps its empty status
                // and is not turned into a report.
                PatchTask exceptionTask = new PatchTask(task.requestId, task.type);
                exceptionTask.status = "101";
                exceptionTask.errorCode = errorCode;
                doReport(exceptionTask, patchInfo.patchVersion);
                SophixHelper.handlePatchCallback(statusCallback, 8, sb.toString(), patchInfo.patchVersion);
            }

            @Override
            public void onSuccess(String patchTmpFilePath, String localHmac) {
                LogUtils.debug("PatchHandler", "patch download success", "patchVersion", patchInfo.patchVersion);
                // Status "100" makes later buildRequest calls for this task take the report path.
                task.status = "100";
                task.duration = System.currentTimeMillis() - requestTime;
                SophixHelper.handlePatchCallback(statusCallback, 9, "patch download success.", patchInfo.patchVersion);
                handleDownloadPatch(statusCallback, task, patchTmpFilePath, patchInfo, localHmac);
            }
        };
        String fileName = buildPatchFileName(patchInfo.fileUrl, patchInfo.patchVersion);
        Request.Builder builder = new Request.Builder();
        builder.url(patchInfo.fileUrl);
        builder.savePath(dirPath);
        builder.fileName(fileName);
        HttpClient.download(builder.build(), listener, this.signKey);
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void doUpdate(String requestId, ResultCallback statusCallback) {
        LogUtils.debug("PatchHandler", "start doUpdate");
        RequestParams requestParams = SophixManager.getInstance().internal().buildRequestParams(SophixManager.getInstance().internal().getPatchVersion());
        // Task type 1 and the status left empty select the query path in buildRequest.
        PatchTask task = new PatchTask(requestId, 1);
        Request req = buildRequest(requestParams, task);
        // Missing request params become an unavailable PatchInfo, which dealPatchInfo reports as
        // "no update" when its code is 0.
        dealPatchInfo(req == null ? new PatchInfo(false) : parsePatchUpdateResponse(HttpClient.execute(req, "doUpdate")), task, statusCallback);
    }

    public void doTest(String fullUrl, String requestId, ResultCallback statusCallback) {
        LogUtils.debug("PatchHandler", "doTest", "full url", fullUrl);
        PatchTask task = new PatchTask(requestId, 1);
        // No token header is sent on this path, but the response is still HMAC-checked against
        // signKey.
        PatchInfo response = new PatchInfo(false);
        if (!TextUtils.isEmpty(fullUrl)) {
            Request req = new Request.Builder().url(fullUrl).build();
            req.addHeader("x-hotfix-sdk-version", "3.1.5");
            req.addHeader("x-hotfix-os", "android");
            response = parsePatchUpdateResponse(HttpClient.execute(req, "doTest"));
        }
        dealPatchInfo(response, task, statusCallback);
    }

    public void doReport(final PatchTask task, final int patchVersion) {
        // Reports go out only from the main process, and only for normal patches with a request id
        // and a current patch version other than -1. Only the process check logs when it skips.
        if (SophixManager.getInstance().internal().isMainProcess()) {
            if (task != null && !TextUtils.isEmpty(task.requestId) && SophixManager.getInstance().internal().getPatchType() == SophixManagerImpl.PatchType.PATCH_NORMAL) {
                if (SophixManager.getInstance().internal().getPatchVersion() == -1) {
                    return;
                }
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The report is delayed by 1.5 seconds on a worker thread. An
                            // interrupt just cuts the delay short and the report is still sent.
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            LogUtils.warn("PatchHandler", "doReport", "InterruptedException in sleep");
                        }
                        // Params are rebuilt for the given patch version, and the task's non-empty
                        // status makes this a report request. The server response is ignored.
                        Request req = buildRequest(SophixManager.getInstance().internal().buildRequestParams(patchVersion), task);
                        if (req != null) {
                            HttpClient.execute(req, "doReport");
                        }
                    }
                });
            }
            return;
        }
        LogUtils.warn("PatchHandler", "skip doReport as not in main process");
    }

    public void handleDownloadPatch(ResultCallback statusCallback, PatchTask task, String patchTmpFilePath, PatchInfo patchInfo, String localHmac) {
        int code = 0;
        String msg = "";
        // An empty file HMAC from the server skips the integrity check entirely.
        if (TextUtils.isEmpty(patchInfo.fileHmac) || patchInfo.fileHmac.equals(localHmac)) {
            String patchFile = decryptPatch(patchTmpFilePath, patchInfo);
            // Code 11 covers any failure inside decryptPatch: token decryption, unzip or file
            // decryption.
            if (TextUtils.isEmpty(patchFile)) {
                LogUtils.error("PatchHandler", "handleDownloadPatch", "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.");
                task.status = "101";
                code = 11;
                task.errorCode = 11;
                doReport(task, patchInfo.patchVersion);
                msg = "unzip patch file error, please check value of AndroidMenifest.xml RSASECRET or initialize param aesKey.";
            } else {
                if (SophixManager.getInstance().internal().getPatchType() == SophixManagerImpl.PatchType.PATCH_NORMAL) {
                    // The in-memory version is advanced only for normal patches, while the
                    // preference is written for every patch type.
                    SophixManager.getInstance().internal().setPatchVersion(patchInfo.patchVersion);
                }
                PreferenceUtils.putInt(SophixManager.getInstance().internal().application, "hpatch_version", patchInfo.patchVersion);
                SophixManager.getInstance().internal().loadPatch(task, patchFile, patchInfo.patchVersion, statusCallback, true);
                // On success the callback is left to loadPatch, so the final callback below runs
                // only for the two failure branches.
                return;
            }
        } else {
            LogUtils.error("PatchHandler", "handleDownloadPatch", "remoteHmac", patchInfo.fileHmac, "localHmac", localHmac, "patch file is broken.");
            task.status = "101";
            code = 10;
            task.errorCode = 10;
            doReport(task, patchInfo.patchVersion);
            msg = "patch file is broken.";
        }
        SophixHelper.handlePatchCallback(statusCallback, code, msg, patchInfo.patchVersion);
    }

    public String getSignKey() {
        return this.signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
}
