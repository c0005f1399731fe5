/*
 * Runs the launcher screen, LoginActivity, through Host. The cases are password login, refusal on
 * an empty phone or a wrong password, and registering a new phone with the SMS code kept in the
 * server's store and then logging in. Each case starts from host.launch(). Success shows as
 * MainActivity on top with the user id saved in preferences.
 */
package com.elnolin.TestTool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.host.Host;
import com.elnolin.TestTool.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
    }

    @Test
    public void launcherShowsTheLoginForm() {
        LoginActivity login = (LoginActivity) host.launch();
        // Launching also runs the application's onCreate, so its static instance and context are
        // set.
        assertTrue(MyApplication.getInstance() != null && MyApplication.getContext() != null);
        assertNotNull(login.edPwd);
        assertNotNull(login.edCode);
        assertEquals("登录", login.btnLogin.getText().toString());
        // Each entry in host.texts() is a view id, a colon and the text that view shows.
        assertTrue(host.texts().contains("ed_phone: (手机号)"));
    }

    @Test
    public void thePasswordLogsInAndOpensTheMainScreen() {
        host.launch();
        host.type("ed_phone", "13900000000");
        host.type("ed_pwd", "123456");
        host.click("btn_login");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("1001", PreferenceUtil.getString(host.top(), "user_id"));
    }

    @Test
    public void aWrongPasswordOrAnEmptyPhoneStaysOnTheLoginScreen() {
        host.launch();
        host.click("btn_login");
        // No phone has been typed, so this toast comes from the local check before any login
        // request.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        host.type("ed_phone", "13900000000");
        host.type("ed_pwd", "654321");
        host.click("btn_login");
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("密码或验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused login saves no user id, so the key still reads as an empty string.
        assertEquals("", PreferenceUtil.getString(host.top(), "user_id"));
    }

    @Test
    public void anSmsCodeRegistersAnAccountThatThenLogsIn() {
        host.launch();
        host.type("ed_phone", "13700000000");
        host.click("tv_getcode");
        // Asking for a code starts a countdown on the same view, with 60s as its first label.
        assertEquals("60s", ((android.widget.TextView) host.view("tv_getcode")).getText().toString());
        // The code is read from the server's store, so the test does not depend on how the codes
        // are made.
        String code = shop.store.smsCodes.get("13700000000");
        host.type("ed_code", code);
        host.type("ed_pwd", "pw1");
        // Registering does not log in. The login button is pressed next, using the phone and
        // password still in the fields.
        host.click("tv_regist1");
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        host.click("btn_login");
        assertTrue(host.top() instanceof MainActivity);
    }
}
