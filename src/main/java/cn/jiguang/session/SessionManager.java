/*
 * Opens and maintains a push session over a native connection handle, with all methods static and
 * shared state kept in SessionStore and ShareDataStore. queryServerConfig gets a server
 * configuration, either from the SessionStore cache or by UDP requests to a fixed list of hosts.
 * connectWithServerInfo passes that configuration, or a saved address, to initPush. If those
 * attempts fail, connectToServer tries DNS-listed servers, then fixed ports, then a stored
 * address. register and reportStatus then send length-prefixed packets on the same session handle
 * and store what the replies return. Reply error codes go to handleErrorCode, which can stop the
 * session. The two synchronized methods share the class lock, so a configuration query and a
 * connection attempt never overlap.
 */
package cn.jiguang.session;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.SdkType;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.api.utils.ProtocolUtil;
import cn.jiguang.service.Protocol;
import cn.jiguang.core.Constants;
import cn.jiguang.core.common.ErrorTracker;
import cn.jiguang.core.common.ServerInfo;
import cn.jiguang.core.common.ServiceState;
import cn.jiguang.core.service.SessionMode;
import cn.jiguang.core.dns.AddressResolver;
import cn.jiguang.core.dns.ServerAddress;
import cn.jiguang.core.protocol.packet.RegisterResponse;
import cn.jiguang.core.protocol.packet.ReportResponse;
import cn.jiguang.core.protocol.packet.codec.PacketEncoder;
import cn.jiguang.core.protocol.packet.codec.ResponseParser;
import cn.jiguang.core.info.DeviceInfoCollector;
import cn.jiguang.core.info.StatsReporter;
import cn.jiguang.core.info.cache.SessionIdStore;
import cn.jiguang.storage.SessionStore;
import cn.jiguang.storage.ShareDataStore;
import cn.jiguang.log.Logger;
import cn.jiguang.util.AndroidUtil;
import cn.jiguang.util.ContextUtil;
import cn.jiguang.util.ErrorCodeUtil;
import cn.jiguang.util.StringUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionManager {

    /**
     * Table of decoded constants looked up by fixed index. Every log call uses strings[1] as its
     * tag.
     */
    private static final String[] strings;
    /**
     * Host name mapped to a flag. When the flag is true, the host is resolved with a blocking
     * InetAddress.getByName. When it is false, the host goes through the timed resolveHost.
     * Insertion order sets the order in which queryServerConfig tries the hosts.
     */
    private static final LinkedHashMap<String, Boolean> hosts;

    // String constants are stored XOR-encoded and decoded once when the class loads.
    static {
        // 89 slots, so any index used elsewhere must stay below 89.
        String[] decoded = new String[89];
        for (int index = 0; index < decoded.length; index++) {
            decoded[index] = decode("");
        }
        strings = decoded;
        hosts = new LinkedHashMap<>();
        hosts.put(decode(""), false);
        hosts.put(decode(""), false);
        hosts.put(decode(""), false);
    }

    /**
     * XORs each character with a key that cycles through five values by position. For example,
     * index 7 gives 7 % 5 = 2, so mask 47. Since XOR undoes itself, the same routine also produces
     * the encoded form. Interning lets equal results share one instance.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 14;
                    break;
                case 1:
                    mask = 93;
                    break;
                case 2:
                    mask = 47;
                    break;
                case 3:
                    mask = 73;
                    break;
                default:
                    mask = 5;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Returns 0 once a connection is opened, otherwise the last failing code or -1. It first tries
     * each server from the DNS lookup, or a single host on fixed ports when the lookup is empty.
     * If neither succeeds, it tries the address kept by SessionStore.
     */
    private static int connectToServer(ServiceState state, long session) {
        int ret = -1;
        String ip = null;
        int port = 0;
        try {
            List<ServerAddress> serverList = AddressResolver.lookup(strings[49]);
            if (serverList.size() > 0) {
                Iterator<ServerAddress> iterator = serverList.iterator();

                while (iterator.hasNext()) {
                    ServerAddress server = iterator.next();
                    // Entries with an empty target are skipped without a connection attempt.
                    if (!TextUtils.isEmpty(server.getTarget().toString())) {
                        InetAddress address = null;
                        try {
                            address = resolveHost(server.getTarget().toString());
                        } catch (Exception e) {
                            // an unresolvable entry is skipped
                        }
                        if (address != null) {
                            ip = address.getHostAddress();
                            port = server.getPort();
                            Logger.debug(strings[1], new StringBuilder(strings[48]).append(ip).append(strings[45]).append(port).toString());
                            // The loop stops at the first success. After a run of failures, ret
                            // holds the code of the last attempt.
                            if (!StringUtil.isEmpty(ip) && port != 0) {
                                ret = initPush(state, session, ip, port);
                                if (ret == 0) {
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                // Reached only when the lookup returned no entries.
                InetAddress address = resolveHost(strings[44]);
                if (address == null) {
                    // An unresolvable host returns -1 at once, so the stored address below is not
                    // tried on this path.
                    return -1;
                }
                ip = address.getHostAddress();
                if (TextUtils.isEmpty(ip)) {
                    return -1;
                }
                int[] ports = new int[]{7000, 7002, 7003, 7004, 7005, 7006, 7007, 7008, 7009};
                for (int i = 0; i < ports.length; i++) {
                    port = ports[i];
                    Logger.debug(strings[1], new StringBuilder(strings[47]).append(ip).append(strings[45]).append(port).toString());
                    ret = initPush(state, session, ip, port);
                    if (ret == 0) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the lookup stage is swallowed. ret keeps its value, so the
            // stored-address step below still runs.
            Logger.trace(strings[1], strings[50]);
        }

        // Last resort: the address SessionStore keeps apart from the saved connection address.
        if (ret != 0) {
            ip = SessionStore.getFallbackIp();
            port = SessionStore.getFallbackPort();

            Logger.debug(strings[1], new StringBuilder(strings[46]).append(ip).append(strings[45]).append(port).toString());
            if (!StringUtil.isEmpty(ip) && port != 0) {
                ret = initPush(state, session, ip, port);
            } else {
                Logger.debug(strings[1], strings[51]);
                return -1;
            }
        }

        // Saving the working address lets connectWithServerInfo try it first next time.
        if (ret == 0) {
            SessionStore.saveAddress(ip, port);
            Logger.notice(strings[1], new StringBuilder(strings[52]).append(ip).append(strings[45]).append(port).toString());
        }

        return ret;
    }

    /**
     * Returns -991 without touching the native layer when the service is stopped. Otherwise it
     * returns Protocol.InitPush's code unchanged, where 0 means connected. The log level of a
     * failure depends on whether the service stopped during the call.
     */
    private static int initPush(ServiceState state, long session, String ip, int port) {
        int ret;
        if (state.isStopped()) {
            Logger.alert(strings[1], strings[75]);
            return -991;
        } else {
            ret = Protocol.InitPush(session, ip, port);
            if (ret == 0) {
                return ret;
            } else {
                if (state.isStopped()) {
                    Logger.verbose(strings[1], new StringBuilder(strings[74]).append(ret).toString());
                } else {
                    Logger.debug(strings[1], new StringBuilder(strings[74]).append(ret).toString());
                }

                return ret;
            }
        }
    }

    /**
     * Uses the cached configuration only when updateStateKey reports no change and the cache has
     * not expired. Otherwise it asks the hosts in turn. It returns null when the cache fails to
     * parse, every host fails, or an error aborts the loop.
     */
    public static synchronized ServerInfo queryServerConfig(Context context) {
        boolean changed = SessionStore.updateStateKey(ContextUtil.getStateKey(context));
        ServerInfo serverInfo = null;
        if (!changed && !SessionStore.isConfigExpired()) {
            Logger.info(strings[1], strings[66]);
            serverInfo = parseServerConfig(SessionStore.getCachedConfig());
        } else {
            // Declared outside the loop so the catch blocks can name the host that was being
            // tried.
            String host = "";
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // The request is built once and sent unchanged to each host.
                byte[] request = buildRegisterPacket(context, ShareDataStore.getAppKey(context), ShareDataStore.getSessionId(context));
                // Ask each configured host over UDP until one answers with a usable configuration.
                for (Map.Entry<String, Boolean> entry : hosts.entrySet()) {
                    host = entry.getKey();
                    Logger.debug(strings[1], new StringBuilder(strings[70]).append(host).append(strings[65]).toString());
                    Boolean value = entry.getValue();
                    InetAddress address;
                    if (value != null && value) {
                        address = InetAddress.getByName(host);
                    } else {
                        address = resolveHost(host);
                    }
                    if (address == null) {
                        Logger.debug(strings[1], new StringBuilder(strings[73]).append(host).toString(),
                                new Exception(new StringBuilder(strings[71]).append(host).toString()));
                    } else {
                        // Sends exactly 128 bytes, matching the fixed buffer size from
                        // buildRegisterPacket.
                        DatagramPacket packet = new DatagramPacket(request, 128, address, 19000);
                        String response;
                        try {
                            // A host that does not answer within 6000 ms raises
                            // SocketTimeoutException. That is an IOException, so the loop moves on
                            // to the next host.
                            socket.setSoTimeout(6000);
                            socket.send(packet);
                            byte[] buffer = new byte[1024];
                            DatagramPacket received = new DatagramPacket(buffer, 1024);
                            Logger.debug(strings[1], strings[69]);
                            socket.receive(received);
                            // Only the received length is copied, so unused buffer bytes stay out
                            // of the string. The bytes are decoded with the platform default
                            // charset.
                            byte[] data = new byte[received.getLength()];
                            System.arraycopy(received.getData(), 0, data, 0, data.length);
                            response = new String(data);
                            Logger.info(strings[1], new StringBuilder(strings[72]).append(response).toString());
                        } catch (IOException e) {
                            Logger.debug(strings[1], new StringBuilder(strings[64]).append(host).toString(), e);
                            continue;
                        }
                        // A reply is cached through onConfigUpdated only after it parses into a
                        // non-empty configuration. A reply that does not parse just moves the loop
                        // to the next host.
                        ServerInfo parsed = parseServerConfig(response);
                        if (parsed != null) {
                            Logger.notice(strings[1], new StringBuilder(strings[68]).append(host).toString());
                            SessionStore.onConfigUpdated(response);
                            return parsed;
                        }
                        Logger.warn(strings[1], new StringBuilder(strings[64]).append(host).toString());
                    }
                }
            } catch (AssertionError e) {
                // Any error, including an Error, ends the whole loop: the remaining hosts are not
                // tried, and the method returns null.
                Logger.debug(strings[1], new StringBuilder(strings[73]).append(host).toString(), e);
            } catch (Throwable e) {
                Logger.debug(strings[1], new StringBuilder(strings[73]).append(host).toString(), e);
            } finally {
                // Runs on every exit, including the early return of a parsed result.
                if (socket != null) {
                    // closing may raise an AssertionError, which is only logged
                    try {
                        socket.close();
                    } catch (AssertionError e) {
                        Logger.error(strings[1], new StringBuilder(strings[67]).append(e.toString()).toString());
                    }
                }
            }
        }
        // Non-null only on the cache path. The UDP path returns from inside the loop when it
        // succeeds.
        return serverInfo;
    }

    /**
     * Reads both the primary address and the backups from the same text. Any exception is logged
     * and yields null, as does an empty result, so callers need only a null check.
     */
    private static ServerInfo parseServerConfig(String config) {
        try {
            ServerInfo serverInfo = new ServerInfo();
            serverInfo.parseAddress(config);
            serverInfo.parseBackups(config);
            if (!serverInfo.isEmpty()) {
                return serverInfo;
            }
        } catch (Exception e) {
            Logger.debug(strings[1], strings[76], e);
        }
        return null;
    }

    /**
     * isCallBack only adds logging of the code and its message text. Codes 1006, 1005 and 1009
     * show a message and then stop the session. Codes 1008 and 10001 only show a message, 1007 is
     * only logged, and any other code is logged with its value.
     */
    public static void handleErrorCode(Context context, int errCode, boolean isCallBack) {
        if (isCallBack) {
            Logger.severe(strings[1], new StringBuilder(strings[78]).append(errCode).toString());
            String errorText = ErrorCodeUtil.getMessage(errCode);
            if (!TextUtils.isEmpty(errorText)) {
                Logger.warn(strings[1], new StringBuilder(strings[81]).append(errorText).toString());
            }
        }
        String appKey = ShareDataStore.getAppKey(context);
        if (1006 == errCode) {
            AndroidUtil.showMessage(context, new StringBuilder(strings[77]).append(Constants.SDK_LABEL).append(strings[83]).toString(), -1);
            stopSession();
        } else if (1007 == errCode) {
            Logger.info(strings[1], strings[88]);
        } else if (1005 == errCode) {
            AndroidUtil.showMessage(context, new StringBuilder(strings[77]).append(Constants.SDK_LABEL).append(strings[87]).append(appKey).append(strings[82]).toString(), -1);
            stopSession();
        } else if (1009 == errCode) {
            AndroidUtil.showMessage(context, new StringBuilder(strings[84]).append(appKey).append(strings[86]).toString(), -1);
            stopSession();
        } else if (1008 == errCode) {
            AndroidUtil.showMessage(context, new StringBuilder(strings[84]).append(appKey).append(strings[79]).toString(), -1);
        } else if (10001 == errCode) {
            AndroidUtil.showMessage(context, strings[85], -1);
        } else {
            Logger.info(strings[1], new StringBuilder(strings[80]).append(errCode).toString());
        }
    }

    /**
     * Does nothing but log when the stored mode already equals mode. Otherwise it stores the new
     * mode and broadcasts whether its name equals strings[20].
     */
    public static void setSessionMode(Context context, SessionMode mode) {
        Logger.debug(strings[1], strings[18]);
        if (mode == ShareDataStore.getStatus(context)) {
            Logger.verbose(strings[1], new StringBuilder(strings[17]).append(mode).toString());
        } else {
            ShareDataStore.setStatus(context, mode);
            Bundle bundle = new Bundle();
            bundle.putBoolean(strings[21], mode.name().equals(strings[20]));
            AndroidUtil.sendAction(context, strings[19], bundle);
        }
    }

    /**
     * Replaces any existing data bundle with one holding only the time. The message must already
     * have a target Handler, because sendToTarget delivers to it.
     */
    public static void sendMessageWithTime(Message message, long time) {
        Bundle bundle = new Bundle();
        bundle.putLong(strings[43], time);
        message.setData(bundle);
        message.sendToTarget();
    }

    public static boolean isReady() {
        return SessionStore.isReady();
    }

    /**
     * Returns true only when the reply is a register response with code 0. The identifiers from
     * that reply are stored and broadcast. A null encoding, a -991 send result, an empty receive,
     * an unparseable reply or a wrong command all return false. A nonzero code also returns false,
     * after it goes to handleErrorCode.
     */
    public static boolean register(Context context, long session) {
        byte[] recvData = new byte[128];
        String jVer = DeviceInfoCollector.getInstance().getPushVersion();
        String cVer = DeviceInfoCollector.getInstance().getCoreVersion();
        String jspRunning = DeviceInfoCollector.getInstance().getRunningFlag();
        String rVer = DeviceInfoCollector.getInstance().getRomVersion();
        // Read before nextSequence is called below, so the packet carries the value from before
        // the increment.
        short seqNo = SequenceManager.getInstance().currentSequence();
        Logger.trace(strings[1], new StringBuilder(strings[16]).append(jVer).append(strings[9]).append(cVer).append(strings[15]).append(jspRunning).append(strings[7]).append(rVer).append(strings[5]).append(seqNo).toString());
        long juid = SessionStore.getConnectionId();
        // The random seed is stored in SessionIdStore and also written into the packet header.
        int seqRnd = Math.abs((new Random()).nextInt());
        SessionIdStore.setSeed(seqRnd);
        OutputDataUtil output = new OutputDataUtil(20480);
        // Placeholder for the 16-bit total length, filled in once every field has been written.
        output.writeU16(0);
        output.writeU8(13);
        output.writeU8(0);
        output.writeU64(juid);
        output.writeU32(seqRnd);
        output.writeU64(0);
        output.writeByteArrayincludeLength(jVer.getBytes());
        output.writeByteArrayincludeLength(cVer.getBytes());
        output.writeByteArrayincludeLength(jspRunning.getBytes());
        output.writeU8(0);
        output.writeByteArrayincludeLength(rVer.getBytes());
        SequenceManager.getInstance().nextSequence();
        output.writeU8(seqNo);
        // Back-patches offset 0 with the number of bytes written. It must come after the last
        // field, or the length would be short.
        output.writeU16At(output.current(), 0);
        byte[] regData = PacketEncoder.encode(output.toByteArray(), 0);
        if (null == regData) {
            return false;
        } else if (Protocol.SendData(session, regData, 0) == -991) {
            return false;
        } else {
            // A positive result means bytes arrived in the 128-byte recvData.
            int ret = Protocol.RecvPush(session, recvData, 30);
            if (ret > 0) {
                JResponse response = ResponseParser.parse(recvData);
                if (response == null) {
                    Logger.error(strings[1], strings[12]);
                    return false;
                } else {
                    Logger.trace(strings[1], response.toString());
                    // Command 0 marks a register reply. The cast below relies on the parser
                    // returning RegisterResponse for it.
                    if (response.getCommand() != 0) {
                        Logger.error(strings[1], strings[6]);
                        return false;
                    } else {
                        RegisterResponse registerResponse = (RegisterResponse) response;
                        int responseCode = registerResponse.code;
                        // The code is stored and tracked before branching, so failing codes are
                        // recorded too.
                        SessionStore.saveRegisterCode(context, responseCode);
                        ErrorTracker.getInstance().onRegisterCode(responseCode);
                        if (responseCode == 0) {
                            long uid = registerResponse.getJuid();
                            String token = registerResponse.getToken();
                            String rid = registerResponse.getRegistrationId();
                            String tmpIp = registerResponse.getExtra();
                            Logger.notice(strings[1], new StringBuilder(strings[4]).append(uid).append(strings[11]).append(rid).append(strings[14]).append(tmpIp).toString());
                            Logger.verbose(strings[1], new StringBuilder(strings[10]).append(token).toString());
                            // An empty registration id or a zero uid is only logged. The values
                            // are still saved, and the method returns true.
                            if (StringUtil.isEmpty(rid) || 0 == uid) {
                                Logger.severe(strings[1], strings[13]);
                            }

                            AndroidUtil.saveExtra(context, tmpIp);
                            ShareDataStore.saveSessionDetails(context, uid, token, rid, tmpIp);
                            AndroidUtil.broadcast(context, strings[8], strings[2], rid);
                            return true;
                        } else {
                            handleErrorCode(context, responseCode, true);
                            return false;
                        }
                    }
                }
            } else {
                Logger.severe(strings[1], new StringBuilder(strings[3]).append(ret).toString());
                return false;
            }
        }
    }

    /**
     * Returns true once a connection is open. With no configuration, it tries the saved address
     * and then connectToServer. With a configuration, it tries the primary address, then the
     * backups, then connectToServer. On success the chosen address is saved, directly or by
     * connectToServer.
     */
    public static synchronized boolean connectWithServerInfo(ServiceState state, long session, ServerInfo serverInfo) {
        int ret = -1;
        String ip = null;
        int port = 0;
        int tries = 0;
        if (serverInfo == null) {
            ip = SessionStore.getSavedIp();
            port = SessionStore.getSavedPort();
            // Only ip is checked. The saved port goes to initPush as stored.
            if (ip != null) {
                Logger.debug(strings[1], new StringBuilder(strings[58]).append(ip).append(strings[45]).append(port).toString());
                ret = initPush(state, session, ip, port);
                if (ret == 0) {
                    return true;
                }
            }

            // On success connectToServer has already saved the address, so nothing more is stored
            // here.
            ret = connectToServer(state, session);
            if (ret != 0) {
                return false;
            }
        } else {
            ip = serverInfo.getHost();
            port = serverInfo.getPort();
            Logger.debug(strings[1], new StringBuilder(strings[59]).append(ip).append(strings[45]).append(port).toString());
            if (ip != null && port != 0) {
                ret = initPush(state, session, ip, port);
            } else {
                Logger.warn(strings[1], strings[55]);
            }

            if (ret != 0) {
                Iterator<String> iterator = serverInfo.getBackupHosts().iterator();

                // Hosts and ports are paired by position, and the loop stops at the end of the
                // shorter list. For example, 3 hosts with 2 ports tries only the first two pairs.
                while (iterator.hasNext() && tries < serverInfo.getBackupPorts().size()) {
                    ip = iterator.next();
                    port = serverInfo.getBackupPorts().get(tries);
                    Logger.debug(strings[1], new StringBuilder(strings[54]).append(ip).append(strings[45]).append(port).append(strings[57]).append(tries).toString());
                    ret = initPush(state, session, ip, port);
                    if (ret == 0) {
                        break;
                    }

                    // Advances only after a failed attempt, so on success tries still indexes the
                    // working port.
                    ++tries;
                }
            }

            // ip and port hold the pair last attempted, which is the connected one when ret is 0.
            if (ret == 0) {
                SessionStore.saveAddress(ip, port);
                Logger.notice(strings[1], new StringBuilder(strings[52]).append(ip).append(strings[45]).append(port).toString());
            } else {
                // Always true in this branch, so connectToServer is the final attempt.
                if (ret != 0) {
                    ret = connectToServer(state, session);
                }

                if (ret != 0) {
                    Logger.warn(strings[1], strings[56]);
                    return false;
                }
            }
        }

        return true;
    }

    public static void startSession() {
        Logger.trace(strings[1], strings[53]);
        SessionStore.onSessionStarted();
    }

    private static void stopSession() {
        Logger.trace(strings[1], strings[0]);
        SessionStore.onSessionStopped();
    }

    /**
     * join returns after 3000 ms even if the lookup has not finished. The result is whatever the
     * thread holds at that moment, and the thread is left running.
     */
    private static InetAddress resolveHost(String host) {
        HostResolverThread t = new HostResolverThread(host);

        try {
            t.start();
            t.join(3000);
            return t.getAddress();
        } catch (InterruptedException e) {
            Logger.error(strings[1], strings[63]);
            return null;
        } catch (Exception e) {
            Logger.error(strings[1], new StringBuilder(strings[62]).append(e).toString());
            return null;
        }
    }

    /**
     * Fills a fixed 128-byte buffer: bytes 0-1 zero, channel text at offset 2, the operator number
     * at 34, the masked session at 38, the app key at 42, strings[61] at 92, and a zero int at
     * 102.
     */
    private static byte[] buildRegisterPacket(Context context, String appKey, long session) {
        String channelName = AndroidUtil.getChannel(context);
        TelephonyManager tm = (TelephonyManager) context.getSystemService(strings[60]);

        String operator;
        try {
            operator = tm.getNetworkOperator();
        } catch (Exception e) {
            e.printStackTrace();
            operator = "";
        }

        // The prefix from SequenceManager is prepended before the channel text is written.
        channelName = SequenceManager.getInstance().getPrefix() + channelName;
        int mcc = 0;

        try {
            // An operator string such as "12345" becomes 12345. An empty or non-numeric string
            // throws and leaves 0.
            mcc = Integer.parseInt(operator);
        } catch (Exception e) {
            // a non-numeric operator leaves the value at 0
        }

        byte[] buf = new byte[128];
        System.arraycopy(new byte[2], 0, buf, 0, 2);
        ProtocolUtil.fillStringData(buf, channelName, 2);
        ProtocolUtil.fillIntData(buf, mcc, 34);
        // Keeps the low 31 bits, so the value is non-negative and fits an int. For example,
        // session 0x180000005 gives 5. The round trip through a string leaves the number
        // unchanged.
        String ss = "" + (int) (session & 2147483647L);
        ProtocolUtil.fillIntData(buf, Integer.parseInt(ss), 38);
        String ak = appKey;
        // A key longer than 50 characters is cut to its first 49. A key of exactly 50 characters
        // is kept whole.
        if (appKey.length() > 50) {
            ak = appKey.substring(0, 49);
        }

        ProtocolUtil.fillStringData(buf, ak, 42);
        ProtocolUtil.fillStringData(buf, strings[61], 92);
        ProtocolUtil.fillIntData(buf, 0, 102);
        return buf;
    }

    /**
     * Returns the server's response code on success or on a server error, the LogPush code when
     * the call fails, and -1 for no packet, an unparseable reply, or code 10000. Each path reports
     * to StatsReporter once.
     */
    public static int reportStatus(Context context, long session) {
        String orient;
        byte[] recvData = new byte[128];
        long sessionId = ShareDataStore.getSessionId(context);
        // A null result becomes empty so getBytes below cannot fail on it.
        orient = StringUtil.sanitize(ShareDataStore.getSessionData(context));
        if (orient == null) {
            orient = "";
        }

        String appKey = ShareDataStore.getAppKey(context);
        long jPushVer = 0;
        long cVer = 0;
        long jshareVer = 0;
        long janilyVer = 0;

        // A version that is absent or empty leaves its field at 0.
        String cv = SdkConfig.getVersion(SdkType.JCORE.name(), "");
        if (!TextUtils.isEmpty(cv)) {
            cVer = AndroidUtil.parseVersion(cv);
        }

        String jv = SdkConfig.getVersion(SdkType.JANALYTICS.name(), "");
        if (!TextUtils.isEmpty(jv)) {
            janilyVer = AndroidUtil.parseVersion(jv);
        }

        String jshare = SdkConfig.getVersion(SdkType.JSHARE.name(), "");
        if (!TextUtils.isEmpty(jshare)) {
            jshareVer = AndroidUtil.parseVersion(jshare);
        }

        String jpush = SdkConfig.getVersion(SdkType.JPUSH.name(), "");
        if (!TextUtils.isEmpty(jpush)) {
            jPushVer = AndroidUtil.parseVersion(jpush);
        }

        byte fa = DeviceInfoCollector.getInstance().getFlags(context);
        Logger.notice(strings[1], new StringBuilder(strings[23]).append(sessionId).append(strings[22]).append(appKey).append(strings[26]).append(cVer).append(strings[28]).append(jPushVer).append(strings[34]).append(janilyVer).append(strings[33]).append(jshareVer).append(strings[29]).append(fa).toString());
        long dt = System.currentTimeMillis();
        // Unlike register, this advances the sequence and sends the new value.
        short seqNo = SequenceManager.getInstance().nextSequence();
        Logger.trace(strings[1], new StringBuilder(strings[25]).append(sessionId).append(strings[41]).append(seqNo).toString());
        long juid = SessionStore.getConnectionId();
        OutputDataUtil output = new OutputDataUtil(20480);
        // Uses the same length placeholder and back-patch scheme as register.
        output.writeU16(0);
        output.writeU8(17);
        output.writeU8(1);
        output.writeU64(juid);
        output.writeU32(0);
        output.writeU64(sessionId);
        // The character 'a' is written as the byte value 97.
        output.writeU8('a');
        output.writeU8(0);
        output.writeU16(0);
        output.writeByteArrayincludeLength(orient.getBytes());
        output.writeU32(jPushVer);
        output.writeU32(janilyVer);
        output.writeU32(jshareVer);
        output.writeU32(cVer);
        output.writeByteArrayincludeLength(appKey.getBytes());
        output.writeU8(0);
        output.writeU8(seqNo);
        output.writeU8(fa);
        output.writeU16At(output.current(), 0);
        // A null or empty encoding returns -1 before anything is sent.
        byte[] data = PacketEncoder.encode(output.toByteArray(), 1);
        if (data != null) {
            if (data.length <= 0) {
                return -1;
            } else {
                int ret = Protocol.LogPush(session, recvData, data, 0);
                int evt = -1;
                boolean postponeException = false;
                long st = System.currentTimeMillis();
                // The duration runs from before the packet was built until LogPush returns. st is
                // reused below for the interval.
                long dur = st - dt;
                ReportResponse response;
                int responseCode;
                // Both 0 and 9999 are treated as having a reply to parse. Any other code becomes
                // the result and marks the report with flag 1.
                if (ret != 0 && ret != 9999) {
                    Logger.warn(strings[1], new StringBuilder(strings[37]).append(ret).toString());
                    postponeException = true;
                    evt = ret;
                } else {
                    response = null;
                    JResponse rsp = ResponseParser.parse(recvData);
                    // A reply of any other type counts as no reply. It is reported with flag 1 and
                    // returns -1 straight away, skipping the report at the end.
                    if (rsp instanceof ReportResponse) {
                        response = (ReportResponse) rsp;
                    }

                    if (response == null) {
                        Logger.warn(strings[1], new StringBuilder(strings[37]).append(ret).append(strings[30]).toString());
                        StatsReporter.report(context, ret, dur, 1);
                        return -1;
                    }

                    Logger.trace(strings[1], response.toString());
                    responseCode = response.code;
                    ErrorTracker.getInstance().onReportCode(responseCode);
                    if (responseCode == 0) {
                        int sid = response.getSid();
                        // The interval arrives in seconds and is stored in milliseconds. For
                        // example, 290 becomes 290000.
                        st = response.getInterval() * 1000L;
                        ShareDataStore.setCount(context, sid);
                        SessionStore.setReportInterval(st);
                        Logger.notice(strings[1], new StringBuilder(strings[36]).append(sid).append(strings[38]).append(st).toString());
                        Logger.debug(strings[1], strings[40]);

                        try {
                            // Broadcasts the new interval together with the current time as JSON.
                            Bundle extras = new Bundle();
                            JSONObject json = new JSONObject();
                            json.put(strings[24], st);
                            json.put(strings[27], System.currentTimeMillis());
                            extras.putString(strings[32], json.toString());
                            AndroidUtil.sendAction(context, strings[31], extras);
                        } catch (JSONException jsonException) {
                            Logger.alert(strings[1], new StringBuilder(strings[39]).append(jsonException.getMessage()).toString());
                        }

                        evt = responseCode;
                    } else if (responseCode == 10000) {
                        Logger.warn(strings[1], new StringBuilder(strings[42]).append(responseCode).toString());
                        postponeException = true;
                    } else {
                        Logger.warn(strings[1], new StringBuilder(strings[35]).append(ErrorCodeUtil.getMessage(responseCode)).toString());
                        evt = responseCode;
                    }
                }

                // Reached by every path that parsed a report reply or failed in LogPush. The flag
                // is 1 for deferred failures and 0 otherwise.
                StatsReporter.report(context, evt, dur, postponeException ? 1 : 0);
                return evt;
            }
        } else {
            return -1;
        }
    }
}
