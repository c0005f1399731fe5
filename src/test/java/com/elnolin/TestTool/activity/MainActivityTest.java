/*
 * Opens MainActivity already logged in and checks its bottom tabs. The collection tab shows
 * ShouKuanFragment, whose two server requests must both arrive. The management tab opens
 * GuanliActivity, whose buttons either send an outside web page intent or return to the same
 * MainActivity.
 */
package com.elnolin.TestTool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.fragment.ShouKuanFragment;
import com.elnolin.TestTool.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
    }

    /**
     * Returns the fragment now held in R.id.container of the top activity. The cast requires that
     * activity to be a FragmentActivity.
     */
    private Fragment shown() {
        return ((FragmentActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void eachTabShowsItsScreen() {
        host.loggedIn();
        host.click("rb_shouguanma");
        assertTrue(shown() instanceof ShouKuanFragment);
        assertTrue(host.texts().contains("tv_version: 版本号：1.0"));
        // The fragment's requests finish later, so both paths are polled in shop.calls.
        assertTrue(host.until(() -> shop.calls.contains("m.php/juhepay/index")
                && shop.calls.contains("m.php/erweima/shop")));
    }

    @Test
    public void theManagementMenuOpensPagesAndGoesBack() {
        MainActivity main = (MainActivity) host.loggedIn();
        host.click("rb_guanli");
        assertTrue(host.top() instanceof GuanliActivity);
        host.click("im_jy");
        // host.external collects intents aimed outside the app, so the page is checked as the
        // first such intent rather than opened.
        Intent page = host.external.get(0);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page address carries the logged-in user id 1001 as uid.
        assertTrue(page.getDataString().startsWith("https://www.express-portal.example/index.php/express/management?uid=1001"));
        host.click("zy");
        // assertSame shows that going back returns to the original MainActivity instance.
        assertSame(main, host.top());
    }
}
