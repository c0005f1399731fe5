package com.elnolin.TestTool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void launcherShowsTheLoginForm() {
        Host host = new Host();
        LoginActivity login = (LoginActivity) host.launch();
        assertTrue(MyApplication.getInstance() != null && MyApplication.getContext() != null);
        assertNotNull(login.edPhone);
        assertNotNull(login.edPwd);
        assertNotNull(login.edCode);
        assertEquals("登录", login.btnLogin.getText().toString());
        assertTrue(host.texts().contains("ed_phone: (手机号)"));
    }
}
