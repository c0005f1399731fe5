/*
 * Starts WeiActivity for a logged-in shop with an amount of 12.50. A payment code is entered
 * either through the scan screen or by typing, and the test checks what the server stores and what
 * the result dialog says. dialogText joins every shown text with a bar, so one contains check
 * covers the whole dialog.
 */
package com.elnolin.TestTool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elnolin.TestTool.host.Host;
import com.elnolin.TestTool.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WeiActivityTest {
    /**
     * The server accepts this code under the default payment method and refuses it after button3
     * is chosen.
     */
    private static final String WECHAT_CODE = "134567890123456789";
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "1001");
        // order_price is passed as a string and shown unchanged in the title.
        host.start(new Intent(RuntimeEnvironment.getApplication(), WeiActivity.class).putExtra("order_price", "12.50"));
    }

    private String dialogText() {
        return String.join("|", host.texts());
    }

    @Test
    public void aScannedWeChatCodePaysTheAmountThenCloseClosesTheScreen() {
        assertEquals("应收金额：¥12.50", ((WeiActivity) host.top()).title.getText().toString());
        host.click("linearlayoutshouquanma");
        host.type("scan_code", WECHAT_CODE);
        host.click("scan_ok");
        // Confirming the scan returns to WeiActivity with the code copied into ed_shouquanma.
        assertTrue(host.top() instanceof WeiActivity);
        assertEquals(WECHAT_CODE, host.text("ed_shouquanma"));
        host.click("btn_sure");
        assertTrue(dialogText().contains("付款成功"));
        // The server stores the order with the code as pay_code and the passed amount as
        // actual_sum.
        assertEquals("12.50", String.valueOf(shop.store.where("order", "pay_code", WECHAT_CODE).get(0).get("actual_sum")));
        // back() dismisses the result dialog first, which makes the close button reachable.
        host.back();
        host.click("imb_close");
        assertNull(host.top());
    }

    @Test
    public void aWeChatCodeUnderAlipayIsRefused() {
        host.click("button3");
        host.type("ed_shouquanma", WECHAT_CODE);
        host.click("btn_sure");
        assertTrue(dialogText().contains("授权码错误或者失效，请重新扫描"));
        // The refused code leaves no order row, and the screen stays open for another try.
        assertTrue(shop.store.where("order", "pay_code", WECHAT_CODE).isEmpty());
        assertFalse(host.top().isFinishing());
    }
}
