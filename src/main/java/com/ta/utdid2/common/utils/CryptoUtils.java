package com.ta.utdid2.common.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The utdid data format: AES/ECB/PKCS5 under the first 16 bytes of SHA-256(key), the result in
 * Base64 (NO_WRAP).
 */
public class CryptoUtils {

    /**
     * Returns null on any failure, including a null key or data.
     */
    public static String encrypt(String key, String data) {
        try {
            // 5 bytes of data pad to one 16-byte block, which Base64 turns into 24 characters.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes("UTF-8"));
            return Base64Codec.encodeToString(out, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /** null when the data is not in this format under this key. */
    public static String decrypt(String key, String data) {
        try {
            byte[] in = Base64Codec.decode(data, android.util.Base64.NO_WRAP);
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Only the first 16 bytes of the 32-byte digest are used, so this is AES-128 whatever the
        // key's length.
        cipher.init(mode, new SecretKeySpec(hash, 0, 16, "AES"));
        return cipher;
    }
}
