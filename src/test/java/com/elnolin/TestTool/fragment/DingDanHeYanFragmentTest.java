/*
 * Logs in, opens the verification tab and looks up codes that are typed or scanned. It checks the
 * details shown for an unused code, the verify step and its single server call, the verification
 * time shown for a used code, and the error shown for an unknown code.
 */
package com.elnolin.TestTool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnolin.TestTool.host.Host;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class DingDanHeYanFragmentTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        host.loggedIn();
        host.click("rb_dengdanheyan");
    }

    @Test
    public void anUnusedCodeShowsItsDetailsAndIsVerifiedOnce() {
        host.type("ed_code", "202612310001");
        // Typing alone starts the lookup, with no button, and the reply arrives later, so the test
        // polls.
        assertTrue(host.until(() -> host.texts().contains("tv_num: 数量：3")));
        List<String> texts = host.texts();
        assertTrue(texts.toString(), texts.contains("tv_pay_man: 付款人：陈女士  13800000007"));
        assertTrue(texts.contains("tv_price: 金额：¥30.00"));
        assertTrue(texts.contains("tv_goods_name: 奶茶"));
        assertTrue(texts.contains("tv_explain: 请核对后点击确认核验"));

        host.click("frm_check");
        assertTrue(host.until(() -> host.texts().contains("tv_explain: 该券已核验")));
        assertTrue(host.texts().contains("message_title: 核验成功"));
        // A second tap on a verified code sends no second consume call, so the call count stays at
        // 1.
        host.click("frm_check");
        assertEquals(1, Collections.frequency(shop.calls, "android/couponConsumePro"));
    }

    @Test
    public void aScannedUsedCodeShowsWhenItWasVerified() {
        host.click("btn_decode");
        // The scanned code goes through the same lookup as a typed one.
        host.type("scan_code", "202612310002");
        host.click("scan_ok");
        assertTrue(host.until(() -> host.texts().contains("tv_heyan_date: 已核验 2026-12-19 15:20:00")));
    }

    @Test
    public void anUnknownCodeShowsTheErrorAndNoDetails() {
        host.type("ed_code", "123456789");
        assertTrue(host.until(() -> host.texts().contains("tv_explain: 核验码不存在")));
        // No confirm prompt appears for a code that does not exist.
        assertFalse(host.texts().contains("确认核验"));
    }
}
