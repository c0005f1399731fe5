package com.taobao.sophix.control;

/**
 * Where the patch server is: the system property {@code sophix.host} (host:port), this machine
 * when unset.
 */
class ServerConfig {
    static String scheme = "http://";
    /**
     * Read once when the class loads, so later changes to the property are not seen.
     */
    static String host = System.getProperty("sophix.host", "localhost:8090");
}
