/*
 * Returns a per-install id kept in the private "utdid" preferences file, creating and storing it
 * on the first call.
 */
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.ta.utdid2.common.utils.Base64Codec;
import com.ta.utdid2.common.utils.StringUtils;

import java.security.SecureRandom;

/** The device id: 24 random Base64 characters, made once and kept in preferences. */
public class UTDevice {

    /**
     * synchronized so two first calls in one process cannot each generate and store a different
     * id.
     */
    public static synchronized String getUtdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("utdid", Context.MODE_PRIVATE);
        String utdid = sp.getString("utdid", null);
        if (StringUtils.isEmpty(utdid)) {
            // 18 bytes encode to exactly 24 Base64 characters with no padding (18 / 3 × 4).
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            utdid = Base64Codec.encodeToString(bytes, android.util.Base64.NO_WRAP);
            // commit writes synchronously before the id is returned.
            sp.edit().putString("utdid", utdid).commit();
        }
        return utdid;
    }
}
