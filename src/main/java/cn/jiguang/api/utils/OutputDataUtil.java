package cn.jiguang.api.utils;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** Writes a packet: unsigned big-endian numbers and length-prefixed byte arrays. */
public final class OutputDataUtil {

    private final ByteBuffer buffer;

    public OutputDataUtil(int capacity) {
        // Fixed capacity: writing past it throws BufferOverflowException instead of growing.
        buffer = ByteBuffer.allocate(capacity);
    }

    public void writeU8(int value) {
        buffer.put((byte) value);
    }

    public void writeU16(int value) {
        // Only the low 16 bits survive the cast; 70000 would be written as 4464.
        buffer.putShort((short) value);
    }

    public void writeU32(long value) {
        buffer.putInt((int) value);
    }

    public void writeU64(long value) {
        buffer.putLong(value);
    }

    /** A U16 length, then the bytes. */
    public void writeByteArrayincludeLength(byte[] data) {
        writeU16(data.length);
        buffer.put(data);
    }

    /**
     * Patches a U16 already written, such as a length known only at the end; the write position
     * stays.
     */
    public void writeU16At(int value, int position) {
        buffer.putShort(position, (short) value);
    }

    /** How many bytes are written. */
    public int current() {
        return buffer.position();
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }
}
