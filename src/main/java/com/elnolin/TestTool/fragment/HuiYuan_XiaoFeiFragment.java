/*
 * Runs a shop's member-payment screen. The screen looks up a member by phone number, using either
 * an SMS code or a password. It then shows the member's card, number, merchant and balance, and
 * sends a payment for an amount typed into a restricted field. onCreateView binds the views and
 * the login listeners, onActivityCreated adds the amount validation, and onResume binds the
 * confirm key of the pay keyboard. queryMember or showCardInfo fill the member panel and switch
 * from the login layout to the card layout. resetForm clears everything and stops the SMS
 * countdown; it runs after a successful payment and on every pause. The shared state is cardInfo,
 * memberUserId and the static countdown counter.
 */
package com.elnolin.TestTool.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.api.Feedback;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.EditTextUtils;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;
import com.elnolin.TestTool.modle.HuiYuanKaInfo;
import com.elnolin.TestTool.modle.MemberCodeInfo;
import com.elnolin.TestTool.modle.MemberInfo;
import com.elnolin.TestTool.modle.MemberPay;
import com.elnolin.TestTool.views.HuiYuan_PassKeyBoard;
import com.elnolin.TestTool.views.MessageDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HuiYuan_XiaoFeiFragment extends BaseFragment {

    @BindView(R.id.banka_text2)
    TextView bankaText2;
    @BindView(R.id.xiaofei_phone_text)
    TextView xiaofeiPhoneText;
    @BindView(R.id.xiaofei_card)
    TextView xiaofeiCard;
    @BindView(R.id.xiaofei_shanghu)
    TextView xiaofeiShanghu;
    @BindView(R.id.xiaofei_shanghu_card)
    SimpleDraweeView xiaofeiShanghuCard;
    @BindView(R.id.xiaofei_yue)
    TextView xiaofeiYue;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.xiaofei_phone)
    EditText xiaofeiPhone;
    @BindView(R.id.xiaofei_true)
    RelativeLayout xiaofeiTrue;
    @BindView(R.id.xiaofei_yanzhengma)
    EditText xiaofeiYanzhengma;
    @BindView(R.id.xiaofei_yanzheng)
    Button xiaofeiYanzheng;
    @BindView(R.id.xiaofei_jine)
    EditText xiaofeiJine;
    @BindView(R.id.xiaofei_false)
    RelativeLayout xiaofeiFalse;
    @BindView(R.id.huiyuan_passkeyboard)
    HuiYuan_PassKeyBoard huiyuanPasskeyboard;
    @BindView(R.id.xiaofei_shanghu_card2)
    SimpleDraweeView xiaofeiShanghuCard2;
    @BindView(R.id.banka_text222)
    TextView bankaText222;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Read from preferences once, when the fragment instance is constructed. It identifies the
     * shop in the QR-code URL, the member lookup and the payment call.
     */
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");


    private String TAG = HuiYuan_XiaoFeiFragment.class.getSimpleName();
    /**
     * Starts as an instance built from six empty strings, so cardInfo is non-null until
     * showCardInfo replaces it; onResume and onStart read it.
     */
    public HuiYuanKaInfo cardInfo = new HuiYuanKaInfo("", "", "", "", "", "");
    private String cardNumber;

    /**
     * Static, so one countdown value is shared by every instance of this fragment; requestSmsCode
     * resets it to 60 and countdownHandler decrements it.
     */
    private static int secondsLeft = 60;
    private String verifyCode;
    /**
     * Assigned only by a successful member query in queryMember, and sent as the member id by the
     * pay key.
     */
    private String memberUserId;


    public HuiYuanKaInfo getCardInfo() {
        return cardInfo;
    }





    /**
     * Loads the shop QR code and binds the confirm key of the pay keyboard.
     */
    private void bindPayButton(final HuiYuanKaInfo info) {
        // The shop id is URI-encoded before being appended as a query parameter, so special
        // characters cannot break the URL.
        final String url = "https://shop.example/m.php/erweima/shop?uid=" + Uri.encode(userId);
        final Uri uri = Uri.parse(url);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        xiaofeiShanghuCard.setController(controller);
        // Each drawee view gets its own controller built from the same URI, because a controller
        // is attached to a single view.
        xiaofeiShanghuCard2.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());

        // Copies the current card number, which is only logged here.
        cardNumber = cardInfo.getNum();
        Logger.debug(TAG, cardNumber);
        /*支付键盘监听*/
        //绑定确定按钮
        huiyuanPasskeyboard.findViewById(R.id.button10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card-number view is non-empty only after queryMember or showCardInfo has
                // filled it, so it serves as the "member identified" check.
                final String phone = xiaofeiCard.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请先手机号验证身份");
                } else {
                    // The second condition is already true in this branch, so an empty amount
                    // alone leads to the missing-amount feedback.
                    if (TextUtils.isEmpty(xiaofeiJine.getText().toString()) && !TextUtils.isEmpty(xiaofeiCard.getText().toString())) {
                        Feedback.onAmountMissing();
                    } else {
                        Logger.debug(TAG, info.getNum());
                        // Sends the shop id, the member id from the last query and the raw amount
                        // text; the filter on xiaofeiJine limits that text to at most two decimals
                        // and at most 100000.
                        ShopApi.memberPay(userId, memberUserId, xiaofeiJine.getText().toString(), new Callback<MemberPay>() {
                            MessageDialog dialog;


                            @Override
                            public void onSuccess(MemberPay pay) {
                                handlePay(pay);
                            }

                            @Override
                            public void onFailure(Object o) {
                                new MessageDialog(context).setSuccess(false).setTitle("").setDuration(1000L).setMessage("网络异常，请稍后再试").show();
                            }

                            private void handlePay(MemberPay pay) {
                                int err = pay.getErr();
                                // Unlike queryMember, this compares a numeric err; 200 means
                                // success and any other value is treated as a failure that shows
                                // the server's message.
                                if (err == 200) {
                                    String type = pay.getType();
                                    Feedback.onPaySuccess(type);
                                    dialog = new MessageDialog(context).setSuccess(true).setTitle("").setDuration(1000L).setMessage("会员支付成功");
                                    dialog.show();
                                    // resetForm also returns to the login layout and stops the SMS
                                    // countdown, so the next payment needs a new lookup.
                                    resetForm();
                                } else {
                                    Feedback.onPayFailure();
                                    dialog = new MessageDialog(context).setSuccess(false).setTitle("").setDuration(1000L).setMessage(pay.getMessage());
                                    dialog.show();
                                    // The failure path clears only the card and amount fields; the
                                    // panel visibility and the login fields stay as they are.
                                    xiaofeiCard.setText("");
                                    xiaofeiShanghu.setText("");
                                    xiaofeiYue.setText("");
                                    xiaofeiPhone.setText("");
                                    xiaofeiPhoneText.setText("");
                                    xiaofeiYanzhengma.setText("");
                                    xiaofeiJine.setText("");
                                    onPayFinished();
                                }
                            }


                        });

                    }


                }


            }
        });


    }


    private void onPayFinished() {

    }

    /**
     * The local verifyCode shadows the field of the same name. The lookup sends whatever is in
     * edCode, which may be empty when the password layout is shown.
     */
    private void queryMember() {
        String verifyCode = edCode.getText().toString();
        String phoneNumber = edPhone.getText().toString();

        // An empty phone number stops the request with a toast; no other format check is made
        // here.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showTimed(context, "手机号码不能为空", 2000);
            return;
        }
        // A network failure is ignored, so the views stay unchanged.
        ShopApi.getMemberInfo(userId, phoneNumber, verifyCode, new Callback<MemberInfo>() {

            @Override
            public void onSuccess(MemberInfo memberInfo) {
                handleMemberInfo(memberInfo);
            }

            @Override
            public void onFailure(Object o) {

            }

            private void handleMemberInfo(MemberInfo result) {
                Log.e("devtag", "登录接口返回的数据： " + result);
                String err = result.getErr();
                String message = result.getMessage();
                MemberInfo.Member data = result.getData();
                // err arrives as a string: "200" fills the card panel, "false" shows the login
                // panel again with the server message, and any other value changes nothing.
                if (err.equals("200")) {
                    Log.e("456456", "onSuccess: ----" + data.toString());
                    /*user_id	: 会员ID
merchant_name :商家名称
mobile : 手机号码
money : 会员余额
*/
                    String merchantName = data.getMerchant_name();
                    // Stored so the pay key can send it; the card view shows it with a "NO."
                    // prefix.
                    memberUserId = data.getUser_id();
                    String mobile = data.getMobile();
                    String money = data.getMoney();
                    xiaofeiCard.setText("NO." + memberUserId);
                    xiaofeiPhoneText.setText(mobile);
                    xiaofeiShanghu.setText(merchantName);
                    xiaofeiYue.setText(money);
                    xiaofeiTrue.setVisibility(View.VISIBLE);
                    xiaofeiFalse.setVisibility(View.GONE);

                } else if (err.equals("false")) {
                    if (!TextUtils.isEmpty(message))
                        ToastUtil.show(message);
                    xiaofeiTrue.setVisibility(View.GONE);
                    xiaofeiFalse.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    private void bindInputListeners() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //手机号显示验证码输入，否则显示密码输入
                boolean isPhone = EditTextUtils.isPhoneNumber(s.toString());

                // A valid phone number shows the code row and hides the password field; any other
                // text, including a partial number, shows the password field instead.
                if (isPhone) {
                    codeLayout.setVisibility(View.VISIBLE);
                    edPwd.setVisibility(View.GONE);


                } else {
                    edPwd.setVisibility(View.VISIBLE);
                    codeLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() >= 4) {
                    codeLayout.getVisibility();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Pressing the keyboard action on the password field runs the same lookup as the login
        // button. Returning false lets the default action handling go on.
        edPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                queryMember();
                return false;
            }
        });

    }


    /**
     * The card info is stored first even if the views cannot be updated yet, so the next onResume
     * binds the pay key with it.
     */
    public void showCardInfo(HuiYuanKaInfo cardInfo) {
        this.cardInfo = cardInfo;
        Logger.debug(TAG, cardInfo.getNum());
        if (!TextUtils.isEmpty(cardInfo.getNum())) {
            // A non-empty card is shown only while the fragment is visible; otherwise it is kept
            // only in cardInfo.
            if (!isVisible()) {
                return;
            }
            xiaofeiTrue.setVisibility(View.VISIBLE);
            xiaofeiFalse.setVisibility(View.GONE);
            xiaofeiCard.setText("NO." + cardInfo.getUser_id());
            xiaofeiPhoneText.setText(cardInfo.getMobile());
            xiaofeiShanghu.setText(cardInfo.getShopname());

            xiaofeiYue.setText(cardInfo.getMoney() + "");
        } else {
            // Guards the empty-card path against views that ButterKnife has not bound yet.
            if (xiaofeiTrue == null) {
                return;
            }
            xiaofeiTrue.setVisibility(View.GONE);
            xiaofeiFalse.setVisibility(View.VISIBLE);
            xiaofeiCard.setText("");
            xiaofeiPhoneText.setText("");
            xiaofeiShanghu.setText("");
            xiaofeiYue.setText("");
        }

    }

    /**
     * Clears both layouts' inputs, shows the login panel and restores the code button.
     */
    public void resetForm() {
        xiaofeiCard.setText("");
        xiaofeiShanghu.setText("");
        xiaofeiYue.setText("");
        xiaofeiPhone.setText("");
        xiaofeiYanzhengma.setText("");
        xiaofeiJine.setText("");
        xiaofeiPhoneText.setText("");

        xiaofeiTrue.setVisibility(View.GONE);
        xiaofeiFalse.setVisibility(View.VISIBLE);
        //重置会员登录页面的数据
        edPhone.setText("");
        edCode.setText("");
        tvGetcode.setEnabled(true);
        tvGetcode.setText("获取验证码");
        // Removing every pending message stops a running countdown, so it does not later disable
        // the button that was just re-enabled.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A Handler created without a Looper uses the looper of the thread that creates the fragment;
     * the ticks it posts to itself run there.
     */
    Handler countdownHandler = new Handler() {

        public void handleMessage(Message msg) {
            // Only message 899, the countdown tick, is handled; tvGetcode being null means the
            // views are not bound, so ticks stop.
            if (msg.what != 899) {
                return;
            }
            if (tvGetcode == null) {
                return;
            }
            // Starting from 60, the first tick shows 59 and each later tick one less. When
            // secondsLeft reaches 1 the button is re-enabled, so it stays disabled for about 59
            // seconds.
            if (secondsLeft > 1) {
                tvGetcode.setEnabled(false);
                tvGetcode.setText((--secondsLeft) + "秒后重新获取");
                countdownHandler.sendEmptyMessageDelayed(899, 1000);
            } else {
                tvGetcode.setEnabled(true);
                tvGetcode.setText("获取验证码");
            }
        }
    };


    /**
     * Only a number accepted by EditTextUtils.isPhoneNumber starts the countdown and the SMS
     * request.
     */
    public void requestSmsCode() {
        String text = edPhone.getText().toString();
        if (!EditTextUtils.isPhoneNumber(text)) {
            ToastUtil.showTimed(context, "不是手机号!", 2000);
            return;
        }
        secondsLeft = 60;
        // The countdown starts right away, before the server answers, and keeps running even if
        // the request fails.
        countdownHandler.sendEmptyMessage(899);
        ShopApi.sendMemberCode(text, new Callback<MemberCodeInfo>() {

            @Override
            public void onSuccess(MemberCodeInfo result) {
                handleCodeInfo(result);
            }

            @Override
            public void onFailure(Object o) {
                ToastUtil.showTimed(context, "请求失败!", 2000);
                Logger.debugSplit(o.toString());
            }

            private void handleCodeInfo(MemberCodeInfo result) {
                String data = result.getData();
                String err = result.getErr();
                // Success is the string "200"; only then is the returned data, when non-empty,
                // kept in verifyCode.
                if (!TextUtils.isEmpty(err) && "200".equals(err)) {
                    ToastUtil.showTimed(context, "请求成功!", 2000);

                    if (!TextUtils.isEmpty(data)) {
                        verifyCode = data;
                    }
                }
            }
        });


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Attached here because the views were bound in onCreateView, which runs earlier in the
        // lifecycle.
        xiaofeiJine.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //以0开头时，0后面只能跟小数点
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading 0 may be followed only by a decimal point. For example "05" is
                    // reset to "0" with the cursor after it; that setText calls this watcher
                    // again, but "0" has length 1, so it stops.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        xiaofeiJine.setText(s.subSequence(0, 1));
                        xiaofeiJine.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The filter's return value replaces the typed source. "" rejects the key, and
        // dest.subSequence(dstart, dend) keeps the text being replaced, which for a plain
        // insertion is also empty.
        xiaofeiJine.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pattern;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String input = source.toString();
                String destText = dest.toString();

                // An empty source is a deletion; returning "" lets it remove the selected range.
                if (!TextUtils.isEmpty(input)) {
                    //正则表达式
                    pattern = Pattern.compile("([0-9]|\\.)*");
                    // The pattern accepts any mix of digits and points; it decides validity only
                    // in the branch where the field already holds a point.
                    Matcher matcher = pattern.matcher(source);


                    if (destText.contains(".")) { //包含 小数点
                        // With a point already present, a second point or any non-digit is
                        // rejected.
                        if (!matcher.matches() || ".".equals(source)) {
                            return "";
                        } else {
                            // Checks the old text plus the key as if typed at the end; for example
                            // "100000." plus "5" gives 100000.5, which is over the limit and is
                            // rejected.
                            if (Double.parseDouble(destText + input) > 100000) {//输入金额，不能超过10万
                                return dest.subSequence(dstart, dend);
                            }
                        }
                        // Distance from the existing point to the end of the replaced range, used
                        // by the check below to limit how far after the point text may go.
                        int pointFutureLength = dend - destText.indexOf("."); //小数点后的位数
                        if (dest.toString() != null && dest.toString().length() > 0 && dest.toString().contains(".")) {
                            String[] strings = dest.toString().split("\\.");
                            // When the cursor is in the integer part, the key is spliced into the
                            // digits before the point and rejected if that number exceeds 100000.
                            if (dstart <= dest.toString().indexOf(".")) {
                                if (dend > 0){
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(strings[0].substring(0, dend - 1));
                                    stringBuilder.append(input);
                                    stringBuilder.append(strings[0].substring(dend - 1, strings[0].length()));
                                    if (Double.parseDouble(stringBuilder.toString()) > 100000) {
                                        return "";
                                    }
                                }
                            } else {
                                // After the point, two decimals are the limit: "12.34" followed by
                                // "5" is rejected.
                                if (strings.length > 1) {
                                    if (strings[strings.length - 1].length() >= 2)
                                        return "";
                                }
                            }
                        }
                        if (pointFutureLength > 10) {
                            return dest.subSequence(dstart, dend);
                        }
                    } else {
                        // A point typed into an empty field becomes "0.", so the amount never
                        // starts with a bare point.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            Logger.error("+++++++", "filter: ---输入小数点！！！");
                            return "0.";
                        }

                        // Guards against text that already parses above 100000.
                        if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 100000) {
                            return "";
                        }
                        // No point exists in this branch, so indexOf returns -1 and the else
                        // branch always runs.
                        String[] strings = dest.toString().split("\\.");
                        if (dstart <= dest.toString().indexOf(".")) {
                            if (dest.toString() != null && dest.toString().length() > 0 && Double.parseDouble(dest.toString()) > 100000) {
                                return dest.subSequence(dstart, dend);
                            }

                        } else {
                            if (strings.length > 1) {
                                if (strings[strings.length - 1].length() >= 2)
                                    return "";
                            } else {
                                // A point may go at most two characters before the end, so "1234"
                                // with the cursor after "1" rejects ".", which would leave three
                                // decimals.
                                if (source.equals(".") && dest.toString().length() - dstart > 2)
                                    return "";
                            }
                        }
                    }

                    /*最多输入10位*/
                    if ((destText + input).length() > 10 || Double.parseDouble(destText + input) > 100000)
                        return dest.subSequence(dstart, dend);
                    // Reached only if the combined text is at most 10 characters and at most
                    // 100000; the key is kept after the replaced text.
                    return dest.subSequence(dstart, dend) + input;
                } else {
                    return "";
                }
            }


        }});

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflateView(inflater, R.layout.fragment_huiyuan_xiaofei, container);

        // Binds every @BindView field and the @OnClick handler; all later view access depends on
        // this.
        ButterKnife.bind(this, view);
        Logger.debug(TAG, "onCreateView: ---" + xiaofeiCard.getText().toString());
        //屏蔽系统键盘
        xiaofeiPhone.setInputType(InputType.TYPE_NULL);
        // With TYPE_NULL the system soft keyboard does not open for these three fields.
        xiaofeiYanzhengma.setInputType(InputType.TYPE_NULL);
        xiaofeiJine.setInputType(InputType.TYPE_NULL);
        // Focus starts on the amount field.
        xiaofeiJine.requestFocus();
        bindInputListeners();


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears the member, the amount and the login inputs, and stops the SMS
        // countdown.
        resetForm();
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, cardInfo.getNum());
        // Rebinding on each resume lets the pay key capture the card info stored by the latest
        // showCardInfo call.
        bindPayButton(cardInfo);
        onPayFinished();
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.debug(TAG, "chaXunKa111: ---" + getCardInfo().getNum());
    }


    /**
     * ButterKnife sends both clicks here; the view id chooses between the member lookup and the
     * SMS code request.
     */
    @OnClick({R.id.btn_login, R.id.tv_getcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                queryMember();
                break;
            case R.id.tv_getcode:
                requestSmsCode();
                break;
        }
    }
}
