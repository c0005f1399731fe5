package cn.jiguang.app.session;

import android.content.Context;

/** The StopTask of a flush: saves the durations recorded so far. */
final class FlushTask extends StopTask {

    /**
     * Behaves exactly as StopTask; the type only names what triggered it.
     */
    FlushTask(SessionManager manager, Context context) {
        super(manager, context);
    }
}
