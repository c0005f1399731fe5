/*
 * Runs a device registration on a background single-thread executor and yields a phone number
 * returned by a server. startRegister queues a task, run picks one or more server base URLs, and
 * doRegister sends a sorted, signed query string through httpRequest. A JSON reply carries an
 * AES-encrypted value, which is decrypted and checked as a phone number before saveRegistration
 * stores it under a device key and reports it. A reply that is not JSON is written to a private
 * file, packed into a temporary file and uploaded again by retryRegister, for a bounded number of
 * rounds. The cookie manager, executor, lock and running counter are static and shared by all
 * tasks, while serverUrl and retryCount belong to each task.
 */
package cn.jiguang.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import cn.jiguang.common.security.SecurityUtil;
import cn.jiguang.common.security.aes.AesUtil;
import cn.jiguang.session.ReportCache;
import cn.jiguang.storage.SessionStore;
import cn.jiguang.storage.ShareDataStore;
import cn.jiguang.core.config.AppConfig;
import cn.jiguang.session.ReportSender;
import cn.jiguang.log.Logger;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.util.AndroidUtil;
import cn.jiguang.util.FileUtil;
import cn.jiguang.util.StreamUtil;
import cn.jiguang.util.StringUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Thread but is handed to the executor as a Runnable, so run executes on the executor's
 * single worker thread rather than on a thread of its own.
 */
public final class RegisterTask extends Thread {
	
    /**
     * Filled once by the static block below. Every log message, map key, URL part and file name in
     * the class is read from this table by index, so moving an entry changes its meaning at every
     * use.
     */
    private static final String[] strings;

    static {
        String[] encoded = new String[] {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", ""
        };
        // 每个字符串按位置循环使用五个值做异或还原
        for (int i = 0; i < encoded.length; i++) {
            // Each string is rebuilt character by character, and the same XOR applied twice gives
            // back the input, so this loop turns each entry into its usable form.
            char[] chars = encoded[i].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int key;
                // The key depends only on the character's position modulo 5, e.g. the character at
                // index 7 has 7 % 5 = 2 and is XORed with 102, and the character at index 10 wraps
                // back to 43.
                switch (j % 5) {
                    case 0:
                        key = 43;
                        break;
                    case 1:
                        key = 5;
                        break;
                    case 2:
                        key = 102;
                        break;
                    case 3:
                        key = 118;
                        break;
                    default:
                        key = 120;
                        break;
                }
                chars[j] = (char) (chars[j] ^ key);
            }
            // Interning makes equal results share one String instance.
            encoded[i] = new String(chars).intern();
        }
        strings = encoded;
    }

    /**
     * Index of the log tag in the strings table; every Logger call in the class passes strings[1]
     * as its tag.
     */
    private static final int _OUTPUT_TAG = 1;

	/**
	 * These constants read the strings table during class initialization, which runs static
	 * initializers in source order; they must stay below the static block, or they would read the
	 * array before it is assigned.
	 */
	private static final String REGISTER_SDK_SUFFIX = strings[37 ];
	private static final String PREFERENCE_REGISTER_PARAMETER_FILENAME_TMP = strings[27 ];
	private static final String LAST_RESULT_FILENAME = strings[40 ];
	private static final String LAST_RESULT_FILE_COLUMN_KEY_VALUE_DEL = strings[47 ];
	private static final String LAST_RESULT_FILE_COLUMN_MULTI_VALUE_DEL = strings[48 ];

    /**
     * Static, so all tasks share it. Each constructor replaces it, and httpRequest both reads from
     * it and adds to it.
     */
    private static CookieManager cookieManager = null;
    
    
    /**
     * One worker thread, so queued registrations run one after another in submission order.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Static lock around the upload-retry path in doRegister, which reuses fixed file names in the
     * app's files directory; only one task at a time works with them.
     */
    private static Object lock = new Object();
    /**
     * Incremented when run starts and decremented when it ends, so tasks still waiting in the
     * executor queue are not counted by the limit in startRegister.
     */
    private static AtomicInteger runningCount = new AtomicInteger();

    private Context context;
    private String appKey;
    private String channelId;
    private String registerId;
    private String serverUrl;

    /**
     * Reset to 0 by doRegister before the upload chain starts and raised by retryRegister; it caps
     * how many save-and-upload rounds one chain makes.
     */
    private int retryCount = 0; // 当前注册重试失败的次数

    private RegisterTask() {
    }

    private RegisterTask(Context context) {
        // The second argument passed to AndroidUtil is the field itself, which still holds its
        // default null at this point because the fields are assigned only at the end of the
        // constructor.
        String appKey = AndroidUtil.getAppKey(context, this.appKey);
        String channelId = AndroidUtil.getChannelId(context, this.channelId);
        String registerId = AndroidUtil.getRegisterId(context, this.registerId);

        // Runs on the caller's thread when startRegister builds the task. It replaces the shared
        // manager, so cookies gathered by earlier tasks are no longer sent, and it installs the
        // new one as the process-wide CookieHandler with an accept-all policy.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        CookieHandler.setDefault(cookieManager);

        this.context = context;
        this.appKey = appKey;
        this.channelId = channelId;
        this.registerId = registerId;
    }
    
    private String loadServerUrl(final int serverIndex){
    	// For indices 0 to 2 the URL is read from SessionStore under the key strings[101] plus the
    	// index, with strings[100] as the default. Any other index, such as -1, skips the store
    	// and uses strings[100] directly. The result is kept in serverUrl, which doRegister and
    	// retryRegister join with REGISTER_SDK_SUFFIX.
    	serverUrl = (serverIndex >= 0 && serverIndex < 3) ? SessionStore.getString(this.context, strings[101 ] + serverIndex, strings[100 ]) : strings[100 ];
    	Logger.debug(strings[_OUTPUT_TAG ], strings[99 ] + serverUrl);
    	return serverUrl;
    }





    /**
     * Sends one request, optionally with a multipart file upload, and retries failed passes. It
     * returns null on 404 or when a non-200 pass happens without network, an HttpResult with code
     * -1 after the retry budget runs out, and otherwise a result built from the final response.
     * retryCount here is a redirect budget, not the field of the same name.
     */
    private HttpResult httpRequest(Context context, String serverUrl, int retryCount, long retryIntervalMilli, boolean instanceFollowRedirects, File file, String fieldName) {
        int responseCode = -1;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        Map<String, List<String>> headerFields = null;
        String responseData = null;
        HttpResult result = null;
        Logger.debug(strings[_OUTPUT_TAG ], strings[90 ]);
        Logger.debug(strings[_OUTPUT_TAG ], strings[59 ] + serverUrl + strings[72 ] + (file != null ? file.getAbsolutePath() : file) + strings[88 ] + fieldName + strings[80 ] + (file != null ? file.getName() : file) + strings[70 ] + instanceFollowRedirects);
        // An interval outside 200 to 60000 ms is replaced by 2000 ms. The redirect call below
        // passes 0, so it waits 2 s between its passes, while doRegister's 30000 is kept.
        if(retryIntervalMilli < 200 || retryIntervalMilli > 60000){
        	retryIntervalMilli = 2000;// 默认2秒
        }
        // One boundary per call, reused by every pass of the retry loop.
        String boundary = UUID.randomUUID().toString();
        String PREFIX = strings[68 ];
        String LINE_END = strings[79 ];
        String MULTIPART_FROM_DATA = strings[84 ];

		// Fallback for a call made while no constructor has run. Unlike the constructor, it does
		// not install the manager as the default CookieHandler.
		if(cookieManager == null){
			cookieManager = new CookieManager();
		}
        
        // A failed pass is counted only after the attempts check, so the loop makes up to four
        // connection passes with three sleeps between them. Trace: failures leave attempts at 1, 2
        // and 3, and the fourth failure finds 3 >= 3 and returns.
        int attempts = 0;
        while (true) {
        	
            try {
                conn = HttpUtils.getHttpURLConnectionWithProxy(context, serverUrl);
                conn.setConnectTimeout(30000); // 连接超时为30秒
                conn.setReadTimeout(30000); // 读取超时为30秒
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod(strings[89 ]);
		        conn.setRequestProperty(strings[67 ], strings[24 ]);
                conn.addRequestProperty(strings[86 ], strings[64 ]);
                // On API levels below 8 a system property is set before connecting.
                if (Integer.parseInt(android.os.Build.VERSION.SDK) < android.os.Build.VERSION_CODES.FROYO) {
                    System.setProperty(strings[91 ], strings[69 ]);
                }
                if (cookieManager.getCookieStore().getCookies().size() > 0) {
					// All stored cookies are written into one request header, joined by
					// TextUtils.join with an empty separator.
					conn.setRequestProperty(strings[61 ], TextUtils.join("", cookieManager.getCookieStore().getCookies()));
				}
                conn.setInstanceFollowRedirects(instanceFollowRedirects);
				Logger.debug(strings[_OUTPUT_TAG ], strings[71 ] + file);
				if (file != null) {
					// The body is written in this order: PREFIX, boundary and LINE_END; a
					// disposition line with fieldName and the file name; a second header line; a
					// blank line; the file bytes in 1 KB chunks; LINE_END; and finally PREFIX +
					// boundary + PREFIX + LINE_END as the closing marker.
					conn.setRequestProperty(strings[78 ], MULTIPART_FROM_DATA + strings[60 ] + boundary);
					OutputStream outputStream = conn.getOutputStream();
					DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
					StringBuffer stringBuffer = new StringBuffer().append(PREFIX).append(boundary).append(LINE_END).append(strings[95 ] + fieldName + strings[92 ] + file.getName() + "" + LINE_END + strings[75 ] + LINE_END).append(LINE_END);
					byte[] data = stringBuffer.toString().getBytes();
					dataOutputStream.write(data);
					InputStream progressInputStream = new FileInputStream(file);
					byte[] bytes = new byte[1024];
					int len = 0;
					while ((len = progressInputStream.read(bytes)) != -1) {
						dataOutputStream.write(bytes, 0, len);
					}
					progressInputStream.close();
					dataOutputStream.write(LINE_END.getBytes());
					byte[] end_data = (PREFIX + boundary + PREFIX + LINE_END).getBytes();
					dataOutputStream.write(end_data);
					dataOutputStream.flush();
					dataOutputStream.close();
				}
                // When no body was written, this call is what actually sends the request.
                responseCode = conn.getResponseCode();
                // Cookies are saved from every response, not just successful ones, so a later pass
                // or redirect sends them back.
                storeCookies(conn.getHeaderFields());
                Logger.debug(strings[_OUTPUT_TAG ], strings[81 ] + responseCode);
                // A 302 is followed by a recursive call with one less redirect budget, no file and
                // the same redirect setting. With doRegister's budget of 10, the calls run with
                // budgets 9 down to -1, so up to 11 redirects are followed, and a 302 seen at -1
                // returns null. The nested result is returned as is, skipping this level's checks.
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String redirectUrl = conn.getHeaderField(strings[97 ]);
                    Logger.debug(strings[_OUTPUT_TAG ], strings[94 ] + redirectUrl);
                    if (retryCount >= 0) {
                        result = httpRequest(context, redirectUrl, retryCount - 1, 0, instanceFollowRedirects, null, null);
                        return result;
                    }
                    return null;
                }
                if (responseCode == HttpURLConnection.HTTP_OK) {
                	// Only a 200 reads the whole body, decodes it with the charset in strings[24],
                	// keeps the headers and leaves the loop.
                	inputStream = conn.getInputStream();
                	headerFields = conn.getHeaderFields();
                	byte[] retData = StreamUtil.readFully(inputStream);
                	responseData = new String(retData, strings[24 ]);
                	break;
                }
            } catch (SSLPeerUnverifiedException e) {
                Logger.verbose(strings[_OUTPUT_TAG ], strings[85 ]);
            } catch (Exception e) {
                Logger.info(strings[_OUTPUT_TAG ], strings[83 ], e);
            } catch (AssertionError assertionError) {
            	Logger.verbose(strings[_OUTPUT_TAG ], strings[77 ] + assertionError.toString());
            } finally{
            	// Runs on every pass, including the break on 200 and the return after a redirect,
            	// so each pass closes its stream and disconnects.
            	if(inputStream != null){
            		try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
            	}
            	if(conn != null){
            		conn.disconnect();
            	}
            }
            
            // 响应码不是200时，404或网络检查不通过则直接放弃
            if (responseCode == HttpURLConnection.HTTP_NOT_FOUND || (responseCode != HttpURLConnection.HTTP_OK && !AndroidUtil.isNetworkConnected(context))) {
                return null;
            }
            // 最多重试3次
            if (attempts >= 3) {
                return new HttpResult(-1, headerFields, strings[76 ]);
            }
            attempts++;
            try {
                Thread.sleep(retryIntervalMilli);
            } catch (InterruptedException e) {
            }
        }
        
        // The loop is left through the break taken on 200. A null body is replaced by strings[93],
        // so a 2xx result always carries a non-null body.
        if(responseCode >= HttpURLConnection.HTTP_OK && responseCode < 300){
        	String parseResponseData = null;
            if(responseData == null){
                try {
					Logger.info(strings[_OUTPUT_TAG ], strings[96 ], null);
					parseResponseData = strings[93 ];
				} catch (Exception e) {
					Logger.debug(strings[_OUTPUT_TAG ], strings[63 ], e);
					parseResponseData = strings[93 ];
				}
            }else{
                parseResponseData = responseData;
            }
        	result = new HttpResult(responseCode, headerFields, parseResponseData);
        }else{
        	responseData = null;
            // Codes from 400 to 499 map to log messages. 400 gets strings[62] as its body and the
            // other listed codes get strings[93], while an unlisted code in this range, such as
            // 403, leaves the body null.
            if (responseCode >= HttpURLConnection.HTTP_BAD_REQUEST && responseCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                if (HttpURLConnection.HTTP_BAD_REQUEST == responseCode) {
                    Logger.warn(strings[_OUTPUT_TAG ], strings[74 ] + serverUrl);
                    responseData = strings[62 ];
                } else if (HttpURLConnection.HTTP_UNAUTHORIZED == responseCode) {
                    Logger.warn(strings[_OUTPUT_TAG ], strings[87 ] + serverUrl);
                    responseData = strings[93 ];
                } else if (HttpURLConnection.HTTP_NOT_FOUND == responseCode) {
                    Logger.warn(strings[_OUTPUT_TAG ], strings[58 ] + serverUrl);
                    responseData = strings[93 ];
                } else if (HttpURLConnection.HTTP_NOT_ACCEPTABLE == responseCode) {
                    Logger.warn(strings[_OUTPUT_TAG ], strings[73 ] + serverUrl);
                    responseData = strings[93 ];
                } else if (HttpURLConnection.HTTP_CLIENT_TIMEOUT == responseCode) {
                    Logger.warn(strings[_OUTPUT_TAG ], strings[65 ] + serverUrl);
                    responseData = strings[93 ];
                } else if (HttpURLConnection.HTTP_CONFLICT == responseCode) {
                    Logger.warn(strings[_OUTPUT_TAG ], strings[98 ] + serverUrl);
                    responseData = strings[93 ];
                }
            } else if (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR && responseCode < 600) {
                Logger.warn(strings[_OUTPUT_TAG ], strings[66 ] + responseCode + strings[82 ] + serverUrl);
                responseData = strings[93 ];
            } else {
                Logger.warn(strings[_OUTPUT_TAG ], strings[57 ] + responseCode + strings[82 ] + serverUrl);
                responseData = strings[93 ];
            }
        	result = new HttpResult(responseCode, headerFields, responseData);
        }
        return result;
    }

	private static void storeCookies(Map<String, List<String>> headerFields) {
		// Each value of the header named by strings[0] is parsed, but only the first cookie that
		// HttpCookie.parse returns is kept. It is stored with a null URI, so it is not tied to one
		// host.
		List<String> cookieStrings = headerFields.get(strings[0 ]);
		if (cookieStrings != null) {
			for (String cookieString : cookieStrings) {
				HttpCookie cookie = HttpCookie.parse(cookieString).get(0);
				cookieManager.getCookieStore().add(null, cookie);
			}
		}
	}

    /**
     * Writes the response to a private file in the app's files directory and then packs that file
     * into the temporary file that retryRegister uploads. It returns true only when both the write
     * and the packing succeed, and false for a null context or result.
     */
    private static boolean saveResponseToFile(Context context, HttpResult result) {
        if (context == null) {
            Logger.severe(strings[_OUTPUT_TAG ], strings[55 ]);
            return false;
        }

        if (result == null) {
            return false;
        }
        
        try {
        	Logger.debug(strings[_OUTPUT_TAG ], strings[54 ] + result);
		} catch (Exception e) {
			Logger.warn(strings[_OUTPUT_TAG ], strings[44 ], e);
		}

        final String filename = LAST_RESULT_FILENAME;
        FileOutputStream fos = null;
        StringBuilder sb = new StringBuilder("");
        // Each header becomes one line: the key, the key/value delimiter, then its values joined
        // by the multi-value delimiter, e.g. {A:[x,y]} gives "A", delimiter, "x", delimiter, "y",
        // newline. The entry with a null key, which HttpURLConnection uses for the status line, is
        // written without a key.
        if (result.headers != null && result.headers.size() > 0) {
            Set<Entry<String, List<String>>> headerSet = result.headers.entrySet();
            for (Entry<String, List<String>> entry : headerSet) {
                if (entry.getKey() != null) {
                    sb.append(entry.getKey()).append(LAST_RESULT_FILE_COLUMN_KEY_VALUE_DEL);
                }
                List<String> list = entry.getValue();
                Iterator<String> iterator = list.iterator();
                if (iterator.hasNext()) {
                    sb.append(iterator.next()); // 先拆分一个出来，这样就可以在前面插入分隔符
                    while (iterator.hasNext()) {
                        sb.append(LAST_RESULT_FILE_COLUMN_MULTI_VALUE_DEL).append(iterator.next());
                    }
                }
                sb.append("\n");
            }
        }
        // A fixed separator from the strings table divides the header lines from the body, and it
        // is written even when there are no headers or no body.
        sb.append(strings[45 ]);
        if (!TextUtils.isEmpty(result.body)) {
            sb.append(result.body);
        }

        try {
            context.deleteFile(filename);
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(sb.toString().getBytes(strings[24 ]));
        } catch (FileNotFoundException e) {
            Logger.warn(strings[_OUTPUT_TAG ], strings[53 ] + filename + strings[56 ] + e.getMessage());
            return false;
        } catch (UnsupportedEncodingException e) {
            Logger.warn(strings[_OUTPUT_TAG ], strings[50 ] + filename + strings[51 ] + e.getMessage());
            return false;
        } catch (IOException e) {
            Logger.warn(strings[_OUTPUT_TAG ], strings[46 ] + filename + strings[51 ] + e.getMessage());
            return false;
        } catch (NullPointerException e) {
            Logger.warn(strings[_OUTPUT_TAG ], strings[49 ] + filename + strings[52 ] + e.getMessage());
            return false;
        } finally {
        	// The output stream is closed before packing starts, so the packer reads a complete
        	// file; it is also closed on every early return.
        	ReportCache.closeQuietly(fos);
        }
        try {
        	// Same name as PREFERENCE_REGISTER_PARAMETER_FILENAME_TMP, so the packed file is
        	// exactly what retryRegister reads.
        	String filenameTmp = strings[27 ];
        	context.deleteFile(filenameTmp);
        	String saveFolderPath = context.getFilesDir() + File.separator; // 文件将存放至 /data/data/<packagename>/files/<filename>，private
            List<File> sourceFile = new ArrayList<File>();
            sourceFile.add(new File(saveFolderPath + LAST_RESULT_FILENAME));
            File tmpFile = new File(saveFolderPath + filenameTmp);
            FileUtil.packFiles(sourceFile, tmpFile);
        	return true;
        } catch (final IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Builds the parameters in a TreeMap so they come out in key order for both signing and the
     * query string. It returns true only when a validated phone number is obtained and saved. The
     * upload-retry chain starts only when the reply is not JSON.
     */
    private boolean doRegister(String appKey, String strOriginalAlias, String extra) {
        Logger.debug(strings[_OUTPUT_TAG ], strings[38] + appKey + strings[36] + strOriginalAlias + strings[35] + extra);

        final TreeMap<String, String> registerParameter = new TreeMap<String, String>();                     // 注册参数
        
        if (!StringUtil.isEmpty(appKey)) {
            registerParameter.put(strings[22], appKey);
        }
        if (!StringUtil.isEmpty(strOriginalAlias)) {
            registerParameter.put(strings[15], strOriginalAlias);
        }
        if (!StringUtil.isEmpty(extra)) {
            registerParameter.put(strings[11], extra);
        }
        
        // These two entries are always added, with fallbacks from the strings table or "", so the
        // map passed to signParams is never empty.
        registerParameter.put(strings[29], SessionStore.getString(this.context, strings[23], strings[25]));
        registerParameter.put(strings[26], SessionStore.getString(this.context, strings[39], ""));
        // The nonce goes in before signing so it is covered by the signature; the signature entry
        // is added after signParams returns, so it is not part of its own input.
        registerParameter.put(strings[32], SecurityUtil.getNonce());
        registerParameter.put(strings[31], signParams(registerParameter));
        String param = "";
        Iterator<Entry<String, String>> iterator = registerParameter.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            try {
                // A value whose encoding throws is silently left out of the query string, although
                // it was still included in the signature.
                param += "" + entry.getKey() + "" + URLEncoder.encode(entry.getValue(), strings[24]);
            } catch (final UnsupportedEncodingException e) {
            }
        }
        Logger.debug(strings[_OUTPUT_TAG ], strings[33] + param);
        HttpResult result;
        try {
            // Redirect budget 10, a 30 s retry interval (inside the accepted range, so it is
            // kept), manual redirect handling and no upload. Any Throwable counts as failure.
            result = httpRequest(this.context, serverUrl + REGISTER_SDK_SUFFIX + param, 10, 30000, false, null, null);
        } catch (Throwable e) {
            return false;
        }
        if (result == null) {
            return false; // 404或网络不通时httpRequest直接放弃
        }
        Logger.debug(strings[_OUTPUT_TAG ], strings[30] + result.code + strings[28] + result.body);
        if (result.code != HttpURLConnection.HTTP_OK) {
            return false; // 具体错误说明已在httpRequest方法中注明
        }

        String phoneNumber = null;
        JSONObject responseJsonObj = parseJson(result.body);

        if (responseJsonObj != null) {
            // A JSON reply counts only when its code field equals 200; a missing field defaults to
            // -1 and fails.
            int errorCode = responseJsonObj.optInt(strings[34], -1);
            if (errorCode != 200) {
            	return false;
            }
            phoneNumber = validatePhone(responseJsonObj.optString(strings[20]));
        } else {
            // A reply that is not JSON but has headers or a body starts the upload chain under the
            // static lock. Both files are deleted afterwards whatever the outcome, and any
            // Throwable from the chain leaves phoneNumber null.
            if (result.headers == null && TextUtils.isEmpty(result.body)) {// 出现异常直接返回
                return false;
            } else {
                synchronized (lock) {
                    retryCount = 0;
                    try {
                        phoneNumber = retryRegister(param);
                    } catch (Throwable e) {
                    }
                    context.deleteFile(LAST_RESULT_FILENAME);
                    context.deleteFile(PREFERENCE_REGISTER_PARAMETER_FILENAME_TMP);
                }
            }
        }

        if (!TextUtils.isEmpty(phoneNumber)) {
            saveRegistration(phoneNumber);
            return true;
        } else {
            return false;
        }
    }
    
    public static String getDeviceKey(Context context){
    	// Returns "" for a null context. Otherwise it takes the MD5 of the app key, channel id and
    	// register id, each defaulting to "", joined in that order; the result is used as the
    	// SessionStore key for the saved phone number.
    	if(context == null){
    		Logger.severe(strings[_OUTPUT_TAG ], strings[8]);
    		return "";
    	}
        final String registerAppkey = AndroidUtil.getAppKey(context, "");
        final String registerAlias = AndroidUtil.getChannelId(context, "");
        final String extra = AndroidUtil.getRegisterId(context, "");
        final String deviceKey = AndroidUtil.md5(registerAppkey + registerAlias + extra);
        Logger.debug(strings[_OUTPUT_TAG ], strings[9 ] + deviceKey);
        return deviceKey;
    }
    
    private String signParams(TreeMap<String, String> map) {
        // An empty map is logged and yields null.
        if (map.size() == 0) {
            Logger.severe(strings[_OUTPUT_TAG ], strings[6]);
            return null;
        }
        Iterator<Entry<String, String>> iterator = map.entrySet().iterator();
        StringBuilder sBuilder = new StringBuilder();

        // Only values are joined, in the TreeMap's key order, with no separators. The app secret
        // is appended, and the MD5 is upper-cased, e.g. {a:"1", b:"2"} is signed as md5("12" +
        // secret) in upper case.
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            sBuilder.append(entry.getValue());
        }
        final String secret = AppConfig.getSecret(context);
        Logger.debug(strings[_OUTPUT_TAG ], strings[7]);
        String sign = AndroidUtil.md5(sBuilder.toString() + secret).toUpperCase();
        Logger.debug(strings[_OUTPUT_TAG ], strings[5] + sBuilder);
        Logger.debug(strings[_OUTPUT_TAG ], strings[4] + sign);
        return sign;
    }

    public static void startRegister(Context context) {

        // The constructor runs here on the caller's thread, while run executes later on the
        // executor.
        Logger.debug(strings[_OUTPUT_TAG ], strings[3]);

        // Skips queuing while two or more tasks are inside run; queued tasks are not counted, so
        // several can still be waiting.
        if (runningCount.get() >= 2) {
            Logger.debug(strings[_OUTPUT_TAG ], strings[2]);
            return;
        }
        executor.execute(new RegisterTask(context));
    }

    /**
     * The counter is raised on entry and lowered in finally, so early returns and swallowed
     * exceptions still release the slot. If all three ids are empty, nothing is done.
     */
    @Override
    public final void run() {
        runningCount.incrementAndGet();
        try {
            // 为空参数判断
            if (StringUtil.isEmpty(this.appKey) && StringUtil.isEmpty(this.channelId) && StringUtil.isEmpty(this.registerId)) {
				Logger.severe(strings[_OUTPUT_TAG ], strings[116 ]);
            	return;
            }
            // 本地注册
            String deviceKey = RegisterTask.getDeviceKey(this.context);
            // An empty device key falls back to the fixed key strings[12], the same fallback
            // saveRegistration uses when storing.
            String savedPhoneNum = SessionStore.getString(this.context, StringUtil.isEmpty(deviceKey) ? strings[12 ] : deviceKey, "");
            
    		// Registers when no number is saved or when the stored flag strings[113] is set,
    		// recording the current time first. Otherwise the saved number goes through
    		// saveRegistration again, which stores and reports it.
    		if(StringUtil.isEmpty(savedPhoneNum) || ShareDataStore.getSerializable(this.context, strings[113 ], false)){
    			ShareDataStore.putSerializable(this.context, strings[108 ], System.currentTimeMillis());
            	
            	int serverUrlIndex = -1;
            	// 获取registerId的开头
            	if(!StringUtil.isEmpty(registerId)){
            		// Prefix groups in registerId map to server index 0, 1 or 2; an id that
            		// matches none leaves -1, meaning every stored server is tried in turn.
            		if(registerId.startsWith(strings[104 ]) || registerId.startsWith(strings[105 ]) || registerId.startsWith(strings[109 ]) || registerId.startsWith(strings[106 ])){
                		serverUrlIndex = 0;
                	}else if(registerId.startsWith(strings[103 ]) || registerId.startsWith(strings[117 ]) || registerId.startsWith(strings[112 ])){
                		serverUrlIndex = 1;
                	}else if(registerId.startsWith(strings[107 ]) || registerId.startsWith(strings[115 ]) || registerId.startsWith(strings[114]) ){
                		serverUrlIndex = 2;
                	}
            	}
            	
            	Logger.debug(strings[_OUTPUT_TAG], strings[111 ] + serverUrlIndex);
            	
            	if(serverUrlIndex == -1){
            		// 依次尝试每个服务器地址
            		String lastServerUrl = "";
            		serverUrlIndex = 0;
            		while(serverUrlIndex < 3){
            			loadServerUrl(serverUrlIndex);
            			Logger.debug(strings[_OUTPUT_TAG], strings[111 ] + serverUrlIndex);
            			// The index is raised before the skip check, so continue always moves on.
            			// A URL is skipped when it is empty or equal to the one just tried; it is
            			// compared only with the last URL, so A, B, A would try A twice. The loop
            			// stops at the first successful doRegister.
            			serverUrlIndex = serverUrlIndex + 1;
            			if(StringUtil.isEmpty(serverUrl) || lastServerUrl.equals(serverUrl)){
            				Logger.debug(strings[_OUTPUT_TAG], strings[110 ]);
                            continue;
            			}
            			lastServerUrl = serverUrl;
            			if(doRegister(this.appKey, this.channelId, this.registerId)){
            				break;
            			}
            		}
            	}else{
            		// 根据serverUrlIndex加载服务器地址，直接注册
                	loadServerUrl(serverUrlIndex);
                	if(!StringUtil.isEmpty(serverUrl)){
                		doRegister(this.appKey, this.channelId, this.registerId);
                	}
            	}
            	
            }else{
                saveRegistration(savedPhoneNum);
        	}
        } catch (Exception e) {
        } finally {
            runningCount.decrementAndGet();
        }
    }

    private String retryRegister(String param) {
        // Uploads the packed temporary file as a multipart field named by strings[42], with the
        // same query string as doRegister. It returns a validated phone number or null, and on a
        // reply that is not JSON it loops through handleResponse.
        Logger.warn(strings[_OUTPUT_TAG ], strings[41 ] + param);
        if (TextUtils.isEmpty(param)) {
            Logger.severe(strings[_OUTPUT_TAG ], strings[43 ]);
            return null;
        }
        HttpResult result;
        try {
            result = httpRequest(this.context, serverUrl + REGISTER_SDK_SUFFIX + param, 10, 30000, false, new File(context.getFilesDir() + File.separator + PREFERENCE_REGISTER_PARAMETER_FILENAME_TMP), strings[42 ]);
        } catch (Throwable e) {
            return null;
        }
        Logger.debug(strings[_OUTPUT_TAG ], strings[30] + result.code + strings[28] + result.body);
        if (result.code != HttpURLConnection.HTTP_OK) {
            return null; // 具体错误说明已在httpRequest方法中注明
        }

        JSONObject responseJsonObj = parseJson(result.body);
        if (responseJsonObj != null) {
            String phoneNumber = null;
            int errorCode = responseJsonObj.optInt(strings[34], -1);
            if (errorCode == 200) {
            	phoneNumber = validatePhone(responseJsonObj.optString(strings[20]));
            }
            return phoneNumber; // 如果code结果表明注册失败，返回null
        } else {
            if (result.headers == null && TextUtils.isEmpty(result.body)) {// 出现异常直接返回
                return null;
            } else {
                // Starting from 0, the values 0 to 4 pass this check, so a chain makes at most
                // five save-and-upload rounds before giving up with null.
                if (retryCount <= 4) {
                    retryCount++;
                    try {
                        return handleResponse(param, result);
                    } catch (Throwable e) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
    }

    private String handleResponse(String param, HttpResult result) {
        // Forms a mutual recursion with retryRegister: save the latest reply, then upload again.
        // Its depth is bounded by retryCount, and it stops as soon as saving fails.
        boolean saveLoginResult = RegisterTask.saveResponseToFile(context, result);
        return saveLoginResult ? retryRegister(param) : null;
    }

    private void saveRegistration(String phoneNumbers) {
        // Stores the number under the device key, then reports a JSON record of the number plus
        // whichever of the app key, register id and channel id are non-empty, using the same keys
        // doRegister sends. The pending flag is cleared only after the report is handed to
        // ReportSender.
        Logger.debug(strings[_OUTPUT_TAG ], strings[16 ] + phoneNumbers);
        String deviceKey = getDeviceKey(context);
        SessionStore.putString(this.context, StringUtil.isEmpty(deviceKey) ? strings[12 ] : deviceKey, phoneNumbers);
        try {
            // 存储本次注册的结果
            JSONObject registerResultObj = new JSONObject();
            registerResultObj.put(strings[20], phoneNumbers);
            if (!StringUtil.isEmpty(appKey)) {
            	registerResultObj.put(strings[22], appKey);
            }
            if (!StringUtil.isEmpty(registerId)) {
            	registerResultObj.put(strings[11], registerId);
            }
            if (!StringUtil.isEmpty(channelId)) {
            	registerResultObj.put(strings[15], channelId);
            }
            String registerResult = registerResultObj.toString();
            try {
                // If encryption throws, the exception is printed and registerResult keeps the
                // value it had before this call.
                registerResult = SessionStore.getEncryptedString(registerResult);// 获取加密后的字符串
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            if(!StringUtil.isEmpty(registerResult)){
                JSONObject signJsonObj = new JSONObject();
                signJsonObj.put(strings[14], registerResult);
                // The report wraps the result with a timestamp from SessionStore and a fixed type
                // value from the strings table.
                signJsonObj.put(strings[10], SessionStore.getTimestamp());
                signJsonObj.put(strings[21], strings[19]);
                Logger.debug(strings[_OUTPUT_TAG ], strings[13 ] + registerResult);
                Logger.debug(strings[_OUTPUT_TAG ], strings[18 ] + signJsonObj.toString());
                ReportSender.send(this.context, signJsonObj, true);
                AppConfig.setRegisterPending(this.context, false);
            }
        } catch (JSONException e) {
        	Logger.error(strings[_OUTPUT_TAG ], strings[17 ], e);
        }
    }
    
    public static int parseCode(String cloudServiceStatus){
        // Compares case-insensitively against three constants and maps them to 2, 0 and 1; a null,
        // empty or unmatched status gives -1.
        final String codeTwoStatus = strings[120];
        final String codeZeroStatus = strings[118];
        final String codeOneStatus = strings[119];
    	
    	if(StringUtil.isEmpty(cloudServiceStatus)){
    		return -1;
    	}
    	
    	if(cloudServiceStatus.equalsIgnoreCase(codeTwoStatus)){
    		return 2;
    	}else if(cloudServiceStatus.equalsIgnoreCase(codeZeroStatus)){
    		return 0;
    	}else if(cloudServiceStatus.equalsIgnoreCase(codeOneStatus)){
    		return 1;
    	}
    	return -1;
    }
    
    private static JSONObject parseJson(String jsonString){
    	// Returns null for an empty string or for any body that fails to parse, so an HTML or
    	// plain-text reply sends doRegister down the upload path rather than the JSON path.
    	try {
			if(!TextUtils.isEmpty(jsonString)){
				return new JSONObject(jsonString);
			}
		} catch (Exception e) {
		}
    	return null;
    }

    /** 
     * 检验手机号
     */
    private String validatePhone(String aesString) {
    	// The decrypted text must match Patterns.PHONE as a whole, because matches() is used
    	// rather than find(); an empty or non-matching result is logged and gives null.
    	final String emptyPhoneMessage = strings[123];
    	final String invalidPhoneMessage = strings[121];
        final String decryptedPhone = decrypt(aesString);
        Logger.debug(strings[_OUTPUT_TAG ], strings[122 ] + decryptedPhone);
        String phoneNumber = null;
        if (StringUtil.isEmpty(decryptedPhone)) {
            Logger.severe(strings[_OUTPUT_TAG ], emptyPhoneMessage);
        } else {
        	Pattern p = Patterns.PHONE;
        	Matcher m = p.matcher(decryptedPhone);
        	if(m.matches()){
                phoneNumber = decryptedPhone;
        	}else{
        		Logger.severe(strings[_OUTPUT_TAG ], invalidPhoneMessage);
        	}
        }
        return phoneNumber;
    }

    /**
     * 使用密钥的前16位作为key解密
     */
    private String decrypt(String aesString) {
        String decryptData = null;
        try {
            // Any exception, including one from substring when the secret is shorter than 16
            // characters, is logged and yields null, which validatePhone treats as an empty
            // number.
            decryptData = AesUtil.decrypt(aesString, AppConfig.getSecret(context).substring(0, 16));
        } catch (Exception e) {
            Logger.severe(strings[_OUTPUT_TAG ], strings[102 ] + e.getMessage());
        }
        return decryptData;
    }

}
