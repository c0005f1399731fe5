package cn.jiguang.storage;

import android.content.Context;
import android.util.Base64;

import cn.jiguang.core.service.ServiceRegistry;
import cn.jiguang.util.StringUtil;

import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The push session's state in this process: address, config age, connection, key. */
public final class SessionStore {

    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms.
     */
    private static final long CONFIG_LIFETIME_MS = 60L * 60L * 1000L;

    private static volatile String savedIp;
    private static volatile int savedPort;
    private static volatile String stateKey;
    private static volatile long configTime;
    private static volatile String cachedConfig;
    private static volatile int registerCode;
    private static volatile long connectionId;
    private static volatile long reportInterval;
    private static volatile String key;

    private SessionStore() {
    }

    /** The id the server gave this device (0 before registration). */
    public static long getSessionId() {
        return ShareDataStore.getSessionId(null);
    }

    /** The server's time (ms). */
    public static long getTimestamp() {
        // Equals the device clock while the offset is 0.
        return System.currentTimeMillis() + getTimeOffset();
    }

    /** The server's clock less this device's (ms); no server time reaches this code, so 0. */
    public static long getTimeOffset() {
        return 0L;
    }

    public static String getString(Context context, String name, String defaultValue) {
        String value = ShareDataStore.getPrefixedString(context, name);
        // An empty stored value counts as absent and yields the default.
        return StringUtil.isEmpty(value) ? defaultValue : value;
    }

    public static void putString(Context context, String name, String value) {
        ShareDataStore.putString(context, name, value);
    }

    /** The text AES-encrypted with the session key (see setKey), in Base64. */
    public static String getEncryptedString(String text) throws Exception {
        // Checked first, so a missing key fails with a clear message before any cipher work.
        if (key == null) {
            throw new IllegalStateException("no session key");
        }
        Cipher cipher = Cipher.getInstance("AES");
        // MD5 of the key gives 16 bytes, so AES runs with a 128-bit key whatever the key's length;
        // plain "AES" leaves mode and padding to the provider's default.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8")), "AES"));
        // NO_WRAP keeps the output on one line, without newlines.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static void setKey(String sessionKey) {
        key = sessionKey;
    }

    /** The last address that connected: the first one tried again. */
    public static String getSavedIp() {
        return savedIp;
    }

    public static int getSavedPort() {
        return savedPort;
    }

    /** The last address that connected: the one tried when all others fail. */
    public static String getFallbackIp() {
        return savedIp;
    }

    public static int getFallbackPort() {
        return savedPort;
    }

    public static void saveAddress(String ip, int port) {
        savedIp = ip;
        savedPort = port;
    }

    /** Keeps the key of the device's state; true when it differs from the one kept before. */
    public static synchronized boolean updateStateKey(String newKey) {
        // Synchronized, so compare and replace act as one step. The first call always reports a
        // change, even for null, and a null key after a stored one counts as a change too.
        boolean changed = stateKey == null || !stateKey.equals(newKey);
        stateKey = newKey;
        return changed;
    }

    public static boolean isConfigExpired() {
        // A config time of 0 means no config was ever kept, so it counts as expired.
        return configTime == 0L || System.currentTimeMillis() - configTime > CONFIG_LIFETIME_MS;
    }

    /** The server config kept from the last lookup; null before one answered. */
    public static String getCachedConfig() {
        return cachedConfig;
    }

    public static void onConfigUpdated(String config) {
        cachedConfig = config;
        // Restarts the one-hour lifetime that isConfigExpired checks.
        configTime = System.currentTimeMillis();
    }

    public static void saveRegisterCode(Context context, int code) {
        registerCode = code;
    }

    public static void onSessionStarted() {
        // Masking clears the sign bit, so the id is always 0 or positive.
        connectionId = new Random().nextLong() & Long.MAX_VALUE;
        // Marks the service running for isReady and RunningStateHolder.
        ServiceRegistry.state.set(1L);
    }

    public static void onSessionStopped() {
        ServiceRegistry.state.set(0L);
        connectionId = 0L;
    }

    public static boolean isReady() {
        return ServiceRegistry.state.get() != 0L;
    }

    public static long getConnectionId() {
        return connectionId;
    }

    public static void setReportInterval(long interval) {
        reportInterval = interval;
    }
}
