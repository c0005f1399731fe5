/*
 * Wraps the dialog_message layout in a Dialog whose setters return the dialog itself, so a caller
 * chains them and ends with show(). The constructor sets it up as a success whose button closes
 * it. show() then schedules a close on the main looper after duration, unless
 * setAutoDismiss(false) was called first.
 */
package com.elnolin.TestTool.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnolin.TestTool.R;

/**
 * A small result dialog: a success or failure mark, a title and a message, closed by its button or,
 * unless told otherwise, by itself after the given time.
 */
public class MessageDialog extends Dialog {
    private final TextView title;
    private final TextView message;
    private final TextView mark;
    private final Button yes;
    /**
     * Read only when show() runs, so setDuration and setAutoDismiss take effect only if called
     * before it.
     */
    private long duration = 2000L;
    private boolean autoDismiss = true;

    public MessageDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_message);
        title = findViewById(R.id.message_title);
        message = findViewById(R.id.message_text);
        mark = findViewById(R.id.message_mark);
        yes = findViewById(R.id.message_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Makes the tick the default, so only a failure needs a setSuccess call.
        setSuccess(true);
    }

    public MessageDialog setTitle(String text) {
        title.setText(text);
        // A null or empty title removes the title row instead of leaving an empty gap.
        title.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    /** How long the dialog stays, in milliseconds. */
    public MessageDialog setDuration(long millis) {
        duration = millis;
        return this;
    }

    /** A green tick for success, a red cross for failure. */
    public MessageDialog setSuccess(boolean success) {
        mark.setText(success ? "✓" : "✕");
        mark.setBackgroundResource(success ? R.color.dialog_success : R.color.dialog_failure);
        return this;
    }

    public MessageDialog hideYesButton(boolean hide) {
        yes.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    public MessageDialog setAutoDismiss(boolean auto) {
        autoDismiss = auto;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (autoDismiss) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog may already have been closed by its button or by the caller; this
                    // check makes the timed close do nothing then.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, duration);
        }
    }
}
