package cn.jiguang.app.session;

import android.content.Context;

/** The StartTask of a page started by name. */
final class NamedStartTask extends StartTask {

    /**
     * Adds nothing to StartTask; it reports a session if one is due.
     */
    NamedStartTask(SessionManager manager, Context context) {
        super(manager, context);
    }
}
