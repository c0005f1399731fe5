package cn.jiguang.session;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Resolves a host name on its own thread, so that the caller can stop waiting. */
final class HostResolverThread extends Thread {

    private final String host;
    /**
     * Volatile, so the thread waiting on this one sees the address it wrote.
     */
    private volatile InetAddress address;

    HostResolverThread(String host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            // An unknown name looks the same as one not yet resolved: both give null.
            address = null;
        }
    }

    /** The address, or null while unresolved or when the name is unknown. */
    InetAddress getAddress() {
        return address;
    }
}
