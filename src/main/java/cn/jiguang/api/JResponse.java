package cn.jiguang.api;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/** A reply packet of the push server; the body follows the 24-byte header (see ResponseParser). */
public abstract class JResponse {

    private final int command;

    protected JResponse(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    /** Reads a U16 length and that many bytes of UTF-8 text. */
    protected static String readString(ByteBuffer body) {
        // Masking with 0xffff reads the length as unsigned, so lengths up to 65535 never turn
        // negative.
        byte[] bytes = new byte[body.getShort() & 0xffff];
        body.get(bytes);
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
