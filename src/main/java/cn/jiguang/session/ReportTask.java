package cn.jiguang.session;

import android.content.Context;

import org.json.JSONArray;

/** One queued upload of ReportCache: sends the items with the cached ones, and caches what is left. */
final class ReportTask implements Runnable {

    private final Context context;
    private final JSONArray items;
    private final String sdkType;

    ReportTask(Context context, JSONArray items, String sdkType) {
        this.context = context;
        this.items = items;
        this.sdkType = sdkType;
    }

    @Override
    public void run() {
        // All the work is in ReportCache; the task only carries the arguments so it can run later
        // on any executor.
        ReportCache.reportAndCache(context, items, sdkType);
    }
}
