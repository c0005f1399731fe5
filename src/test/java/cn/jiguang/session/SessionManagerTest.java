/*
 * Binds a one-shot UDP responder on loopback that answers the first datagram with two host:port
 * pairs. It then checks that queryServerConfig returns the first pair, and returns it again once
 * the responder is closed.
 */
package cn.jiguang.session;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.jiguang.core.common.ServerInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The push server's config asked of the config host (UDP port 19000 of this machine). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    @Test
    public void theHostsAnswerIsUsedAndKeptUntilItExpires() throws Exception {
        // Binding before the query starts means the request cannot arrive at an unbound port; the
        // 10 s timeout ends receive if no query comes.
        final DatagramSocket host = new DatagramSocket(19000, InetAddress.getLoopbackAddress());
        host.setSoTimeout(10000);
        Thread answer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DatagramPacket request = new DatagramPacket(new byte[128], 128);
                    host.receive(request);
                    byte[] config = "127.0.0.1:3000 127.0.0.1:3001".getBytes(StandardCharsets.UTF_8);
                    host.send(new DatagramPacket(config, config.length, request.getSocketAddress()));
                } catch (Exception e) {
                    // the query then gets no answer
                }
            }
        });
        answer.start();
        Application app = RuntimeEnvironment.getApplication();
        ServerInfo info = SessionManager.queryServerConfig(app);
        // Joining before closing ensures the reply was sent before the socket goes away.
        answer.join();
        host.close();
        assertEquals("127.0.0.1:3000", info.getHost() + ":" + info.getPort());
        // no host answers now: the kept config serves
        info = SessionManager.queryServerConfig(app);
        assertEquals("127.0.0.1:3000", info.getHost() + ":" + info.getPort());
    }
}
