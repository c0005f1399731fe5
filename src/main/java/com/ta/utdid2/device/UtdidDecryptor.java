/*
 * Wraps a fixed key string that the constructor re-encodes once through Base64Codec with
 * android.util.Base64.DEFAULT flags, and hands that encoded key to CryptoUtils.decrypt for every
 * input. decode adds a second step, passing the decrypted text through Base64Codec.decode, and
 * returns null on an empty result or malformed input.
 */
package com.ta.utdid2.device;

import com.ta.utdid2.common.utils.Base64Codec;
import com.ta.utdid2.common.utils.CryptoUtils;
import com.ta.utdid2.common.utils.StringUtils;

public class UtdidDecryptor {
    /**
     * Replaced in the constructor, so both methods only ever see the re-encoded form, never this
     * literal.
     */
    private String encodedKey = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

    public UtdidDecryptor() {
        // getBytes() uses the platform default charset to turn the literal into bytes before
        // encoding.
        this.encodedKey = Base64Codec.encodeToString(this.encodedKey.getBytes(), android.util.Base64.DEFAULT);
    }

    public String decrypt(String data) {
        return CryptoUtils.decrypt(this.encodedKey, data);
    }

    public String decode(String src) {
        String base64Key = CryptoUtils.decrypt(this.encodedKey, src);
        // An empty decryption result short-circuits to null before any decoding is attempted.
        if (StringUtils.isEmpty(base64Key)) {
            return null;
        }
        try {
            byte[] bytes = Base64Codec.decode(base64Key, android.util.Base64.DEFAULT);
            return new String(bytes);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
