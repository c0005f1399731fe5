/*
 * Opens MaActivity with a label JSON in its responseObj extra, and BiaoActivity with no extra, and
 * checks the price texts each screen builds. No shop server is set up here, so the texts come from
 * the screens and the extra alone.
 */
package com.elnolin.TestTool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elnolin.TestTool.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** BiaoActivity and MaActivity: the price panels filled from the JSON in their code. */
@RunWith(RobolectricTestRunner.class)
public class PricePanelsTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    @Test
    public void maActivityShowsItsLabelsPricesAndATapClosesIt() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), MaActivity.class)
                .putExtra("responseObj", "{\"labelName\":\"多啦\",\"labelMoney\":\"1.00\"}"));
        // bigPrice joins the extra's labelName and labelMoney with a space.
        assertEquals("多啦 1.00", host.text("bigPrice"));
        // middlePrice shows the screen's own label beside the extra's labelMoney.
        assertEquals("大份大 1.00", host.text("middlePrice"));
        // smillPrice stays empty with this extra.
        assertEquals("", host.text("smillPrice"));
        host.click("middle");
        assertEquals("点击了大份大", ShadowToast.getTextOfLatestToast());
        // Tapping the panel toasts its label name and finishes the screen, leaving no activity on
        // top.
        assertNull(host.top());
    }

    @Test
    public void biaoActivityShowsItsPrices() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), BiaoActivity.class));
        assertTrue(host.texts().contains("speHotPrice: 0.01"));
        assertEquals("0.01", host.text("bigPrice"));
    }
}
