/*
 * Drives the app's push receiver through Host.push and checks what it prints, says and requests.
 * Each test logs in and points the application's printer at a ReceiptPrinter that keeps the
 * receipts it prints, in order. Tests switch printing and speech on through the isOpenBlueTooth
 * and isOpenSpeech preferences before pushing, and edit or inspect the shop server's store and
 * call log.
 */
package com.elnolin.TestTool.sdk.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.device.printer.ReceiptPrinter;
import com.elnolin.TestTool.activity.LoginActivity;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.host.Host;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.PrintUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private Host host;
    private ShopServer shop;
    private final ReceiptPrinter printer = new ReceiptPrinter(null);

    @Before
    public void setUp() {
        // The shop server is shared; store lets a test change replies, and calls records which
        // paths were requested.
        shop = Host.shop();
        host = new Host();
        host.loggedIn();
        // Replaced before every test so that receipts from one test never reach another's
        // recorder.
        MyApplication.getInstance().printer = new PrintUtils.Printer(printer);
    }

    @Test
    public void newOrderPushPrintsTheNewestOrdersReceipt() {
        PreferenceUtil.putBoolean(MyApplication.getInstance(), "isOpenBlueTooth", true);
        // Drops the remark field from order 9002's reply, so this receipt is built without one.
        shop.store.find("order", "id", "9002").remove("content"); // a reply without the remark
        host.push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"[34]\"}");

        // Printing is not finished when push returns, so until polls for the condition and a false
        // result fails the test.
        assertTrue(host.until(() -> !printer.printed().isEmpty()));
        String receipt = printer.printed().get(0);
        for (String line : new String[] {"自营外卖订单", "编号：S13", "订单号：202612020001", "奶茶  x2  15.00",
                "薯片  x1  8.00", "鸡蛋饼  x1  9.50", "件数：4", "配送费：5.00", "包装费：3.50", "优惠：2.00",
                "实付：54.00", "支付方式：支付宝支付", "地址：示例区-幸福路 8 号"}) {
            // Requiring a newline after each expected line rejects partial matches such as a
            // longer amount, and means the address is not the receipt's last line.
            assertTrue(line + " in\n" + receipt, receipt.contains(line + "\n"));
        }
    }

    @Test
    public void groupBuyPushPrintsEachOrderOfTheGroupAndSaysItsPhrase() {
        PreferenceUtil.putBoolean(MyApplication.getInstance(), "isOpenBlueTooth", true);
        PreferenceUtil.putBoolean(MyApplication.getInstance(), "isOpenSpeech", true);
        host.push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"[50,7001]\"}");

        // The push type carries a second number, and exactly two receipts are expected, one per
        // order, checked in print order.
        assertTrue(host.until(() -> printer.printed().size() == 2));
        List<String> receipts = printer.printed();
        assertTrue(receipts.get(0), receipts.get(0).contains("拼团订单\n编号：S7\n"));
        assertTrue(receipts.get(0).contains("拼团水果礼盒  x1  19.90\n"));
        assertTrue(receipts.get(1).contains("拼团水果礼盒  x2  19.90\n"));
        assertTrue(receipts.get(1).contains("支付方式：本店会员币支付\n会员币余额：60.20\n"));
        assertTrue(host.said().contains("您有新的拼团订单"));
    }

    @Test
    public void withTheSwitchesOffOnlyAPrintMessageIsPrintedAndNothingIsSaid() {
        // A notification with no JSON extra must be handled without printing, speaking or
        // requesting anything.
        host.push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, null); // a notification without extra JSON
        host.push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"[1]\"}");
        assertTrue(host.said().isEmpty());
        // With the print switch never set, no orderSM request is made, so nothing is printed.
        assertFalse(shop.calls.contains("android/orderSM"));
        assertTrue(printer.printed().isEmpty());
        // Turning on speech alone makes the next push spoken but still unprinted.
        PreferenceUtil.putBoolean(MyApplication.getInstance(), "isOpenSpeech", true);
        host.push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"type\":\"[49]\"}");
        assertEquals("[您有新的预约订单]", host.said().toString());

        // printMessage holds the receipt as JSON escaped inside a string, and it is printed even
        // with the print switch off.
        host.push(JPushInterface.ACTION_MESSAGE_RECEIVED,
                "{\"printMessage\":\"{\\\"name\\\":\\\"示例小店\\\",\\\"ticket\\\":\\\"V5\\\",\\\"shouldPay\\\":\\\"9.00\\\"}\"}");
        // With no items, the two separator lines are adjacent, and the receipt has no trailing
        // newline.
        assertEquals("示例小店\n编号：V5\n--------------------------------\n--------------------------------\n应付：9.00",
                printer.printed().get(0));
    }

    @Test
    public void aTappedNotificationOpensTheLoginScreen() {
        host.push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"[34]\"}");
        assertTrue(host.top() instanceof LoginActivity);
    }
}
