package com.elnolin.TestTool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.elnolin.TestTool.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.yzq.zxinglibrary.android.CaptureActivity;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class TiaoMaFragmentTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        host.loggedIn();
        host.click("rb_tiaomashouyin");
    }

    @Test
    public void aTypedOrScannedCodeAddsItsProduct() {
        host.type("ed_search", "6901234567893");
        host.click("btn_decode");
        assertEquals("橙汁", host.text("tv_name"));
        assertEquals("6.5", host.text("tv_total_price"));
        assertEquals(1, ((GridView) host.view("gridview")).getCount());
        assertEquals("", host.text("ed_search"));

        host.click("btn_decode"); // with no code typed: the scanner
        assertTrue(host.top() instanceof CaptureActivity);
        host.type("scan_code", "6901234567893");
        host.click("scan_ok");
        assertEquals("2", host.text("tv_total_count"));
        assertEquals("13", host.text("tv_total_price"));
        assertEquals(1, ((GridView) host.view("gridview")).getCount());
    }

    @Test
    public void anUnknownCodeAddsNothing() {
        host.type("ed_search", "6900000000000");
        host.click("btn_decode");
        assertEquals("未找到该商品", ShadowToast.getTextOfLatestToast());
        assertEquals("0", host.text("tv_total_count"));
        assertEquals(0, ((GridView) host.view("gridview")).getCount());
        assertFalse(host.texts().contains("tv_name: 橙汁"));
        assertTrue(shop.calls.contains("android/goodsPro"));
    }
}
