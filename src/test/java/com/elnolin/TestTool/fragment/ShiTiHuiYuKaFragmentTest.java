package com.elnolin.TestTool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elnolin.TestTool.activity.CaptureActivityPro;
import com.elnolin.TestTool.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The 会员 tab: members by phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ShiTiHuiYuKaFragmentTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        host.loggedIn();
        host.click("rb_huiyuan");
    }

    private String balance(String userId) {
        // The balance is read from the server's member row, not from the screen.
        return String.valueOf(shop.store.find("member", "user_id", userId).get("money"));
    }

    /** The member proves the phone with the SMS code the shop server sent. */
    private void verify(String phone, boolean rightCode) {
        host.type("ed_phone", phone);
        host.click("tv_getcode");
        // The sent code is read from the server's smsCodes under "member " plus the phone.
        String code = shop.store.smsCodes.get("member " + phone);
        // The wrong code is picked to differ from the sent one, whatever that is.
        host.type("ed_code", rightCode ? code : (code.equals("000000") ? "111111" : "000000"));
        host.click("btn_login");
    }

    private void amount(String... keys) {
        // The field is cleared so the key clicks build the whole amount.
        host.type("xiaofei_jine", "");
        for (String k : keys) {
            host.click(k);
        }
    }

    @Test
    public void aVerifiedMemberPaysFromTheBalanceButNotMore() {
        verify("13800000001", true);
        assertEquals("100.00", host.text("xiaofei_yue"));
        // Keys 2 then 0 enter 20, and 100.00 − 20 leaves 80.00.
        amount("button2", "button0");
        host.click("button10");
        assertTrue(host.until(() -> host.texts().contains("message_text: 会员支付成功")));
        assertEquals("80.00", balance("5001"));
        assertTrue(host.said().contains("会员卡收款成功"));
        host.waitFor(1200);

        verify("13800000001", true);
        // 90 is more than the 80.00 left, so it is refused and the balance stays the same.
        amount("button9", "button0");
        host.click("button10");
        assertTrue(host.until(() -> Host.dialog() != null));
        assertTrue(host.texts().contains("message_text: 余额不足"));
        assertEquals("80.00", balance("5001"));
        host.waitFor(1200);

        verify("13800000001", true);
        amount("button5");
        // The server's member call is made to fail, so the network message shows.
        Host.failing("member", true);
        host.click("button10");
        assertTrue(host.until(() -> host.texts().contains("message_text: 网络异常，请稍后再试")));
    }

    @Test
    public void aWrongSmsCodeShowsNoMember() {
        verify("13800000001", false);
        assertEquals(View.VISIBLE, host.view("xiaofei_false").getVisibility());
        amount("button5");
        host.click("button10");
        // With no member shown, paying sends no memberPay request.
        assertFalse(shop.calls.toString().contains("memberPay"));
    }

    @Test
    public void aPlanIsRechargedByTheCustomersAlipayCode() {
        // The card is read before 充值 opens, and settle lets the read reach the screen.
        cardreader.CardReader.read("88000001");
        host.settle();
        host.click("shitihuiyuan_chongzhi");
        verify("13800000001", true);
        host.item("chongzhi_gv", 0);
        host.click("chongzhi_btn");
        host.back(); // the scanner is left without a code: the next try scans again
        host.click("chongzhi_btn");
        assertTrue(host.top() instanceof CaptureActivityPro);
        assertEquals("扫顾客的:微信/支付宝付款码", host.text("tv_title"));
        // A failed recharge only toasts and leaves the balance at 100.00.
        Host.failing("recharge", true);
        host.type("scan_code", "284567890123456789");
        host.click("scan_ok");
        assertTrue(host.until(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("100.00", balance("5001"));
        Host.failing("recharge", false);

        host.click("chongzhi_btn");
        host.type("scan_code", "284567890123456789");
        host.click("scan_ok");
        // The first plan takes 100.00 to 220.00 and marks the recharge row paid.
        assertTrue(host.until(() -> "220.00".equals(balance("5001"))));
        assertTrue(host.until(() -> host.said().contains("充值成功")));
        assertEquals("paid", shop.store.find("recharge", "pay_code", "284567890123456789").get("state"));
    }

    /** 办卡 with the phone issues the card to a member of that phone. */
    private void issue(String card, String phone) {
        host.type("banka_phone", phone);
        host.click("btn_click");
        assertTrue(host.until(() -> host.texts().contains("message_text: 办卡成功")));
        // The card row points to a member whose mobile is the typed phone.
        String member = String.valueOf(shop.store.find("card", "num", card).get("user_id"));
        assertEquals(phone, shop.store.find("member", "user_id", member).get("mobile"));
    }

    @Test
    public void aCardFromTheReaderIsIssuedToAPhone() {
        cardreader.CardReader.read("88000002");
        host.settle();
        host.click("shitihuiyuan_banka");
        issue("88000002", "13800000002");
    }

    @Test
    public void aCardReadWhileBanKaShowsIsIssued() {
        host.click("shitihuiyuan_banka");
        cardreader.CardReader.read("88000002");
        host.settle();
        // Only the last card read is issued, so 88000002 gets no card row.
        cardreader.CardReader.read("88000003"); // another card, read at once
        host.settle();
        issue("88000003", "13800000003");
        assertEquals(null, shop.store.find("card", "num", "88000002"));
    }

    @Test
    public void aMemberIsFoundWithNoPlansOrNoPlanList() {
        // With no plans at all, the member's balance still shows.
        shop.store.table("plan").clear();
        host.click("shitihuiyuan_chongzhi");
        verify("13800000001", true);
        assertEquals("100.00", host.text("chongzhi_yue"));

        // With the plan list failing, switching tabs rebuilds the screen and the member is still
        // found.
        Host.failing("plan", true);
        host.click("rb_huiyuanka");
        host.click("rb_huiyuan");
        host.click("shitihuiyuan_chongzhi");
        verify("13800000001", true);
        assertEquals("100.00", host.text("chongzhi_yue"));
    }
}
