package com.elnolin.TestTool.wxapi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity class with no behavior beyond the base onCreate.
 */
public class WXEntryActivity extends Activity {

    private String logTag = WXEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
