/*
 * Runs as a background thread started by CrashHandler.uncaughtException. It builds the report from
 * the stored crash records and sends it as a one-element array through ReportCache, with itself as
 * the callback. When the send returns 0, the file is deleted so those records are not sent again.
 */
package cn.jiguang.cache;

import cn.jiguang.session.ReportCache;
import cn.jiguang.session.ReportCallback;
import cn.jiguang.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

final class CrashReportThread extends Thread implements ReportCallback {

	// 运行时解码的字符串表
	private static final String[] STRINGS = {decode(""), decode(""), decode("")};

	final CrashHandler crashHandler;

	CrashReportThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public final void onResult(int result) {
		Logger.warn(STRINGS[0], STRINGS[2] + result);
		// Only result 0 clears stored records; any other result leaves them for a later report.
		if (result == 0) CrashHandler.deleteRecords(crashHandler.context);
	}

	@Override
	public final void run() {
		// Without a context the records file cannot be read, so nothing is sent.
		if (crashHandler.context == null) {
			Logger.warn(STRINGS[0], STRINGS[1]);
			return;
		}
		
		JSONObject jsonObj = CrashHandler.buildReportJson(crashHandler.context);
		if (jsonObj != null)
			ReportCache.sendArray(crashHandler.context, new JSONArray().put(jsonObj), this);
	}

	// 每个字符按位置与固定密钥异或
	private static String decode(String encoded) {
		// Same scheme as CrashHandler.decode but with keys 80, 113, 121, 13, 81 by index mod 5.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 80;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 121;
					break;
				case 3:
					key = 13;
					break;
				default:
					key = 81;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
