package com.elnolin.TestTool.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnolin.TestTool.R;
import com.yzq.zxinglibrary.android.CaptureActivity;

/**
 * The scanner screen for the customer's payment code: the yzq scanner with the caller's title
 * over its viewfinder. The code goes back under "codedContent".
 */
public class CaptureActivityPro extends CaptureActivity {
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so this layout replaces the content set there.
        // ButterKnife binds against it next, which fills tvTitle.
        setContentView(R.layout.activity_capture_pro);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
    }
}
