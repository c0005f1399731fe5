/*
 * Times how long each page or screen stays open and turns those timings into usage reports. A
 * start call records a start time and a page name, and the matching stop call adds a SessionRecord
 * with the elapsed seconds; each then queues a task on a single-thread executor. The static
 * reportSessionIfNeeded decides whether the pause since the last end exceeds the timeout; if so,
 * it submits a fresh session report together with any cached report, then clears the cache. The
 * static saveSession merges the recorded durations into the cached report and writes it back. The
 * records list and the cache are shared state, changed only under lock, and getInstance hands out
 * the single instance.
 */
package cn.jiguang.app.session;

import android.app.Application;
import android.content.Context;

import cn.jiguang.app.storage.PreferenceStore;
import cn.jiguang.storage.SessionStore;
import cn.jiguang.storage.ShareDataStore;
import cn.jiguang.core.device.IdentityProvider;
import cn.jiguang.session.ReportCache;
import cn.jiguang.log.Logger;
import cn.jiguang.util.AndroidUtil;
import cn.jiguang.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * APP 统计逻辑
 */
public class SessionManager {

    /**
     * Preference keys, JSON keys and log messages used throughout the class are read from this
     * table by index; it is filled once, when the class loads.
     */
    static final String[] stringTable;

    /**
     * Set to true the first time start(Context) or stop(Context) passes its checks; nothing in
     * this class resets either flag.
     */
    public static boolean started = false;
    public static boolean stopped = false;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance.
     */
    private static volatile SessionManager instance = null;
    /**
     * A single worker thread, so queued tasks run one at a time in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Name of the page whose timing is open; the stop methods compare against it before recording
     * anything.
     */
    private String currentName = null;
    /**
     * Either computed in buildReport for a new session or reloaded from preferences when the
     * session continues.
     */
    String sessionKey = null;
    /**
     * Pending name/duration records; they are replaced with a new list rather than cleared.
     */
    ArrayList<SessionRecord> sessions = new ArrayList<SessionRecord>();
    /**
     * Compared in milliseconds: 30 seconds becomes 1000 * 30 = 30000 ms.
     */
    long timeoutSeconds = 30;
    long startTime = 0;
    long endTime = 0;
    /**
     * Result of the last reportSessionIfNeeded; while it is true, saveSession skips merging the
     * older cached durations.
     */
    boolean shouldReport = false;
    /**
     * Only the first check made by this instance compares against the persisted end time; later
     * checks use endTime in memory.
     */
    boolean firstRun = true;
    /**
     * Lets saveSession merge durations from the cache file into sessions at most once per
     * instance.
     */
    boolean needLoad = true;
    private boolean running = false;
    private boolean enabled = true;
    /**
     * Start time of the last timing closed by stop(Context); saveSession falls back to it when no
     * session start was persisted.
     */
    long lastStartTime = 0;

    private WeakReference<JSONObject> cacheRef = null;
    /**
     * In-memory copy of the cached report file, loaded lazily by loadCache; setting it to null
     * makes the next call read the file again.
     */
    JSONObject cache = null;

    /**
     * Guards sessions and cache against concurrent use by the caller thread and the executor
     * thread.
     */
    final Object lock = new Object();

    static {
        stringTable = new String[]{
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
        };
    }

    // XOR value applied to the character at the given position of an encoded string
    private static int keyAt(int index) {
        // The key repeats every five positions, so index 7 gets the same value as index 2: 7 % 5 =
        // 2, which gives 88.
        switch (index % 5) {
            case 0:
                return 75;
            case 1:
                return 121;
            case 2:
                return 88;
            case 3:
                return 66;
            default:
                return 41;
        }
    }

    // Decodes one entry of the string table
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            // Each character is XORed with the key for its position; applying the same XOR twice
            // gives back the input.
            chars[i] = (char) (chars[i] ^ keyAt(i));
            i++;
        }
        // Interned so that equal decoded strings share one instance.
        return new String(chars).intern();
    }

    private SessionManager() {
    }

    /**
     * Checks without a lock first, then checks again inside the lock, so at most one instance is
     * ever created.
     */
    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private JSONObject buildReport(Context ctx, long startTime) {
        // Persists the field startTime as the session start; saveSession later reads this key to
        // work out the session length.
        PreferenceStore.getInstance().putLong(ctx, stringTable[14], this.startTime);

        StringBuilder sb = new StringBuilder();
        String pkg = AndroidUtil.getPackageName(ctx);

        // The key source is the package name, then the install time, then the start time; any
        // empty part is left out.
        if (!StringUtil.isEmpty(pkg)) {
            sb.append(pkg);
        }
        String time = AndroidUtil.getInstallTime(ctx);
        if (!StringUtil.isEmpty(time)) {
            sb.append(time);
        }
        sb.append(startTime);
        sessionKey = AndroidUtil.hash(sb.toString());
        // Persisted so that a later run which continues the same session can reload the key.
        PreferenceStore.getInstance().putString(ctx, stringTable[4], sessionKey);

        JSONObject json = new JSONObject();
        try {
            // Without a shared session this returns null, and the caller then leaves the report
            // out.
            if(!ShareDataStore.hasSession(ctx)){
                Logger.info(stringTable[5], stringTable[25]);
                return null;
            }

            // The report carries the identity pieces, a timestamp, the session key and a type
            // marker.
            putIdParts(json);
            json.put(stringTable[2], SessionStore.getTimestamp());
            json.put(stringTable[4], sessionKey);
            json.put(stringTable[3], stringTable[24]);
        } catch (JSONException e) {
            // Any JSON failure makes the whole report null.
            json = null;
        }
        return json;
    }

    // Starts a new session report when the pause since the last session exceeds the timeout
    static void reportSessionIfNeeded(SessionManager manager, Context context) {
        // Without a shared session nothing is reported, and sessionKey is not reloaded either.
        if (!ShareDataStore.hasSession(context)) {
            Logger.info(stringTable[5], stringTable[8]);
            return;
        }
        boolean newSession = false;
        // The persisted end time outlives restarts; -1 means none was stored, which always starts
        // a new session. Example with a 30 s timeout: startTime 100000 and a stored end of 60000
        // give 40000 > 30000, so a new session begins.
        if (manager.firstRun) {
            manager.firstRun = false;
            Logger.debug(stringTable[5], stringTable[9]);
            long lastEndTime = PreferenceStore.getInstance().getLong(context, stringTable[0], -1L);
            long interval = manager.startTime - lastEndTime;
            if (lastEndTime == -1L || interval > 1000L * manager.timeoutSeconds) {
                newSession = true;
            }
        } else if (manager.startTime - manager.endTime > 1000L * manager.timeoutSeconds) {
            newSession = true;
        }
        manager.shouldReport = newSession;
        if (manager.shouldReport) {
            Logger.debug(stringTable[5], stringTable[1]);
            JSONArray reports = new JSONArray();
            // Besides building the report, this persists the start time and the new sessionKey.
            JSONObject sessionReport = manager.buildReport(context, manager.startTime);
            if (sessionReport != null) {
                reports.put(sessionReport);
            }
            JSONObject cached;
            // Holding the lock keeps saveSession from writing the cache while it is being taken.
            synchronized (manager.lock) {
                cached = manager.loadCache(context);
                if (cached != null && cached.length() > 0) {
                    try {
                        // The cached report is marked with its own type and a fresh timestamp
                        // before it is sent.
                        cached.put(stringTable[3], stringTable[6]);
                        cached.put(stringTable[2], SessionStore.getTimestamp());
                    } catch (Exception ignored) {
                    }
                    // The cache file, the memory cache and the records are all cleared, so these
                    // durations are not reported a second time.
                    ReportCache.writeCacheFile(context, stringTable[7], null);
                    manager.cache = null;
                    manager.sessions = new ArrayList<SessionRecord>();
                }
            }
            if (cached != null && cached.length() > 0) {
                reports.put(cached);
            }
            // Both reports go out in one array; if neither exists, the array is empty.
            ReportCache.submitArray(context, reports);
            return;
        }
        // The session continues, so the key persisted by an earlier buildReport is reused.
        manager.sessionKey = PreferenceStore.getInstance().getString(context, stringTable[4], null);
    }

    /**
     * Stores the first two pieces of the split identity string under two separate keys.
     */
    private static void putIdParts(JSONObject json) throws JSONException {
        String id = IdentityProvider.getIdentity();
        String part1 = id.split("")[0];
        String part2 = id.split("")[1];
        json.put(stringTable[22], part1);
        json.put(stringTable[23], part2);
    }

    // Merges the recorded page durations into the cached report and stores it
    static void saveSession(SessionManager manager, Context context) {
        // A null context makes this a no-op.
        if (context != null) {
            synchronized (manager.lock) {
                // The end time is stored under two keys; key 0 is the one that
                // reportSessionIfNeeded reads on its first check.
                PreferenceStore.getInstance().putLong(context, stringTable[0], manager.endTime);
                PreferenceStore.getInstance().putLong(context, stringTable[10], manager.endTime);
                if (manager.needLoad) {
                    manager.needLoad = false;
                    // If no new session was just reported, the durations from the cached file are
                    // placed ahead of the records kept in memory.
                    if (!manager.shouldReport && manager.loadCache(context) != null) {
                        JSONArray cachedSessions = manager.loadCache(context).optJSONArray(stringTable[12]);
                        if (cachedSessions != null) {
                            ArrayList<SessionRecord> records = new ArrayList<SessionRecord>();
                            for (int i = 0; i < cachedSessions.length(); i++) {
                                try {
                                    JSONObject item = cachedSessions.optJSONObject(i);
                                    if (item != null) {
                                        // Each item holds one name/duration pair, and only its
                                        // first key is read; an item that fails is logged and
                                        // skipped.
                                        Iterator<String> keys = item.keys();
                                        if (keys.hasNext()) {
                                            String name = keys.next();
                                            long duration = item.getLong(name);
                                            records.add(new SessionRecord(name, duration));
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger.error(stringTable[5], e.getMessage());
                                }
                            }
                            records.addAll(manager.sessions);
                            manager.sessions = new ArrayList<SessionRecord>();
                            manager.sessions.addAll(records);
                        }
                    }
                }
                // The array is rebuilt from the whole sessions list and replaces the cached one;
                // sessions is not cleared here, so it keeps growing until reportSessionIfNeeded
                // resets it.
                JSONObject report = manager.loadCache(context);
                if (report == null) {
                    report = new JSONObject();
                }
                JSONArray sessionArray = new JSONArray();
                for (int i = 0; i < manager.sessions.size(); i++) {
                    SessionRecord record = manager.sessions.get(i);
                    JSONObject item = new JSONObject();
                    try {
                        item.put(record.name, record.duration);
                        sessionArray.put(item);
                    } catch (JSONException ignored) {
                    }
                }
                // When there are no records, the cached array is left as it was.
                if (sessionArray.length() > 0) {
                    try {
                        report.put(stringTable[12], sessionArray);
                    } catch (JSONException ignored) {
                    }
                }
                // An empty report is not written at all.
                if (report.length() > 0) {
                    try {
                        long sessionStart = PreferenceStore.getInstance().getLong(context, stringTable[14], 0L);
                        long duration;
                        // With no persisted start, the duration is the time from lastStartTime to
                        // endTime, in seconds: 50000 to 95000 gives 45. It is 10 only when the
                        // elapsed time is not positive; 500 ms gives 0 through integer division.
                        // lastStartTime then becomes the persisted start.
                        if (sessionStart == 0L) {
                            long elapsed = manager.endTime - manager.lastStartTime;
                            duration = 10L;
                            if (elapsed > 0L) {
                                duration = elapsed / 1000L;
                            }
                            PreferenceStore.getInstance().putLong(context, stringTable[14], manager.lastStartTime);
                        } else {
                            // Example: a persisted start of 100000 and an end of 160500 give 60.
                            duration = (manager.endTime - sessionStart) / 1000L;
                        }
                        report.put(stringTable[13], duration);
                        report.put(stringTable[2], SessionStore.getTimestamp());
                        report.put(stringTable[4], manager.sessionKey);
                        putIdParts(report);
                    } catch (Exception ignored) {
                    }
                    manager.cache = report;
                    if (manager.cache != null) {
                        try {
                            // The byte length of the report, in the encoding named by the table
                            // entry, is passed to trimCache before the file is written.
                            ReportCache.trimCache(context, manager.cache.toString().getBytes(stringTable[11]).length);
                        } catch (UnsupportedEncodingException ignored) {
                        } catch (Exception e) {
                            Logger.error(stringTable[5], e.getMessage());
                        }
                    }
                    ReportCache.writeCacheFile(context, stringTable[7], report);
                }
            }
        }
    }

    /**
     * Returns false when tracking is disabled or the context is null. It also returns false for an
     * Application context, because the context's class name is used as the page name.
     */
    private boolean checkPreconditions(Context context, String methodName) {
        if (!enabled) {
            Logger.warn(stringTable[5], stringTable[18]);
            return false;
        } else if (context == null) {
            Logger.warn(stringTable[5], stringTable[17]);
            return false;
        }

        if (context instanceof Application) {
            Logger.verbose(stringTable[5], new StringBuilder(stringTable[16]).append(methodName).toString());
            return false;
        }
        return true;
    }

    /**
     * If the file yields null, cache stays null and the next call reads the file again; the
     * callers in this class hold lock around it.
     */
    final JSONObject loadCache(Context applicationContext) {
        if (cache == null) {
            cache = ReportCache.readCacheFile(applicationContext, stringTable[7]);
        }
        return cache;
    }

    /**
     * The page name is the context's class name, which stop(Context) must later match.
     */
    public final void start(Context context) {
        if (!checkPreconditions(context, stringTable[28])) {
            return;
        }
        started = true;

        try {
            if (running) {
                running = false;
            }
        } catch (Exception ignored) {
        }

        if (running) {
            Logger.debug(stringTable[5], stringTable[29]);
        } else {
            running = true;
            // Recorded on the calling thread, so the time reflects the call itself rather than
            // when the executor runs the task.
            startTime = System.currentTimeMillis();
            currentName = context.getClass().getName();

            try {
                // Failures to queue the task are ignored; the state set above stays as it is.
                executor.execute(new StartTask(this, context));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * No precondition check is made, and started is not set; the page name is supplied by the
     * caller.
     */
    public final void start(Context context, String pageName) {
        if (running) {
            Logger.debug(stringTable[5], stringTable[15]);
        } else {
            running = true;
            currentName = pageName;
            startTime = System.currentTimeMillis();

            try {
                executor.execute(new NamedStartTask(this, context));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A timing is recorded only when currentName equals the context's class name; on a mismatch it
     * is dropped, with running already set to false.
     */
    public final void stop(Context context) {
        if (!checkPreconditions(context, stringTable[19])) {
            return;
        }
        stopped = true;

        try {
            if (!running) {
                running = true;
            }
        } catch (ClassCastException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!running) {
            Logger.debug(stringTable[5], stringTable[20]);
        } else {
            running = false;
            if (currentName == null || !currentName.equals(context.getClass().getName())) {
                Logger.warn(stringTable[5], stringTable[21]);
                return;
            }

            endTime = System.currentTimeMillis();
            // Truncated to whole seconds: a start of 10000 and an end of 14999 give 4.
            long logTime = (endTime - startTime) / 1000;
            SessionRecord record = new SessionRecord(currentName, logTime);
            synchronized (lock) {
                sessions.add(record);
            }

            // Kept for the fallback in saveSession when no session start has been persisted.
            lastStartTime = startTime;

            try {
                executor.execute(new StopTask(this, context));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Matches on the given page name; it does not set stopped or update lastStartTime.
     */
    public final void stop(Context context, String pageName) {
        if (!running) {
            Logger.debug(stringTable[5], stringTable[27]);
        } else {
            running = false;
            if (currentName == null || !currentName.equals(pageName)) {
                Logger.verbose(stringTable[5], stringTable[26]);
                return;
            }

            endTime = System.currentTimeMillis();
            long logTime = (endTime - startTime) / 1000;
            SessionRecord record = new SessionRecord(currentName, logTime);
            synchronized (lock) {
                sessions.add(record);
            }

            try {
                executor.execute(new NamedStopTask(this, context));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Records the partial duration of an open timing but leaves running and currentName as they
     * are, so a later stop adds another record measured from the same startTime; all exceptions
     * are ignored.
     */
    public final void flush(Context context) {
        try {
            if (currentName != null && running) {
                endTime = System.currentTimeMillis();
                long logTime = (endTime - startTime) / 1000;
                SessionRecord record = new SessionRecord(currentName, logTime);
                synchronized (lock) {
                    sessions.add(record);
                }
                executor.execute(new FlushTask(this, context));
            }
        } catch (Exception ignored) {
        }
    }
}
