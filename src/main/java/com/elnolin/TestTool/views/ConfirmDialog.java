package com.elnolin.TestTool.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnolin.TestTool.R;

/**
 * A question with a cancel and a confirm button.
 */
public class ConfirmDialog {

    /**
     * Shows the dialog and returns it. A button without a listener closes the dialog; the confirm
     * listener closes it itself if it wants to.
     */
    public static Dialog create(Context context, String title, String message, String cancelText, String okText,
                                View.OnClickListener onOk, View.OnClickListener onCancel) {
        final Dialog dialog = new Dialog(context);
        // The content must be set before the lookups below, which find nothing without it.
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.confirm_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.confirm_message)).setText(message);
        Button cancel = dialog.findViewById(R.id.confirm_cancel);
        Button ok = dialog.findViewById(R.id.confirm_ok);
        cancel.setText(cancelText);
        ok.setText(okText);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        // A given listener replaces closing, so it has to dismiss the returned dialog itself. It
        // receives the button, not the dialog.
        cancel.setOnClickListener(onCancel != null ? onCancel : close);
        ok.setOnClickListener(onOk != null ? onOk : close);
        dialog.show();
        return dialog;
    }
}
