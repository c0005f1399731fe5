package com.elnolin.TestTool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.elnolin.TestTool.activity.MainActivity;
import com.elnolin.TestTool.host.Host;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.yzq.zxinglibrary.android.CaptureActivity;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class WeiXinFragment3Test {
    private static final String CODE = "134567890123456789";
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
    }

    /** Logged in on 微信收银 (the first tab) with the shop's authorisation read. */
    private void onTheWeChatCashier() {
        host.loggedIn();
        assertTrue(host.until(() -> MainActivity.instance.isArrears));
    }

    private void keys(String... ids) {
        for (String id : ids) {
            host.click(id);
        }
    }

    private void scan(String opener, String code) {
        host.click(opener);
        assertTrue(host.top() instanceof CaptureActivity);
        host.type("scan_code", code);
        host.click("scan_ok");
    }

    private List<Map<String, Object>> paid() {
        return shop.store.where("order", "pay_code", CODE);
    }

    @Test
    public void theAmountOnTheKeypadIsPaidWithTheScannedCode() {
        onTheWeChatCashier();
        keys("button1", "button2", "button_point", "button5");
        assertEquals("12.5", host.text("ed_yingshou"));
        scan("button10", CODE);
        assertTrue(host.until(() -> Host.dialog() != null));
        assertTrue(host.texts().contains("message_text: 付款成功"));
        assertEquals(1, paid().size());
        assertEquals("12.50", paid().get(0).get("actual_sum"));
        assertEquals("1", paid().get(0).get("pay"));
        assertTrue(host.said().contains("请扫描付款码"));
        assertTrue(host.said().contains("微信收款成功"));
        assertEquals("", host.text("ed_yingshou"));

        // the next amount starts fresh on the emptied field
        host.waitFor(1500);
        keys("button4", "button0", "btn_add", "button5", "button_point", "button5");
        assertEquals("5.5", host.text("ed_yingshou"));
        keys("btn_add");
        assertEquals("45.50", host.text("ed_yingshou"));
        keys("btn_add");
        assertEquals("45.50", host.text("ed_yingshou"));
        assertTrue(host.view("btn_saoma").isEnabled());
        scan("button10", "134567890123456780");
        assertTrue(host.until(() -> !shop.store.where("order", "pay_code", "134567890123456780").isEmpty()));
        assertEquals("45.50", shop.store.where("order", "pay_code", "134567890123456780").get(0).get("actual_sum"));
    }

    @Test
    public void aUsedCodeIsRefusedAndShowsTheFailure() {
        // the second time as a barcode gun types it into the code field
        onTheWeChatCashier();
        keys("button5");
        scan("button10", CODE);
        assertTrue(host.until(() -> Host.dialog() != null));
        host.waitFor(1500);
        keys("button8");
        host.type("ed_shouquanma", CODE);
        assertTrue(host.until(() -> Host.dialog() != null));
        assertTrue(host.texts().contains("message_text: 授权码错误或者失效，请重新扫描"));
        assertTrue(host.said().contains("授权码错误或者失效，请重新扫描"));
        assertEquals(1, paid().size());
    }

    @Test
    public void aShopWithoutPaymentAuthorisationIsSentToAuthorise() {
        shop.store.find("merchant", "uid", "1001").put("fee_type", "1");
        host.loggedIn();
        keys("button5");
        host.click("button10");
        assertTrue(host.top() instanceof MainActivity);
        assertNotNull(Host.dialog());
        assertEquals("去认证", host.text("confirm_ok"));
        assertTrue(paid().isEmpty());
    }

    @Test
    public void theMemberDiscountQrCountsOnlyForThisShopWithinAMinute() {
        onTheWeChatCashier();
        keys("button2", "button0");
        long now = System.currentTimeMillis() / 1000;
        scan("tv_fw_check_mum", "http://www.shop.example/discount;uid=1002;rate=0.8;time=" + now);
        assertEquals("", host.text("weixin_zhekou"));
        assertTrue(host.said().contains("不是本店的会员码"));
        scan("tv_fw_check_mum", "http://www.shop.example/discount;uid=1001;rate=0.8;time=" + (now - 61));
        assertEquals("二维码已过期请重新扫码", ShadowToast.getTextOfLatestToast());
        assertEquals("", host.text("weixin_zhekou"));
        scan("tv_fw_check_mum", "http://www.shop.example/pay;uid=1001");
        assertEquals("二维码出示错误！", ShadowToast.getTextOfLatestToast());
        scan("tv_fw_check_mum", "http://www.shop.example/discount;uid=1001;rate=0.8;time=" + now);
        assertEquals("会员折扣价:20*0.8=16.00", host.text("weixin_zhekou"));
        scan("button10", CODE);
        assertTrue(host.until(() -> !paid().isEmpty()));
        assertEquals("16.00", paid().get(0).get("actual_sum"));
    }
}
