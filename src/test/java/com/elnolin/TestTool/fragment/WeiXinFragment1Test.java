package com.elnolin.TestTool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnolin.TestTool.host.Host;
import com.zbar.lib.CaptureActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WeiXinFragment1Test {

    @Test
    public void theCashTabTakesAnAlipayCodeFromTheScanner() {
        ShopServer shop = Host.shop();
        Host host = new Host();
        host.loggedIn();
        host.click("rb_xianjinshouyin");
        host.click("button8");
        host.click("button10");
        assertTrue(host.top() instanceof CaptureActivity);
        host.type("scan_code", "284567890123456789");
        host.click("scan_ok");
        assertTrue(host.until(() -> Host.dialog() != null));
        assertTrue(host.texts().contains("message_text: 付款成功"));
        List<Map<String, Object>> paid = shop.store.where("order", "pay_code", "284567890123456789");
        assertEquals("8.00", paid.get(0).get("actual_sum"));
        assertEquals("5", paid.get(0).get("pay"));
        assertTrue(host.said().contains("支付宝收款成功"));
    }

    @Test
    public void aPaymentThatFailsSaysSo() {
        ShopServer shop = Host.shop();
        shop.store.tables.put("order", Collections.<Map<String, Object>>emptyList()); // HTTP 500
        Host host = new Host();
        host.loggedIn();
        host.click("rb_xianjinshouyin");
        host.click("button8");
        host.click("button10");
        host.type("scan_code", "284567890123456789");
        host.click("scan_ok");
        assertTrue(host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
