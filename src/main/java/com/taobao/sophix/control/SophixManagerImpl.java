/*
 * Manages a hot-patch runtime: setters collect the app version, secrets and listener, then
 * initialize() validates the device and manifest meta-data, clears stale patches after app or
 * system updates, and loads the stored patch at once. Persistent state lives in shared
 * preferences: patch type, patch version, a continuous crash count and a clear flag. The crash
 * count wipes patches after three startups that never reached the clearing check. Server queries,
 * QR tests and local loads run on worker threads and fail with code 2 until initialize() has
 * finished. If markReady() was called beforehand, initialization ends by swapping in the real
 * Application through reflection on framework internals.
 */
package com.taobao.sophix.control;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.aidl.PatchStatusCallback;
import com.taobao.sophix.aidl.ResultCallback;
import com.taobao.sophix.model.PatchTask;
import com.taobao.sophix.model.RequestParams;
import com.taobao.sophix.core.dex.registry.DexClassRegistry;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.taobao.sophix.util.LogUtils;
import com.taobao.sophix.util.PreferenceUtils;
import com.taobao.sophix.util.SupportUtils;
import com.taobao.sophix.util.ThreadUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class SophixManagerImpl {

    private static final String TAG = "SophixManager";
    /**
     * Counts startups whose crash flag was never cleared; once it reaches 3, scheduleStartup
     * forces a patch wipe.
     */
    private static final String KEY_CONTINUOUS_CRASH_NUM = "happ_crash_num";
    /**
     * Written by setCleanFlag; when true on the next main-process start, the patch is reported
     * with status 300 and removed.
     */
    private static final String KEY_CLEAR = "hpatch_clear";
    /**
     * Preference key for the current patch version; a local patch is stored as -1.
     */
    private static final String KEY_VERSION = "hpatch_version";
    /**
     * Minimum gap between accepted queryAndLoadNewPatch requests, 3000 ms.
     */
    private static final long QUERY_GAP_TIME = 3 * 1000L;

    public Application application;

    private PatchHandler patchHandler;
    public PatchStatusCallback statusListener;
    private String idSecret;
    private String appVersion; // 应用版本
    private String utdid;
    private String osInfo;
    private PatchConfig patchConfig;

    private boolean ready; // 打完补丁的标志，ready后才会替换application
    private boolean debuggable = false;
    private long lastQueryTime; // 上次查询时间
    private boolean mainProcess = true; // 是否主进程
    private PatchType patchType = PatchType.PATCH_NORMAL; // 补丁加载模式 0正常 1扫码 2本地
    private int patchVersion = 0; // 当前补丁的版本号
    /**
     * Volatile so the worker threads in queryPatchByQR and loadLocalPatch see the value written by
     * initialize().
     */
    private volatile boolean initialized;
    private PatchStore patchStore;

    /**
     * Together with requestCounter this forms ids such as <uuid>-1, <uuid>-2, which are unique and
     * increasing within this instance.
     */
    private String uuid;
    private AtomicInteger requestCounter;

    /**
     * Its ordinal is what gets persisted under hpatch_type.
     */
    enum PatchType {
        PATCH_NORMAL,
        PATCH_SCAN,
        PATCH_LOCAL;

        /**
         * Only 0 and 1 map directly, and any other value becomes PATCH_LOCAL, so both 2 and 7 give
         * PATCH_LOCAL.
         */
        public static PatchType fromValue(int value) {
            switch (value) {
                case 0:
                    return PATCH_NORMAL;
                case 1:
                    return PATCH_SCAN;
                default:
                    return PATCH_LOCAL;
            }
        }
    }

    /**
     * The application is not known here, so setApplication must be called before initialize() or
     * any preference access.
     */
    public SophixManagerImpl() {
        patchHandler = new PatchHandler();
        patchStore = new PatchStore();
        uuid = UUID.randomUUID().toString();
        requestCounter = new AtomicInteger(0);
    }

    /**
     * Persists the ordinal so the next initialize() restores the same mode; application must
     * already be set.
     */
    private void setPatchType(PatchType patchType) {
        this.patchType = patchType;
        PreferenceUtils.putInt(application, "hpatch_type", patchType.ordinal());
    }

    /**
     * The atomic counter lets worker threads call this concurrently without producing duplicate
     * ids.
     */
    private String nextRequestId() {
        return uuid + "-" + requestCounter.incrementAndGet();
    }

    // 检测base包是否发生OTA，并进行相应处理
    private void checkSystemOta() {
        // The sentinel default means no fingerprint was recorded yet, which is treated as no OTA
        // and skips clearing.
        String oldFingerprint = PreferenceUtils.getString(application, "sophix_system_fingerprint", "INVALID_SYSTEM_FINGERPRINT");
        if (!oldFingerprint.equals("INVALID_SYSTEM_FINGERPRINT") && !oldFingerprint.equals(Build.FINGERPRINT)) {
            LogUtils.info(TAG, "checkSystemOTAHappened", "OTA happened, so clear odex files...");
            // Compiled odex files depend on the system image, so a changed build fingerprint leads
            // to clearing them.
            patchStore.clearOdexFiles();
        }
    }

    /**
     * Runs at the end of initialize() in a fixed order: forced cleanups in the main process,
     * arming the crash counter, loading the stored patch at once, then a 3-second check that
     * disarms the counter.
     */
    private void scheduleStartup() {
        if (mainProcess) {
            // A count of 3 means the last three starts never reached clearCrashFlag; the patch is
            // reported with status 301 and deleted.
            if (PreferenceUtils.getInt(application, KEY_CONTINUOUS_CRASH_NUM, 0) >= 3) {
                LogUtils.warn(TAG, "initialize", "continuous crash happened more than three times, so clean patch by force");
                // Reporting must come before cleanPatches, because applyCleanPatch only reports
                // while the patch file still exists.
                applyCleanPatch(false);
                cleanPatches();
            }
            // cleanPatches resets preferences without rewriting this key, so the clear flag is
            // consumed here.
            if (PreferenceUtils.getBoolean(application, KEY_CLEAR, false)) {
                LogUtils.warn(TAG, "initialize", "force clean patch as server require clear");
                applyCleanPatch(true);
                cleanPatches();
            }
        }
        // The count is raised before loading, so a crash during the load leaves it raised for the
        // next start.
        prepareCrashHandler();
        // load patch at once
        PatchTask loadTask = new PatchTask(nextRequestId(), 3);
        patchStore.load(loadTask, patchStore.getPatchFile(), true, patchVersion, statusListener);
        // clear crash flag after certain time
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mainProcess) {
                    clearCrashFlag();
                }
            }
        }, 3000);
    }

    private void clearCrashFlag() {
        // After a recorded crash the count is kept, so the next start adds to it.
        if (CrashHandler.isEnabled() && !CrashHandler.hasCrashed()) {
            // 表示加载完了所有patch，并且没有crash
            CrashHandler.setEnabled(false);
            PreferenceUtils.remove(application, KEY_CONTINUOUS_CRASH_NUM);
            LogUtils.debug(TAG, "loadLocalPatch", "clear crash flag");
        }
    }

    /**
     * Fills each credential from manifest meta-data only when no setter supplied it, then fails if
     * any is still null.
     */
    private void checkMetaData() throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);

        if (idSecret == null) {
            // If the manifest has no meta-data bundle this throws NullPointerException, which
            // initialize() reports like any other meta-data error.
            idSecret = appInfo.metaData.getString("com.taobao.android.hotfix.IDSECRET");
        } else {
            LogUtils.verbose(TAG, "idSecret is already set. skip...");
        }

        if (patchHandler.getSignKey() == null) {
            patchHandler.setSignKey(appInfo.metaData.getString("com.taobao.android.hotfix.APPSECRET"));
        } else {
            LogUtils.verbose(TAG, "appSecret is already set. skip...");
        }

        if (patchHandler.getAesKey() == null) {
            patchHandler.setAesKey(appInfo.metaData.getString("com.taobao.android.hotfix.RSASECRET"));
        } else {
            LogUtils.verbose(TAG, "rsaSecret is already set. skip...");
        }

        // Bit mask of missing values: 4 for the id, 2 for the sign key, 1 for the AES key. With
        // only the sign key missing it is 2; with all three missing it is 7.
        int flag = (idSecret == null ? 4 : 0) + (patchHandler.getSignKey() == null ? 2 : 0) + (patchHandler.getAesKey() == null ? 1 : 0);
        if (flag != 0)
            throw new RuntimeException("Meta of manifest has empty value! " + flag);
    }

    private void cleanOldPatchOnUpdate() {
        // On first install the sentinel differs from any real appVersion, so patches and
        // preferences are reset and the current version gets stored.
        String oldVersion = PreferenceUtils.getString(application, "happ_version", "NO_FOUND_SOPHIX_APP_VERSION");
        if (!oldVersion.equals(appVersion)) {
            LogUtils.debug(TAG, "app is updated. clean old patch.");
            cleanPatches();
        }
    }

    /**
     * Wipes every preference but writes back the patch version, app version, happ_ishotfix and
     * patch type; the crash count and clear flag are dropped.
     */
    private void resetSharedPrefs() {
        if (application == null)
            LogUtils.warn(TAG, "resetSharePreferences", "fail!");
        else {
            // Read before clear() so it can be written back afterwards.
            boolean hotfix = PreferenceUtils.getBoolean(application, "happ_ishotfix", false);
            PreferenceUtils.clear(application);
            PreferenceUtils.putInt(application, KEY_VERSION, patchVersion);
            PreferenceUtils.putString(application, "happ_version", appVersion);
            PreferenceUtils.putBoolean(application, "happ_ishotfix", hotfix);
            PreferenceUtils.putInt(application, "hpatch_type", patchType.ordinal());
        }
    }

    /**
     * Loads the device id lazily through a reflective call; on any failure it returns false and
     * leaves utdid null, so later callers retry.
     */
    private boolean initUtdid() {
        try {
            ClassLoader cl = application.getClassLoader();
            Class clazz = cl.loadClass("com.ta.utdid2.device.UTDevice");
            Method method = clazz.getDeclaredMethod("getUtdid", Context.class);
            // URL-encoded as UTF-8; a null id makes encode throw, which is caught and treated as
            // failure.
            utdid = URLEncoder.encode((String) method.invoke(null, application.getApplicationContext()), "UTF-8");
        } catch (Throwable e) {
            LogUtils.warnWithThrowable(TAG, "fail to init utdid", e);
            return false;
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "TryWithIdenticalCatches"})
    private void replaceRealApplication() {
        try {
            String orgAppName = application.getClass().getName();

            // 第一次找不到，可以寻找feature apk中的下划线类名
            Class realApplicationStubClass;
            try {
                realApplicationStubClass = application.getClassLoader().loadClass(orgAppName + "$RealApplicationStub");
            } catch (Exception e) {
                // Fallback strips "_modified_name" from the class name before looking up the stub
                // again.
                realApplicationStubClass = application.getClassLoader().loadClass(orgAppName.replace("_modified_name", "") + "$RealApplicationStub");
            }
            SophixEntry sophixEntry = (SophixEntry) realApplicationStubClass.getAnnotation(SophixEntry.class);
            // The entry class needs an accessible no-arg constructor; a missing annotation throws
            // NullPointerException, caught below.
            Application realApplication = (Application) sophixEntry.value().newInstance();
            // 找到LoadedApk
            Class contextImplClass = Class.forName("android.app.ContextImpl");
            Field mPackageInfoField = contextImplClass.getDeclaredField("mPackageInfo");
            mPackageInfoField.setAccessible(true);
            // The base context must be a ContextImpl; its mPackageInfo is the LoadedApk whose
            // fields are rewired next.
            Object mPackageInfoObj = mPackageInfoField.get(application.getBaseContext());
            // 绑定新的Application
            Field mApplicationField = mPackageInfoObj.getClass().getDeclaredField("mApplication");
            mApplicationField.setAccessible(true);
            mApplicationField.set(mPackageInfoObj, realApplication);
            // 更换ActivityThread引用的 mInitialApplication
            Field mActivityThreadField = mPackageInfoObj.getClass().getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThreadObj = mActivityThreadField.get(mPackageInfoObj);
            Field mInitialApplicationField = mActivityThreadObj.getClass().getDeclaredField("mInitialApplication");
            mInitialApplicationField.setAccessible(true);
            mInitialApplicationField.set(mActivityThreadObj, realApplication);

            // 兼容三方，有调用realApplication的attach方法
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            attach.setAccessible(true);
            attach.invoke(realApplication, application.getBaseContext());
            realApplication.onCreate();
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "replaceRealApplication", e);
            // The process is ended rather than left running with a partly swapped Application.
            killProcessSafely();
        }
    }

    /**
     * Returns null when the device id cannot be obtained, so callers must check for it.
     */
    RequestParams buildRequestParams(int patchVersion) {
        if (utdid == null && !initUtdid()) {
            LogUtils.error(TAG, "getReqParams", "you didn't include utdid in build.gradle!");
            return null;
        }
        RequestParams params = new RequestParams();
        params.appId = idSecret;
        params.deviceId = utdid;
        params.info = osInfo;
        params.appVersion = appVersion;
        params.patchVersion = patchVersion;
        return params;
    }

    public void markReady() {
        ready = true;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void reportStatus(PatchTask task, int version) {
        patchHandler.doReport(task, version);
    }

    void loadPatch(PatchTask task, String path, int version, ResultCallback callback, boolean syncOnly) {
        patchStore.load(task, path, version, callback, syncOnly);
    }

    /**
     * Only works before initialize(); the wrapped listener receives every status callback this
     * class sends.
     */
    public void setListener(PatchLoadStatusListener listener) {
        if (initialized) {
            LogUtils.error(TAG, "can not set listener again...");
            return;
        }
        statusListener = new PatchStatusCallback(listener);
    }

    public void clearClassState(Class<?> clz) {
        DexClassRegistry.clearClass(clz);
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSystemOption(String key, int value) {
        SupportUtils.addBlackListEntry(key, value);
    }

    /**
     * Returns at once. The initialized check runs on the worker thread, so a call made before
     * initialization completes fails with code 2.
     */
    public void queryPatchByQR(final String signCode, final ResultCallback callback) {
        // 允许主线程调用，快速结果转移到子线程处理
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    String msg = "didn't initialize hotfix sdk or initialize fail.";
                    LogUtils.error(TAG, "queryPatchByQR", msg);
                    SophixHelper.handlePatchCallback(callback, 2, msg);
                    return;
                }
                // PATCH_SCAN is persisted before the test request, so a restart keeps scan mode.
                setPatchType(PatchType.PATCH_SCAN);
                SophixHelper.handlePatchCallback(callback, 0, "ready to start.");
                patchHandler.doTest(signCode, nextRequestId(), callback);

            }

        });
    }

    public void setSecrets(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        // The app secret is the sign key and the RSA secret the AES key, the pairing checkMetaData
        // uses for the APPSECRET and RSASECRET entries.
        patchHandler.setAesKey(rsaSecret);
        patchHandler.setSignKey(appSecret);
    }

    public void setDebuggable(boolean debuggable) {
        if (initialized) {
            LogUtils.error(TAG, "can not set debuggable state again...");
        }
        this.debuggable = debuggable;
        // Debug level logging goes with debuggable, which also gates loadLocalPatch.
        LogUtils.setLogLevel(this.debuggable ? LogUtils.LogLevel.D : LogUtils.LogLevel.I);
    }

    /**
     * The first call wins; later calls are ignored once patchConfig exists.
     */
    void initPatchConfig(boolean bootReceiverEnabled, boolean persistEnabled, boolean onBackgroundEnabled, boolean patchLoadPkVerifyEnabled) {
        if (null == patchConfig) {
            patchConfig = new PatchConfig();
            patchConfig.persistEnabled = persistEnabled;
            patchConfig.onBackgroundEnabled = onBackgroundEnabled;
            patchConfig.patchLoadPkVerifyEnabled = patchLoadPkVerifyEnabled;
            patchConfig.bootReceiverEnabled = bootReceiverEnabled;
        }
    }

    public void enableVerboseLog() {
        LogUtils.setEnabled(true);
        LogUtils.setLogLevel(LogUtils.LogLevel.V);
    }

    void setPatchVersion(int patchVersion) {
        this.patchVersion = patchVersion;
    }

    public void setPatchKey(String patchKey) {
        patchStore.setKey(patchKey);
    }

    public void loadLocalPatch(final String path, final ResultCallback callback) {
        // The debuggable check runs on the caller's thread and the rest runs on a worker.
        if (!debuggable) {
            String msg = "debuggable is false! forbid loading local patch for secure reason!";
            SophixHelper.handlePatchCallback(callback, 21, msg);
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // An empty path returns without calling the callback.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                if (!initialized) {
                    String msg = "didn't initialize hotfix sdk or initialize fail.";
                    SophixHelper.handlePatchCallback(callback, 2, msg);
                    return;
                }
                setPatchType(PatchType.PATCH_LOCAL);
                SophixHelper.handlePatchCallback(callback, 0, "ready to start.");
                // Version -1 marks a local patch and is persisted, so the next start loads the
                // patch under that version.
                loadPatch(null, path, -1, callback, false);
                patchVersion = -1;
                PreferenceUtils.putInt(application, KEY_VERSION, -1);
            }
        });
    }

    /**
     * Reports 300 for a server-requested clear and 301 for a crash-triggered one, and reports only
     * while a patch file exists.
     */
    public void applyCleanPatch(boolean clean) {
        File patchFile = patchStore.getPatchFile();
        if (patchFile != null && patchFile.exists()) {
            PatchTask task = new PatchTask(nextRequestId(), 4);
            task.status = clean ? "300" : "301";
            reportStatus(task, patchVersion);
        }
    }

    /**
     * Every failure path returns before initialized is set, so a later call may try again; being
     * synchronized, this excludes queryAndLoadNewPatch while it runs.
     */
    public synchronized void initialize() {
        if (initialized) {
            LogUtils.warn(TAG, "initialize", "should not initialize again!");
            return;
        }
        long time0 = System.currentTimeMillis();
        LogUtils.info(TAG, "Sophix " + "3.1.5" + " starting....");
        if (application == null || TextUtils.isEmpty(appVersion)) {
            String msg = "set illegal arguments app: " + application + " appVersion" + appVersion;
            LogUtils.error(TAG, "initialize", msg);
            // Code 2 reports bad arguments or setup failures, and code 4 reports an unsupported
            // device.
            SophixHelper.handlePatchCallback(statusListener, 2, msg);
            return;
        }

        if (!SupportUtils.isSupported()) {
            String msg = "current device does't support hotfix.";
            LogUtils.error(TAG, "initialize", msg);
            SophixHelper.handlePatchCallback(statusListener, 4, msg);
            return;
        }
        // 建立存储补丁文件的目录
        try {
            patchStore.createDirs();
        } catch (Exception e) {
            String msg = "make patch file dir failed";
            LogUtils.error(TAG, "initialize", msg, e);
            SophixHelper.handlePatchCallback(statusListener, 2, msg);
            return;
        }
        // 检查是否设置了错误的参数
        try {
            checkMetaData();
        } catch (Exception e) {
            String msg = "meta-data is not set correctly";
            LogUtils.error(TAG, "initialize", msg, e);
            SophixHelper.handlePatchCallback(statusListener, 2, msg);
            return;
        }
        osInfo = SophixHelper.getOsInfo();
        mainProcess = SophixHelper.isMainProcess(application);
        LogUtils.debug(TAG, "initialize", "appVersion", appVersion, "PatchVersion", "2.0", "android sdk", android.os.Build.VERSION.SDK_INT);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            LogUtils.warn(TAG, "SophixManagerImpl initialize not in main thread but recommend to best call in main thread");
        }
        HotfixConfig.setFirstFlag(false);
        HotfixConfig.setSecondFlag(false);
        // Update and OTA cleanup run before hpatch_type and the version are read, because
        // cleanPatches can rewrite those preferences.
        if (mainProcess) {
            cleanOldPatchOnUpdate();
            checkSystemOta();
        }
        // Restores the mode and version saved by earlier runs, defaulting to NORMAL and 0.
        patchType = PatchType.fromValue(PreferenceUtils.getInt(application, "hpatch_type", PatchType.PATCH_NORMAL.ordinal()));
        patchVersion = PreferenceUtils.getInt(application, KEY_VERSION, 0);
        scheduleStartup();
        // Set only after the stored patch is loaded, so queryAndLoadNewPatch, which takes the same
        // lock, sees a fully started state.
        initialized = true;
        LogUtils.debug(TAG, "initialize", "time consumed(ms)", System.currentTimeMillis() - time0);
        // The Application swap happens last, and only if markReady() was called before
        // initialize().
        if (isReady()) {
            replaceRealApplication();
        }

    }

    public void queryAndLoadNewPatch() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Checks run under the instance lock in this order: initialized, device id, main
                // process, then the 3-second throttle.
                synchronized (SophixManagerImpl.this) {
                    if (!initialized) {
                        String msg = "didn't initialize hotfix sdk or initialize fail.";
                        LogUtils.error(TAG, "queryAndLoadNewPatch", msg);
                        SophixHelper.handlePatchCallback(statusListener, 2, msg);
                        return;
                    }
                    if (utdid == null && !initUtdid()) {
                        String msg = "you should include utdid in build.gradle!";
                        LogUtils.error(TAG, "queryAndLoadNewPatch", msg);
                        SophixHelper.handlePatchCallback(statusListener, 2, "didn't initialize hotfix sdk or initialize fail.");
                        return;
                    }
                    if (!mainProcess) {
                        String msg = "only allow query in main process.";
                        LogUtils.debug(TAG, "queryAndLoadNewPatch", msg);
                        SophixHelper.handlePatchCallback(statusListener, 3, msg);
                        return;
                    }
                    // A call 2000 ms after the last accepted one fails with code 19; rejected
                    // calls don't move lastQueryTime.
                    if ((System.currentTimeMillis() - lastQueryTime) < QUERY_GAP_TIME) {
                        String msg = "two consecutive request should not short then 3s.";
                        SophixHelper.handlePatchCallback(statusListener, 19, msg);
                        return;
                    }
                    lastQueryTime = System.currentTimeMillis();
                    setPatchType(PatchType.PATCH_NORMAL);
                    SophixHelper.handlePatchCallback(statusListener, 0, "ready to start.");
                    patchHandler.doUpdate(nextRequestId(), statusListener);
                }
            }
        });
    }

    /**
     * Deletes stored patches and resets preferences to the values resetSharedPrefs carries over.
     */
    public void cleanPatches() {
        LogUtils.warn(TAG, "cleanPatches");
        patchStore.clean(true);
        resetSharedPrefs();
    }

    public void reportToAlicloud() {
        // A failed report is only logged and never affects patching.
        try {
            ClassLoader cl = application.getClassLoader();
            Class clazz = cl.loadClass("com.ta.utdid2.device.SophixInvoker");
            Method method = clazz.getDeclaredMethod("invokeAlicloudReport", Application.class);
            method.invoke(null, application);// static方法
        } catch (Exception e) {
            LogUtils.warnWithThrowable(TAG, "fail to invoke ams reporter", e);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public PatchStore getPatchStore() {
        return patchStore;
    }

    public int getPatchVersion() {
        return patchVersion;
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    PatchType getPatchType() {
        return patchType;
    }

    boolean isDebuggable() {
        return debuggable;
    }

    void clearOldPatchClasses() {
        // Skipped when happ_ishotfix is set; otherwise clears cached state for this class, every
        // registered class and the app listener's class.
        if (PreferenceUtils.getBoolean(application, "happ_ishotfix", false)) {
            LogUtils.debug(TAG, "skip clear at hot...");
            return;
        }
        clearClassState(getClass());
        for (Class<?> clz : DexClassRegistry.getClasses()) {
            clearClassState(clz);
        }
        PatchLoadStatusListener appListener = statusListener.getListener();
        if (appListener != null) {
            clearClassState(appListener.getClass());
        }
    }

    /**
     * Counts this start as one that may crash, and only clearCrashFlag removes the count; non-main
     * processes never touch it.
     */
    public void prepareCrashHandler() {
        if (!mainProcess) {
            LogUtils.verbose(TAG, "prepareCrashHandler", "skip");
            return;
        }
        int crashCount = PreferenceUtils.getInt(application, KEY_CONTINUOUS_CRASH_NUM, 0) + 1;
        PreferenceUtils.putInt(application, KEY_CONTINUOUS_CRASH_NUM, crashCount);
        CrashHandler.setEnabled(true);
    }

    public void killProcessSafely() {
        LogUtils.info(TAG, "killProcessSafely");
        // Below the threshold the count is cleared so a deliberate kill is not counted as a crash;
        // at 3 or more it is kept so the next start still wipes patches.
        if (PreferenceUtils.getInt(application, KEY_CONTINUOUS_CRASH_NUM, 0) < 3) {
            clearCrashFlag();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public PatchConfig getPatchConfig() {
        return patchConfig;
    }

    /**
     * Takes effect on the next main-process start, in scheduleStartup.
     */
    void setCleanFlag() {
        LogUtils.info(TAG, "set flags for clean patch next starting");
        PreferenceUtils.putBoolean(application, KEY_CLEAR, true);
    }
}
