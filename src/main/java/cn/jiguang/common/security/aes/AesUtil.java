package cn.jiguang.common.security.aes;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES for the texts the server sends encrypted. */
public final class AesUtil {

    private AesUtil() {
    }

    /** Decrypts Base64 text with the 16-character key (AES-128). */
    public static String decrypt(String data, String key) throws Exception {
        // "AES" alone takes the provider's default mode and padding; init throws unless the UTF-8
        // key is 16, 24 or 32 bytes.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
    }
}
