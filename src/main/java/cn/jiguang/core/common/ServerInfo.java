/*
 * Parses a server config text into a primary host and port and lists of backup hosts and ports.
 * parseAddress reads the first entry and parseBackups the rest, and each splits the text again, so
 * they can be called in either order; isEmpty tells whether a primary was found.
 */
package cn.jiguang.core.common;

import java.util.ArrayList;
import java.util.List;

/**
 * The push server's address and its backups, from a config text of "host:port" entries separated by
 * blanks, commas or semicolons: the first entry is the address, the others the backups.
 */
public final class ServerInfo {

    private String host;
    private int port;
    private final List<String> backupHosts = new ArrayList<String>();
    private final List<Integer> backupPorts = new ArrayList<Integer>();

    public void parseAddress(String config) {
        String[] entries = entries(config);
        // The last colon splits off the port, so "a.com:3000" gives host "a.com" and port 3000. An
        // entry with no colon after its first character leaves the fields as they were.
        int colon = entries[0].lastIndexOf(':');
        if (colon > 0) {
            host = entries[0].substring(0, colon);
            port = Integer.parseInt(entries[0].substring(colon + 1));
        }
    }

    public void parseBackups(String config) {
        String[] entries = entries(config);
        for (int i = 1; i < entries.length; i++) {
            int colon = entries[i].lastIndexOf(':');
            if (colon > 0) {
                backupHosts.add(entries[i].substring(0, colon));
                backupPorts.add(Integer.valueOf(entries[i].substring(colon + 1)));
            }
        }
    }

    public boolean isEmpty() {
        return host == null || port == 0;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public Iterable<String> getBackupHosts() {
        return backupHosts;
    }

    public List<Integer> getBackupPorts() {
        return backupPorts;
    }

    private static String[] entries(String config) {
        // Null yields one empty entry, so index 0 always exists.
        return config == null ? new String[] {""} : config.trim().split("[\\s,;]+");
    }
}
