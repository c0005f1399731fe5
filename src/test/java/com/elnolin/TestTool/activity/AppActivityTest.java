/*
 * Drives AppActivity's login form against the shop server that Host.shop() returns. It checks that
 * a refused password keeps the screen and shows the server's message in tv_err, and that the
 * accepted password opens MainActivity and saves the user id.
 */
package com.elnolin.TestTool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elnolin.TestTool.host.Host;
import com.elnolin.TestTool.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private Host host;

    @Before
    public void setUp() {
        Host.shop();
        host = new Host();
        host.start(new Intent(RuntimeEnvironment.getApplication(), AppActivity.class));
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorThenTheRightOneLogsIn() {
        host.type("ed_phone", "13900000000");
        host.type("ed_pwd", "654321");
        host.click("btn_login");
        assertTrue(host.top() instanceof AppActivity);
        // The phone field is filled here, so this message is the server's reply and not the
        // empty-phone check.
        assertEquals("密码或验证码错误", host.text("tv_err"));
        host.type("ed_pwd", "123456");
        host.click("btn_login");
        assertTrue(host.top() instanceof MainActivity);
        // The id is read back from preferences through whatever activity is now on top.
        assertEquals("1001", PreferenceUtil.getString(host.top(), "user_id"));
    }
}
