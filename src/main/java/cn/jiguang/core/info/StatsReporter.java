package cn.jiguang.core.info;

import android.content.Context;

import cn.jiguang.session.ReportCache;

import org.json.JSONException;
import org.json.JSONObject;

/** Queues the outcome of a login for the stats upload. */
public final class StatsReporter {

    private StatsReporter() {
    }

    /**
     * Stores the code, duration and postponed count as one JSON object in ReportCache, to be sent
     * with a later stats upload.
     */
    public static void report(Context context, int code, long duration, int postponed) {
        try {
            ReportCache.submitObject(context, new JSONObject()
                    .put("code", code).put("duration", duration).put("postponed", postponed));
        } catch (JSONException e) {
            // the values are plain numbers: put does not fail
        }
    }
}
