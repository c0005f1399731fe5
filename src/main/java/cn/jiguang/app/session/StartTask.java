package cn.jiguang.app.session;

import android.content.Context;

/** Runs off the main thread when a page starts: reports a new session if one is due. */
class StartTask implements Runnable {

    private final SessionManager manager;
    private final Context context;

    StartTask(SessionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // Holds no state of its own; whether a session is due is decided by SessionManager.
        SessionManager.reportSessionIfNeeded(manager, context);
    }
}
