package com.elnolin.TestTool.views;

import android.os.Handler;
import android.os.Message;

// Puts the table and people labels back to their placeholder texts.
class ResetHandler extends Handler {
    /**
     * Must be set before a message arrives; handleMessage reads both labels from it.
     */
    SuoView suoView;
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // These strings are the placeholders that the hold-order request treats as "nothing
        // chosen".
        suoView.tableNoView.setText("桌号");
        suoView.peopleCountView.setText("人数");
    }
}
