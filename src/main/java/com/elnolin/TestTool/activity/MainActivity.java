/*
 * Hosts the cashier screens behind a RadioGroup tab bar. In showTab each checked tab id maps to a
 * new fragment that replaces the contents of the container, and shownTab remembers whose screen is
 * on show so that re-checking that tab does nothing. The running activity is published in the
 * static instance so other code can reach it.
 */
package com.elnolin.TestTool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.fragment.DingDanHeYanFragment;
import com.elnolin.TestTool.fragment.DingDanLiuFragment;
import com.elnolin.TestTool.fragment.ShiTiHuiYuKaFragment;
import com.elnolin.TestTool.fragment.ShiTiHuiYuKaFragments;
import com.elnolin.TestTool.fragment.DianDanFragment;
import com.elnolin.TestTool.fragment.ShouKuanFragment;
import com.elnolin.TestTool.fragment.TiaoMaFragment;
import com.elnolin.TestTool.fragment.WeiXinFragment1;
import com.elnolin.TestTool.fragment.WeiXinFragment3;

/**
 * The cashier's main screen: a tab bar of the cashier screens beside the screen that is shown.
 */
public class MainActivity extends AppCompatActivity {
    public static MainActivity instance;

    /** The shop's payment authorisation as the WeChat cashier last read it; it takes payments only while true. */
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
    /** The tab whose screen shows (管理 opens a screen of its own and shows none here). */
    private int shownTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, and cleared in onDestroy only while it still points here.
        instance = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // The listener is set first so that this check reaches showTab; shownTab starts at 0,
        // which matches no tab, so WeiXinFragment3 is built and shown.
        radiogroup.check(R.id.rb_weixinshouyin);
    }

    /** Shows the screen of the checked tab in the container. */
    private void showTab(int checkedId) {
        // Re-checking the shown tab keeps its fragment instead of building a fresh one that would
        // lose its state.
        if (checkedId == shownTab) {
            return;
        }
        Fragment fragment;
        switch (checkedId) {
            case R.id.rb_weixinshouyin:
                fragment = new WeiXinFragment3();
                break;
            case R.id.rb_xianjinshouyin:
                fragment = new WeiXinFragment1();
                break;
            case R.id.rb_shouguanma:
                fragment = new ShouKuanFragment();
                break;
            case R.id.rb_dengdanheyan:
                fragment = new DingDanHeYanFragment();
                break;
            case R.id.rb_dingdanliu:
                fragment = new DingDanLiuFragment();
                break;
            case R.id.rb_huiyuanka:
                fragment = new ShiTiHuiYuKaFragments();
                break;
            case R.id.rb_huiyuan:
                fragment = new ShiTiHuiYuKaFragment();
                break;
            case R.id.rb_diandanshouyin:
                fragment = new DianDanFragment();
                break;
            case R.id.rb_tiaomashouyin:
                fragment = new TiaoMaFragment();
                break;
            default:
                // Ids with no screen here, such as rbGuanli's, leave both the container and
                // shownTab unchanged.
                return;
        }
        shownTab = checkedId;
        // Each switch builds a new fragment and replace drops the previous one, so a screen's
        // inputs do not survive leaving its tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        // A newer MainActivity may already have set instance before this one is destroyed; the
        // check keeps that newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    void onClick() {
        startActivity(new Intent(this, GuanliActivity.class));
        // Checking shownTab again puts the selection back on the screen that is still showing;
        // showTab then returns at once because the id equals shownTab.
        radiogroup.check(shownTab);
    }
}
