package cn.jiguang.service;

/**
 * Stand-in for the push SDK's native connection library (not in the repo, served by no registry):
 * the calls the push SessionManager makes, each answering that no connection can be made. It opens
 * no sockets.
 */
public final class Protocol {

    private static final int FAILED = -1;

    private Protocol() {
    }

    /** Connects the session to ip:port; 0 would mean connected. */
    public static int InitPush(long session, String ip, int port) {
        return FAILED;
    }

    /** Sends a packet; -991 would mean the session is stopped. */
    public static int SendData(long session, byte[] data, int flags) {
        return FAILED;
    }

    /** Receives a packet into the buffer within the timeout (s); above 0 would be the bytes read. */
    public static int RecvPush(long session, byte[] buffer, int timeoutSeconds) {
        return FAILED;
    }

    /** Sends the login packet and receives its reply; 0 or 9999 would mean done. */
    public static int LogPush(long session, byte[] reply, byte[] data, int flags) {
        return FAILED;
    }
}
