/*
 * Opens ZhuoActivity and checks its buttons. Table button 1 leaves the screen open, while table
 * button 37 and the close button each finish it.
 */
package com.elnolin.TestTool.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elnolin.TestTool.host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZhuoActivityTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
    }

    private void open() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), ZhuoActivity.class));
    }

    @Test
    public void aTableButtonOrCloseClosesTheScreenButTableOneStays() {
        open();
        host.click("bt_button1");
        assertTrue(host.top() instanceof ZhuoActivity);
        host.click("bt_button37");
        // A null top means no activity is left after the screen finishes.
        assertNull(host.top());
        // The screen has to be opened again because the previous instance is finished.
        open();
        assertFalse(host.texts().isEmpty());
        host.click("imb_close");
        assertNull(host.top());
    }
}
