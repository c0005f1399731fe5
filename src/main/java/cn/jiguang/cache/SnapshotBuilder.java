/*
 * Builds a JSON object of the device's available and total memory and its low-memory flag, read
 * from the ActivityManager of the given context.
 */
package cn.jiguang.cache;

import android.app.ActivityManager;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's memory state for a crash report. */
final class SnapshotBuilder {

    private SnapshotBuilder() {
    }

    static JSONObject build(Context context) throws JSONException {
        JSONObject snapshot = new JSONObject();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager, the snapshot stays empty instead of failing.
        if (manager != null) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(memory);
            snapshot.put("avail_mem", memory.availMem).put("total_mem", memory.totalMem).put("low_memory", memory.lowMemory);
        }
        return snapshot;
    }
}
