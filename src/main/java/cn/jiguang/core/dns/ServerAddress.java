package cn.jiguang.core.dns;

import org.xbill.DNS.Name;

/** One server of a DNS SRV answer: host and port. */
public final class ServerAddress {

    private final Name target;
    private final int port;

    /**
     * Package-private, so instances come from this package, such as AddressResolver.
     */
    ServerAddress(Name target, int port) {
        this.target = target;
        this.port = port;
    }

    public Name getTarget() {
        return target;
    }

    public int getPort() {
        return port;
    }
}
