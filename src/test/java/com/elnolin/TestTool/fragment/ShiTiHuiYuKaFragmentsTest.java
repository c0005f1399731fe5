package com.elnolin.TestTool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elnolin.TestTool.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** The 会员卡 tab: member cards by the number the reader types into card_id. */
@RunWith(RobolectricTestRunner.class)
public class ShiTiHuiYuKaFragmentsTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        host.loggedIn();
        host.click("rb_huiyuanka");
    }

    private String balance(String userId) {
        return String.valueOf(shop.store.find("member", "user_id", userId).get("money"));
    }

    private void keys(String... ids) {
        for (String id : ids) {
            host.click(id);
        }
    }

    private void amount(String... ids) {
        host.type("xiaofei_jine", "");
        keys(ids);
    }

    private int calls(String route) {
        return java.util.Collections.frequency(shop.calls, route);
    }

    private void read(String card) {
        cardreader.CardReader.read(card);
        host.settle();
    }

    private void closeDialog() {
        host.waitFor(1200);
        host.until(() -> Host.dialog() == null);
    }

    @Test
    public void aCardIsIssuedToAPhoneOnce() {
        host.click("shitihuiyuan_banka");
        host.type("card_id", "88000001");
        host.type("banka_phone", "13800000001");
        Host.failing("card", true);
        host.click("btn_click");
        assertTrue(host.until(() -> host.texts().contains("message_text: 网络异常，请稍后再试")));
        Host.failing("card", false);
        closeDialog();
        host.view("btn_click").performClick(); // a double tap: the second before any answer
        host.click("btn_click");
        assertTrue(host.until(() -> Host.dialog() != null));
        assertTrue(host.texts().contains("message_text: 办卡成功"));
        assertEquals(2, calls("android/newMemberApplyCard"));
        assertEquals("5001", shop.store.find("card", "num", "88000001").get("user_id"));
        assertTrue(host.said().contains("办卡成功"));
        closeDialog();

        host.type("card_id", "88000001");
        assertEquals("13800000001", host.text("banka_phone_text"));
        host.type("banka_phone", "13800000002");
        host.click("btn_click");
        assertTrue(host.until(() -> Host.dialog() != null));
        assertTrue(host.texts().contains("message_text: 该卡已办理"));
        assertEquals("5001", shop.store.find("card", "num", "88000001").get("user_id"));
    }

    @Test
    public void aCardReadWhileAPageShowsIsIssuedThenRecharged() {
        host.click("shitihuiyuan_banka");
        read("88000006");
        host.type("banka_phone", "13800000006");
        host.click("btn_click");
        assertTrue(host.until(() -> host.texts().contains("message_text: 办卡成功")));
        String member = String.valueOf(shop.store.find("card", "num", "88000006").get("user_id"));
        assertEquals("13800000006", shop.store.find("member", "user_id", member).get("mobile"));
        closeDialog();

        host.click("shitihuiyuan_chongzhi");
        read("88000006");
        host.item("chongzhi_gv", 0);
        host.click("chongzhi_btn");
        host.click("btn_sure");
        assertTrue(host.until(() -> host.texts().contains("message_text: 充值成功")));
        assertEquals("120.00", balance(member));
    }

    @Test
    public void aCardIsRechargedWithTheChosenPlan() {
        host.click("shitihuiyuan_chongzhi");
        host.type("card_id", "88000005");
        assertEquals("50.00", host.text("chongzhi_yue"));
        host.item("chongzhi_gv", 0);
        assertEquals("170.0", host.text("chongzhi_yue_sum"));
        host.type("card_id", "8800"); // edited after the lookup: the card shown is recharged
        host.click("chongzhi_btn");
        host.click("btn_sure");
        assertTrue(host.until(() -> host.texts().contains("message_text: 充值成功")));
        assertEquals("170.00", balance("5005"));
        assertTrue(host.said().contains("充值成功"));
        closeDialog();
        host.item("chongzhi_gv", 0); // no card now: nothing to recharge
        host.click("chongzhi_btn");
        assertEquals(null, Host.dialog());
        host.type("card_id", "88000005");
        assertEquals("170.00", host.text("chongzhi_yue"));
    }

    @Test
    public void theKeypadAmountIsTakenFromTheCardBalanceButNotMore() {
        host.type("card_id", "88000005");
        assertEquals("50.00", host.text("xiaofei_yue"));
        amount("button3", "button0");
        assertEquals("30", host.text("xiaofei_jine"));
        host.click("button10");
        assertTrue(host.until(() -> Host.dialog() != null));
        assertTrue(host.texts().contains("message_text: 会员支付成功"));
        assertEquals("20.00", balance("5005"));
        assertTrue(host.said().contains("会员卡收款成功"));
        closeDialog();

        host.type("card_id", "88000005");
        amount("button3", "button0");
        host.click("button10");
        assertTrue(host.until(() -> Host.dialog() != null));
        assertTrue(host.texts().contains("message_text: 余额不足"));
        assertEquals("20.00", balance("5005"));
        closeDialog();

        host.type("card_id", "88000005");
        amount();
        int calls = shop.calls.size();
        host.click("button10");
        assertTrue(host.said().contains("请输入消费金额"));
        assertEquals(calls, shop.calls.size());

        amount("button5");
        Host.failing("card", true);
        host.click("button10");
        assertTrue(host.until(() -> host.texts().contains("message_text: 网络异常，请稍后再试")));
        assertEquals("20.00", balance("5005"));
    }

    @Test
    public void anUnknownCardShowsNoMemberAndTakesNoPayment() {
        host.type("card_id", "88009999");
        assertEquals(View.VISIBLE, host.view("xiaofei_false").getVisibility());
        amount("button5");
        host.click("button10");
        assertTrue(host.said().contains("请刷会员卡"));
        assertFalse(shop.calls.toString().contains("newMemberConsume"));

        Host.failing("card", true); // a card whose lookup fails is not taken as found
        host.type("card_id", "88000005");
        assertTrue(host.until(() -> host.texts().contains("message_text: 网络异常，请稍后再试")));
        Host.failing("card", false);
        amount("button5");
        host.click("button10");
        assertFalse(shop.calls.toString().contains("newMemberConsume"));
    }

    @Test
    public void aCardIsFoundWithNoPlans() {
        shop.store.table("plan").clear();
        host.click("shitihuiyuan_chongzhi");
        host.type("card_id", "88000005");
        assertEquals("50.00", host.text("chongzhi_yue"));
    }

    @Test
    public void theAmountTakesTwoDecimalsAndAtMostOneHundredThousand() {
        amount("button1", "button2", "button_point", "button3", "button4", "button5");
        assertEquals("12.34", host.text("xiaofei_jine"));
        amount("button1", "button0", "button0", "button0", "button0", "button0", "button0");
        assertEquals("100000", host.text("xiaofei_jine"));
        amount("button0", "button5");
        assertEquals("0", host.text("xiaofei_jine"));
    }
}
