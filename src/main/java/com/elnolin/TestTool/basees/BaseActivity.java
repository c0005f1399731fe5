package com.elnolin.TestTool.basees;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's screens: keeps the screen as a Context. It sets no content and binds no
 * views; each screen does both itself.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so context is already available to anything that runs during
        // it.
        context = this;
        super.onCreate(savedInstanceState);
    }
}
