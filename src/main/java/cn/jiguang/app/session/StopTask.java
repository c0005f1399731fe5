package cn.jiguang.app.session;

import android.content.Context;

/** Runs off the main thread when a page stops: saves the recorded durations. */
class StopTask implements Runnable {

    private final SessionManager manager;
    private final Context context;

    StopTask(SessionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // Stateless; what is saved and where is decided by SessionManager.saveSession.
        SessionManager.saveSession(manager, context);
    }
}
