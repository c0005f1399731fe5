package cn.jiguang.core.protocol.packet.codec;

import cn.jiguang.api.JResponse;
import cn.jiguang.core.protocol.packet.RegisterResponse;
import cn.jiguang.core.protocol.packet.ReportResponse;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Reads a reply packet. Its header is the one the requests carry, 24 bytes:
 * U16 length, U8 version, U8 command, U64 connection id, U32 sid, U64 uid.
 */
public final class ResponseParser {

    private static final int HEADER_LENGTH = 24;

    private ResponseParser() {
    }

    /** The reply of command 0 (register) or 1 (login); null for another command or a short packet. */
    public static JResponse parse(byte[] packet) {
        // Fewer than 24 bytes leave no complete header and no command byte.
        if (packet.length < HEADER_LENGTH) {
            return null;
        }
        // The view starts after the header, so the response classes read from the body's first
        // byte.
        ByteBuffer body = ByteBuffer.wrap(packet, HEADER_LENGTH, packet.length - HEADER_LENGTH);
        try {
            // Byte 3 is the command, after the U16 length (bytes 0-1) and the U8 version (byte 2).
            switch (packet[3] & 0xff) {
                case 0:
                    return new RegisterResponse(body);
                case 1:
                    return new ReportResponse(body);
                default:
                    return null;
            }
        } catch (BufferUnderflowException e) {
            return null;
        }
    }
}
