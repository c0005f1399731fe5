package com.elnolin.TestTool.activity;

import android.os.Bundle;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.basees.BaseActivity;
import com.elnolin.TestTool.fragment.SuoFragment;

/**
 * The voice search screen: SuoFragment lists the goods matching what the cashier said, which the
 * order panel passes as the extra "DingDanView".
 */
public class MasuoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masuo);
        // Only on a first start. After recreation the restored SuoFragment is kept instead of
        // being replaced by a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.masuo_container, new SuoFragment()).commit();
        }
    }

    /** What the cashier said. */
    public String getVoiceText() {
        return getIntent().getStringExtra("DingDanView");
    }
}
