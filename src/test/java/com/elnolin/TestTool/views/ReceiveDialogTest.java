/*
 * Pays an order through the ReceiveDialog, by cash or by a customer's code, and checks the state
 * of the order's row in the shop from Host.shop. setUp logs in and clicks rb_diandanshouyin.
 * commit then builds an order, waits for the dialog and returns the order's stored row.
 */
package com.elnolin.TestTool.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.elnolin.TestTool.host.Host;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiveDialogTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        host.loggedIn();
        host.click("rb_diandanshouyin");
    }

    /** Picks 矿泉水 2.00 twice and 橙汁 6.50, commits, and waits for the priced order's dialog. */
    private Map<String, Object> commit() {
        host.item("gridview", 0);
        host.item("gridview", 0);
        host.item("gridview", 1);
        host.click("btn_commit");
        host.waitFor(600);
        assertTrue(host.until(() -> Host.dialog() instanceof ReceiveDialog));
        List<Map<String, Object>> orders = shop.store.table("order");
        // The last row of the order table is the one just committed. Later asserts read this same
        // map, so they see a new state only if the store changes its row in place.
        return orders.get(orders.size() - 1);
    }

    @Test
    public void cashPaysTheOrderAndShowsTheChange() {
        Map<String, Object> order = commit();
        assertEquals("unpaid", order.get("state"));
        // 2.00 + 2.00 + 6.50 = 10.50, over 3 items.
        assertEquals("10.50", host.text("tv_receive"));
        assertEquals("3", host.text("tv_count"));

        host.type("ed_pay", "5");
        host.click("btn_sure");
        // 5 is below 10.50, so btn_sure leaves the order unpaid.
        assertEquals("unpaid", order.get("state"));
        host.type("ed_pay", "100");
        // The change is 100 − 10.50 = 89.50.
        assertEquals("89.50", host.text("tv_zhaoling"));
        host.click("btn_sure");

        assertEquals("paid", order.get("state"));
        // cash_paid keeps the amount handed over, not the price.
        assertEquals("100.00", order.get("cash_paid"));
        assertEquals("0", host.text("tv_total_count"));
    }

    @Test
    public void aCustomersCodePaysByItsWalletOnce() {
        Map<String, Object> order = commit();
        host.click("button2");
        host.type("ed_shouquanma", "334567890123456789");
        host.click("btn_sure");
        // The first code is refused and the order stays unpaid.
        assertEquals("unpaid", order.get("state"));

        host.type("ed_shouquanma", "134567890123456789");
        host.click("btn_sure");
        assertEquals("paid", order.get("state"));
        assertEquals("1", order.get("pay"));
        assertEquals("0", host.text("tv_total_count"));

        // a code pays once
        Map<String, Object> next = commit();
        host.click("button2");
        host.type("ed_shouquanma", "134567890123456789");
        host.click("btn_sure");
        assertEquals("unpaid", next.get("state"));
    }
}
