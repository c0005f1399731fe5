/*
 * A payment entry screen: the operator types a value into edYingshou, which is restricted to
 * numeric text of at most 10000 with two decimals, and then scans or enters an authorization code
 * into edShouquanma. Every change to the code field runs checkInputs. When the code is 18
 * characters with an accepted two-digit prefix and the value is not empty, it picks a payType from
 * the prefix, sends the request through ShopApi, and shows the result in a MessageDialog or Toast
 * before clearing the fields. Scan results come back through onActivityResult and are written into
 * the code field, which triggers the same check.
 */
package com.elnolin.TestTool.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zbar.lib.CaptureActivity;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.Feedback;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.EditTextUtils;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.modle.CheckInfo;
import com.elnolin.TestTool.views.MessageDialog;
import com.elnolin.TestTool.views.PassKeyBoard;
import com.elnolin.TestTool.views.SquarImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeiXinFragment1 extends BaseFragment {

    @BindView(R.id.btn_saoma)
    SquarImageButton btnSaoma;
    @BindView(R.id.ed_yingshou)
    EditText edYingshou;
    @BindView(R.id.ed_shouquanma)
    EditText edShouquanma;
    @BindView(R.id.ed_phonenum)
    EditText edPhonenum;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.passkeyboard)
    PassKeyBoard passkeyboard;
    /**
     * Read once, when the fragment object is constructed. Later changes to the stored "user_id"
     * preference are not seen by this instance.
     */
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    private String tag = WeiXinFragment1.class.getSimpleName();
    /**
     * One of the two request codes handled in onActivityResult. Its results are a list of maps
     * under the "data" extra, while requestCode (2) results carry a single "extra_string" extra.
     */
    public static int defaultScanCode = 1;
    private LocalBroadcastManager broadcastManager;
    private ScanResultReceiver scanReceiver;
    private View passkeyButton;
    /**
     * Set only in checkInputs, to 1 or 5 depending on the code prefix, and sent as a string. It
     * keeps its previous value if neither prefix branch matches.
     */
    private int payType;

    /**
     * Any message, delivered on the main thread, simulates a click on the code field and makes it
     * focusable again. It is used with a short delay after the value field is emptied.
     */
    private Handler focusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            edShouquanma.performClick();
            edShouquanma.setFocusable(true);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflateView(inflater, R.layout.fragment_weixin1, container);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        // TYPE_NULL stops the system soft keyboard from opening for these three fields.
        edYingshou.setInputType(InputType.TYPE_NULL);
        edYingshou.requestFocus();
        edPhonenum.setInputType(InputType.TYPE_NULL);
        edShouquanma.setInputType(InputType.TYPE_NULL);
        //设置授权码
        edShouquanma.setEnabled(true);
        //设置收款时候的二维码
        btnSaoma.setEnabled(false);
        // btnSure is hidden, and its click case does nothing. checkInputs still toggles its
        // enabled state, but the payment request does not depend on it.
        btnSure.setVisibility(View.GONE);
        // The view with id button10 inside the keyboard also gets a click binding to
        // onViewClicked, where it starts the scanner.
        passkeyButton = passkeyboard.findViewById(R.id.button10);
        passkeyboard.setOnTextChangeListener(new PassKeyBoard.OnTextChangeListener() {
            @Override
            public void onKeyPressed(String key) {
                Logger.debug(tag, "key " + key);
            }
        });
        edShouquanma.setFocusable(true);
        edYingshou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty value disables the scan button and, after a 30 ms delay, moves focus
                // back to the code field. Any non-empty value enables the scan button.
                if (s.length() == 0) {
                    edShouquanma.setEnabled(true);
                    btnSaoma.setEnabled(false);
                    focusHandler.sendEmptyMessageDelayed(0, 30);//获取焦点
                } else {
                    edShouquanma.setEnabled(true);
                    btnSaoma.setEnabled(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each edit of the code field, including the clears done after a request, re-runs the
        // validation and payment logic.
        edShouquanma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkInputs();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //自定义edyingshou过滤器，金额不超过10000，保留两位小数
        InputFilter inputFilter = new InputFilter() {
            private Pattern p;

            // Returning "" rejects the typed text, and returning dest.subSequence(destStart,
            // destEnd) keeps the replaced range unchanged. Most value checks parse destText +
            // input, which is the text as if the input were appended at the end.
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned
                    dest, int destStart, int destEnd) {

                String input = charSequence.toString();
                String destText = dest.toString();
                // Empty input, such as a deletion, falls through to return "". For a deletion,
                // returning "" means the removal goes ahead.
                if (!TextUtils.isEmpty(input)) {
                    p = Pattern.compile("([0-9]|\\.)*");
                    Matcher m = p.matcher(charSequence);
                    // Only digits and dots pass the pattern. When the current text already has a
                    // dot, a second dot is refused.
                    if (destText.contains(".")) {
                        if (!m.matches()) {
                            return "";
                        } else {
                            if (".".equals(charSequence)) {
                                return "";
                            }
                            if (Double.parseDouble(destText + input) > 10000) {
                                return dest.subSequence(destStart, destEnd);
                            }
                            int afterDot = destEnd - destText.indexOf(".");
                            if (dest.toString() != null && dest.toString().length() > 0
                                    && dest.toString().contains(".")) {
                                String[] arr = dest.toString().split("\\.");
                                // If the cursor is before the dot, the new integer part is rebuilt
                                // and capped at 10000. After the dot, at most two decimals are
                                // allowed. For example, with dest "12.53" and input "4", the
                                // decimal part "53" already has 2 digits, so the input is
                                // rejected.
                                if (destStart <= dest.toString().indexOf(".")) {
                                    String integerPart = arr[0].substring(0, destStart) + input + arr[0].substring(destStart, arr[0].length());
                                    if (Double.parseDouble(integerPart) > 10000) {
                                        return "";
                                    }
                                } else {
                                    if (arr.length > 1) {
                                        if (arr[arr.length - 1].length() >= 2) {
                                            return "";
                                        }
                                    }
                                }
                            }
                            // afterDot is the cursor end minus the dot position. For "12.5" with the
                            // cursor at 4, afterDot = 4 - 2 = 2.
                            if (afterDot > 10) {
                                return dest.subSequence(destStart, destEnd);
                            }
                        }
                    } else {
                        // A dot typed into an empty field becomes "0.", so the text never starts
                        // with a bare dot.
                        if (charSequence.equals(".") && dest.toString().length() == 0) {
                            Log.e("+++++++", "filter: ---输入小数点！！！");
                            return "0.";
                        } else {
                            // With no dot in dest, indexOf returns -1, so the integer-part branch
                            // is only reached when destStart is also negative. Normally the
                            // decimal-length branch runs, and it finds a single element and
                            // passes.
                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                return "";
                            }
                            String[] arr = dest.toString().split("\\.");
                            if (destStart <= dest.toString().indexOf(".")) {
                                if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 10000) {
                                    return dest.subSequence(destStart, destEnd);
                                }
                            } else {
                                if (arr.length > 1) {
                                    if (arr[arr.length - 1].length() >= 2) {
                                        return "";
                                    }
                                }
                            }
                            // A dot is refused if more than two characters follow the insertion
                            // point, because they would become more than two decimals.
                            if (charSequence.equals(".") && dest.toString().length() - destStart > 2) {
                                return "";
                            }
                        }
                    }
                    // Cap of 10 characters in total, then the value cap. For example, dest "9999"
                    // plus "9" parses as 99999, which is more than 10000, so the keystroke is
                    // dropped. Dest "12.5" plus "3" gives 12.53, which passes and returns "3".
                    if ((destText + input).length() > 10) {
                        return dest.subSequence(destStart, destEnd);
                    }
                    if (Double.parseDouble(destText + input) > 10000) {
                        return dest.subSequence(destStart, destEnd);
                    } else {
                        return dest.subSequence(destStart, destEnd) + input;
                    }
                }
                return "";
            }

        };
        edYingshou.setFilters(new InputFilter[]{inputFilter});
    }

    private int requestCode = 2;

    @OnClick({R.id.btn_saoma, R.id.btn_sure, R.id.button10})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_saoma:
                intent = new Intent(getContext(), CaptureActivity.class);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.btn_sure:
                break;
            case R.id.button10:

                // The scan is only started once a value has been entered.
                if (edYingshou.length() == 0) {
                    return;
                }
                edShouquanma.requestFocus();
                intent = new Intent(getContext(), CaptureActivity.class);
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both must be non-null, because unregistering a receiver that was never registered is not
        // allowed by LocalBroadcastManager.
        if (broadcastManager != null && scanReceiver != null) {
            broadcastManager.unregisterReceiver(scanReceiver);
        }
    }

    /**
     * Runs on every text change of the code field. An invalid or incomplete code, or an empty
     * value, disables btnSure and returns without sending anything.
     */
    private void checkInputs() {
        edShouquanma.setFocusable(true);
        String codenum = edShouquanma.getText().toString();
        //授权码验证
        if (!TextUtils.isEmpty(codenum) && codenum.length() == 18 && (codenum.startsWith("28") || codenum.startsWith("10")
                || codenum.startsWith("11") || codenum.startsWith("12") || codenum.startsWith("13") || codenum.startsWith("14") || codenum.startsWith("15"))
                && edYingshou.getText().length() != 0) {
            btnSure.setEnabled(true);
        } else {
            btnSure.setEnabled(false);
            return;
        }
        //根据金额和授权码发起支付请求，结果以对话框显示
        if (codenum.startsWith("10") || codenum.startsWith("11") || codenum.startsWith("12") || codenum.startsWith("13") || codenum.startsWith("14") || codenum.startsWith("15")) {
            payType = 1;
        } else if (codenum.startsWith("28")) {
            payType = 5;
        }
        // Right after this call, the code field is cleared. That fires the watcher again, which
        // reaches checkInputs with an empty code, so it only disables btnSure and no second
        // request is sent.
        ShopApi.alipayWechatPay(payType + "", codenum, edYingshou.getText().toString(), edPhonenum.getText().toString(), userId, new Callback<CheckInfo>() {

            public void showResult(CheckInfo checkInfo) {
                edPhonenum.setText("");
                edYingshou.setText("");
                edShouquanma.setText("");
                // The outcome is decided by err: -1 shows a failure dialog for 2000 ms, and any
                // other value shows a success dialog for 1000 ms. The fields are cleared first, so
                // the next payment starts empty.
                Feedback.handleMessage(checkInfo.type);
                MessageDialog messageDialog;
                if (checkInfo.err == -1) {
                    messageDialog = new MessageDialog(context).setSuccess(false).setTitle("").setDuration(2000);
                    messageDialog.setMessage("授权码错误或者失效，请重新扫描").show();
                } else {
                    messageDialog = new MessageDialog(getContext()).setSuccess(true).setDuration(1000);
                    messageDialog.setMessage("付款成功").show();
                }
                EditTextUtils.clearText(edYingshou);
            }

            @Override
            public void onSuccess(CheckInfo checkInfo) {
                showResult(checkInfo);
            }

            @Override
            public void onFailure(Object error) {
                edPhonenum.setText("");
                edShouquanma.setText("");
                EditTextUtils.clearText(edYingshou);
                Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });

        //让授权码获取内容清空
        edShouquanma.setText("");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        // The parameter shadows the requestCode field, so the second branch compares the field
        // with this parameter explicitly.
        if (requestCode == defaultScanCode) {
            ArrayList<HashMap<String, String>> results = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
            // Each VALUE overwrites the code field, so the last entry in the list wins, and each
            // write runs checkInputs again.
            for (HashMap<String, String> result : results) {
                Log.i("sunmi222222", result.get("TYPE"));
                Log.i("sunmi1111111", "结果：" + result.get("VALUE"));
                String code = result.get("VALUE");
                data.putExtra("value11", code);
                edShouquanma.setText(code);

            }
        } else if (this.requestCode == requestCode) {
            // The scanner launched from this fragment with requestCode 2 returns its text under
            // "extra_string". It goes into the code field, which triggers validation and payment.
            String code = bundle.get("extra_string").toString();
            Logger.info(tag, code);
            data.putExtra("value11", code);
            edShouquanma.setText(code);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class ScanResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            //检查是否是sunmi扫描解析后发出的广播
            intent.getPackage().equals("com.sunmi.sunmiqrcodescanner");
        }
    }
}
