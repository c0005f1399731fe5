package cn.jiguang.app.session;

import android.content.Context;

/** The StopTask of a page stopped by name. */
final class NamedStopTask extends StopTask {

    /**
     * Adds nothing to StopTask; it saves the recorded durations.
     */
    NamedStopTask(SessionManager manager, Context context) {
        super(manager, context);
    }
}
