/*
 * Computes HMAC-SHA1 over a UTF-8 string or a byte array, keyed by a UTF-8 string, and returns the
 * digest as lowercase hex via toHexChars. Both methods return null for missing input (an empty
 * string or a null array), an empty key, or any exception.
 */
package com.taobao.sophix.util;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {

    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * A SHA-1 MAC is 20 bytes, so a successful result is 40 hex characters.
     */
    public static String hmacSha1(String value, String key) {
        String result = null;
        if (!TextUtils.isEmpty(value)) {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                SecretKeySpec secret = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1");
                mac.init(secret);
                byte[] digest = mac.doFinal(value.getBytes("UTF-8"));
                char[] hextable = toHexChars(digest);
                if (hextable != null) {
                    result = new String(hextable);
                }
            } catch (Exception e) {
                // failure yields null
            }
        }
        return result;
    }

    public static String hmacSha1OfBytes(byte[] bytes, String key) {
        String result = null;
        if (bytes != null) {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            try {
                Mac mac = Mac.getInstance("HmacSHA1");
                SecretKeySpec secret = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1");
                mac.init(secret);
                byte[] digest = mac.doFinal(bytes);
                char[] hextable = toHexChars(digest);
                if (hextable != null) {
                    result = new String(hextable);
                }
            } catch (Exception e) {
                // failure yields null
            }
        }
        return result;
    }

    /**
     * Each byte yields two characters, high nibble first. Masking with 0xF0 before the unsigned
     * shift drops the sign extension of negative bytes: 0xA7 (-89) widens to 0xFFFFFFA7, masks to
     * 0xA0, shifts to 10, giving 'a', then 0x07 gives '7'.
     */
    private static char[] toHexChars(byte[] b) {
        int length = b.length;
        char[] out = new char[length << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < length; i++) {
            out[j++] = hexDigits[(0xF0 & b[i]) >>> 4];
            out[j++] = hexDigits[0x0F & b[i]];
        }
        return out;
    }
}
