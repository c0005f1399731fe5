/*
 * Downloads data over HTTP with retries. getWithRetry returns an HttpResponse from HttpUtils after
 * at most retryCount + 1 attempts. downloadWithRetry wraps fetchBytes, which reads a body through
 * HttpURLConnection and pauses longer after each failed attempt. Both paths replace an
 * out-of-range retry interval with two seconds, set the same two request headers and, before
 * FROYO, set a system property. Log tags, messages and header values all come from the static
 * strings array, which the class initializer fills before any method can run.
 */
package cn.jpush.android.http;

import android.os.Build;

import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.log.Logger;
import cn.jiguang.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class HttpFetcher {
	/**
	 * Tries until one response has code 200 or retryCount extra attempts have failed, sleeping
	 * retryInterval between attempts; with retryCount 2 that is at most 3 requests and 2 pauses. A
	 * negative retryCount gives a single attempt. Returns the last response even if it is not 200,
	 * or null if every attempt threw.
	 */
	public static HttpResponse getWithRetry(String url, int retryCount,
			long retryInterval) {
		Logger.info(strings[5], (new StringBuilder(strings[18])).append(url)
				.toString());
		int retryTimes = 0;
		// An interval outside 200 ms to 60 s becomes 2000 ms; retryCount is not bounded here.
		if (retryInterval < 200L || retryInterval > 60000L) {
			retryInterval = 2000L;
		}

		HttpResponse resData = null;
		while (true) {
			try {
				HttpRequest request = new HttpRequest(url);
				request.setRequestProperty(strings[8], strings[12]);
				request.setRequestProperty(strings[17], strings[6]);

				// Build.VERSION.SDK is a string and is parsed on each attempt; only versions below
				// FROYO get the system property set before the request.
				int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
				if (sdkVersion < Build.VERSION_CODES.FROYO) {
					System.setProperty(strings[11], strings[3]);
				}

				resData = HttpUtils.httpGet(null, request);
				int responseCode = resData.getResponseCode();
				Logger.debug(strings[5],
						(new StringBuilder(strings[13])).append(responseCode)
								.toString());

				if (responseCode == 200) {
					return resData;
				}
			} catch (Exception e) {
				// Any exception, and the AssertionError caught below, is logged and counted as a
				// failed attempt, so the loop retries instead of propagating it.
				Logger.error(strings[5], strings[1], e);
			} catch (AssertionError e) {
				Logger.warn(strings[5],
						(new StringBuilder(strings[19])).append(e.toString())
								.toString());
			}

			// The check runs after each attempt and retryTimes counts pauses taken, so the total
			// is retryCount + 1 attempts.
			if (retryTimes >= retryCount) {
				return resData;
			}

			retryTimes++;

			// An interrupt during the pause is swallowed and the next attempt starts at once.
			try {
				Thread.sleep(retryInterval);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Calls fetchBytes up to four times until one returns data. A non-200 answer, which fetchBytes
	 * does not retry, is still repeated here, so one call can make up to 4 * (bounded retryCount +
	 * 1) connections.
	 */
	public static byte[] downloadWithRetry(String url, int retryCount,
			long retryInterval, int connectTimeout) {
		byte[] resData = null;
		for (int i = 0; i < 4; i++) {
			resData = fetchBytes(url, retryCount, retryInterval, connectTimeout);
			if (resData != null) {
				break;
			}
		}
		return resData;
	}

	/**
	 * Returns the full body of a 200 response, or null. Only exceptions lead to an internal retry;
	 * any other status, a zero Content-Length or a body shorter than the declared length returns
	 * null at once.
	 */
	private static byte[] fetchBytes(String url, int retryCount,
			long retryInterval, int connectTimeout) {
		// A count outside 1 to 10 becomes 1, which allows two attempts at most.
		if (retryCount <= 0 || retryCount > 10) {
			retryCount = 1;
		}

		if (retryInterval < 200L || retryInterval > 60000L) {
			retryInterval = 2000L;
		}

		Logger.info(strings[5], (new StringBuilder(strings[7])).append(url)
				.toString());

		int retryTimes = 0;
		byte[] resData = null;
		while (true) {
			HttpURLConnection conn = null;
			InputStream in = null;
			try {
				conn = (HttpURLConnection) (new URL(url)).openConnection();
				conn.setConnectTimeout(connectTimeout);
				conn.setRequestProperty(strings[17], strings[6]);
				conn.addRequestProperty(strings[8], strings[12]);

				int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
				if (sdkVersion < Build.VERSION_CODES.FROYO) {
					System.setProperty(strings[11], strings[3]);
				}

				int responseCode = conn.getResponseCode();
				Logger.debug(strings[5],
						(new StringBuilder(strings[13])).append(responseCode)
								.toString());

				// Read before the disconnect below; -1 means the length is unknown, and -1 passes
				// the short-body check.
				int contentLength = conn.getContentLength();
				if (responseCode == 200) {
					in = conn.getInputStream();
					if (in != null) {
						resData = StreamUtil.readFully(in);
					}
				}

				// Closed here before the length checks. The finally block closes again, so paths
				// that return early also release the stream and connection.
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}

				if (conn != null) {
					conn.disconnect();
				}

				if (200 == responseCode) {
					try {
						// If no stream was read, resData is still null and resData.length throws;
						// the catch below turns that into a null result.
						if (contentLength == 0) {
							Logger.info(strings[5], strings[10]);
							return null;
						}

						if (resData.length < contentLength) {
							Logger.info(strings[5], strings[16]);
							return null;
						} else {
							// Leaves the retry loop to return the complete body.
							break;
						}
					} catch (Exception e) {
						Logger.error(strings[5], strings[0], e);
						return null;
					}
				} else {
					// Other codes are only logged, with 400 and 404 getting their own messages,
					// and they are not retried within this method.
					if (400 == responseCode) {
						Logger.info(strings[5],
								(new StringBuilder(strings[15]))
										.append(url).toString());
					} else if (404 == responseCode) {
						Logger.info(strings[5],
								(new StringBuilder(strings[14]))
										.append(url).toString());
					} else {
						Logger.info(
								strings[5],
								(new StringBuilder(strings[4]))
										.append(responseCode)
										.append(strings[9]).append(url)
										.toString());
					}
					return null;
				}
			} catch (SSLPeerUnverifiedException e) {
				// A failed peer verification is logged as severe but, like other exceptions, goes
				// on to the retry check below.
				Logger.severe(strings[5], strings[2]);
				if (in != null) {
					try {
						in.close();
					} catch (IOException ex) {
					}
				}

				if (conn != null) {
					conn.disconnect();
				}
			} catch (Exception e) {
				Logger.error(strings[5], strings[1], e);
				if (in != null) {
					try {
						in.close();
					} catch (IOException ex) {
					}
				}

				if (conn != null) {
					conn.disconnect();
				}
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ex) {
					}
				}

				if (conn != null) {
					conn.disconnect();
				}

			}

			if (retryTimes >= retryCount) {
				return null;
			}

			++retryTimes;
			// Pauses grow linearly: with the default 2000 ms interval they are 2000, 4000, 6000 ms
			// and so on.
			long sleepTime = retryTimes * retryInterval;

			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {
			}
		}
		// Reached only through the break after a complete 200 body.
		return resData;
	}

	/**
	 * Filled once by the static initializer; positions 0 to 19 hold log tags, messages and header
	 * values.
	 */
	private static final String[] strings;

	// Decodes the obfuscated string table
	static {
		// Turns each literal into text by XOR-ing every character with a key chosen by its index
		// modulo 5, interns the result and stores it in the next slot. flag steps through a fixed
		// series of states: the default state fills slot 0, states 0 to 18 fill slots 1 to 19, and
		// state 18 leaves the outer loop.
		String[] strValue = new String[20];
		String strEn = "";

		int flag = -1;
		int nIdx = 0;
		decode:
		while (true) {
			char[] enChars = strEn.toCharArray();
			int enLen = enChars.length;
			int times = 0;
			boolean isLeq = enLen == 1;
			int encryptCount = 0;
			if (isLeq) {
				encryptCount = times;
				times = 1;
			}

			while (true) {
				if (times != 0) {
					char enChar = enChars[encryptCount];
					// Key 35 remains for an index whose remainder mod 5 is 3; case 2 falls through
					// into the empty case 3, so it keeps 16.
					char encrypt = 35;
					switch (encryptCount % 5) {
					case 4:
						encrypt = 94;
						break;
					case 0:
						encrypt = 44;
						break;
					case 1:
						encrypt = 31;
						break;
					case 2:
						encrypt = 16;
					case 3:
					}

					enChars[encryptCount] = (char) (enChar ^ encrypt);
					++encryptCount;
					if (enLen != 0) {
						times = 0;
						continue;
					}

					enLen = encryptCount;
				}

				if (enLen <= encryptCount) {
					strEn = new String(enChars);
					strEn = strEn.intern();
					switch (flag) {
					case 0:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 2;
						flag = 1;
						break;
					case 1:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 3;
						flag = 2;
						break;
					case 2:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 4;
						flag = 3;
						break;
					case 3:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 5;
						flag = 4;
						break;
					case 4:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 6;
						flag = 5;
						break;
					case 5:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 7;
						flag = 6;
						break;
					case 6:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 8;
						flag = 7;
						break;
					case 7:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 9;
						flag = 8;
						break;
					case 8:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 10;
						flag = 9;
						break;
					case 9:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 11;
						flag = 10;
						break;
					case 10:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 12;
						flag = 11;
						break;
					case 11:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 13;
						flag = 12;
						break;
					case 12:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 14;
						flag = 13;
						break;
					case 13:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 15;
						flag = 14;
						break;
					case 14:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 16;
						flag = 15;
						break;
					case 15:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 17;
						flag = 16;
						break;
					case 16:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 18;
						flag = 17;
						break;
					case 17:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 19;
						flag = 18;
						break;
					case 18:
						strValue[nIdx] = strEn;
						break decode;
					default:
						strValue[nIdx] = strEn;
						strEn = "";
						nIdx = 1;
						flag = 0;
					}
					break;
				}

				times = 1;
			}
		}
		// Assigned only after all twenty slots are filled.
		strings = strValue;
	}
}
