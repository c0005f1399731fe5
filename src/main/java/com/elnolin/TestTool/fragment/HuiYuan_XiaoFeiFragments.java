/*
 * Runs the member-payment screen. A card number typed into cardId is looked up once it reaches
 * five characters, and the result fills the card panel. The pay key on the pass keyboard then
 * sends the amount and card number to the server. An input filter keeps the amount field to
 * digits, one dot, at most two decimals and no more than 100000. cardInfo is the shared state:
 * showCardInfo replaces it, clearForm and the payment result empty its number, and onResume writes
 * it back into cardId. initViews runs on every resume and onPause clears the whole form.
 */
package com.elnolin.TestTool.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.Feedback;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.modle.HuiYuanKaInfo;
import com.elnolin.TestTool.modle.ShiTiHuiYuanKaInfos;
import com.elnolin.TestTool.modle.XiaoFeiInfo;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.views.HuiYuan_PassKeyBoard;
import com.elnolin.TestTool.views.MessageDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HuiYuan_XiaoFeiFragments extends BaseFragment {
    @BindView(R.id.card_id)
    EditText cardId;
    @BindView(R.id.xiaofei_card)
    TextView xiaofeiCard;
    @BindView(R.id.xiaofei_shanghu)
    TextView xiaofeiShanghu;
    @BindView(R.id.xiaofei_shanghu1)
    TextView xiaofeiShanghu1;
    @BindView(R.id.xiaofei_yue)
    TextView xiaofeiYue;
    @BindView(R.id.xiaofei_false)
    RelativeLayout xiaofeiFalse;
    @BindView(R.id.xiaofei_true)
    RelativeLayout xiaofeiTrue;
    @BindView(R.id.xiaofei_phone_text)
    TextView xiaofeiPhoneText;
    @BindView(R.id.xiaofei_jine)
    EditText xiaofeiJine;
    @BindView(R.id.banka_text1)
    TextView bankaText1;
    @BindView(R.id.xiaofei_shanghu_card2)
    SimpleDraweeView xiaofeiShanghuCard2;
    @BindView(R.id.banka_text2)
    TextView bankaText2;
    @BindView(R.id.banka_text222222)
    TextView bankaText222222;
    @BindView(R.id.xiaofei_shanghu_card)
    SimpleDraweeView xiaofeiShanghuCard;
    @BindView(R.id.xiaofei_phone)
    EditText xiaofeiPhone;
    @BindView(R.id.xiaofei_yanzheng)
    Button xiaofeiYanzheng;
    @BindView(R.id.xiaofei_yanzhengma)
    EditText xiaofeiYanzhengma;
    @BindView(R.id.huiyuan_passkeyboard)
    HuiYuan_PassKeyBoard huiyuanPasskeyboard;
    /**
     * Copied from cardInfo in initViews and used only for logging.
     */
    private String cardNum;
    /**
     * Read from preferences once, when the fragment object is constructed; it goes with every
     * lookup and payment and into the image URI.
     */
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    private String logTag = HuiYuan_XiaoFeiFragment.class.getSimpleName();
    /**
     * Begins with six empty strings, so the card panel stays empty until a card is typed or handed
     * over.
     */
    public HuiYuanKaInfo cardInfo = new HuiYuanKaInfo("", "", "", "", "", "");
    @BindView(R.id.textView4)
    TextView textView4;


    /**
     * Called from onResume, so the listeners below are attached again each time the page resumes;
     * info is the cardInfo object as it was at that moment.
     */
    private void initViews(final HuiYuanKaInfo info) {
        Uri uri = Uri.parse("http://www.member-shop.example/m.php/erweima/shop?uid=" + userId);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        xiaofeiShanghuCard.setController(controller);
        // A separate controller is built for the second image view because a Fresco controller
        // drives one view at a time.
        xiaofeiShanghuCard2.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
        cardNum = cardInfo.getNum();
        Logger.debug(logTag, cardNum);
        //消费功能
        huiyuanPasskeyboard.findViewById(R.id.button10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A payment needs a looked-up card (the panel's card text) and then an amount;
                // each check gives its own prompt and stops.
                if (TextUtils.isEmpty(xiaofeiCard.getText().toString())) {
                    Feedback.promptNoCard();
                    return;
                }
                if (TextUtils.isEmpty(xiaofeiJine.getText().toString()) && !TextUtils.isEmpty(xiaofeiCard.getText().toString())) {
                    Feedback.onAmountMissing();
                    return;
                }
                Logger.debug(logTag, info.getNum());
                // Sends the amount exactly as typed, which the filter keeps numeric. The card
                // number comes from cardInfo, not info, because showCardInfo may have replaced
                // cardInfo since initViews ran.
                ShopApi.memberConsume("3", userId, xiaofeiJine.getText().toString(), cardInfo.getNum(), new Callback<XiaoFeiInfo>() {
                    private MessageDialog dialog;

                    @Override
                    public void onSuccess(XiaoFeiInfo xiaoFeiInfo) {
                        handlePayResult(xiaoFeiInfo);
                    }

                    @Override
                    public void onFailure(Object errorMsg) {
                        new MessageDialog(activity).setSuccess(false).setTitle("").setDuration(1000L).setMessage("网络异常，请稍后再试").show();
                    }

                    public void handlePayResult(XiaoFeiInfo payResults) {
                        // When isErr() returns true this branch shows the paid dialog and calls
                        // clearForm; the other branch shows the server's message and blanks the
                        // fields without switching panels.
                        if (payResults.isErr()) {
                            Feedback.handleMessage(payResults.getType());
                            dialog = new MessageDialog(activity).setSuccess(true).setTitle("").setDuration(1000L).setMessage("会员支付成功");
                            dialog.show();
                            clearForm();
                        } else {
                            Feedback.onPayFailure();
                            dialog = new MessageDialog(activity).setSuccess(false).setTitle("").setDuration(1000L).setMessage(payResults.getMessage());
                            dialog.show();
                            xiaofeiCard.setText("");
                            xiaofeiShanghu.setText("");
                            xiaofeiYue.setText("");
                            xiaofeiPhone.setText("");
                            xiaofeiPhoneText.setText("");
                            xiaofeiYanzhengma.setText("");
                            xiaofeiJine.setText("");
                        }

                        // Both branches empty the card field and put focus back for the next card;
                        // the empty text is below five characters, so the watcher starts no
                        // lookup.
                        cardId.setText("");
                        cardInfo.setNum("");
                        cardId.requestFocus();
                    }
                });
            }
        });

        cardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every change at five characters or more starts a lookup, so typing an 8-digit card
            // sends four requests, at lengths 5, 6, 7 and 8.
            if(charSequence.toString().length()>=5){
                // The replacement carries only the typed number and no user id, so showCardInfo
                // blanks the panel until the lookup answers.
                HuiYuanKaInfo huiYuanKaInfo = new HuiYuanKaInfo("", "", "", "", "", charSequence.toString());
                showCardInfo(huiYuanKaInfo);
                queryMemberInfo(getCardInfo());
            }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Fills the card panel from the server's member record for the given card number, sending the
     * constant "5" together with userId.
     */
    private void queryMemberInfo(HuiYuanKaInfo huiYuanKaInfo) {
        ShopApi.getMemberCardInfo("5", huiYuanKaInfo.getNum(), userId, new Callback<ShiTiHuiYuanKaInfos>() {
            @Override
            public void onSuccess(ShiTiHuiYuanKaInfos shiTiHuiYuanKaInfos) {
                handleQueryResult(shiTiHuiYuanKaInfos);
            }

            @Override
            public void onFailure(Object errorMsg) {
                new MessageDialog(activity).setSuccess(false).setTitle("").setDuration(1000L).setMessage("网络异常，请稍后再试").show();
            }

            public void handleQueryResult(ShiTiHuiYuanKaInfos memberInfos) {
                Logger.debug(logTag, memberInfos.getData().toString());
                // getErr() true is treated as a member found; money and exchange are turned into
                // strings by concatenation with "".
                if (memberInfos.getErr()) {
                    String name = memberInfos.getData().getShopname();
                    String userNum = memberInfos.getData().getUser_id();
                    String phone = memberInfos.getData().getMobile();
                    String balance = memberInfos.getData().getMoney() + "";
                    String point = memberInfos.getData().getExchange() + "";
                    xiaofeiCard.setText("NO." + userNum);
                    xiaofeiPhoneText.setText(phone);
                    xiaofeiShanghu.setText(name);
                    xiaofeiYue.setText(balance);
                    xiaofeiTrue.setVisibility(View.VISIBLE);
                    xiaofeiFalse.setVisibility(View.GONE);
                } else {
                    // When no member is found, clearForm also empties cardId and the cardInfo
                    // number, so the typed card is discarded and must be entered again.
                    xiaofeiTrue.setVisibility(View.GONE);
                    xiaofeiFalse.setVisibility(View.VISIBLE);
                    clearForm();
                }
            }
        });
    }


    public HuiYuanKaInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Replaces cardInfo before the visibility check, so the new card is kept even when nothing is
     * drawn. Only a card with its member is shown; a card number alone, not yet looked up, empties
     * the card panel.
     */
    public void showCardInfo(HuiYuanKaInfo cardInfo) {
        this.cardInfo = cardInfo;
        //卡号id
        Logger.debug(logTag, cardInfo.getNum());
        if (!TextUtils.isEmpty(cardInfo.getUser_id())) {
            if (!isVisible()) {
                return;
            }
            xiaofeiTrue.setVisibility(View.VISIBLE);
            xiaofeiFalse.setVisibility(View.GONE);
            xiaofeiCard.setText("NO." + cardInfo.getUser_id());
            xiaofeiPhoneText.setText(cardInfo.getMobile());
            xiaofeiShanghu.setText(cardInfo.getShopname());
            xiaofeiYue.setText("" + cardInfo.getMoney());
        } else {
            // xiaofeiTrue is null until ButterKnife binds the views, so a card handed over before
            // onCreateView is only stored and is shown later through onResume.
            if(xiaofeiTrue == null) {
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

    //清空表单
    public void clearForm() {
        // Empties the panel and amount fields, shows the not-found panel and then resets the card.
        // The number is cleared in place on the shared cardInfo object, so whoever holds that
        // object sees it too.
        xiaofeiCard.setText("");
        xiaofeiShanghu.setText("");
        xiaofeiYue.setText("");
        xiaofeiPhone.setText("");
        xiaofeiYanzhengma.setText("");
        xiaofeiJine.setText("");
        xiaofeiPhoneText.setText("");
        xiaofeiTrue.setVisibility(View.GONE);
        xiaofeiFalse.setVisibility(View.VISIBLE);
        cardInfo.setNum("");
        // Done last; the watcher sees empty text and starts no lookup.
        cardId.setText("");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //判断非零字符
        xiaofeiJine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //判断 首字符为“0”  除0 之外的位数》1，第1位不为“。”
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1
                        && !charSequence.toString().substring(1, 2).equals(".")) {
                    // Drops everything after a leading zero unless a dot follows it: "05" becomes
                    // "0", while "0.5" is kept. The new text "0" fails the length test, so the
                    // re-entry ends.
                    xiaofeiJine.setText(charSequence.subSequence(0, 1));
                    xiaofeiJine.setSelection(1);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Android puts whatever filter returns in place of the typed source: "" rejects the input,
        // and dest.subSequence(dstart, dend) keeps the text that would have been replaced.
        InputFilter amountFilter = new InputFilter() {
            private Pattern pattern;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String inputString = source.toString();
                String destStr = dest.toString();
                if(!TextUtils.isEmpty(inputString)) {
                    // Accepts only runs of digits and dots.
                    pattern = Pattern.compile("([0-9]|\\.)*");
                    Matcher matcher = pattern.matcher(source);
                    if (destStr.contains(".")) {
                        // Once dest already has a dot, any non-numeric input or a further dot is
                        // rejected.
                        if (!matcher.matches() || ".".equals(source)) {
                            return "";
                        }
                        //输入小数和除数大于十万的数时，再次输入不做处理
                        if (Double.parseDouble( destStr + inputString) > 100000) {
                            return dest.subSequence(dstart, dend);
                        }

                        int afterDot = dend - destStr.indexOf(".");
                        if(dest!= null
                                && dest.toString().length() > 0
                                &&dest.toString().contains(".")){
                            String[] parts = dest.toString().split("\\.");
                            // A cursor after the dot with two decimals already present is
                            // rejected: "12.34" cannot take a fifth digit. A cursor before the dot
                            // instead rebuilds the integer part with the input inserted and
                            // rejects it above 100000.
                            if(dstart > dest.toString().indexOf(".")){
                                if(parts.length>1 && parts[parts.length-1].length()>=2){
                                    return "";
                                }
                            }else{
                                //在首数位插入非点位时，判断更新后的数据是否大于十万
                                if(dend>0){
                                    if(Double.parseDouble(parts[0].substring(0, dend-1) + inputString
                                            + parts[0].substring(dend-1, parts[0].length()))> 100000){
                                        return "";
                                    }
                                }
                            }


                        }
                        // afterDot is the cursor's distance past the dot; beyond 10 the input is
                        // dropped.
                        if (afterDot > 10) {
                            //不为空的时候可能有没有//逗号等情况 所以不能直接返回“”;
                            return dest.subSequence(dstart, dend);
                        }
                    } else {
                        //第一位出现小数点时显示0.
                        if (source.equals(".")&&dest.toString().length() == 0) {
                            Logger.error("+++++++", "filter: ---输入小数点！！！");
                            return "0.";
                        }
                        //未出现小数点时，判断已有字符大于十万时，不做操作
                        if(dest!= null && dest.toString().length() > 0 && Double.parseDouble( dest.toString()) > 100000){
                            return "";
                        }
                        String[] parts = dest.toString().split("\\.");
                        if(dstart <= dest.toString().indexOf(".")){
                            if(dest!= null
                                    && dest.toString().length() > 0
                                    && Double.parseDouble( dest.toString()) > 100000){
                                return dest.subSequence(dstart, dend);
                            }
                        }else{
                            // Rejects a dot that would leave more than two digits after it: in
                            // "12345", a dot at position 1 would leave four and is refused, while
                            // at position 3 it leaves "45" and is accepted.
                            if((parts.length>1 && parts[parts.length-1].length()>=2)||
                                    (source.equals(".")&&dest.toString().length()-dstart>2)){
                                return "";
                            }
                        }
                    }
                    // This final cap covers every branch: "9999" plus "9" gives 99999 and passes,
                    // while "99999" plus "9" gives 999999 and is dropped, as is anything longer
                    // than 10 characters.
                    if ((destStr + inputString).length() > 10 || Double.parseDouble( destStr + inputString) > 100000) {
                        //不为空的时候可能有没有//逗号等情况 所以不能直接返回“”;
                        return dest.subSequence(dstart, dend);
                    }
                    // For a plain insertion dstart equals dend, so this returns just the typed
                    // text.
                    return dest.subSequence(dstart, dend) + inputString;
                }else {
                    // An empty source, as in a deletion, returns empty, which lets the deletion
                    // through.
                    return "";
                }
            }
        };
        // setFilters replaces the field's whole filter array, so this filter is the only one left
        // on the amount field.
        xiaofeiJine.setFilters(new InputFilter[]{amountFilter});
        }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflateView(inflater, R.layout.fragment_huiyuan_xiaofeis, container);
        ButterKnife.bind(this, v);
        // Focus starts on the card field, so the first input goes to the card number.
        cardId.requestFocus();
        Logger.debug(logTag, "onCreateView: ---"+xiaofeiCard.getText().toString());
        // TYPE_NULL keeps the system soft keyboard from opening for these fields while their text
        // can still be set.
        xiaofeiPhone.setInputType(InputType.TYPE_NULL);
        xiaofeiYanzhengma.setInputType(InputType.TYPE_NULL);
        xiaofeiJine.setInputType(InputType.TYPE_NULL);
        return v;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page empties the form and the card number, so on return cardId stays empty
        // unless showCardInfo stored a card in between.
        clearForm();
    }

    @Override
    public void onResume() {
        // cardInfo holds an empty number until a card is typed, read or handed over.
        Logger.debug(logTag, cardInfo.getNum());
        // initViews runs before super.onResume, so the pay key and card watcher are in place
        // before the card number is written below.
        initViews(cardInfo);
        super.onResume();
        // A card read before this page showed goes into the field after initViews, so the new
        // watcher looks it up; with none the field is cleared and no lookup starts.
        cardId.setText(cardInfo.getNum());
        // Runs after setText, so the panel starts as not found; any lookup result that arrives
        // later switches it again.
        xiaofeiTrue.setVisibility(View.GONE);
        xiaofeiFalse.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only logs the current card number.
        Logger.debug(logTag, "chaXunKa111: ---"+getCardInfo().getNum());

    }

}
