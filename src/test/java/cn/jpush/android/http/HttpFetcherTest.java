/*
 * A background thread on a free local port answers each connection with the status named in the
 * request path and an empty body. It counts completed requests in an AtomicInteger, so each test
 * can check how many attempts HttpFetcher made against the status it saw.
 */
package cn.jpush.android.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpFetcherTest {

    private ServerSocket server;
    private final AtomicInteger requests = new AtomicInteger();

    /** Answers each request with the status named by its path, e.g. /404, and counts them. */
    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = new ServerSocket(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        try (Socket socket = server.accept()) {
                            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                            // The request line "GET /404 HTTP/1.1" splits on spaces into "/404",
                            // and substring(1) leaves "404".
                            String status = in.readLine().split(" ")[1].substring(1);
                            while (!in.readLine().isEmpty()) {
                                // the request's headers
                            }
                            // Counted only after the whole header block has been read, so a
                            // connection that closes early is not counted.
                            requests.incrementAndGet();
                            // Content-Length 0 and Connection: close let the client finish reading
                            // without waiting for more bytes.
                            socket.getOutputStream().write(("HTTP/1.1 " + status + " X\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                                    .getBytes(StandardCharsets.US_ASCII));
                        }
                    }
                } catch (IOException e) {
                    // closed by tearDown
                }
            }
        }).start();
    }

    @After
    public void tearDown() throws IOException {
        // Closing the socket makes accept throw, which ends the server thread.
        server.close();
    }

    private String url(int status) {
        return "http://127.0.0.1:" + server.getLocalPort() + "/" + status;
    }

    @Test
    public void aDownloadKeepsToTheCallersRetriesAndGivesUpAtANotFound() throws IOException {
        // each of the four tries gives up at the 404 without retrying
        assertNull(HttpFetcher.downloadWithRetry(url(404), 1, 200L, 2000));
        // One request per try, so four requests means no try repeated its request after the 404.
        assertEquals(4, requests.get());
        int closed;
        // Opens and closes a socket on a free port, so the next URL points at a port with nothing
        // listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // no server there: one retry after 200 ms in each try
        long start = System.currentTimeMillis();
        assertNull(HttpFetcher.downloadWithRetry("http://127.0.0.1:" + closed + "/", 1, 200L, 2000));
        // The 10-second bound checks that the retries end, not any exact delay.
        assertTrue(System.currentTimeMillis() - start < 10000);
    }

    @Test
    public void aGetIsRetriedAsOftenAsTheCallerAsks() {
        // With 2 retries, the count is 1 first request + 2 retries = 3 requests, each answered
        // with 500.
        assertEquals(500, HttpFetcher.getWithRetry(url(500), 2, 200L).getResponseCode());
        assertEquals(3, requests.get());
    }
}
