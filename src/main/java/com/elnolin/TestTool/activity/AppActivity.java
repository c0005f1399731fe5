package com.elnolin.TestTool.activity;

import android.widget.TextView;

import com.elnolin.TestTool.R;

/**
 * The older login form: the same login as LoginActivity (phone with the password or an SMS code,
 * or registering with the same form), with what went wrong shown in tv_err under the form.
 */
public class AppActivity extends LoginActivity {
    TextView tvErr;

    /**
     * Hands problems to tv_err rather than a toast; each message replaces the last, so only the
     * latest problem stays on the form.
     */
    @Override
    protected int layout() {
        return R.layout.activity_app;
    }

    @Override
    protected void showMessage(String message) {
        tvErr.setText(message);
    }
}
