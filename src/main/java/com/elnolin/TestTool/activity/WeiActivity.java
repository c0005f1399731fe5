/*
 * The pay buttons set the type code in pay, and the scanner's result fills edShouquanma. btn_sure
 * sends the type, the code, the amount and the user id stored at login through ShopApi. Feedback
 * speaks the reply, a timed MessageDialog shows it, and the screen stays open for the next code.
 */
package com.elnolin.TestTool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.Feedback;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.basees.BaseActivity;
import com.elnolin.TestTool.modle.CheckInfo;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.views.MessageDialog;
import com.zbar.lib.CaptureActivity;

/**
 * The older pay dialog: takes the amount in the extra "order_price" from the customer's WeChat
 * (button2) or Alipay (button3) payment code, scanned by tapping the auth-code row or typed into
 * it; btn_sure pays, imb_close closes. The other bound buttons and groups get no job from the
 * code and stay hidden.
 */
public class WeiActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches to tell the scan result apart from other results.
     */
    private static final int SCAN = 2;

    TextView title;
    Button button;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button7;
    Button button8;
    Button btnSure;
    RadioGroup radiogroup;
    RadioGroup radiogroup1;
    RadioGroup radiogroup2;
    LinearLayout linearlayoutshouquanma;
    ImageButton imbClose;

    private EditText edShouquanma;
    private String orderPrice;
    /**
     * "1" is the type sent when no pay button was pressed; button3 sets "5". These are the numbers
     * Feedback speaks as WeChat and Alipay receipts.
     */
    private String pay = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei);
        ButterKnife.bind(this);
        // Looked up here, after binding, so the field is set before any click or scan result uses
        // it.
        edShouquanma = (EditText) findViewById(R.id.ed_shouquanma);
        orderPrice = getIntent().getStringExtra("order_price");
        title.setText("应收金额：¥" + orderPrice);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.button2:
                pay = "1";
                break;
            case R.id.button3:
                pay = "5";
                break;
            case R.id.linearlayoutshouquanma:
                startActivityForResult(new Intent(this, CaptureActivity.class), SCAN);
                break;
            case R.id.btn_sure:
                payByCode();
                break;
            case R.id.imb_close:
                finish();
                break;
            default:
                break;
        }
    }

    private void payByCode() {
        // The code is trimmed and sent as typed or scanned; the user id is the one LoginActivity
        // stored after login.
        ShopApi.alipayWechatPay(pay, edShouquanma.getText().toString().trim(), orderPrice, "",
                PreferenceUtil.getString(context, "user_id"), new Callback<CheckInfo>() {
                    @Override
                    public void onSuccess(CheckInfo checkInfo) {
                        // Cleared at once so the next customer's code goes into an empty field.
                        edShouquanma.setText("");
                        Feedback.handleMessage(checkInfo.type);
                        // Only err -1 counts as a bad code; any other err shows the one-second
                        // success dialog.
                        if (checkInfo.err == -1) {
                            new MessageDialog(context).setSuccess(false).setDuration(2000)
                                    .setMessage("授权码错误或者失效，请重新扫描").show();
                        } else {
                            new MessageDialog(context).setSuccess(true).setDuration(1000).setMessage("付款成功").show();
                        }
                    }

                    @Override
                    public void onFailure(Object errorMsg) {
                        // The field keeps its code here, so the cashier can press btn_sure again.
                        new MessageDialog(context).setSuccess(false).setDuration(2000).setMessage("网络异常，请稍后再试").show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text goes into the field whenever data comes back for SCAN; paying still
        // waits for btn_sure.
        if (requestCode == SCAN && data != null) {
            edShouquanma.setText(data.getStringExtra("extra_string"));
        }
    }
}
