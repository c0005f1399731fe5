package com.elnolin.TestTool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elnolin.TestTool.activity.MasuoActivity;
import com.elnolin.TestTool.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SuoFragmentTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        host.loggedIn();
        host.click("rb_diandanshouyin");
    }

    /** Taps the microphone and "says" the words in the recognizer stand-in. */
    private void say(String words) {
        host.click("tv_yy");
        host.type("input", words);
        host.click("closeButton");
    }

    /** Pulls the goods grid down from its top by a finger's 200 px. */
    private void pull() {
        View layout = host.view("refresh_view");
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 210, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 210, 0));
        host.settle();
    }

    private int goodsShown() {
        return ((GridView) host.view("gridview")).getCount();
    }

    @Test
    public void whatIsSaidIsSearchedAndATappedProductJoinsTheOrder() {
        say("橙 汁");
        assertTrue(host.top() instanceof MasuoActivity);
        assertEquals("橙汁", ((MasuoActivity) host.top()).getVoiceText());
        GridView grid = host.view("gridview");
        assertEquals(1, grid.getCount());
        assertEquals("橙汁", ((TextView) grid.getChildAt(0).findViewById(com.elnolin.TestTool.R.id.tv_name)).getText());

        host.item("gridview", 0);
        assertEquals("1", host.text("tv_total_count"));
        assertEquals("6.5", host.text("tv_total_price"));
        assertEquals(0, grid.getCount()); // the found goods leave the grid, none left to tap

        // said again through the search screen's own order panel
        say("巧克力");
        assertEquals("巧克力", ((MasuoActivity) host.top()).getVoiceText());
        assertEquals("巧克力", ((TextView) ((GridView) host.view("gridview")).getChildAt(0)
                .findViewById(com.elnolin.TestTool.R.id.tv_name)).getText());
    }

    @Test
    public void aWordThatMatchesNothingListsNothing() {
        say("咖啡");
        assertTrue(host.top() instanceof MasuoActivity);
        assertTrue(shop.calls.contains("android/search"));
        assertEquals(0, ((GridView) host.view("gridview")).getCount());
        assertEquals("0", host.text("tv_total_count"));
    }

    @Test
    public void theFoundGoodsCategoriesAreTabsAndAPullReloadsTheGoodsOnce() {
        say("橙汁 薯片");
        host.tap(host.viewWithText("零食"));
        assertEquals(2, goodsShown());
        host.tap(host.viewWithText("全部商品排行"));
        assertEquals(7, goodsShown());
        pull();
        assertEquals(7, goodsShown());
    }

    @Test
    public void aSearchThatFailedCanBePulledAgain() {
        Host.failing("goods", true);
        say("橙汁");
        assertEquals(0, goodsShown());
        Host.failing("goods", false);
        pull();
        assertEquals(1, goodsShown());
    }
}
