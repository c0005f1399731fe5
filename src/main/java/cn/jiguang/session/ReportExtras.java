/*
 * Adds the device model and Android release to a stats report through one shared instance.
 */
package cn.jiguang.session;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The device fields every stats upload carries. */
final class ReportExtras {

    private static final ReportExtras instance = new ReportExtras();

    private ReportExtras() {
    }

    static ReportExtras getInstance() {
        return instance;
    }

    void appendTo(JSONObject report) throws JSONException {
        // put replaces any fields of these names already in the report.
        report.put("model", Build.MODEL);
        report.put("os_version", Build.VERSION.RELEASE);
    }
}
