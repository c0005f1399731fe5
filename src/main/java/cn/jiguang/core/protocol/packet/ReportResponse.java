package cn.jiguang.core.protocol.packet;

import cn.jiguang.api.JResponse;

import java.nio.ByteBuffer;

/** The reply to login: U16 code; when 0, U32 session id and U16 report interval (s). */
public final class ReportResponse extends JResponse {

    public final int code;
    private int sid;
    private int interval;

    public ReportResponse(ByteBuffer body) {
        super(1);
        code = body.getShort() & 0xffff;
        // Only a zero code carries sid and interval; otherwise both stay 0.
        if (code == 0) {
            sid = body.getInt();
            // Read unsigned, so 0xFFFF gives an interval of 65535 s.
            interval = body.getShort() & 0xffff;
        }
    }

    public int getSid() {
        return sid;
    }

    public int getInterval() {
        return interval;
    }
}
