/*
 * Sends a one-element JSON array through ReportCache.sendArray on a fresh application and checks
 * the callback's reported results.
 */
package cn.jiguang.session;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportCacheTest {

    @Test
    public void aReportSentBeforeRegistrationIsToldItWasNotSent() throws Exception {
        final List<Integer> results = new ArrayList<Integer>();
        ReportCache.sendArray(RuntimeEnvironment.getApplication(), new JSONArray().put(new JSONObject().put("page", 1)),
                new ReportCallback() {
                    @Override
                    public void onResult(int result) {
                        results.add(result);
                    }
                });
        // Comparing with a singleton list checks both that the callback ran exactly once and that
        // it got -1. Since this runs right after sendArray, the callback must have run before
        // sendArray returned.
        assertEquals(Collections.singletonList(-1), results);
    }
}
