package com.elnolin.TestTool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.activity.BroadcastInsActivity;
import com.elnolin.TestTool.activity.BroadcastInsDetailActivity;
import com.elnolin.TestTool.activity.LoginActivity;
import com.elnolin.TestTool.activity.MainActivity;
import com.elnolin.TestTool.host.Host;
import com.elnolin.TestTool.util.PreferenceUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class DingDanLiuFragmentTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        host.loggedIn();
    }

    @Test
    public void theListShowsTheShopsOrdersNewestFirstOrThatThereAreNone() {
        host.click("rb_dingdanliu");
        // This waits until the list has loaded before reading its order.
        assertTrue(host.until(() -> host.texts().contains("tv_order_sum: ¥54.00  已支付")));
        List<String> texts = host.texts();
        int delivery = texts.indexOf("tv_order_title: S13  自营外卖订单  张先生");
        int plain = texts.indexOf("tv_order_title: V12  店内订单  李女士");
        // Newest first puts S13 above V12. Index 0 holds other text, so delivery must be above 0.
        assertTrue(texts.toString(), delivery > 0 && plain > delivery);
        assertFalse(texts.contains("暂无订单"));

        shop.store.table("order").clear();
        // btn_click reloads from the emptied server, and the list must then say 暂无订单.
        host.click("btn_click");
        assertTrue(host.until(() -> host.texts().contains("暂无订单")));
    }

    @Test
    public void thePrintSwitchIsWhatThePushReceiverReads() {
        host.click("rb_dingdanliu");
        host.click("swb_auto_print");
        // The switch writes isOpenBlueTooth, the preference the push receiver reads.
        assertTrue(PreferenceUtil.getBoolean(RuntimeEnvironment.getApplication(), "isOpenBlueTooth"));
        host.click("rb_shouguanma");
        // Re-entering the tab must show the switch as stored.
        host.click("rb_dingdanliu");
        assertTrue(host.<android.widget.CompoundButton>view("swb_auto_print").isChecked());
        host.click("swb_auto_print");
        assertFalse(PreferenceUtil.getBoolean(RuntimeEnvironment.getApplication(), "isOpenBlueTooth"));
    }

    @Test
    public void theGuideOpensABrandsVersionAndItsPicture() {
        host.click("rb_dingdanliu");
        host.click("tv_broadcast_ins");
        assertTrue(host.top() instanceof BroadcastInsActivity);
        host.tap(host.viewWithText("华为"));
        host.tap(host.viewWithText("华为EMUI5.0"));
        assertTrue(host.top() instanceof BroadcastInsDetailActivity);
        ImageView picture = host.view("iv_sys");
        // The chosen version shows R.drawable.emui5, and titlebar_left returns to the list.
        assertEquals(R.drawable.emui5, shadowOf(picture.getDrawable()).getCreatedFromResId());
        host.click("titlebar_left");
        assertTrue(host.top() instanceof BroadcastInsActivity);
    }

    @Test
    public void logoutClearsTheUserAndShowsTheLoginScreen() {
        MainActivity main = (MainActivity) host.top();
        host.click("rb_dingdanliu");
        host.click("btn_loginout");
        assertTrue(host.top() instanceof LoginActivity);
        // Either state passes, since destruction may not have run yet.
        assertTrue(main.isFinishing() || main.isDestroyed());
        // Logout stores an empty user_id instead of keeping the old one.
        assertEquals("", PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "user_id"));
    }
}
