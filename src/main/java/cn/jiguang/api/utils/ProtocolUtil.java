package cn.jiguang.api.utils;

import java.nio.ByteBuffer;

/** Fills the fields of a fixed-layout packet. */
public final class ProtocolUtil {

    private ProtocolUtil() {
    }

    /** Copies the text's bytes into the packet at the offset. */
    public static void fillStringData(byte[] packet, String text, int offset) {
        // getBytes() uses the platform default charset, and the bytes must fit from the offset on
        // or arraycopy throws.
        byte[] bytes = text.getBytes();
        System.arraycopy(bytes, 0, packet, offset, bytes.length);
    }

    /** Writes the number big-endian into the 4 bytes at the offset. */
    public static void fillIntData(byte[] packet, int value, int offset) {
        // Absolute put: the offset must leave 4 bytes, so a 24-byte packet takes offsets 0 to 20.
        ByteBuffer.wrap(packet).putInt(offset, value);
    }
}
