/*
 * Records uncaught exceptions as a JSON array in a private app file and then tries to report them.
 * A single shared instance is put in place by install, which sets the context and chains to the
 * previous default handler. On a crash, if enabled, the stored records are loaded and the new
 * stack trace is merged in. The file is then rewritten and a CrashReportThread is started, with up
 * to two seconds to send buildReportJson's payload. The enabled flag is read from ShareDataStore
 * at class load, and enable/disable write it back.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.jiguang.session.ReportCache;
import cn.jiguang.storage.SessionStore;
import cn.jiguang.storage.ShareDataStore;
import cn.jiguang.log.Logger;
import cn.jiguang.util.AndroidUtil;
import cn.jiguang.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义异常捕捉类
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

	// 运行时解码的字符串表
	private static final String[] STRINGS = {
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode(""), decode(""), decode(""), decode(""), decode(""),
			decode("")};
	/**
	 * Created when the class loads, so the constructor reads the stored enabled flag before any
	 * install call.
	 */
	private static CrashHandler instance = new CrashHandler();
	/**
	 * Handler that was in place before this one, captured on the first install only; a second
	 * install would otherwise find this instance as the default and store it here.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler = null;
	/**
	 * Package-private so CrashReportThread can read it; stays null until install, enable or
	 * disable sets it.
	 */
	Context context;
	public boolean enabled = true;

	private CrashHandler() {
		enabled = ShareDataStore.isEnabled();
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化 CrashHandler
	 */
	public final void install(Context context) {
		this.context = context;
		if (null == defaultHandler) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 启动 CrashHandler
	 */
	public final void enable(Context context) {
		this.context = context;
		if (!enabled) {
			enabled = true;
			ShareDataStore.setEnabledFlag(context, true);
		}
	}

	public final void disable(Context context) {
		this.context = context;
		if (enabled) {
			enabled = false;
			ShareDataStore.setEnabledFlag(context, false);
		}
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		if (enabled) {
			Logger.debug(STRINGS[1], STRINGS[22]);
			// loadRecords dereferences the context, so install must have run first; the old file
			// is deleted and the whole merged array is written back.
			JSONArray exceptionRecords = buildCrashRecords(context, loadRecords(context), throwable, "");
			deleteRecords(context);
			saveRecords(context, exceptionRecords);
			CrashReportThread reportThread = new CrashReportThread(this);
			reportThread.start();
			try {
				// The crash thread waits at most 2000 ms for the report; an interrupt only ends
				// the wait early.
				reportThread.join(2000);
			} catch (InterruptedException e) {

			}
		} else {
			Logger.debug(STRINGS[1], STRINGS[23]);
		}
		// Skipping itself avoids endless recursion when the previous default was this same
		// handler.
		if (defaultHandler != this) {
			defaultHandler.uncaughtException(thread, throwable);
		}
		throw new RuntimeException(throwable);
	}

	/**
	 * Joins the class-name prefix with the throwable's toString and splits the result. It scans
	 * the pieces from last to first and returns the first one ending in either known suffix.
	 * Otherwise, or if splitting throws, it returns the whole string.
	 */
	private static String extractCrashLine(Throwable target, String className) {

		String result = className + target.toString();

		try {
			String[] crashLines = result.split("");

			if (crashLines.length > 1) {
				for (int i = crashLines.length - 1; i >= 0; i--) {
					if (crashLines[i].endsWith(STRINGS[25]) || crashLines[i].endsWith(STRINGS[24])) {
						return crashLines[i];
					}
				}
			}

		} catch (NullPointerException e) {

		} catch (PatternSyntaxException e) {

		}
		return result;
	}

	/**
	 * Merges one crash into the records, keyed on the full printed stack trace. For example, if
	 * index 2 holds the same trace with count 3, its count becomes 4, its time is refreshed, and
	 * it is moved to the end. A new trace is appended with count 1, its crash line, process name
	 * and app version. Times are the current millis plus SessionStore's offset, and any exception
	 * returns the array as built so far.
	 */
	private JSONArray buildCrashRecords(Context context, JSONArray records, Throwable exceptionThrown, String exceptClassName) {
		StringWriter crashWriter = new StringWriter();
		exceptionThrown.printStackTrace(new PrintWriter(crashWriter));
		String crashContent = crashWriter.toString();
		if (null == records) {
			records = new JSONArray();
		}
		try {
			long dbStoreTime = SessionStore.getTimeOffset();
			JSONObject crashRecord = null;
			int crashCacheIndexToRemove = 0;
			for (int i = 0; i < records.length(); i++) {
				crashRecord = records.optJSONObject(i);
				if (null != crashRecord && crashContent.equals(crashRecord.getString(STRINGS[13]))) {
					crashCacheIndexToRemove = i;
					int crashCount = crashRecord.getInt(STRINGS[10]) + 1;
					crashRecord.put(STRINGS[10], crashCount);
					crashRecord.put(STRINGS[9], System.currentTimeMillis() + dbStoreTime);
					break;
				}
				// Reset on each miss so a null after the loop means no stored trace matched.
				crashRecord = null;
			}

			if (crashRecord == null) {
				crashRecord = new JSONObject();
				crashRecord.put(STRINGS[9], dbStoreTime + System.currentTimeMillis());
				crashRecord.put(STRINGS[13], crashContent);
				crashRecord.put(STRINGS[12], extractCrashLine(exceptionThrown, exceptClassName));
				crashRecord.put(STRINGS[10], 1);
				if (null != this.context || null != context) {
					crashRecord.put(STRINGS[14], AndroidUtil.getProcessName(context));
				}

				if (null != this.context) {
					PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
					if (null != packageInfo) {

						// A missing versionName falls back to a fixed table string; versionCode is
						// stored as text.
						String versionName = packageInfo.versionName == null ? STRINGS[15] : packageInfo.versionName;
						String versionCode = packageInfo.versionCode + "";
						crashRecord.put(STRINGS[8], versionName);
						crashRecord.put(STRINGS[11], versionCode);
					}

				}

				records.put(crashRecord);
			} else {
				// Rebuilding without the matched index and appending again keeps the most recent
				// crash last.
				records = removeRecord(records, crashCacheIndexToRemove);
				records.put(crashRecord);
			}

		} catch (Throwable anyEx) {

		}
		return records;
	}

	/**
	 * Copies every element except the one at index into a new array, so length 4 with index 1
	 * yields the old elements 0, 2 and 3; a null array gives null.
	 */
	private static JSONArray removeRecord(JSONArray array, int index) {
		if (array == null) return null;
		JSONArray result = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			try {
				if (i != index) {
					result.put(array.get(i));
				}
			} catch (JSONException e) {
			}
		}
		return result;
	}

	/**
	 * Acts only when the tag equals a fixed table value, the context is non-null and
	 * ShareDataStore reports a session. The stored file is deleted right after submitObject,
	 * whatever that submission's outcome.
	 */
	public static void sendReport(Context context, String tag, String crashMessage) {
		Logger.debug(STRINGS[1], STRINGS[6] + tag + STRINGS[5] + crashMessage);
		if (StringUtil.isEmpty(tag)) {
			Logger.debug(STRINGS[1], STRINGS[0]);
			return;
		}
		if (tag.equals(STRINGS[4])) {
			if (context == null) {
				Logger.warn(STRINGS[1], STRINGS[3]);
				return;
			}
			if (!ShareDataStore.hasSession(context)) {
				return;
			}
			JSONObject crashObject = buildReportJson(context);
			if (crashObject != null) {
				ReportCache.submitObject(context, crashObject);
				deleteRecords(context);
			}
		} else {
			Logger.warn(STRINGS[1], STRINGS[2]);
		}
	}

	/**
	 * 保存缓存记录
	 */
	private static void saveRecords(Context context, JSONArray recordCache) {
		// MODE_PRIVATE replaces any earlier file content; bytes use the platform default charset,
		// and write errors are dropped.
		String toRestore = recordCache.toString();
		if (toRestore != null && toRestore.length() > 0 && context != null) {
			try {
				FileOutputStream fos = context.openFileOutput(STRINGS[7], Context.MODE_PRIVATE);
				fos.write(toRestore.getBytes());
				fos.flush();
				fos.close();
			} catch (IOException e) {
				// ignore
			}
		}

	}

	/**
	 * 删除缓存记录
	 */
	public static void deleteRecords(Context context) {
		if (context == null) {
			Logger.warn(STRINGS[1], STRINGS[21]);
			return;
		}

		// The same file name is used by saveRecords and loadRecords, so deleting it clears every
		// stored crash.
		File f = new File(context.getFilesDir(), STRINGS[7]);
		if (f.exists()) {
			f.delete();
		}
		return;
	}

	/**
	 * Returns null when no records could be loaded. Otherwise it wraps them with the session id, a
	 * fixed type value, the process name, and a device snapshot if that is non-empty.
	 */
	public static JSONObject buildReportJson(Context context) {

		JSONObject reportObject = null;
		JSONArray records = loadRecords(context);
		if (null == records) {
			return null;
		}
		reportObject = new JSONObject();
		try {
			reportObject.put(STRINGS[19], records);
			reportObject.put(STRINGS[17], SessionStore.getSessionId());
			reportObject.put(STRINGS[16], STRINGS[4]);
			reportObject.put(STRINGS[20], AndroidUtil.getProcessName(context));
			JSONObject snapshot = SnapshotBuilder.build(context);
			if (null != snapshot && snapshot.length() > 0) {
				reportObject.put(STRINGS[18], snapshot);
			}
		} catch (Exception e) {
			// ignore
		}
		return reportObject;
	}

	/**
	 * 加载缓存记录
	 */
	private static JSONArray loadRecords(Context context) {
		// Reads the file in 1 KB chunks and parses it. It returns null if the file is missing,
		// empty or not a valid JSON array, since exceptions are only printed.
		JSONArray records = null;
		File f = new File(context.getFilesDir(), STRINGS[7]);
		if (!f.exists()) {
			return null;
		}
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(STRINGS[7]);
			byte[] buffer = new byte[1024];
			int len;
			ByteArrayOutputStream fileContent = new ByteArrayOutputStream();
			while ((len = fis.read(buffer)) != -1) {
				fileContent.write(buffer, 0, len);
			}
			if (fileContent.toString().length() > 0) {
				records = new JSONArray(fileContent.toString());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return records;
	}

	// 每个字符按位置与固定密钥异或
	private static String decode(String encoded) {
		// XORs each char with a key picked by its index mod 5 from 29, 58, 118, 46, 50; index 7
		// gives 7 % 5 = 2, so key 118, and the result is interned.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 58;
					break;
				case 2:
					key = 118;
					break;
				case 3:
					key = 46;
					break;
				default:
					key = 50;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
