/*
 * Checks that starting and then stopping a page named "home" leaves a session named "home" as the
 * last entry of SessionManager's sessions list.
 */
package cn.jiguang.app.session;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    @Test
    public void aPageVisitIsRecordedWhenThePageStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SessionManager manager = SessionManager.getInstance();
        manager.start(app, "home");
        manager.stop(app, "home");
        // Waiting on an empty task submitted to the manager's private executor lets work queued
        // earlier by stop run first, provided that executor runs tasks in order.
        Field executor = SessionManager.class.getDeclaredField("executor");
        executor.setAccessible(true);
        ((ExecutorService) executor.get(manager)).submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        assertEquals("home", manager.sessions.get(manager.sessions.size() - 1).name);
    }
}
