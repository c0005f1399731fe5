package com.ta.utdid2.common.utils;

import android.util.Base64;

/** Base64 with android.util.Base64's flags. */
public class Base64Codec {

    /**
     * The flags are android.util.Base64's. NO_WRAP leaves out line breaks.
     */
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    /** @throws IllegalArgumentException on bad Base64 */
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
