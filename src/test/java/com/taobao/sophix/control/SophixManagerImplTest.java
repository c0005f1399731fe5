/*
 * Runs the patch manager's query, download, load and clean paths against a local PatchServer.
 * setUp writes version 2 of a patch into a new folder, serves it on a free port and points
 * ServerConfig.host there. newManager acts as a new process by putting a fresh SophixManagerImpl
 * inside the SophixManager singleton, and start also initializes it. Every result reaches the one
 * listener, which queues its code, so codesUntil reads codes in arrival order. assertReported
 * waits for the status uploads the server records.
 */
package com.taobao.sophix.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.taobao.sophix.SophixManager;
import com.taobao.sophix.aidl.PatchStatusCallback;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.taobao.sophix.util.PreferenceUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import patchserver.PatchServer;

/** The patch manager against the stand-in patch server, started as MyApplication starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SophixManagerImplTest {

    /**
     * Compared byte for byte with the stored patch file, so storing must undo the server's
     * encryption.
     */
    private static final byte[] PATCH = "patch version 2".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private PatchServer server;
    /**
     * A blocking queue, since results arrive from other threads and codesUntil waits on it.
     */
    private final BlockingQueue<Integer> codes = new LinkedBlockingQueue<Integer>();
    private final List<Integer> modes = new ArrayList<Integer>();
    /** One app listener for all the starts, so a result is not also forwarded to the next start's. */
    private final PatchStatusCallback listener = new PatchStatusCallback(new PatchLoadStatusListener() {
        @Override
        public void onResult(int mode, int code, String info, int patchVersion) {
            modes.add(mode);
            codes.add(code);
        }
    });

    @Before
    public void setUp() throws Exception {
        File folder = tmp.newFolder();
        // The server's name pattern <name>-<version>.<ext> gives this file version 2, the version
        // the tests expect.
        Files.write(new File(folder, "hotfix-2.jar").toPath(), PATCH);
        server = new PatchServer(0, folder);
        // A static setting, so each test sets it again for its own server's port.
        ServerConfig.host = "127.0.0.1:" + server.port();
    }

    @After
    public void tearDown() {
        server.stop();
        CrashHandler.setEnabled(false);
    }

    /** The manager of a new process, set up as MyApplication sets it up. */
    private SophixManagerImpl newManager() throws Exception {
        SophixManagerImpl sophix = new SophixManagerImpl();
        Field impl = SophixManager.class.getDeclaredField("impl");
        impl.setAccessible(true);
        // Swapping the singleton's impl means calls through SophixManager.getInstance() reach this
        // manager, not the one from an earlier start.
        impl.set(SophixManager.getInstance(), sophix);
        sophix.setApplication(RuntimeEnvironment.getApplication());
        sophix.setAppVersion("1.0");
        sophix.statusListener = listener;
        return sophix;
    }

    private SophixManagerImpl start() throws Exception {
        SophixManagerImpl sophix = newManager();
        sophix.initialize();
        return sophix;
    }

    private List<Integer> codesUntil(int last) throws InterruptedException {
        List<Integer> got = new ArrayList<Integer>();
        Integer code;
        // Each poll waits up to 20 s. On a timeout the list so far is returned, so a missing code
        // fails the assert instead of hanging the test.
        while ((code = codes.poll(20, TimeUnit.SECONDS)) != null) {
            got.add(code);
            if (code == last) {
                break;
            }
        }
        return got;
    }

    private void assertReported(String report) throws InterruptedException {
        // Up to 100 checks, 100 ms apart, about 10 s in all.
        for (int i = 0; i < 100 && !server.reports.contains(report); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.reports + " lacks " + report, server.reports.contains(report));
    }

    @Test
    public void queryDownloadsVerifiesDecryptsAndStoresTheNewPatch() throws Exception {
        SophixManagerImpl sophix = start();
        sophix.queryAndLoadNewPatch();
        // 0 ready to start, 9 downloaded, 1 stored and loaded (PatchStore)
        assertEquals(Arrays.asList(0, 9, 1), codesUntil(PatchStore.CODE_LOADED));
        assertEquals(2, sophix.getPatchVersion());
        assertArrayEquals(PATCH, Files.readAllBytes(sophix.getPatchStore().getPatchFile().toPath()));
    }

    @Test
    public void tamperedPatchFailsItsHmac() throws Exception {
        // Flips the lowest bit of the zip's middle byte after publishing, so the file no longer
        // matches the HMAC the query offers.
        try (RandomAccessFile zip = new RandomAccessFile(server.zip, "rw")) {
            zip.seek(zip.length() / 2);
            int b = zip.read();
            zip.seek(zip.length() / 2);
            zip.write(b ^ 1);
        }
        SophixManagerImpl sophix = start();
        sophix.queryAndLoadNewPatch();
        // The download (9) is followed by 10. The upload "101 2 10" reads as status 101, version
        // 2, error 10.
        assertEquals(Arrays.asList(0, 9, 10), codesUntil(10));
        assertNull(sophix.getPatchStore().getPatchFile());
        assertEquals(0, sophix.getPatchVersion());
        assertReported("101 2 10");
    }

    @Test
    public void restartLoadsTheStoredPatchAndDoesNotDownloadTheSameVersionAgain() throws Exception {
        start().queryAndLoadNewPatch();
        assertEquals(Arrays.asList(0, 9, 1), codesUntil(PatchStore.CODE_LOADED));
        // this start runs on a thread without a Looper
        final SophixManagerImpl restarted = newManager();
        Thread starting = new Thread(new Runnable() {
            @Override
            public void run() {
                restarted.initialize();
            }
        });
        starting.start();
        starting.join();
        // The new start loads the stored patch (1) with no query or download.
        assertEquals(Arrays.asList(PatchStore.CODE_LOADED), codesUntil(PatchStore.CODE_LOADED));
        assertEquals(2, restarted.getPatchVersion());
        restarted.queryAndLoadNewPatch();
        // The query ends at 7, not 9: version 2 is already loaded, so nothing is downloaded.
        assertEquals(Arrays.asList(0, 7), codesUntil(7));
    }

    @Test
    public void threeCrashedStartsCleanThePatch() throws Exception {
        start().queryAndLoadNewPatch();
        assertEquals(Arrays.asList(0, 9, 1), codesUntil(PatchStore.CODE_LOADED));
        // each start raises the crash counter and ends before its 3 s; the fourth one cleans
        start();
        start();
        // Polled without waiting: each of these loads has reported 1 by the time start returns.
        assertEquals(Arrays.asList(1, 1), Arrays.asList(codes.poll(), codes.poll()));
        SophixManagerImpl fourth = start();
        assertNull(fourth.getPatchStore().getPatchFile());
        // The fourth start found no patch left and reported nothing.
        assertTrue(codes.isEmpty());
        assertReported("301 2 null");
    }

    @Test
    public void aCrashWithinTheWindowCleansThePatch() throws Exception {
        SophixManagerImpl sophix = start();
        sophix.queryAndLoadNewPatch();
        assertEquals(Arrays.asList(0, 9, 1), codesUntil(PatchStore.CODE_LOADED));
        // Once the patch is loaded, the stored crash counter stands at 1.
        assertEquals(1, PreferenceUtils.getInt(sophix.application, "happ_crash_num", 0));
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("crash in the patched code");
            }
        });
        crashing.start();
        // The uncaught exception on this thread has cleaned the patch by the time join returns.
        crashing.join();
        assertNull(sophix.getPatchStore().getPatchFile());
        assertReported("301 2 null");
    }

    @Test
    public void theServersCleanCommandCleansThePatchAtTheNextStart() throws Exception {
        start().queryAndLoadNewPatch();
        assertEquals(Arrays.asList(0, 9, 1), codesUntil(PatchStore.CODE_LOADED));
        File folder = tmp.newFolder();
        // The new folder holds only clean, so the new server offers no patch and answers queries
        // with retcode 12.
        Files.write(new File(folder, "clean").toPath(), new byte[0]);
        server.stop();
        server = new PatchServer(0, folder);
        ServerConfig.host = "127.0.0.1:" + server.port();
        start().queryAndLoadNewPatch();
        // 1 is the stored patch loaded at start, then 0 and 18 for the clean order.
        assertEquals(Arrays.asList(1, 0, 18), codesUntil(18));
        // The clean takes effect at the next start, which finds no patch file.
        assertNull(start().getPatchStore().getPatchFile());
        assertReported("300 2 null");
    }

    @Test
    public void aWrongAppSecretOrNoServerFailsTheQuery() throws Exception {
        SophixManagerImpl sophix = newManager();
        // With a wrong secret, the request token fails the server's HMAC check and the server
        // answers -102; the manager reports 16.
        sophix.setSecrets("testtool-1", "not-the-app-secret", null);
        sophix.initialize();
        sophix.queryAndLoadNewPatch();
        assertEquals(Arrays.asList(0, 16), codesUntil(16));
        server.stop();
        // ServerConfig.host still names the stopped server's port, so the query reaches nobody and
        // ends at 5.
        start().queryAndLoadNewPatch();
        assertEquals(Arrays.asList(0, 5), codesUntil(5));
    }

    @Test
    public void aScannedQueryReachesTheAppListenerInScanMode() throws Exception {
        start().queryPatchByQR("", null);
        // 0 ready to start, 5 no patch info
        assertEquals(Arrays.asList(0, 5), codesUntil(5));
        // Both results, 0 and 5, carry the scan mode.
        assertEquals(Arrays.asList(SophixManagerImpl.PatchType.PATCH_SCAN.ordinal(), SophixManagerImpl.PatchType.PATCH_SCAN.ordinal()), modes);
    }
}
