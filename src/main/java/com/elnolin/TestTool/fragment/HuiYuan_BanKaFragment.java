/*
 * Drives the member-card application screen. When the view is created, views are bound, focus goes
 * to the phone field, a QR image for the stored user id is loaded into two drawee views, and the
 * order list is requested so the merchant name can fill two text views. Card data reaches the
 * fragment through setHuiYuanKaInfo. Whenever its number is non-empty on resume, or arrives while
 * resumed, initData installs the button handler that checks the phone input and submits the
 * application through ShopApi.applyMemberCard. onPause clears the inputs and switches the visible
 * panel, and the resumed flag connects the setter with the lifecycle.
 */
package com.elnolin.TestTool.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.elnolin.TestTool.modle.SuccessInfo;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.ClickThrottle;
import com.elnolin.TestTool.util.EditTextUtils;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.views.MessageDialog;

public class HuiYuan_BanKaFragment extends BaseFragment {

    @BindView(R.id.banka_text1)
    TextView bankaText1;
    @BindView(R.id.banka_kahao)
    TextView bankaKahao;
    @BindView(R.id.banka_shanghu)
    TextView bankaShanghu;
    @BindView(R.id.banka_shanghu1)
    TextView bankaShanghu1;
    @BindView(R.id.banka_shanghu_card2)
    SimpleDraweeView bankaShanghuCard2;
    @BindView(R.id.banka_text111)
    TextView bankaText111;
    @BindView(R.id.banka_text2)
    TextView bankaText2;
    @BindView(R.id.banka_phone)
    EditText bankaPhone;
    @BindView(R.id.banka_phone_text)
    TextView bankaPhoneText;
    @BindView(R.id.banka_shanghu_card)
    SimpleDraweeView bankaShanghuCard;
    @BindView(R.id.btn_click)
    Button btnClick;
    @BindView(R.id.banka_false)
    RelativeLayout bankaFalse;
    @BindView(R.id.banka_true)
    RelativeLayout bankaTrue;
    public MessageDialog dialog;

    /**
     * Read once, when the fragment instance is built; a user id stored later is not seen by this
     * instance.
     */
    public String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    public HuiYuanKaInfo huiYuanKaInfo = new HuiYuanKaInfo("", "", "", "", "", "");
    private String tag = HuiYuan_BanKaFragment.class.getSimpleName();
    /**
     * True from onResume until onPause. setHuiYuanKaInfo uses it to rebind at once only while the
     * screen is active; otherwise onResume picks up the stored model.
     */
    private boolean resumed = false;

    private void loadQrCode() {
        // Each drawee view takes its own controller (one serves a single view), both for the one
        // image of this userId.
        Uri imageUri = Uri.parse("http://www.shop.example/m.php/erweima/shop?uid=" + userId);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUri)
                .setAutoPlayAnimations(true)
                .build();
        bankaShanghuCard.setController(controller);
        bankaShanghuCard2.setController(Fresco.newDraweeControllerBuilder().setUri(imageUri).setAutoPlayAnimations(true).build());

        // The reply arrives asynchronously. On failure nothing is changed, so both merchant labels
        // keep whatever text the layout gave them.
        ShopApi.getOrderList(userId, new Callback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo o) {
                showMerchantName(o);
            }

            @Override
            public void onFailure(Object orderInfo) {
            }

            void showMerchantName(OrderInfo model) {
                // Appending "" sets the string form of the name, so a null merchant_name is shown
                // as the text "null" instead of throwing.
                bankaShanghu.setText(model.header.merchant_name + "");
                bankaShanghu1.setText(model.header.merchant_name + "");
            }
        });
    }

    /**
     * Each call replaces the button's listener, so only the most recently passed model is used on
     * click.
     */
    private void initData(final HuiYuanKaInfo model) {
        Logger.error("banka", "initData: ---" + model.getNum());

        // Captured once per initData call: a later setHuiYuanKaInfo changes what is sent only
        // after initData runs again.
        final String num = model.getNum();
        // The throttle gates each click, so a double tap sends once; the listener is always the
        // one of the current card.
            btnClick.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (!ClickThrottle.canTrigger()) return;
                    // Checks run in order: empty phone, then phone format, then card number. The
                    // first one that fails returns before any request is made.
                    if (TextUtils.isEmpty(bankaPhone.getText().toString())) {
                        Feedback.notifyPhoneEmpty();
                        dialog = new MessageDialog(context).setSuccess(false).setTitle("").setDuration(2000L)
                                .setMessage("请输入手机号");
                        return;
                    }
                    if (!EditTextUtils.isPhoneNumber(bankaPhone.getText().toString())) {
                        Feedback.notifyPhoneInvalid();
                        dialog = new MessageDialog(context).setSuccess(false).setTitle("").setDuration(2000L)
                                .setMessage("手机号码错误");
                        return;
                    }
                    if (TextUtils.isEmpty(num)) return;
                    if (TextUtils.isEmpty(bankaKahao.getText().toString()) && TextUtils.isEmpty
                            (num)) {
                        return;
                    }
                    // The earlier returns already guarantee that both the phone and num are
                    // non-empty here, so reaching this point always sends the request.
                    if (!TextUtils.isEmpty(bankaPhone.getText().toString())
                            && !TextUtils.isEmpty(num)) {
                        Logger.error("initData", "onSuccess: ---" + num);
                        ShopApi.applyMemberCard("1", num, bankaPhone.getText().toString(),
                                userId, new Callback<SuccessInfo>() {
                                    @Override public void onSuccess(SuccessInfo successInfo) {
                                        showResult(successInfo);
                                    }

                                    // On a failed request, the error dialog is shown and the
                                    // inputs are not cleared, so the same phone can be sent again.
                                    @Override public void onFailure(Object successInfo) {
                                        Feedback.notifyError();
                                        dialog = new MessageDialog(context).setSuccess(false).setTitle("").setDuration(2000L)
                                                .setMessage("网络异常，请稍后再试");
                                        dialog.show();
                                    }

                                    void showResult(SuccessInfo result) {
                                        String str = result.getMessage();
                                        Logger.error("initData", "onSuccess: ---" + str);
                                        if (result.isErr()) {
                                            Feedback.notifySuccess();
                                            dialog = new MessageDialog(context).setSuccess(true).setTitle("").setDuration(2000L)
                                                    .setMessage(str);
                                        } else {
                                            Feedback.notifyError();
                                            dialog = new MessageDialog(context).setSuccess(false).setTitle("").setDuration(2000L)
                                                    .setMessage(str);

                                        }
                                        // Shown for both outcomes, with a success or failure mark.
                                        // The inputs are then cleared whatever the result.
                                        dialog.show();
                                        bankaPhone.setText("");
                                        bankaKahao.setText("");
                                        bankaPhoneText.setText("");
                                    }
                                });

                    }

                }
            });
    }

    public HuiYuanKaInfo getHuiYuanKaInfo() {
        return huiYuanKaInfo;
    }

    /**
     * Stores the model even when not resumed, so onResume can bind it later; binding now only
     * while resumed keeps the button from being rewired for a hidden screen.
     */
    public void setHuiYuanKaInfo(HuiYuanKaInfo huiYuanKaInfo) {
        this.huiYuanKaInfo = huiYuanKaInfo;
        if (resumed) initData(huiYuanKaInfo);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before requestFocus and loadQrCode, because both use the bound fields.
        View view = inflateView(inflater, R.layout.fragment_huiyuan_banka, container);
        ButterKnife.bind(this, view);
        bankaPhone.requestFocus();
        loadQrCode();
        return view;
    }

    /**
     * If a card number is present, the handler is rebuilt from the current model. The inputs are
     * then emptied and the panel reset, so the next resume starts from a blank form.
     */
    @Override public void onPause() {
        super.onPause();
        Logger.error("fragment11", "Banka111: ---" + getHuiYuanKaInfo().getNum());
        if (!TextUtils.isEmpty(getHuiYuanKaInfo().getNum())) initData(getHuiYuanKaInfo());
        bankaKahao.setText("");
        bankaPhone.setText("");
        bankaPhoneText.setText("");
        // bankaTrue is hidden and bankaFalse shown, so the screen returns to its bankaFalse panel.
        bankaTrue.setVisibility(View.GONE);
        bankaFalse.setVisibility(View.VISIBLE);
        resumed = false;
    }

    @Override public void onResume() {
        super.onResume();
        // The flag is set before the model is bound, so a setHuiYuanKaInfo arriving from here on
        // rebinds right away.
        resumed = true;
        if (!TextUtils.isEmpty(getHuiYuanKaInfo().getNum())) initData(getHuiYuanKaInfo());
    }

    /**
     * Adds nothing to the base behaviour; it only calls super.
     */
    @Override public void onStart() {
        super.onStart();
    }
}
