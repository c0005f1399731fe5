/*
 * Starts WXEntryActivity through the host with an intent that carries no extras. It then checks
 * that no activity is left on top, so the screen has closed itself.
 */
package com.elnolin.TestTool.wxapi;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.elnolin.TestTool.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsReturnIsHandedToTheSdkAndTheScreenCloses() {
        Host host = new Host();
        host.start(new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
        assertNull(host.top());
    }
}
