package cn.jiguang.core.protocol.packet;

import cn.jiguang.api.JResponse;

import java.nio.ByteBuffer;

/** The reply to register: U16 code; when 0, U64 id, then token, registration id and extra as length-prefixed text. */
public final class RegisterResponse extends JResponse {

    public final int code;
    private long juid;
    private String token;
    private String registrationId;
    private String extra;

    public RegisterResponse(ByteBuffer body) {
        super(0);
        // The code is read unsigned: masking with 0xffff turns 0xFFFF into 65535 rather than -1.
        code = body.getShort() & 0xffff;
        // A nonzero code carries no more fields, so the id stays 0 and the three strings stay
        // null.
        if (code == 0) {
            juid = body.getLong();
            token = readString(body);
            registrationId = readString(body);
            extra = readString(body);
        }
    }

    public long getJuid() {
        return juid;
    }

    public String getToken() {
        return token;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getExtra() {
        return extra;
    }
}
