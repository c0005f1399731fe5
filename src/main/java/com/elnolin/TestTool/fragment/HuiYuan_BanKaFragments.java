/*
 * Runs a member card sign-up screen. On creation it loads the shop QR image into two drawee views,
 * fetches the merchant name, and watches the card number field, looking the card up once the text
 * reaches five characters. initData shows the found card's number and phone, or switches to the
 * not-found panel, and installs the submit handler that checks the phone field and sends the apply
 * request. The card number lives in huiYuanKaInfo. The resumed flag, set in onResume and cleared
 * in onPause, decides whether setHuiYuanKaInfo queries at once or leaves it to the next onResume.
 */
package com.elnolin.TestTool.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import com.elnolin.TestTool.modle.OrderInfo;
import com.elnolin.TestTool.modle.ShiTiHuiYuanKaInfos;
import com.elnolin.TestTool.modle.SuccessInfo;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.ClickThrottle;
import com.elnolin.TestTool.util.EditTextUtils;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;
import com.elnolin.TestTool.views.MessageDialog;

/**
 * 会员办卡界面的Fragment
 */
public class HuiYuan_BanKaFragments extends BaseFragment {
    /**
     * Phone number typed for the new card; read on each submit and cleared after a reply or on
     * pause.
     */
    @BindView(R.id.banka_phone)
    EditText bankaPhone;
    @BindView(R.id.btn_click)
    Button btnClick;
    @BindView(R.id.banka_kahao)
    TextView bankaKahao;
    @BindView(R.id.banka_shanghu)
    TextView bankaShanghu;
    @BindView(R.id.banka_shanghu1)
    TextView bankaShanghu1;
    /**
     * Card number input; the watcher added in loadQrCode drives the lookup, and onResume writes
     * the stored number back into it.
     */
    @BindView(R.id.card_id)
    EditText cardId;
    @BindView(R.id.banka_shanghu_card2)
    SimpleDraweeView bankaShanghuCard2;

    private String tag=HuiYuan_BanKaFragment.class.getSimpleName();
    /**
     * The code always sets this panel and bankaTrue as a pair, one VISIBLE and the other GONE.
     */
    @BindView(R.id.banka_false)
    RelativeLayout bankaFalse;
    /**
     * Latest message dialog; each branch of the submit handler replaces it.
     */
    public MessageDialog dialog;
    /**输入的卡号信息*/
    public HuiYuanKaInfo huiYuanKaInfo = new HuiYuanKaInfo("", "", "", "", "", "");
    @BindView(R.id.banka_phone_text)
    TextView bankaPhoneText;
    @BindView(R.id.banka_shanghu_card)
    SimpleDraweeView bankaShanghuCard;
    @BindView(R.id.banka_true)
    RelativeLayout bankaTrue;
    @BindView(R.id.banka_text1)
    TextView bankaText1;
    @BindView(R.id.banka_text111)
    TextView bankaText111;
    @BindView(R.id.banka_text2)
    TextView bankaText2;
    /** 用户Id */
    public String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    /**
     * True from onResume until onPause; while false, setHuiYuanKaInfo only stores the card and
     * leaves loading to onResume.
     */
    private boolean resumed = false;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_huiyuan_bankas, container);
        // Binding must come before loadQrCode, which sets controllers, text and a watcher on these
        // fields and would otherwise reach null views.
        ButterKnife.bind(this, view);
        cardId.requestFocus();
        //加载二维码
        loadQrCode();
        return view;
    }

    /**加载二维码*/
    private void loadQrCode() {
        // The QR address carries the userId read from preferences when this fragment object was
        // created, so a later change of that preference is not seen by this instance.
        String url = "http://www.merchant.example/m.php/erweima/shop?uid=" + userId;

        Uri uri = Uri.parse(url);

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        // Each drawee view takes its own controller: one serves a single view.
        bankaShanghuCard.setController(controller);
        bankaShanghuCard2.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
        //获取商户名
        ShopApi.getOrderList(userId, new Callback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo orderInfo) {
                // Appending an empty string makes a null merchant name show as the word null
                // rather than an empty label.
                bankaShanghu.setText(orderInfo.header.merchant_name+"");
                bankaShanghu1.setText(orderInfo.header.merchant_name+"");
            }

            @Override
            public void onFailure(Object o) {

            }
        });


        // Added once per view creation; every edit of cardId, including the setText calls in
        // onResume and after a reply, passes through this watcher.
        cardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Below five characters nothing happens, so deleting back under five leaves the
                // last lookup on screen; typing 1234 sends nothing, the fifth digit sends 12345,
                // and each further character sends a new query.
                if (s.toString().length() >= 5) {
                    HuiYuanKaInfo huiYuanKaInfo = new HuiYuanKaInfo("", "", "", "", "", s.toString());
                    // setHuiYuanKaInfo already runs initData while resumed; the next line runs it
                    // as well, whatever the flag.
                    setHuiYuanKaInfo(huiYuanKaInfo);
                    initData(getHuiYuanKaInfo());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**按卡号查询会员卡信息，并设置办卡按钮*/
    private void initData(final HuiYuanKaInfo huiYuanKaInfo) {
        Logger.error("banka","initData: ---"+huiYuanKaInfo.getNum());
        final String num = huiYuanKaInfo.getNum();
        // An empty number shows the not-found panel without a request, but the submit handler
        // below is still installed.
        if(!TextUtils.isEmpty(num)){
            Logger.error("123001", "initData: ----" + num);
            // The found panel shows before the reply arrives; a refused lookup switches it back in
            // onSuccess, while onFailure leaves it as it is.
            bankaTrue.setVisibility(View.VISIBLE);
            bankaFalse.setVisibility(View.GONE);
            ShopApi.getMemberCardInfo("5", num,userId,new Callback<ShiTiHuiYuanKaInfos>() {
                @Override
                public void onSuccess(ShiTiHuiYuanKaInfos shiTiHuiYuanKaInfos) {
                    Logger.error("banka","onSuccess: ---123123");
                    Logger.error("banka","onSuccess: ---" + shiTiHuiYuanKaInfos.getData().getShopname());
                    // getErr returning true is the branch that fills in the card data; false hides
                    // it and toasts the server message.
                    if(shiTiHuiYuanKaInfos.getErr()){
                        Logger.error("2000","onSuccess: ---" +huiYuanKaInfo.getNum());


                        String user_id = shiTiHuiYuanKaInfos.getData().getUser_id();
                        String mobile = shiTiHuiYuanKaInfos.getData().getMobile();

                        // The card label shows the returned user_id after an NO. prefix, so 88
                        // becomes NO.88.
                        bankaKahao.setText("NO."+user_id);
                        bankaPhoneText.setText(mobile);
                    }else{
                        bankaTrue.setVisibility(View.GONE);
                        bankaFalse.setVisibility(View.VISIBLE);
                        ToastUtil.show(shiTiHuiYuanKaInfos.getMessage());
                    }
                }

                @Override
                public void onFailure(Object o) {

                }
            });
        }else{
            bankaTrue.setVisibility(View.GONE);
            bankaFalse.setVisibility(View.VISIBLE);
        }

        // The throttle is checked on each click, so a double tap sends once, and the listener is
        // always the one of the current card.
            btnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (!ClickThrottle.canTrigger()) return;
                        if(TextUtils.isEmpty(bankaPhone.getText().toString())){
                            Feedback.notifyPhoneEmpty();
                            // This dialog and the "手机号码错误" one are built but show is never called
                            // on them; only the applyMemberCard reply path calls dialog.show().
                            dialog = new MessageDialog(context)
                                    .setSuccess(false)
                                    .setTitle("")
                                    .setDuration(2000L)
                                    .setMessage("请输入手机号");
                        }else{
                            // Only a phone EditTextUtils accepts goes on; num is the number
                            // captured when this listener was installed, not the field's current
                            // text.
                            if(EditTextUtils.isPhoneNumber(bankaPhone.getText().toString())){

                                // With no card number the click is ignored without any message.
                                if(TextUtils.isEmpty(num)){
                                    return;
                                }else{
                                    if(TextUtils.isEmpty(bankaKahao.getText().toString())&&TextUtils.isEmpty(num)){
                                        return;
                                    }else{
                                        if(!TextUtils.isEmpty(bankaPhone.getText().toString())&&!TextUtils.isEmpty(num)){
                                            Logger.error("initData", "onSuccess: ---" + num);
                                            // Asynchronous: nothing but ClickThrottle stops
                                            // further clicks before this answers.
                                            ShopApi.applyMemberCard("1",num,bankaPhone.getText().toString(),userId,new Callback<SuccessInfo>() {
                                                @Override
                                                public void onSuccess(SuccessInfo shiTaiInfo) {
                                                    String result = shiTaiInfo.getMessage();
                                                    Logger.error("initData", "onSuccess: ---" + result);
                                                    // isErr returning true counts as success here, the
                                                    // same reading as getErr in the lookup.
                                                    if(shiTaiInfo.isErr()){
                                                        Feedback.notifySuccess();
                                                        dialog = new MessageDialog(context)
                                                                .setSuccess(true)
                                                                .setTitle("")
                                                                .setDuration(2000L)
                                                                .setMessage(result);
                                                    }else{
                                                        Feedback.notifyError();
                                                        dialog = new MessageDialog(context)
                                                                .setSuccess(false)
                                                                .setTitle("")
                                                                .setDuration(2000L)
                                                                .setMessage(result);
                                                    }
                                                    dialog.show();
                                                    // Resets the form for the next card; emptying cardId
                                                    // fires the watcher with length 0, below five, so no
                                                    // lookup starts, but huiYuanKaInfo keeps the old
                                                    // number.
                                                    bankaPhone.setText("");
                                                    bankaKahao.setText("");
                                                    bankaPhoneText.setText("");
                                                    cardId.setText("");
                                                    cardId.requestFocus();
                                                }

                                                @Override
                                                public void onFailure(Object o) {
                                                    // A failed request leaves the typed phone and card
                                                    // in place so the user can tap again.
                                                    Feedback.notifyError();
                                                    dialog = new MessageDialog(context).setSuccess(false).setTitle("").setDuration(2000L).setMessage("网络异常，请稍后再试");
                                                    dialog.show();
                                                }
                                            });
                                        }
                                    }
                                }
                            }else{
                                Feedback.notifyPhoneInvalid();
                                dialog = new MessageDialog(context)
                                        .setSuccess(false)
                                        .setTitle("")
                                        .setDuration(2000L)
                                        .setMessage("手机号码错误");
                            }
                        }
                }
            });

    }
    /**输入的卡号信息*/
    public HuiYuanKaInfo getHuiYuanKaInfo() {
        // onResume and onPause call getNum on this result directly, so it must not be set to null.
        return huiYuanKaInfo;
    }

    /**输入的卡号信息*/
    public void setHuiYuanKaInfo(HuiYuanKaInfo huiYuanKaInfo) {
        // Stored first, so that initData and the later lifecycle calls read the new card.
        this.huiYuanKaInfo = huiYuanKaInfo;
        if (resumed) {
            //界面还没恢复（resumed = false）时只保存卡号，不加载数据
            initData(huiYuanKaInfo);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set before the setText below, so that if the watcher it fires sees five or more
        // characters, setHuiYuanKaInfo also runs initData.
        resumed = true;
        // getHuiYuanKaInfo holds an empty number until a card is typed, read or handed over.
        if(!TextUtils.isEmpty(getHuiYuanKaInfo().getNum())){
            initData(getHuiYuanKaInfo());
        }
        // The visibility reset overrides the one initData just applied. A card read before this
        // page showed then goes into cardId as if typed; with none the watcher triggers nothing.
        bankaTrue.setVisibility(View.GONE);
        bankaFalse.setVisibility(View.VISIBLE);
        cardId.setText(getHuiYuanKaInfo().getNum());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.error("fragment11","Banka111: ---"+getHuiYuanKaInfo().getNum());
        // A stored number is looked up again; then the fields are cleared and the not-found panel
        // is shown, so the page is left blank.
        if(!TextUtils.isEmpty(getHuiYuanKaInfo().getNum())){
            initData(getHuiYuanKaInfo());
        }
        bankaKahao.setText("");
        bankaPhone.setText("");
        bankaPhoneText.setText("");
        bankaTrue.setVisibility(View.GONE);
        bankaFalse.setVisibility(View.VISIBLE);
        // Cleared last, so setHuiYuanKaInfo calls made while paused only store the card until the
        // next onResume.
        resumed=false;
    }
}
