/*
 * Checks LogActivity's save and logout buttons while a user id is preset in preferences. Saving
 * fetches the shop's QR image, writes it to a file and names the file's path in a toast. Logout
 * clears the id and opens LoginActivity, and after that saving fails.
 */
package com.elnolin.TestTool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elnolin.TestTool.host.Host;
import com.elnolin.TestTool.util.PreferenceUtil;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {
    private Host host;
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
        host = new Host();
        // The id is stored before any screen starts, so LogActivity finds a logged-in shop.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "user_id", "1001");
    }

    @Test
    public void theShopQrIsSavedThenLogoutOpensTheLoginScreenAndLeavesNoQrToSave() throws Exception {
        host.start(new Intent(RuntimeEnvironment.getApplication(), LogActivity.class));
        host.click("btn_download");
        // Saving finishes later, so the test polls the latest toast until it carries the
        // saved-file prefix.
        assertTrue(host.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到 ")));
        // The file path is whatever follows the prefix in the toast.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存到 ".length()));
        byte[] png = java.nio.file.Files.readAllBytes(saved.toPath());
        // Bytes 1 to 3 of a PNG file are the ASCII letters PNG, so this checks that the saved file
        // is a PNG image.
        assertEquals("PNG", new String(png, 1, 3, "ISO-8859-1"));
        assertTrue(shop.calls.contains("m.php/erweima/shop"));

        host.click("btn_loginout");
        assertTrue(host.top() instanceof LoginActivity);
        // Logout leaves an empty string under user_id, not a missing key.
        assertEquals("", PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "user_id"));

        // with nobody logged in there is no shop's QR to save
        host.start(new Intent(RuntimeEnvironment.getApplication(), LogActivity.class));
        host.click("btn_download");
        // With no user id the server answers 404, and the toast reports that as the save failure.
        assertTrue(host.until(() -> "图片保存失败：404".equals(ShadowToast.getTextOfLatestToast())));
    }
}
