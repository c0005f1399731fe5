/*
 * Collects JSON report entries, keeps unsent ones in a private app file, and uploads them in
 * size-limited batches stamped with session and device fields. The submit methods check their
 * input and queue a ReportTask on one worker thread. reportAndCache merges new entries with the
 * cached ones, which are loaded from disk on first use, and only saves them while the device is
 * offline. When online it splits them into chunks, fills report fields, sends each chunk through
 * ReportSender, and then drops, keeps or wipes cached entries depending on the result code.
 * cachedData is the in-memory copy of the cache file; writes to the file are serialized on lock.
 * Helpers also build a signed session id and choose the upload host address.
 */
package cn.jiguang.session;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.api.SdkType;
import cn.jiguang.core.Constants;
import cn.jiguang.core.store.ConfigStore;
import cn.jiguang.storage.ShareDataStore;
import cn.jiguang.log.Logger;
import cn.jiguang.util.AndroidUtil;
import cn.jiguang.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the cache, host address and executor are shared by all callers in the
 * process.
 */
public class ReportCache {

	static final String logTag = "";

    static final String[] stringTable;

    private static final String cacheFilePrefix;

    /**
     * In-memory copy of the cache object; null means it has not been loaded yet or was cleared,
     * and reportAndCache then reads the file again.
     */
    public static JSONObject cachedData;

    /**
     * Empty until resolveHostAddress or buildHostAddress stores a value; the empty string means
     * "not resolved yet".
     */
    private static String hostAddress = "";
    private static String addressSuffix;
    private static String appKey;
    /**
     * A single-thread executor runs queued tasks one at a time in the order they were submitted.
     */
    private static ExecutorService executor;
    /**
     * Guards only writeCacheFile, so file writes never interleave; reads and updates of cachedData
     * take no lock.
     */
    private static Object lock;

    /**
     * Result is the session id followed by a digest of the id joined with the digest of the
     * session data; returns null when no session id is stored (zero) or the digest is empty.
     */
    public static String buildUid() {

        final long sessionId = ShareDataStore.getSessionId(null);
        if(sessionId == 0L) {
            Logger.debug(ReportCache.logTag, stringTable[44]);
            return null;
        }
        final String uid = AndroidUtil.digest(sessionId + AndroidUtil.digest(ShareDataStore.getSessionData(null)));
        if(StringUtil.isEmpty(uid)) {
            return null;
        }
        else {
            return sessionId + "" + uid;
        }
    }

    /**
     * Tries a DNS lookup of the host at index 8. If it resolves, the fixed prefix, that host and
     * addressSuffix are joined; if the lookup throws, the stored host address is used instead.
     */
    public static String getAddress(final int n) {
        try {
            InetAddress.getByName(stringTable[8]);
        }
        catch(Exception ex) {
            Logger.debug(ReportCache.logTag, stringTable[6], ex);
            return resolveHostAddress();
        }
        return stringTable[7] + stringTable[8] + ReportCache.addressSuffix;
    }

    /**
     * Adds the index-20 prefix and addressSuffix only when they are missing, so passing an already
     * complete address returns it unchanged instead of doubling either part. An empty host returns
     * "" and leaves hostAddress as it was.
     */
    public static String buildHostAddress(final String host) {
        if(StringUtil.isEmpty(host)) {
            Logger.warn(ReportCache.logTag, stringTable[19]);
            return "";
        }
        String address = host;
        if(!address.startsWith(stringTable[20])) {
            address = stringTable[20] + address;
        }
        if(!address.endsWith(ReportCache.addressSuffix)) {
            address += ReportCache.addressSuffix;
        }
        ReportCache.hostAddress = address;
        Logger.trace(ReportCache.logTag, stringTable[18] + ReportCache.hostAddress);
        return ReportCache.hostAddress;
    }

    /**
     * Works like buildUid, but the digest also covers the gzipped and encoded form of str, so the
     * result changes with the payload. Returns null for empty input, a zero session id or an empty
     * digest.
     */
    public static String buildSignedId(final String str, final int mode) {
        if (StringUtil.isEmpty(str)) {
            Logger.debug(logTag, stringTable[17]);
            return null;
        }
        final String compressed = gzipEncode(str);
        final long uid = ShareDataStore.getSessionId(null);
        if (uid != 0L) {
            final String signature = AndroidUtil.digest(uid + AndroidUtil.digest(ShareDataStore.getSessionData(null)) + compressed);
            if (StringUtil.isEmpty(signature)) {
                return null;
            }
            return uid + "" + signature;
        }
        else {
            Logger.debug(logTag, stringTable[16]);
            return null;
        }
    }

    /**
     * Walks the entries from last to first, so the newest entries fill the first chunk. A chunk
     * closes once adding an entry would pass 40960 bytes. Example with 15000-byte entries: two fit
     * (30000), the third would give 45000, so the first chunk is stored and the third starts a new
     * chunk at 15000.
     */
    private static ArrayList<JSONArray> splitIntoChunks(final JSONArray jsonArray, final int maxSize) {
        final ArrayList<JSONArray> list = new ArrayList<JSONArray>();
        JSONArray chunk = new JSONArray();
        if (jsonArray != null && jsonArray.length() > 0) {
            int totalSize = 0;
            int chunkSize = 0;
            for (int i = jsonArray.length() - 1; i >= 0; --i) {
                final JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    try {
                        final int length = item.toString().getBytes(stringTable[0]).length;
                        totalSize += length;
                        // Hard cap across all chunks: the entry that pushes the total past 204800
                        // bytes still goes into the current chunk, and the list is returned at
                        // once, so older entries are left out. With 15000-byte entries this
                        // happens at the 14th (210000).
                        if (totalSize > 204800) {
                            chunk.put(item);
                            list.add(chunk);
                            return list;
                        }
                        chunkSize += length;
                        if (chunkSize <= 40960) {
                            chunk.put(item);
                            continue;
                        }
                        list.add(chunk);
                        chunk = new JSONArray();
                        chunk.put(item);
                        chunkSize = length;
                    }
                    catch (Exception ex) {
                        Logger.error(ReportCache.logTag, ex.getMessage());
                    }
                }
            }
            // Adds the last, partly filled chunk; an empty or null input gives an empty list.
            if (chunk.length() > 0) {
                list.add(chunk);
            }
        }
        return list;
    }

    /**
     * Returns the parsed cache object, or null for an empty key, a null context, a missing or
     * unreadable file, empty content or invalid JSON. The mapped file name from getCacheFileName
     * appears in the log messages.
     */
    public static JSONObject readCacheFile(final Context context, final String key) {
        if (key == null || key.length() <= 0) {
            Logger.debug(ReportCache.logTag, stringTable[33]);
            return null;
        }
        final String fileName = getCacheFileName(key);
        if (context == null) {
            Logger.debug(ReportCache.logTag, stringTable[39] + fileName);
            return null;
        }
        FileInputStream in = null;
        byte[] bytes;
        try {
            in = context.openFileInput(key);
            // The buffer is one byte larger than available() reports, and a single read call fills
            // it.
            bytes = new byte[in.available() + 1];
            in.read(bytes);
        }
        catch (FileNotFoundException ex) {
            Logger.debug(ReportCache.logTag, stringTable[38] + fileName + stringTable[32] + ex.getMessage());
            return null;
        }
        catch (IOException ex) {
            Logger.debug(ReportCache.logTag, stringTable[36] + fileName + stringTable[41] + ex.getMessage());
            return null;
        }
        finally {
            // The stream is closed before parsing, on both success and failure paths.
            closeQuietly(in);
        }
        try {
            final String content = new String(bytes, stringTable[0]);
            if (StringUtil.isEmpty(content)) {
                Logger.debug(ReportCache.logTag, fileName + stringTable[35]);
                return null;
            }
            return new JSONObject(content);
        }
        catch (UnsupportedEncodingException ex) {
            Logger.debug(ReportCache.logTag, stringTable[37] + fileName + stringTable[41] + ex.getMessage());
        }
        catch (JSONException ex) {
            Logger.debug(ReportCache.logTag, stringTable[34] + fileName + stringTable[40] + ex.getMessage());
        }
        return null;
    }

    /**
     * Empties the file under key 43, clears the main cache in memory and on disk, then writes the
     * main file empty again.
     */
    public static void resetCache(final Context context) {
        Logger.debug(ReportCache.logTag, stringTable[42]);
        writeCacheFile(context, stringTable[43], null);
        deleteCacheFile(context);
        writeCacheFile(context, stringTable[3], null);
    }

    /**
     * Keeps the cache plus addedBytes at or under 204800 bytes. An addition of 204800 bytes or
     * more wipes the whole cache. Otherwise the oldest entries (lowest index) are dropped first.
     * Example: excess 1000 with 600-byte entries drops entries 0 and 1 (skipped reaches 1200) and
     * keeps the rest.
     */
    public static void trimCache(final Context context, final int addedBytes) {
        if (ReportCache.cachedData == null) {
            return;
        }
        JSONObject cachedData = ReportCache.cachedData;
        if (addedBytes >= 204800) {
            deleteCacheFile(context);
            return;
        }
        int bytes = 0;
        try {
            bytes = cachedData.toString().getBytes(stringTable[5]).length;
        }
        catch (UnsupportedEncodingException ex) {}
        // A zero or negative excess means everything fits, so nothing is changed.
        final int excess = addedBytes + bytes - 204800;
        if (excess <= 0) {
            return;
        }
        final JSONArray entries = cachedData.optJSONArray(stringTable[4]);
        if (entries != null && entries.length() > 0) {
            try {
                final JSONArray keptEntries = new JSONArray();
                int skippedBytes = 0;
                for (int i = 0; i < entries.length(); ++i) {
                    final JSONObject jsonObject = entries.getJSONObject(i);
                    if (jsonObject != null) {
                        // drop the oldest entries until the excess size is skipped
                        if (skippedBytes >= excess) {
                            keptEntries.put(jsonObject);
                        }
                        skippedBytes += jsonObject.toString().getBytes(stringTable[5]).length;
                    }
                }
                if (keptEntries.length() > 0) {
                    cachedData.put(stringTable[4], keptEntries);
                }
                else {
                    // If every entry was dropped, both the memory copy and the file are cleared,
                    // because writing null empties the file.
                    cachedData = null;
                }
                ReportCache.cachedData = cachedData;
                writeCacheFile(context, stringTable[3], cachedData);
            }
            catch (UnsupportedEncodingException ex) {}
            catch (JSONException ex) {}
        }
    }

    public static void submitArray(final Context context, final JSONArray jsonArray) {
        submitArrayAsync(context, jsonArray, "");
    }

    /**
     * Sends the array at once on the calling thread and never touches the cache. The callback gets
     * 0 only when ReportSender returns 200, and -1 for bad input, a JSON or field error, or any
     * other status.
     */
    public static void sendArray(final Context context, final JSONArray array, final ReportCallback callback) {
        Logger.trace(ReportCache.logTag, stringTable[13]);
        final JSONObject jsonObject = new JSONObject();
        if (context != null && array != null && array.length() > 0) {
            try {
                Logger.debug(ReportCache.logTag, stringTable[14] + array.toString().getBytes(stringTable[5]).length);
            }
            catch (UnsupportedEncodingException ex) {}
            try {
                jsonObject.put(stringTable[4], array);
            }
            catch (JSONException ex) {
                Logger.debug(ReportCache.logTag, stringTable[15] + ex);
                if (callback != null) {
                    callback.onResult(-1);
                }
                return;
            }
            try {
                // A false return means the session id or device identity is missing, so the report
                // is not sent.
                if (!fillReportFields(jsonObject, context)) {
                    if (callback != null) {
                        callback.onResult(-1);
                    }
                    return;
                }
            }
            catch (Exception ex) {
                Logger.debug(ReportCache.logTag, stringTable[9] + ex);
                if (callback != null) {
                    callback.onResult(-1);
                }
                return;
            }
            try {
                // Indented output is only for the log; plain toString is the fallback if indenting
                // fails.
                Logger.verbose(ReportCache.logTag, stringTable[11] + jsonObject.toString(1));
            }
            catch (JSONException ex) {
                Logger.verbose(ReportCache.logTag, stringTable[11] + jsonObject.toString());
            }
            int result = 0;
            if (ReportSender.send(context, jsonObject, true) != 200) {
                result = -1;
            }
            if (callback != null) {
                callback.onResult(result);
            }
            return;
        }
        Logger.warn(ReportCache.logTag, stringTable[10] + context + stringTable[12] + array);
        if (callback != null) {
            callback.onResult(-1);
        }
    }

    /**
     * A null context or an empty array is logged and dropped; otherwise the work runs later on the
     * single worker thread, so the caller does not block.
     */
    public static void submitArrayAsync(final Context context, final JSONArray jsonArray, final String sdkType) {
        if (context == null) {
            Logger.debug(ReportCache.logTag, stringTable[61]);
            return;
        }
        if (jsonArray == null || jsonArray.length() <= 0) {
            Logger.debug(ReportCache.logTag, stringTable[62]);
            return;
        }
        ReportCache.executor.execute(new ReportTask(context, jsonArray, sdkType));
    }

    /**
     * Wraps a single object in a new array and queues it with an empty sdkType.
     */
    public static void submitObject(final Context context, final JSONObject jsonObject) {
        submitArrayAsync(context, new JSONArray().put(jsonObject), "");
    }

    public static void submitObjectAsync(final Context context, final JSONObject jsonObject, final String sdkType) {
        submitArrayAsync(context, new JSONArray().put(jsonObject), sdkType);
    }

    /**
     * Persists every entry still left in the chunk list (the chunk just tried included) as the
     * cache, using the same object that carried the report fields. With an empty list the cache is
     * first wiped and then written again holding an empty entry array.
     */
    private static void rebuildCache(final Context context, final JSONObject jsonObject, final ArrayList<JSONArray> list) {
        final JSONArray jsonArray = new JSONArray();
        if (list.size() <= 0) {
            deleteCacheFile(context);
        }
        else {
            for (int i = 0; i < list.size(); ++i) {
                final JSONArray chunk = list.get(i);
                for (int j = 0; j < chunk.length(); ++j) {
                    if (chunk.optJSONObject(j) != null) {
                        jsonArray.put(chunk.optJSONObject(j));
                    }
                }
            }
        }
        try {
            jsonObject.put(stringTable[4], jsonArray);
        }
        catch (JSONException ex) {}
        ReportCache.cachedData = jsonObject;
        writeCacheFile(context, stringTable[3], jsonObject);
    }

    /**
     * Drops the chunk just handled from the remaining list and persists the rest. When exactly one
     * chunk remains, it is taken to be the last, so the whole cache is wiped. With an empty list
     * nothing happens.
     */
    static void removeChunk(final Context context, final JSONObject jsonObject, final JSONArray entry, final ArrayList<JSONArray> list) {
        if (list.size() == 1) {
            deleteCacheFile(context);
            return;
        }
        if (entry == null) {
            return;
        }
        if (list.size() > 1) {
            // List.remove(Object) uses equals, so it removes the matching chunk from remaining
            // while chunks, the list being iterated, stays unchanged.
            list.remove(entry);
            final JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); ++i) {
                final JSONArray chunk = list.get(i);
                for (int j = 0; j < chunk.length(); ++j) {
                    if (chunk.optJSONObject(j) != null) {
                        jsonArray.put(chunk.optJSONObject(j));
                    }
                }
            }
            try {
                jsonObject.put(stringTable[4], jsonArray);
            }
            catch (JSONException ex) {}
            ReportCache.cachedData = jsonObject;
            writeCacheFile(context, stringTable[3], jsonObject);
        }
    }

    /**
     * Closing errors are ignored so that cleanup in finally blocks cannot hide the real result.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (IOException ex) {}
        }
    }

    /**
     * Writing a null object stores an empty string, which truncates the file; readCacheFile then
     * returns null for it. Returns true only when the bytes were written; each failure is logged
     * and returns false.
     */
    public static boolean writeCacheFile(final Context context, final String key, final JSONObject jsonObject) {
        if (StringUtil.isEmpty(key)) {
            Logger.debug(ReportCache.logTag, stringTable[45]);
            return false;
        }
        final String fileName = getCacheFileName(key);
        if (context == null) {
            Logger.debug(ReportCache.logTag, stringTable[47] + fileName);
            return false;
        }
        synchronized (lock) {
            String content = "";
            if (jsonObject != null) {
                content = jsonObject.toString();
                // Only writes to the main cache key are logged with their full content.
                if (key.equals(stringTable[3])) {
                    try {
                        Logger.trace(ReportCache.logTag, stringTable[51] + jsonObject.toString(1));
                    }
                    catch (Exception ex) {
                        Logger.debug(ReportCache.logTag, stringTable[50], ex);
                    }
                }
            }
            FileOutputStream stream = null;
            try {
                // MODE_PRIVATE replaces the whole file on each write, so the file always holds
                // exactly the latest object.
                stream = context.openFileOutput(key, Context.MODE_PRIVATE);
                stream.write(content.getBytes(stringTable[0]));
                return true;
            }
            catch (FileNotFoundException ex) {
                Logger.debug(ReportCache.logTag, stringTable[38] + fileName + stringTable[48] + ex.getMessage());
                return false;
            }
            catch (UnsupportedEncodingException ex) {
                Logger.debug(ReportCache.logTag, stringTable[37] + fileName + stringTable[52] + ex.getMessage());
                return false;
            }
            catch (IOException ex) {
                Logger.debug(ReportCache.logTag, stringTable[46] + fileName + stringTable[52] + ex.getMessage());
                return false;
            }
            catch (NullPointerException ex) {
                Logger.debug(ReportCache.logTag, stringTable[49] + fileName + stringTable[53] + ex.getMessage());
                return false;
            }
            finally {
                closeQuietly(stream);
            }
        }
	}

    /**
     * Stamps the object in place with the report fields. It returns false when the session id is
     * zero or the device identity is empty; by then some fields may already be set. A missing
     * config value or client tag is only logged and still returns true.
     */
    private static boolean fillReportFields(final JSONObject jsonObject, final Context context) throws JSONException {
        jsonObject.put(stringTable[31], "");
        final long sessionId = ShareDataStore.getSessionId(context);
        if (sessionId == 0L) {
            Logger.error(ReportCache.logTag, stringTable[22]);
            return false;
        }
        jsonObject.put(stringTable[30], sessionId);
        final String deviceId = AndroidUtil.getDeviceIdentity(context);
        if (!StringUtil.isEmpty(deviceId)) {
            jsonObject.put(stringTable[21], deviceId);
            ReportExtras.getInstance().appendTo(jsonObject);
            jsonObject.put(stringTable[27], stringTable[24]);
            final String setting = ConfigStore.getValue("");
            if (!StringUtil.isEmpty(setting)) {
                jsonObject.put(stringTable[26], setting);
            }
            else {
                Logger.notice(ReportCache.logTag, stringTable[28]);
            }
            if (!StringUtil.isEmpty(Constants.clientTag)) {
                jsonObject.put(stringTable[23], Constants.clientTag);
                return true;
            }
            Logger.notice(ReportCache.logTag, stringTable[29]);
            return true;
        }
        else {
            Logger.error(ReportCache.logTag, stringTable[25]);
            return false;
        }
    }

    /**
     * Builds the host address from the stored value on first use; if that value is empty too, the
     * result stays "".
     */
    private static String resolveHostAddress() {
        if (StringUtil.isEmpty(ReportCache.hostAddress)) {
            buildHostAddress(ShareDataStore.getValue());
        }
        return ReportCache.hostAddress;
    }

    /**
     * Clears memory first, then empties the file; the file is deleted outright only when the empty
     * write fails.
     */
    private static void deleteCacheFile(final Context context) {
        ReportCache.cachedData = null;
        if (!writeCacheFile(context, stringTable[3], null)) {
            try {
                if (context.deleteFile(getCacheFileName(stringTable[3]))) {
                    Logger.error(ReportCache.logTag, stringTable[60] + getCacheFileName(stringTable[3]));
                }
            }
            catch (IllegalArgumentException ex) {
                Logger.error(ReportCache.logTag, stringTable[59] + ex.getMessage());
            }
            catch (Exception ex) {
                Logger.error(ReportCache.logTag, stringTable[59] + ex.getMessage());
            }
        }
    }

    /**
     * Appends the new entries to the cached list. pending is the array inside data, so a loaded
     * cache is changed in place. When offline the merged list is saved and nothing is sent.
     */
    static void reportAndCache(final Context context, final JSONArray array, final String sdkType) {
        final String cacheKey = stringTable[3];
        if (ReportCache.cachedData == null) {
            ReportCache.cachedData = readCacheFile(context, cacheKey);
        }
        JSONObject data = ReportCache.cachedData;
        if (data == null) {
            data = new JSONObject();
        }
        JSONArray pending = data.optJSONArray(stringTable[4]);
        if (pending == null) {
            pending = new JSONArray();
        }
        try {
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    pending.put(array.get(i));
                }
            }
            if (!AndroidUtil.isNetworkConnected(context)) {
                data.put(stringTable[4], pending);
                writeCacheFile(context, stringTable[3], data);
                return;
            }
        }
        catch (JSONException ex) {}
        if (pending.length() > 0) {
            // From here each chunk is placed into data in turn; remaining tracks the chunks not
            // yet confirmed, so they can be written back after a failure.
            final ArrayList<JSONArray> chunks = splitIntoChunks(pending, 40960);
            final ArrayList<JSONArray> remaining = new ArrayList<JSONArray>();
            remaining.addAll(chunks);
            try {
                Logger.debug(ReportCache.logTag, stringTable[14] + pending.toString().getBytes(stringTable[5]).length);
            }
            catch (UnsupportedEncodingException ex) {}
            Logger.debug(ReportCache.logTag, stringTable[55] + chunks.size() + stringTable[54]);
            // set after an authorization failure to stop sending the remaining chunks
            boolean stopped = false;
            for (int i = 0; i < chunks.size(); i++) {
                final JSONArray chunk = chunks.get(i);
                if (stopped) {
                    return;
                }
                // An empty chunk is removed from remaining without being sent.
                if (chunk.length() <= 0) {
                    remaining.remove(chunk);
                    continue;
                }
                try {
                    data.put(stringTable[4], chunk);
                }
                catch (JSONException ex) {
                    Logger.debug(ReportCache.logTag, stringTable[15] + ex);
                    removeChunk(context, data, chunk, remaining);
                    continue;
                }
                try {
                    // Without session id or device identity no chunk can be sent, so all remaining
                    // chunks are persisted and the loop ends.
                    if (!fillReportFields(data, context)) {
                        rebuildCache(context, data, remaining);
                        return;
                    }
                }
                catch (Exception ex) {
                    Logger.debug(ReportCache.logTag, stringTable[9] + ex);
                    rebuildCache(context, data, remaining);
                    return;
                }
                if (data != null) {
                    try {
                        Logger.verbose(ReportCache.logTag, stringTable[11] + data.toString(1));
                    }
                    catch (JSONException ex) {
                        Logger.verbose(ReportCache.logTag, stringTable[11] + data.toString());
                    }
                }
                final int code = ReportSender.send(context, data, true);
                if (!TextUtils.isEmpty(sdkType) && sdkType.equals(SdkType.JANALYTICS.name())) {
                    Logger.info(ReportCache.logTag, sdkType + stringTable[57] + (code == 200 ? stringTable[56] : stringTable[58]));
                }
                // 200 and -2 to -5 drop the chunk. -1, 404, 429 and 500 keep every remaining chunk
                // on disk, and the loop goes on to the next one. 401 wipes the cache and stops the
                // loop. Any other code changes nothing, so the chunk stays in remaining until a
                // later write.
                switch (code) {
                    case -5:
                    case -4:
                    case -3:
                    case -2:
                    case 200:
                        removeChunk(context, data, chunk, remaining);
                        break;
                    case -1:
                    case 404:
                    case 429:
                    case 500:
                        rebuildCache(context, data, remaining);
                        break;
                    case 401:
                        deleteCacheFile(context);
                        stopped = true;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Replaces both copies; a null object clears memory and empties the file.
     */
    static void updateCache(final Context context, final JSONObject obj) {
        ReportCache.cachedData = obj;
        writeCacheFile(context, stringTable[3], obj);
    }

    /**
     * True only for an exact match with a non-empty resolved host address; the address is resolved
     * first if it was still empty.
     */
    public static boolean isCurrentAddress(final String address) {
        resolveHostAddress();
        return !StringUtil.isEmpty(address) && (!StringUtil.isEmpty(ReportCache.hostAddress) && address.equals(ReportCache.hostAddress));
    }

    /**
     * Same DNS check as getAddress, but the caller supplies the suffix and a failed lookup is not
     * logged.
     */
    public static String getAddressFor(final String suffix) {
        try {
            InetAddress.getByName(stringTable[8]);
        }
        catch (Exception ex) {
            return resolveHostAddress();
        }
        return stringTable[7] + stringTable[8] + suffix;
    }

	/**
	 * Uses the platform default charset, URL-safe letters and no line breaks. A null input throws
	 * inside the try block and returns null.
	 */
	public static String base64Encode(final String str) {
        try {
            return Base64.encodeToString(str.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        }
        catch (Exception ex) {
            Logger.error(stringTable[2], stringTable[1]);
            return null;
        }
    }

    /**
     * Compresses the bytes of s and returns them through AndroidUtil.encode. Closing the gzip
     * stream before toByteArray writes out the trailer; without it the data would be incomplete.
     * Returns null on an IOException.
     */
    private static String gzipEncode(final String s) {
        try {
            final byte[] bytes = s.getBytes(stringTable[0]);
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(bytes);
            gzipOutputStream.close();
            final byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return AndroidUtil.encode(byteArray);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the main cache key (index 3) to the name at index 63 and any other non-empty key to the
     * one at index 64.
     */
    private static String getCacheFileName(final String key) {
        if (StringUtil.isEmpty(key)) {
            Logger.debug(ReportCache.logTag, stringTable[45]);
            return null;
        }
        if (key.equals(stringTable[3])) {
            return stringTable[63];
        }
        return stringTable[64];
    }

    // Reverses the XOR masking applied to the string constants.
    private static String decode(final String encoded) {
        // Each character is XORed with one of five masks, chosen by its position modulo 5, so
        // position 7 uses the third mask. Applying the same step twice gives back the input. The
        // result is interned.
        final char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            final int mask;
            switch (i % 5) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 122;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 112;
                    break;
                default:
                    mask = 91;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        return new String(chars).intern();
    }

    static {
        // Built first, because appKey, addressSuffix and cacheFilePrefix below read from it. lock
        // is created last, so nothing in this block may call writeCacheFile.
        stringTable = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode("")
        };
        ReportCache.appKey = decode("");
        ReportCache.addressSuffix = decode("");
        cacheFilePrefix = stringTable[8] + ReportCache.appKey;
        ReportCache.executor = Executors.newSingleThreadExecutor();
        ReportCache.lock = new Object();
    }

}
