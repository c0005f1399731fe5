/*
 * Logs in, opens the ordering tab and drives the goods grid, the order panel and the hold button.
 * It checks the totals shown and the held order and lines stored on the server. newestOrder reads
 * the last row of the store's order table, which is the one a successful hold just added. The
 * prices noted beside the picks are the server's goods that the traces use.
 */
package com.elnolin.TestTool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elnolin.TestTool.host.Host;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class DianDanFragmentTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        host.loggedIn();
        host.click("rb_diandanshouyin");
    }

    private Map<String, Object> newestOrder() {
        List<Map<String, Object>> orders = shop.store.table("order");
        return orders.get(orders.size() - 1);
    }

    @Test
    public void pickedGoodsAddUpAndTheHeldOrderIsOnTheServer() {
        // Trace: 2.00 + 6.50 + 2.00 + 2.00 + 8.00 = 20.50 over five items, shown without trailing
        // zeros as 20.5.
        host.item("gridview", 0); // 矿泉水 2.00
        host.item("gridview", 1); // 橙汁 6.50
        host.item("gridview", 0);
        host.item("gridview", 0);
        // Tapping the category reloads the grid, so index 0 is now the snack checked below.
        host.tap(host.viewWithText("零食"));
        assertEquals("薯片", ((TextView) host.view("gridview").findViewById(com.elnolin.TestTool.R.id.tv_name)).getText());
        host.item("gridview", 0); // 薯片 8.00
        assertEquals("5", host.text("tv_total_count"));
        assertEquals("20.5", host.text("tv_total_price"));

        host.click("tv_zh");
        // Index 2 in the table picker shows 3, and index 1 in the people picker shows 2. The held
        // order stores these as tables and people.
        host.item("gvContent", 2);
        host.click("tv_bz");
        host.item("gvContent", 1);
        assertEquals("3", host.text("tv_zh"));
        assertEquals("2", host.text("tv_bz"));
        host.click("btn_guadan");

        assertTrue(host.texts().toString().contains("挂单成功，请到订单流完成支付"));
        // A successful hold empties the panel.
        assertEquals("0", host.text("tv_total_count"));
        // the request's path is GuadanPro itself, no space after it
        assertTrue(ShadowLog.getLogsForTag("TestTool").stream().anyMatch(l -> l.msg.contains("/GuadanPro?name[]=101&")));
        Map<String, Object> held = newestOrder();
        assertEquals("held", held.get("state"));
        assertEquals("3", held.get("tables"));
        assertEquals("2", held.get("people"));
        assertEquals("20.50", held.get("actual_sum"));
        // There are three lines, one per distinct goods, because repeated picks raise a line's
        // count instead of adding a line.
        assertEquals(3, shop.store.where("order_line", "order_id", (String) held.get("id")).size());
        host.waitFor(600);
        // After a short wait the table label returns to its placeholder text.
        assertEquals("桌号", host.text("tv_zh"));
    }

    @Test
    public void aChosenLabelIsTheLinesRemarkAndPricesIt() {
        host.item("gridview", 2); // 奶茶 12.00, labels 大杯 +3.00, 少冰
        // ll opens the picked goods' label list, which shows the extra price 3.00.
        host.click("ll");
        assertTrue(host.texts().contains("price: 3.00"));
        host.item("lvContent", 0);
        assertEquals("大杯", host.text("tv_la"));
        host.click("btn_guadan");

        Map<String, Object> line = shop.store.where("order_line", "order_id", (String) newestOrder().get("id")).get(0);
        assertEquals("大杯", line.get("remark"));
        // unitpay is the base price plus the label's price: 12.00 + 3.00 = 15.00.
        assertEquals("15.00", line.get("unitpay"));
    }

    @Test
    public void plusMinusAndDeleteKeepTheTotalsAndClearEmptiesThePanel() {
        host.item("gridview", 1); // 橙汁 6.50
        host.click("imb_plus");
        host.click("imb_plus");
        host.click("imb_reduce");
        // Trace: the count starts at 1, two plus taps make 3, and one minus tap makes 2.
        assertEquals("2", host.text("tv_count"));
        host.item("gridview", 4); // 巧克力 15.80
        assertEquals("3", host.text("tv_total_count"));
        // 2 × 6.50 + 15.80 = 28.80 over 3 items.
        assertEquals("28.8", host.text("tv_total_price"));
        host.click("imb_delete");
        assertEquals("1", host.text("tv_total_count"));
        // Delete removes the juice line whole, leaving only the chocolate.
        assertEquals("15.8", host.text("tv_total_price"));
        host.click("imb_reduce"); // stops at 1
        assertEquals("1", host.text("tv_total_count"));

        host.click("btn_clear");
        assertEquals("0", host.text("tv_total_count"));
        assertEquals("0", host.text("tv_total_price"));
        host.item("gridview", 4);
        // After clearing, new picks start the totals from zero.
        assertEquals("15.8", host.text("tv_total_price"));
    }

    @Test
    public void anEmptyPanelIsNotHeldAndAFailedHoldKeepsTheOrder() {
        int orders = shop.store.table("order").size();
        host.click("btn_guadan");
        // An empty panel sends no hold request at all.
        assertFalse(shop.calls.contains("android/GuadanPro"));

        // Removing goods 101 from the server's table after the grid has loaded makes the hold fail
        // on the server.
        shop.store.table("goods").remove(shop.store.find("goods", "id", "101"));
        host.item("gridview", 0); // 矿泉水, gone from the server meanwhile
        host.click("btn_guadan");
        assertTrue(host.texts().toString().contains("挂单失败，请重试"));
        assertEquals("1", host.text("tv_total_count"));
        // The failed hold keeps the panel's line and adds no order.
        assertEquals(orders, shop.store.table("order").size());
    }
}
