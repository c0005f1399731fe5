package cn.jiguang.core.protocol.packet.codec;

/** Turns a built packet into the bytes that go to the server. */
public final class PacketEncoder {

    private PacketEncoder() {
    }

    /** The packet of that kind (0 register, 1 login) as sent; this code defines no encoding, so the bytes as built. */
    public static byte[] encode(byte[] packet, int kind) {
        // The kind does not change the result; the same array comes back.
        return packet;
    }
}
