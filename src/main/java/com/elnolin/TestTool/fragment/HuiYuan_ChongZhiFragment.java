/*
 * Runs the member top-up screen: a cashier identifies a member by phone and SMS code, picks a
 * recharge plan from a grid, and takes payment by scanning the customer's payment code. Logging in
 * fills memberUserId and memberBalance. Picking a plan stores its amount and bonus in the adapter
 * and shows the new total. The recharge button asks ShopApi for an order, and the returned ids and
 * amounts are kept in fields. onActivityResult then passes the scanned code and those fields to
 * the pay call. On success the member fields and plan choice are cleared, so each top-up needs a
 * fresh login.
 */
package com.elnolin.TestTool.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.elnolin.TestTool.activity.CaptureActivityPro;
import com.elnolin.TestTool.api.Feedback;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.modle.ChongZhiSongInfo;
import com.elnolin.TestTool.modle.HuiYuanKaInfo;
import com.elnolin.TestTool.modle.MemberCodeInfo;
import com.elnolin.TestTool.modle.MemberInfo;
import com.elnolin.TestTool.modle.MemberRechargeOrder;
import com.elnolin.TestTool.modle.MemberRechargePay;
import com.elnolin.TestTool.modle.OrderInfo;
import com.elnolin.TestTool.modle.RechargeInfo;
import com.elnolin.TestTool.util.EditTextUtils;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.views.MessageDialog;

import java.util.List;

/**
 * Holds per-session member and order state in plain fields shared by the ShopApi callbacks, so the
 * calls must come in order: login, then plan choice, then order, then scan.
 */
public class HuiYuan_ChongZhiFragment extends BaseFragment {

    /**
     * Log tag taken from the simple class name.
     */
    private String tag = HuiYuan_ChongZhiFragment.class.getSimpleName();

    @BindView(R.id.chongzhi_shanghutext)
    TextView chongzhiShanghutext;
    @BindView(R.id.chongzhi_card_id)
    TextView chongzhiCardId;
    @BindView(R.id.chongzhi_yue)
    TextView chongzhiYue;
    @BindView(R.id.chongzhi_yue_sum)
    TextView chongzhiYueSum;

    @BindView(R.id.chongzhi_gv)
    GridView chongzhiGv;
    @BindView(R.id.chongzhi_btn)
    Button chongzhiBtn;
    @BindView(R.id.chongzhi_true)
    RelativeLayout chongzhiTrue;
    @BindView(R.id.chongzhi_false)
    RelativeLayout chongzhiFalse;

    @BindView(R.id.xiaofei_phone_text)
    TextView xiaofeiPhoneText;

    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView5)
    TextView textView5;

    @BindView(R.id.banka_text2)
    TextView bankaText2;
    @BindView(R.id.banka_text222)
    TextView bankaText222;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_getcode)
    TextView tvGetcode;
    @BindView(R.id.code_layout)
    LinearLayout codeLayout;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.chongzhi_shanghu_card)
    SimpleDraweeView chongzhiShanghuCard;
    @BindView(R.id.chongzhi_shanghu_card2)
    SimpleDraweeView chongzhiShanghuCard2;
    /**
     * Null until the plan list request succeeds, so code that runs before that, such as
     * loginMember, must check it.
     */
    private PlanAdapter planAdapter;
    private String memberUserId;
    private String memberBalance;
    private String presentAmount;
    /**
     * Shared request code for the scanner activity; onActivityResult handles only results that
     * carry this code.
     */
    public static int scanRequestCode = 1;
    private String enoughAmount;
    private String goodsId;
    private String payType;
    /**
     * Static, so it is shared by every instance; only setupRechargeButton writes it.
     */
    public static String cardNum;
    /**
     * Read once from preferences when the fragment object is built, so a later change of the
     * stored user id is not seen by this instance.
     */
    private String loginUserId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");

    /**
     * Static countdown counter. It keeps its value across instances and pauses, so sendVerifyCode
     * sets it back to 60 before each countdown.
     */
    private static int countdownSeconds = 60;//点击发送验证码倒计时
    private String smsCode;
    /**
     * Each 0x383 message decrements the counter and posts itself again one second later. From 60,
     * the first message shows 59 at once, the one at 58 s shows 1, and the one at 59 s finds the
     * counter at 1, re-enables the button and stops.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x383:
                    // The view may be unbound when a delayed message arrives, so the tick is
                    // dropped instead of touching a null view.
                    if (tvGetcode == null) {
                        return;
                    }
                    if (countdownSeconds > 1) {
                        tvGetcode.setEnabled(false);
                        tvGetcode.setText((--countdownSeconds) + "秒后重新获取");
                        countdownHandler.sendEmptyMessageDelayed(0x383, 1000); // 1s后发
                    } else {
                        tvGetcode.setEnabled(true);
                        tvGetcode.setText("获取验证码");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * All fields start as empty strings, so onResume hides the member panel until a card with a
     * non-empty number is set.
     */
    private HuiYuanKaInfo cardInfo = new HuiYuanKaInfo("", "", "", "", "", "");

    public HuiYuanKaInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * A non-empty card number is only logged. An empty one hides the member panel and clears the
     * shown member fields, but only once the views are bound (chongzhiTrue non-null); before that
     * the new card info is only stored.
     */
    public void setCardInfo(HuiYuanKaInfo cardInfo) {
        this.cardInfo = cardInfo;
        if (!TextUtils.isEmpty(this.cardInfo.getNum())) {
            Logger.debug(tag, this.cardInfo.getNum());
        } else {
            if (chongzhiTrue != null) {
                chongzhiTrue.setVisibility(View.GONE);
                chongzhiFalse.setVisibility(View.VISIBLE);
                chongzhiCardId.setText("");
                xiaofeiPhoneText.setText("");
                chongzhiYue.setText("");

            }
        }
    }

    /**
     * Called from onPause. It clears the phone and code inputs and ends the SMS countdown by
     * removing every pending handler message.
     */
    public void resetForm() {
        edPhone.setText("");
        edCode.setText("");
        tvGetcode.setEnabled(true);
        tvGetcode.setText("获取验证码");
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        //fragment加载的布局
        View rootView = inflateView(inflater, R.layout.fragment_huiyuan_chongzhi, container);
        Logger.info(tag, new Object().toString());
        ButterKnife.bind(this, rootView);

        // The plan list arrives asynchronously, and only then is planAdapter created and attached
        // to the grid; a failed request leaves the grid empty and planAdapter null.
        ShopApi.getRechargePlan(loginUserId,
                new Callback<ChongZhiSongInfo>() {
                    @Override
                    public void onSuccess(ChongZhiSongInfo chongZhiSongInfos) {
                        Logger.error("123456111", "onSuccess: ----" + chongZhiSongInfos.getPlan());
                        List<ChongZhiSongInfo.PlanBean> plan = chongZhiSongInfos.getPlan();
                        //适配器
                        planAdapter = new PlanAdapter(context, plan);
                        chongzhiGv.setAdapter(planAdapter);
                        //刷新
                        planAdapter.notifyDataSetChanged();
                        Logger.error("chongZhiSongInfos", "onSuccess: ---" + chongZhiSongInfos.getPlan());
                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                }
        );

        // Both run on each view creation, after ButterKnife has bound the views they use.
        loadShopInfo();
        bindInputListeners();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.error("fragment11", "Chongzhi111: ---" + getCardInfo().getNum());
        // Leaving the screen clears the login inputs and stops the countdown, but the shown member
        // details and chosen plan stay.
        resetForm();
    }

    /**
     * Handles the scanner result. The code must be exactly 18 characters and start with 28 or with
     * 10 to 15. Other results return early, and that path also skips super.onActivityResult.
     * Example: "134…" (18 chars) gives payType "1", "28…" gives "5".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Reads the scanned text from the "codedContent" extra. This happens for any non-null
            // result, before the request code is checked.
            String qrdata = data.getExtras().get("codedContent").toString();
            Logger.info(tag, qrdata);
            if (requestCode == scanRequestCode) {
                //handle the qr code
                if (!TextUtils.isEmpty(qrdata) && qrdata.length() == 18) {
                    if (qrdata.startsWith("28") || qrdata.startsWith("10") || qrdata.startsWith("11") || qrdata.startsWith("12") || qrdata.startsWith("13") || qrdata.startsWith("14") || qrdata.startsWith("15")) {

                        //按付款码前缀确定支付类型
                        if (qrdata.startsWith("10") || qrdata.startsWith("11") || qrdata.startsWith("12") || qrdata.startsWith("13") || qrdata.startsWith("14") || qrdata.startsWith("15")) {
                            // Prefixes 10 to 15 map to payType "1" and prefix 28 maps to "5"; the
                            // outer check rules out every other prefix, so payType is always set
                            // here.
                            payType = "1";
                        } else if (qrdata.startsWith("28")) {
                            payType = "5";
                        }

                        // Uses the order fields stored by requestRechargeOrder, so this is only
                        // meaningful after that order call has succeeded.
                        rechargeWithCode(qrdata, payType);

                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the scanned code together with the member id, amounts and goods id kept from the order
     * response. Success is signalled by err "1", and any other err shows the server's message as a
     * toast.
     */
    private void rechargeWithCode(String qrdata, String payType) {
        ShopApi.scanRechargePay(
                this.loginUserId,
                this.memberUserId,
                this.enoughAmount,
                this.presentAmount,
                this.goodsId,
                qrdata,
                payType,
                new Callback<MemberRechargePay>() {
                    @Override
                    public void onSuccess(MemberRechargePay memberRechargePay) {
                        String msg = "";
                        // Success is checked against the string "1" here, unlike the "200" codes
                        // used by the other calls.
                        if (memberRechargePay.getErr().equals("1")) {
                            Logger.error("fragment11", "onSuccess: ---充值成功语音播放");
                            Feedback.handleMessage(memberRechargePay.getType());

                            // Clears the member view and the plan choice so the next customer
                            // starts from a blank screen.
                            chongzhiCardId.setText("");
                            xiaofeiPhoneText.setText("");
                            chongzhiYue.setText("");
                            chongzhiYueSum.setText("");

                            // Selection -1 matches no grid position, so every item redraws
                            // unselected, and amount and bonus go back to 0.
                            planAdapter.setSelectedPosition(-1);
                            planAdapter.setAmount(0);
                            planAdapter.setBonus(0);
                            planAdapter.notifyDataSetChanged();

                            chongzhiTrue.setVisibility(View.GONE);
                            chongzhiFalse.setVisibility(View.VISIBLE);

                            edPhone.setText("");
                            edCode.setText("");

                            // With the member id cleared, the recharge button asks for the
                            // customer's identity again until a new login succeeds.
                            memberUserId = "";

                            msg = "充值成功";
                        } else {
                            msg = memberRechargePay.getMessage();
                        }
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onFailure(Object obj) {
                        // Any transport failure shows the same generic network toast, whatever the
                        // error object holds.
                        ToastUtil.show("网络异常，请稍后再试");
                    }
                });
    }


    /**
     * 设置充值按钮事件
     *
     * @param infos
     */
    private void setupRechargeButton(HuiYuanKaInfo infos) {
        // Stores the card number in the shared static field. It then sets a click listener on the
        // recharge button, which replaces the one ButterKnife bound to it. That listener pays
        // straight away through payMemberRecharge after a confirmation dialog, with no order or
        // scan step.
        cardNum = infos.getNum();
        //设置充值按钮点击事件 并且播放充值成功音
        chongzhiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty total means no plan has been picked since login, so the cashier is
                // prompted by toast and voice.
                if (TextUtils.isEmpty(chongzhiYueSum.getText().toString())) {
                    ToastUtil.show("请刷卡后选择充值金额");
                    Feedback.playSelectAmountVoice();
                } else {
                    // When the total text equals the balance text nothing happens, since there is
                    // nothing to add.
                    if (!chongzhiYueSum.getText().toString().equals(chongzhiYue.getText().toString())) {

                        String msg;
                        if (TextUtils.isEmpty(chongzhiCardId.getText().toString()) && TextUtils.isEmpty(chongzhiYueSum.getText().toString()) && chongzhiYueSum.getText().toString().equals(chongzhiYue.getText().toString())) {
                            msg = "请先手机号验证身份";
                        } else if (!TextUtils.isEmpty(chongzhiCardId.getText().toString()) && TextUtils.isEmpty(chongzhiYueSum.getText().toString())) {
                            Feedback.playChoosePlanVoice();
                            return;
                        } else {
                            // A member id from loginMember is needed before the confirmation
                            // dialog is shown; without it the cashier gets a toast asking for the
                            // customer's identity.
                            if (!TextUtils.isEmpty(memberUserId)) {

                                //对话框 返回 show dialog dismiss
                                final AlertDialog dialog = new AlertDialog.Builder(context).create();
                                // Builds the confirm dialog from its own layout. Touching outside
                                // does not close it, so only the confirm or close button does.
                                View viewDialog = LayoutInflater.from(context).inflate(R.layout.chongzhi_success_dialog, null);
                                dialog.setView(viewDialog);
                                dialog.setCanceledOnTouchOutside(false);

                                Button button = viewDialog.findViewById(R.id.btn_sure);
                                ImageButton imageButton = viewDialog.findViewById(R.id.imb_close);


                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Logger.error("fragment11", "onSuccess: ---充值成功");
                                        dialog.dismiss();

                                        // Amounts are sent as double strings, e.g. amount 500 and
                                        // bonus 50 become "500.0" and "50.0".
                                        ShopApi.payMemberRecharge(loginUserId, memberUserId, planAdapter.getAmount() + "", planAdapter.getBonus() + "", new Callback<RechargeInfo>() {

                                            private MessageDialog messageDialog;

                                            @Override
                                            public void onSuccess(RechargeInfo rechargeInfo) {
                                                Logger.error("fragment11", "onSuccess: ---充值成功11" + rechargeInfo.getErr());
                                                // This response reports success as the int 200, and
                                                // only then are the voice feedback, the one-second
                                                // auto-closing message and the form reset run; any
                                                // other code does nothing.
                                                if (rechargeInfo.getErr() == 200) {
                                                    Logger.error("fragment11", "onSuccess: ---充值成功语音播放");
                                                    Feedback.handleMessage(rechargeInfo.getType());
                                                    messageDialog = new MessageDialog(context)
                                                            .setAutoDismiss(true)
                                                            .setTitle("")
                                                            .setDuration(1000L)
                                                            .setMessage("充值成功");
                                                    messageDialog.show();

                                                    chongzhiCardId.setText("");
                                                    xiaofeiPhoneText.setText("");
                                                    chongzhiYue.setText("");
                                                    chongzhiYueSum.setText("");

                                                    // Resets the plan choice the same way as the
                                                    // scan-payment path, but memberUserId is kept here.
                                                    planAdapter.setSelectedPosition(-1);
                                                    planAdapter.setAmount(0);
                                                    planAdapter.setBonus(0);
                                                    planAdapter.notifyDataSetChanged();

                                                    chongzhiTrue.setVisibility(View.GONE);
                                                    chongzhiFalse.setVisibility(View.VISIBLE);
                                                }
                                            }

                                            @Override
                                            public void onFailure(Object obj) {

                                            }
                                        });
                                    }
                                });
                                imageButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                //对话框 show
                                dialog.show();
                                // Returning here skips the toast below, which is only for the
                                // error branches.
                                return;
                            } else {
                                msg = "请先确认消费者身份";
                            }
                        }
                        ToastUtil.show(msg);

                    }
                }
            }
        });
    }

    /**
     * Loads the merchant code image for the logged-in user into both drawee views from the same
     * URI, then fetches the merchant name for the header text.
     */
    private void loadShopInfo() {
        Uri uri = Uri.parse("https://www.shop-host.example/m.php/erweima/shop?uid=" + loginUserId);
        //draweeview 控件 url
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true).build();
        chongzhiShanghuCard.setController(controller);
        chongzhiShanghuCard2.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());

        //商户信息
        ShopApi.getOrderList(loginUserId,
                new Callback<OrderInfo>() {
                    @Override
                    public void onSuccess(OrderInfo orderInfo) {
                        // Appending "" turns a null merchant name into the text "null" instead of
                        // throwing.
                        chongzhiShanghutext.setText(orderInfo.header.merchant_name + "");
                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                }
        );
    }

    /**
     * Grid adapter for the recharge plans. It also holds the chosen plan's amount and bonus, which
     * the login, order and pay calls read back.
     */
    private class PlanAdapter extends BaseAdapter {

        private final Context context;
        private List<ChongZhiSongInfo.PlanBean> plans;

        /**
         * Both start at 0 and change only through the item click handler or the reset paths, so 0
         * means no plan is chosen.
         */
        public double amount;
        public double bonus;
        /**
         * -1 means no selection. getView compares each position against it to pick the highlighted
         * background.
         */
        private int selectedPosition = -1;

        public PlanAdapter(Context context, List<ChongZhiSongInfo.PlanBean> plans) {
            this.context = context;
            this.plans = plans;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public double getBonus() {
            return bonus;
        }

        public void setBonus(double bonus) {
            this.bonus = bonus;
        }

        @Override
        public int getCount() {
            return plans.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the plan bean; callers read plans directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through the ViewHolder kept in its tag. It draws the "charge" and
         * "bonus" texts from the plan at this position and highlights it when it is the selected
         * position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A null convertView means no recycled row is available, so the row is inflated and
            // its child views are looked up once and cached in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.chongzhi_item_layout, null);
                holder = new ViewHolder();
                holder.itemLayout = convertView
                        .findViewById(R.id.chongzhi_item_rv);
                holder.rechargeText = convertView
                        .findViewById(R.id.chongzhi_item_chongzhi);
                holder.songText = convertView
                        .findViewById(R.id.chongzhi_item_song);
                holder.itemImage = convertView
                        .findViewById(R.id.chongzhi_item_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.rechargeText.setText("充  " + plans.get(position).getEnough());
            holder.songText.setText("送  " + plans.get(position).getPresent());

            // Every row sets both background and image visibility, so a recycled row never keeps
            // the highlight of its previous position.
            if (selectedPosition == position) {
                holder.itemLayout.setBackgroundResource(R.drawable.shape111);
                holder.itemImage.setVisibility(View.VISIBLE);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.shape_corner);
                holder.itemImage.setVisibility(View.GONE);
            }
            // Each getView call installs a fresh item click listener on the grid. It is therefore
            // only present once at least one row has been drawn.
            chongzhiGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    planAdapter.setSelectedPosition(position);
                    planAdapter.notifyDataSetChanged();
                    String enough = plans.get(position).getEnough();
                    String present = plans.get(position).getPresent();
                    // parseDouble throws on plan values that are not numbers, so the server's
                    // enough and present fields must be numeric strings.
                    Double enough1 = Double.parseDouble(enough);
                    Double present1 = Double.parseDouble(present);
                    setAmount(enough1);
                    setBonus(present1);
                    // The total is only shown once a member has logged in. Example: balance "100",
                    // plan 500 plus 50 gives "650.0", and the recharge button then differs from
                    // the balance text.
                    if (!TextUtils.isEmpty(memberBalance)) {
                        double balance = Double.parseDouble(memberBalance);
                        chongzhiYueSum.setText((enough1 + balance + present1) + "");
                    }
                }
            });
            return convertView;
        }

        public class ViewHolder {
            public RelativeLayout itemLayout;
            public TextView rechargeText;
            public TextView songText;
            public ImageView itemImage;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.error("fragment11", "Chongzhi111: ---" + getCardInfo().getNum());

    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a card number the member panel is hidden on every resume, even after a phone
        // login has filled it.
        if (!TextUtils.isEmpty(getCardInfo().getNum())) {
            Logger.error("fragment11", "onStart111: ---贴卡");
        } else {
            Logger.error("fragment11", "onStart111: ---没贴卡");
            chongzhiTrue.setVisibility(View.GONE);
            chongzhiFalse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ButterKnife routes the login, get-code and recharge buttons here. The recharge case uses the
     * same checks as setupRechargeButton but creates an order and opens the scanner instead of
     * paying directly.
     */
    @OnClick({R.id.btn_login, R.id.tv_getcode, R.id.chongzhi_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //登录接口
                loginMember();
                break;
            case R.id.tv_getcode:
                //获取短信验证码接口
                sendVerifyCode();
                break;
            case R.id.chongzhi_btn:
                // An empty total means no plan has been chosen since login, so the cashier is
                // prompted by toast and voice.
                if (TextUtils.isEmpty(chongzhiYueSum.getText().toString())) {
                    ToastUtil.show("请刷卡后选择充值金额");
                    Feedback.playSelectAmountVoice();
                } else {
                    // A total equal to the balance text means nothing would be added, and the
                    // click is ignored.
                    if (!chongzhiYueSum.getText().toString().equals(chongzhiYue.getText().toString())) {

                        String msg;
                        if (TextUtils.isEmpty(chongzhiCardId.getText().toString()) && TextUtils.isEmpty(chongzhiYueSum.getText().toString()) && chongzhiYueSum.getText().toString().equals(chongzhiYue.getText().toString())) {
                            msg = "请先手机号验证身份";
                        } else if (!TextUtils.isEmpty(chongzhiCardId.getText().toString()) && TextUtils.isEmpty(chongzhiYueSum.getText().toString())) {
                            Feedback.playChoosePlanVoice();
                            return;
                        } else {
                            // With a logged-in member id the order request runs and the toast is
                            // skipped; otherwise the cashier is told to confirm the customer
                            // first.
                            if (!TextUtils.isEmpty(memberUserId)) {
                                //生产订单
                                requestRechargeOrder();
                                return;
                            } else {
                                msg = "请先确认消费者身份";
                            }
                        }
                        ToastUtil.show(msg);

                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Logs in a member with the phone number and the SMS code field. On err "200" it keeps the
     * member id and balance, fills the panel and computes the new total from any plan already
     * chosen. On err "false" it shows the server message.
     */
    private void loginMember() {
        String smscode = edCode.getText().toString();
        String phone = edPhone.getText().toString();

        // Only an empty phone is rejected here; an empty code is still sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showTimed(context, "手机号码不能为空", 2000);
            return;
        }
        //登录接口
        ShopApi.getMemberInfo(loginUserId, phone, smscode,
                new Callback<MemberInfo>() {
                    @Override
                    public void onSuccess(MemberInfo member) {
                        Log.e("hanbao", "登录接口返回的数据： " + member);
                        String err = member.getErr();
                        String message = member.getMessage();
                        MemberInfo.Member data = member.getData();
                        if (err.equals("200")) {
                            Log.e("456456", "onSuccess: ----" + data.toString());
                            // Kept in a field because the order and pay calls need this member id
                            // later.
                            memberUserId = data.getUser_id();
                            String mobile = data.getMobile();
                            memberBalance = data.getMoney();

                            chongzhiCardId.setText("NO." + memberUserId);
                            xiaofeiPhoneText.setText(mobile);
                            chongzhiYue.setText(memberBalance);

                            // parseDouble throws on a non-numeric or null balance, so the server
                            // must return a numeric money field.
                            double balance = Double.parseDouble(memberBalance);
                            // Until the plan list has answered, no plan is chosen.
                            double planTotal = planAdapter == null ? 0 : planAdapter.getAmount() + planAdapter.getBonus();
                            double sum = balance + planTotal;

                            Logger.error("asdf", "onSuccess: ---" + balance);
                            Logger.error("asdf", "onSuccess: ---" + sum);

                            // With no plan chosen the sum equals the balance and the total stays
                            // blank. Example: balance 100 with a plan of 500 plus 50 shows
                            // "650.0".
                            chongzhiYueSum.setText(balance == sum ? "" : "" + sum);

                            if (planAdapter != null) {
                                planAdapter.notifyDataSetChanged();
                            }

                            // Shows the member panel and hides the placeholder, the reverse of the
                            // reset done after a payment.
                            chongzhiTrue.setVisibility(View.VISIBLE);
                            chongzhiFalse.setVisibility(View.GONE);
                        } else if (err.equals("false")) {
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.show(message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                });
    }

    /**
     * Watches the phone field to switch between the SMS code row and the password field, and lets
     * the password field's editor action start a login.
     */
    private void bindInputListeners() {
        edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A valid phone number shows the SMS code row; any other text shows the password
                // field instead.
                if (EditTextUtils.isPhoneNumber(charSequence.toString())) {
                    codeLayout.setVisibility(View.VISIBLE);
                    edPwd.setVisibility(View.GONE);
                } else {
                    edPwd.setVisibility(View.VISIBLE);
                    codeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() >= 4) {
                    codeLayout.getVisibility();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Any editor action on the password field runs loginMember; returning false lets
                // the keyboard still handle the action itself.
                loginMember();
                return false;
            }
        });
    }

    /**
     * 发送短信验证码
     */
    public void sendVerifyCode() {
        // Rejects text that is not a phone number before anything else, so no countdown starts for
        // bad input.
        String mobile = edPhone.getText().toString();
        if (!EditTextUtils.isPhoneNumber(mobile)) {
            ToastUtil.showTimed(context, "不是手机号!", 2000);
            return;
        }

        //倒计时
        countdownSeconds = 60;
        // The countdown starts before the request is sent and runs whether or not the SMS call
        // succeeds.
        countdownHandler.sendEmptyMessage(0x383);
        ShopApi.sendMemberCode(
                mobile,
                new Callback<MemberCodeInfo>() {
                    @Override
                    public void onSuccess(MemberCodeInfo memberCodeInfo) {
                        String data = memberCodeInfo.getData();
                        String err = memberCodeInfo.getErr();
                        // Only err "200" counts as success; the returned data, when not empty, is
                        // kept in smsCode.
                        if (!TextUtils.isEmpty(err) && "200".equals(err)) {
                            ToastUtil.showTimed(context, "请求成功!", 2000);
                            if (!TextUtils.isEmpty(data)) {
                                smsCode = data;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {
                        // A failed request shows a toast and logs the error object's text.
                        ToastUtil.showTimed(context, "请求失败!", 2000);
                        Logger.debugSplit(obj.toString());
                    }
                });
    }

    /**
     * 请求充值支付码
     */
    private void requestRechargeOrder() {

        // Creates a recharge order from the member id and the chosen plan's amounts, sent as
        // double strings such as "500.0". On err "200" it stores the order's member id, amounts
        // and goods id, then opens the scanner whose result arrives in onActivityResult.
        ShopApi.createRechargeOrder(
                loginUserId,
                memberUserId,
                planAdapter.getAmount() + "",
                planAdapter.getBonus() + "",
                new Callback<MemberRechargeOrder>() {
                    @Override
                    public void onSuccess(MemberRechargeOrder order) {
                        String err = order.getErr();
                        if (err.equals("200")) {
                            // These stored values are the ones rechargeWithCode sends later, so
                            // they must be set before the scanner result comes back.
                            memberUserId = order.getUser_id();
                            presentAmount = order.getPresent();
                            enoughAmount = order.getEnough();
                            goodsId = order.getGoods_id();

                            //开启扫一扫
                            Intent intent = new Intent(getContext(), CaptureActivityPro.class);
                            Logger.info(tag, "CaptureActivity");

                            //自定义配置类
                            com.yzq.zxinglibrary.a.a_2 config = new com.yzq.zxinglibrary.a.a_2();
                            // Settings for the scanner screen, passed to it as the "zxingConfig"
                            // extra together with the title text.
                            config.c(true);
                            config.d(true);
                            config.b(true);
                            config.b(R.color.btn_bg_normal);
                            config.a(R.color.btn_bg_normal);
                            config.a(false);
                            config.f(false);
                            config.e(false);

                            intent.putExtra("zxingConfig", config);
                            intent.putExtra("title", "扫顾客的:微信/支付宝付款码");
                            Logger.info(tag, "intent");
                            // The result comes back to onActivityResult under scanRequestCode,
                            // which starts the actual payment.
                            startActivityForResult(intent, scanRequestCode);
                        }
                    }

                    @Override
                    public void onFailure(Object obj) {

                    }
                });
    }
}
