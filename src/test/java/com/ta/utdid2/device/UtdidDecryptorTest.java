/*
 * Round-trips text through UtdidDecryptor. The private encodedKey is read by reflection, so
 * CryptoUtils encrypts with the decryptor's own key. The text is Base64-encoded before encryption,
 * and decode gives it back. Data under another key, or data that is not encrypted at all, decodes
 * to null.
 */
package com.ta.utdid2.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ta.utdid2.common.utils.Base64Codec;
import com.ta.utdid2.common.utils.CryptoUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtdidDecryptorTest {

    @Test
    public void decodesWhatItsHelpersEncryptAndRefusesOtherData() throws Exception {
        UtdidDecryptor decryptor = new UtdidDecryptor();
        Field field = UtdidDecryptor.class.getDeclaredField("encodedKey");
        field.setAccessible(true);
        String key = (String) field.get(decryptor);
        String data = CryptoUtils.encrypt(key, Base64Codec.encodeToString("XyZ+utdid/0123456789abc".getBytes(), 0));

        assertEquals("XyZ+utdid/0123456789abc", decryptor.decode(data));
        assertNull(decryptor.decode(CryptoUtils.encrypt("another key", "eHl6")));
        assertNull(decryptor.decode("not encrypted"));
    }
}
