/*
 * Runs RegisterTask.startRegister under Robolectric with no active network and looks in ShadowLog
 * for each server URL tried. register() queues a registration and then drains the task's private
 * static executor, so the log is complete before any check. channelAndServers sets an installer
 * package name and stores server URLs in SessionStore under the keys "0", "1" and so on.
 */
package cn.jiguang.cache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import cn.jiguang.storage.SessionStore;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Registrations with the network down: each server address that is tried shows in the log. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegisterTaskTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void networkDown() {
        // Runs before each test, so every registration sees ConnectivityManager report no active
        // network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Starts a registration and waits until the register thread has run it. */
    private void register() throws Exception {
        RegisterTask.startRegister(app);
        // The field is static, so it is read with get(null). An empty task that finishes after the
        // queued registration proves the registration ran, provided tasks run in order.
        Field executor = RegisterTask.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(null)).submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
    }

    private boolean tried(String serverUrl) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Matches a log message that equals the whole URL exactly.
            if (serverUrl.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    /** A channel to register and the addresses of the servers, as the session keeps them. */
    private void channelAndServers(String... serverUrls) {
        // Sets this app's installer package name through the package manager.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "market");
        for (int i = 0; i < serverUrls.length; i++) {
            // The key is the index as a string, so the first URL goes under "0" and the second
            // under "1".
            SessionStore.putString(app, "" + i, serverUrls[i]);
        }
    }

    @Test
    public void tasksWithNothingToRegisterDoNotHoldBackALaterOne() throws Exception {
        // Two registrations run with nothing stored. The third, made after the URL is stored, must
        // still try it.
        register();
        register();
        channelAndServers("http://one.example/");
        register();
        assertTrue(tried("http://one.example/"));
    }

    @Test
    public void aServerThatGetsNoAnswerLeavesTheNextOneToTry() throws Exception {
        // With the network down, the first server gets no answer, and both URLs must appear after
        // one registration.
        channelAndServers("http://one.example/", "http://two.example/");
        register();
        assertTrue(tried("http://one.example/"));
        assertTrue(tried("http://two.example/"));
    }
}
