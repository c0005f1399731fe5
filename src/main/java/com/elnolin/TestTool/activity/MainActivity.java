package com.elnolin.TestTool.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.elnolin.TestTool.R;

/**
 * The cashier's main screen: a tab bar of the cashier screens above the screen that is shown.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity instance;

    /** Whether the shop is in arrears. */
    public boolean isArrears;

    RadioGroup radiogroup;
    RadioButton rb_weixinshouyin;
    RadioButton rbTiaomashouyin;
    RadioButton rbXianjinshouyin;
    RadioButton rbDengdanheyan;
    RadioButton rbShouguanma;
    RadioButton rbDingdanliu;
    RadioButton rbGuanli;
    RadioButton rbDiandanshouyin;
    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    void onClick() {
    }
}
