/*
 * Shows one instruction image picked by a device or system label that the launching Intent carries
 * in its "select_sys" extra. onCreate inflates the layout, lets ButterKnife fill ivSys, reads the
 * label and hands it to loadSysImage. loadSysImage compares the label with a fixed set of string
 * cases and puts the matching drawable into ivSys. The binding has to run before loadSysImage,
 * because ivSys stays null until ButterKnife.bind has run. The title bar's left icon closes the
 * screen.
 */
package com.elnolin.TestTool.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.views.CustomTitleBar;

/**
 * Adds no state beyond the log tag and the one bound view, so everything shown comes from the
 * Intent label read in onCreate.
 */
public class BroadcastInsDetailActivity  extends AppCompatActivity{
    /**
     * Uses the simple class name, "BroadcastInsDetailActivity", as the tag for Logger calls.
     */
    private String logTag = BroadcastInsDetailActivity.class.getSimpleName();

    /**
     * Package-private rather than private, because the generated
     * BroadcastInsDetailActivity_ViewBinding assigns target.ivSys directly; it holds the view with
     * id iv_sys once binding completes.
     */
    @BindView(R.id.iv_sys)
    ImageView ivSys;

    /**
     * Maps a label to a drawable by exact String equality: a label that differs in spacing,
     * punctuation or width of brackets falls through to default, and the image view is left
     * unchanged.
     */
    private void loadSysImage(String sysName) {
        // A Java switch on a String calls hashCode on it, so a null sysName throws
        // NullPointerException here instead of reaching default.
        switch (sysName) {
            // Each case follows the same pattern: load one drawable from resources and set it on
            // ivSys, then break so no later case runs.
            case "华为3":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.emui3));
                break;
            case "华为EMUI4.0 4.1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.emui4));
                break;
            case "华为EMUI5.0":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.emui5));
                break;
            case "华为 EMUI 8":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.emui8));
                break;
            case "华为 8.1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.emui8_1));
                break;
            // This label uses full-width brackets, so a caller that passes ASCII parentheses does
            // not match it.
            case "华为 EMUI 8(新的）":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.emui8__1));
                break;
            case "华为 EMUI 8.O系统":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.emui8__2));
                break;
            case "华为 9.1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.emui9_1));
                break;
            case "小米 MIUI 7":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui7));
                break;
            case "小米手机MIUI9":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui9));
                break;
            case "小米MIUI 10":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui10));
                break;
            case "小米MIUI 10.3.2 安卓9（复杂版）A":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui10_3_2_a));
                break;
            // This label has two spaces before the Android part, so a version with one space falls
            // to default.
            case "小米MIUI 10.3.2  安卓9（简单版）B":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui10_3_2_b));
                break;
            case "小米MIUI 10.3.6":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui10_3_6));
                break;
            case "小米MIUI 11.0.2 安卓9（复杂版）":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui11_0_2_a));
                break;
            case "小米MIUI 11.0.2 安卓10（复杂版） 副本":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui11_0_2_b));
                break;
            // This label has two inner spaces and ends with a space; the caller must pass exactly
            // that text to get this image.
            case "小米MIUI 11.0.4  安卓10（复杂版）A ":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui11_0_4_a));
                break;
            // Ends with a trailing space, so a trimmed label matches none of the cases.
            case "小米MIUI 11.0.4 安卓10（简单版）B ":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.miui11_0_4_b));
                break;
            case "OPPO3.0以上":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.oppo3));
                break;
            case "OPPO系统4.4":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.oppo4_4_4));
                break;
            case "OPPO5.1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.oppo5_1));
                break;
            case "OPPO  7.1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.oppo7_1_1));
                break;
            case "OPPO系统9":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.oppo9));
                break;
            case "OPPO老系统":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.oppo_old));
                break;
            case "Color OS2.1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.colo_os_2_1));
                break;
            case "Color OS5.1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.color_os_5_1));
                break;
            case "Color OS5.2":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.color_os_5_2));
                break;
            case "VIVO5.1.1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.vivo5_1_1));
                break;
            // Uses ASCII parentheses, unlike the full-width brackets in some labels above; each
            // case must be matched character for character.
            case "VIVO系统9(简单版)":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.vivo9_a));
                break;
            case "VIVO系统9(完整版)":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.vivo9_b));
                break;
            case "VIVO funtouch OS 2.5+":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.vivo_funtouch_os_2_5));
                break;
            case "VIVO手机":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.vivo));
                break;
            case "VIVO X9":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.vivo_x9));
                break;
            case "一加H2OS5":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.h2os5));
                break;
            case "一加H2OS9":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.h2os9_a));
                break;
            case "一加H2OS9(详细)":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.h2os_b));
                break;
            case "一加手机":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.oneplus));
                break;
            case "魅族1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.meizu1));
                break;
            case "魅族2":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.meizu2));
                break;
            case "魅族手机":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.meizu_phone));
                break;
            case "努比亚6.0":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.nubiya6));
                break;
            case "努比亚7.1":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.nubiya7));
                break;
            case "努比亚手机":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.nubiya_phone));
                break;
            case "三星 android8.0.0":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.sumsung8));
                break;
            case "三星手机设置":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.sumsung_phone));
                break;
            // Ends with a trailing space, so the same label without it matches nothing.
            case "锤子手机设置（新款） ":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.chuizi_new));
                break;
            case "锤子手机设置教程（老款）":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.chuizi_old));
                break;
            case "联想 ZUK":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.zuk));
                break;
            case "诺基亚6":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.nokia6));
                break;
            case "诺基亚 系统9":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.nokia9));
                break;
            case "中兴":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.zhongxing));
                break;
            case "中兴手机设置":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.zhongxing_phone));
                break;
            case "海信H18":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.haixin));
                break;
            case "黑鲨":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.heisha));
                break;
            case "华硕":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.huashuo));
                break;
            case "IVVI、酷派手机":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.ivvi));
                break;
            case "金立":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.jinli));
                break;
            case "乐视":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.leshi));
                break;
            case "美图":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.meitu));
                break;
            case "奇酷":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.qiku));
                break;
            case "realme":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.realme));
                break;
            case "360":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.sanliuling));
                break;
            case "糖果":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.tangguo));
                break;
            case "宇飞来":
                ivSys.setImageDrawable(getResources().getDrawable(R.drawable.yufeilai));
                break;
            // An unrecognised label does nothing: no error, no log, and the image view keeps
            // whatever the layout gave it.
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Must come first, as AppCompatActivity requires, before the content view is set.
        super.onCreate(savedInstanceState);
        // The view tree has to exist before binding, because ButterKnife looks up iv_sys inside
        // it.
        setContentView(R.layout.activity_broadcast_ins_detail);
        // Assigns ivSys through the generated binding, which throws if iv_sys is missing from the
        // layout.
        ButterKnife.bind(this);

        // Concatenating with an empty string turns the view into text, so the log shows its
        // toString, or "null" if binding had left it unset.
        Logger.info(logTag,ivSys+"");
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and loadSysImage then throws on
        // its switch.
        String selectName = intent.getStringExtra("select_sys");
        // Runs only after binding, since every case writes to ivSys.
        loadSysImage(selectName);

        // The cast assumes the titlebar id in this layout is a CustomTitleBar; any other view type
        // raises ClassCastException.
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity returns to whichever screen started it.
                finish();
            }
        });
    }
}
