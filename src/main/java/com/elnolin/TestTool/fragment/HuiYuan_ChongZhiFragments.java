/*
 * Runs the member-card recharge screen. It loads the merchant's recharge plans into a grid and
 * looks up a card's balance once at least five characters are typed into the card input. It then
 * shows the balance plus the chosen plan's amounts as a projected total. After its checks pass,
 * the recharge button opens a confirm dialog that sends the selected plan's amounts and the card
 * number to the server, and then clears the panel. State is shared through fields: cardInfo holds
 * the card of the latest lookup, balance holds the reported money as text, and planAdapter holds
 * the selected plan's amounts. onCreateView binds the views before it calls setupListeners,
 * because every handler here touches them.
 */
package com.elnolin.TestTool.fragment;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.elnolin.TestTool.modle.ChongZhiSongInfo;
import com.elnolin.TestTool.modle.HuiYuanKaInfo;
import com.elnolin.TestTool.modle.OrderInfo;
import com.elnolin.TestTool.modle.ShiTiHuiYuanKaInfos;
import com.elnolin.TestTool.modle.XiaoFeiInfo;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.ToastUtil;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.views.MessageDialog;

import java.util.List;

public class HuiYuan_ChongZhiFragments extends BaseFragment {
   private String tag = HuiYuan_ChongZhiFragment.class.getSimpleName();
    @BindView(R.id.chongzhi_gv)
    GridView chongzhiGv;
    @BindView(R.id.chongzhi_btn)
    Button chongzhiBtn;
    @BindView(R.id.chongzhi_card_id)
    TextView chongzhiCardId;
    @BindView(R.id.chongzhi_yue)
    TextView chongzhiYue;
    @BindView(R.id.chongzhi_yue_sum)
    TextView chongzhiYueSum;
    @BindView(R.id.banka_text1)
    TextView bankaText1;
    @BindView(R.id.chongzhi_shanghutext)
    TextView chongzhiShanghutext;
    @BindView(R.id.xiaofei_phone_text)
    TextView xiaofeiPhoneText;
    @BindView(R.id.chongzhi_shanghu_card)
    SimpleDraweeView chongzhiShanghuCard;
    @BindView(R.id.banka_text2)
    TextView bankaText2;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.chongzhi_false)
    RelativeLayout chongzhiFalse;
    @BindView(R.id.chongzhi_true)
    RelativeLayout chongzhiTrue;
    @BindView(R.id.chongzhi_shanghu)
    TextView chongzhiShanghu;
    @BindView(R.id.chongzhi_shanghu_card2)
    SimpleDraweeView chongzhiShanghuCard2;
    @BindView(R.id.banka_text222)
    TextView bankaText222;
    @BindView(R.id.card_id)
    EditText cardId;
    private String userId;
    /**
     * Starts with six empty strings so that getCardInfo().getNum() can be read before any card is
     * known. The text watcher puts the typed text in the sixth position and reads it back through
     * getNum, so that position is the card number.
     */
    private HuiYuanKaInfo cardInfo = new HuiYuanKaInfo("", "", "", "", "", "");
    private PlanAdapter planAdapter;
    /**
     * Text of the money from the latest successful lookup. The recharge success handler sets it to
     * empty, and the grid's item click computes a total only when it is non-empty.
     */
    private String balance;
    /**
     * Assigned inside the argument list of the lookup request, so it always holds the number of
     * the most recent lookup that was started.
     */
    public static String cardNum;
    /**
     * userId is read from preferences once, here. Every request and the image URI below use this
     * stored value.
     */
    public HuiYuan_ChongZhiFragments() {
        super();
        userId = PreferenceUtil.getString(MyApplication.getContext(),"user_id");
    }

    /**
     * Called once from onCreateView after binding. It points both image views at one URI, fills
     * the two merchant labels from the order list, and installs the watcher that drives card
     * lookups.
     */
    private void setupListeners(){

        Uri uri = Uri.parse("http://www.qrcode-shop.example/m.php/erweima/shop?uid=" + userId);
        AbstractDraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        chongzhiShanghuCard.setController(draweeController);
        chongzhiShanghuCard2.setController(Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build());
        // On success, both merchant labels get the header's merchant_name; the +"" turns a null
        // name into the text "null". On failure the labels stay as they are.
        ShopApi.getOrderList(userId, new Callback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo result) {
                chongzhiShanghutext.setText(result.header.merchant_name+"");
                chongzhiShanghu.setText(result.header.merchant_name+"");
            }

            @Override
            public void onFailure(Object o) {

            }
        });
        cardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lookup starts on every change while the text has 5 or more characters. Typing
                // a 10-character number one key at a time therefore starts 6 lookups (lengths 5 to
                // 10). Each one replaces cardInfo, and each success overwrites the panel.
                if(s.toString().length()>=5){
                    HuiYuanKaInfo info=new HuiYuanKaInfo("","","","","",s.toString());
                    updateCardInfo(info);
                    queryCardBalance(getCardInfo());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Requests the card under the fixed first argument "5" with this fragment's userId. On
     * success, the getErr() flag chooses between filling the panel and showing the no-card layout.
     * The call also replaces the recharge button's listener, so the button has no handler until
     * the first lookup has run.
     */
    private void queryCardBalance(HuiYuanKaInfo cardInfo){

        ShopApi.getMemberCardInfo("5",cardNum=cardInfo.getNum(),userId, new Callback<ShiTiHuiYuanKaInfos>() {
            @Override
            public void onSuccess(ShiTiHuiYuanKaInfos result) {
                     Logger.error("banka","onSuccess: ---123123");
                    Logger.error("banka","onSuccess: ---"+result.getData().getShopname());

                // A true getErr() is the branch taken as "card found". A false result hides the
                // card panel and keeps the last totals.
                if (result.getErr()){
                    String shopname=result.getData().getShopname();
                    // This local userId shadows the field. It is only displayed after "NO.", while
                    // requests keep using the field.
                    String userId=result.getData().getUser_id();
                    String mobile=result.getData().getMobile();
                    balance = result.getData().getMoney()+"";
                    chongzhiShanghu.setText(shopname);
                    chongzhiCardId.setText("NO."+userId);
                    xiaofeiPhoneText.setText(mobile);
                    chongzhiYue.setText(balance);
                    Logger.info(tag, "true+");

                    // Double.parseDouble throws on a balance that is not numeric. The plan list may
                    // answer after the card: until it has, no plan is chosen.
                    double money = Double.parseDouble(balance);
                    // Example: balance "100" with the 500 + 50 plan selected gives 100 + 500 + 50
                    // = 650.0. With no plan, both amounts are 0, the sum equals money, and the
                    // label is emptied.
                    double enoughAmount = planAdapter == null ? money
                            : planAdapter.getEnoughAmount() + planAdapter.getPresentAmount() + money;
                    Logger.error("asdf", "onSuccess: ---"+money);
                    Logger.error("asdf", "onSuccess: ---"+enoughAmount);
                    // An empty total label is what the button's first check reads as "no plan
                    // chosen yet".
                    if (money==enoughAmount){
                        chongzhiYueSum.setText("");
                    }else {
                        chongzhiYueSum.setText(""+enoughAmount);
                    }
                    if (planAdapter != null) {
                        planAdapter.notifyDataSetChanged();
                    }
                    chongzhiTrue.setVisibility(View.VISIBLE);
                    chongzhiFalse.setVisibility(View.GONE);

                }else {
                    chongzhiTrue.setVisibility(View.GONE);
                    chongzhiFalse.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Object o) {

            }
        });
        // setOnClickListener keeps only the latest listener, so each lookup swaps in a new one.
        // The handler reads the labels at click time, not when it is installed.
        chongzhiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty total means there was no lookup, or no plan gave a sum different from
                // the balance. The user gets a toast and a voice prompt, and no dialog opens.
                if (TextUtils.isEmpty(chongzhiYueSum.getText().toString())){
                    ToastUtil.show("请办卡、刷卡后选择充值金额");
                    Feedback.playSelectAmountVoice();
                    return;
                }

                // This compares the two labels as text. The total is written as a double such as
                // "650.0", while the balance label holds getMoney()+"".
                if (chongzhiYueSum.getText().toString().equals(chongzhiYue.getText().toString())){
                    return;
                }
                 if (TextUtils.isEmpty(chongzhiCardId.getText().toString()) && TextUtils.isEmpty(chongzhiYueSum.getText().toString()) && chongzhiYueSum.getText().toString().equals(chongzhiYue.getText().toString())){
                    Feedback.promptSwipeCard();
                    return;
                }
                if (!TextUtils.isEmpty(chongzhiCardId.getText().toString()) &&TextUtils.isEmpty(chongzhiYueSum.getText().toString())){
                Feedback.playChoosePlanVoice();
                return;
            }
                    //弹出对话框
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.chongzhi_success_dialog, null);
                dialog.setView(view);
                dialog.setCanceledOnTouchOutside(false);
                Button btnSure = view.findViewById(R.id.btn_sure);
                ImageButton imbClose = view.findViewById(R.id.imb_close);
                //设置点击监听事件
                btnSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.error("fragment11", "onSuccess: ---充值成功");
                        // The dialog closes before the request is sent. The result is reported
                        // separately, by a message dialog or a toast.
                        dialog.dismiss();
                        // The amounts come from the adapter's last selection, and the card number
                        // is the one this lookup asked for, not what the input field holds now.
                        ShopApi.memberRecharge("2", userId, planAdapter.getEnoughAmount()+"", planAdapter.getPresentAmount()+"", cardInfo.getNum(), new Callback<XiaoFeiInfo>() {

                            // Each successful reply creates its own message dialog, which
                            // dismisses itself after 1000 ms.
                            private MessageDialog messageDialog;

                            @Override
                            public void onSuccess(XiaoFeiInfo result) {
                                Logger.error("fragment11", "onSuccess: ---充值成功11"+result.isErr());
                                // A true isErr() is treated as an accepted recharge. The reply's
                                // type is passed to the voice feedback, and then the panel is
                                // reset.
                                if (result.isErr()){
                                    Logger.error("fragment11", "onSuccess: ---充值成功语音播放");
                                    Feedback.handleMessage(result.getType());
                                    messageDialog = new MessageDialog(context).setAutoDismiss(true).setTitle("").setDuration(1000L).setMessage("充值成功");
                                    messageDialog.show();

                                    // The reset clears the labels and empties balance, so later
                                    // plan clicks compute no total. It sets the adapter selection
                                    // to -1 and both amounts to 0, so the next lookup's sum equals
                                    // the balance and the total stays empty. Clearing cardId fires
                                    // the watcher with length 0, which is below 5, so no lookup
                                    // starts.
                                    chongzhiCardId.setText("");
                                    xiaofeiPhoneText.setText("");
                                    chongzhiShanghu.setText("");
                                    chongzhiYue.setText("");
                                    balance = "";
                                    chongzhiYueSum.setText("");
                                    planAdapter.setSelectedPosition(-1);
                                    planAdapter.setEnoughAmount(0);
                                    planAdapter.setPresentAmount(0);
                                    planAdapter.notifyDataSetChanged();
                                    chongzhiTrue.setVisibility(View.GONE);
                                    chongzhiFalse.setVisibility(View.VISIBLE);
                                    cardId.setText("");
                                    cardId.requestFocus();

                                }else {
                                    // A rejected recharge only shows the server's message. The
                                    // card and plan stay on screen so the user can confirm again.
                                    ToastUtil.show(result.getMessage());
                                }

                            }

                            @Override
                            public void onFailure(Object o) {

                            }
                        });
                    }
                });
                imbClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    /**
     * Returns the field itself, so onPause's setNum("") changes the object that the next
     * getCardInfo() call returns.
     */
    public HuiYuanKaInfo getCardInfo(){
        return cardInfo;
    }

    /**
     * A non-empty number is only logged. An empty number clears the panel, but only while the
     * views are bound; chongzhiTrue is null before ButterKnife.bind and after unbind.
     */
    public void updateCardInfo(HuiYuanKaInfo cardInfo){
        this.cardInfo = cardInfo;
        if (!TextUtils.isEmpty(this.cardInfo.getNum())){
            Logger.debug(tag, this.cardInfo.getNum());
        }else {
            if (chongzhiTrue!=null){
                chongzhiTrue.setVisibility(View.GONE);
                chongzhiFalse.setVisibility(View.VISIBLE);
                chongzhiShanghu.setText("");
                chongzhiCardId.setText("");
                xiaofeiPhoneText.setText("");
                chongzhiYue.setText("");
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound only by ButterKnife.bind, so cardId takes the focus after it.
        View root = inflateView(inflater, R.layout.fragment_huiyuan_chongzhis, container);
        ButterKnife.bind(this, root);
        cardId.requestFocus();
        // Plans are requested on every view creation. planAdapter stays null until this answers,
        // which is why the balance lookup checks it for null.
        ShopApi.getRechargePlan(userId, new Callback<ChongZhiSongInfo>() {
            @Override
            public void onSuccess(ChongZhiSongInfo result) {
                Logger.error("123456111", "onSuccess: ----"+result.getPlan());
                List<ChongZhiSongInfo.PlanBean> plans = result.getPlan();
                // Each answer builds a new adapter, so the selection starts at -1 and both amounts
                // start at 0.
                planAdapter = new PlanAdapter(context, plans);
                chongzhiGv.setAdapter(planAdapter);
                planAdapter.notifyDataSetChanged();
                Logger.error("chongZhiSongInfos", "onSuccess: ---"+result.getPlan());
            }

            @Override
            public void onFailure(Object o) {

            }
        });
        // Runs after binding, because it configures the bound views and the input field.
        setupListeners();
        return root;
    }


    /**
     * If a card number is held, a lookup starts before the fields are cleared below. Emptying
     * cardId fires the watcher with too few characters to look up. cardInfo's number is then
     * emptied, so onResume finds a number only if updateCardInfo supplied one in between.
     */
    @Override
    public void onPause() {
        super.onPause();
        // getCardInfo() holds an empty number until a card is typed, read or handed over.
        Logger.error("fragment11", "Chongzhi111: ---"+getCardInfo().getNum());
        if (!TextUtils.isEmpty(getCardInfo().getNum())){
            queryCardBalance(getCardInfo());
        }
        chongzhiCardId.setText("");
        xiaofeiPhoneText.setText("");
        chongzhiShanghu.setText("");
        chongzhiYue.setText("");
        chongzhiYueSum.setText("");
        chongzhiTrue.setVisibility(View.GONE);
        chongzhiFalse.setVisibility(View.VISIBLE);
        cardId.setText("");
        cardInfo.setNum("");
    }


    /**
     * Writing a number of 5 or more characters into cardId fires the watcher. For a handed-over
     * number such as "123456", this adds a second lookup to the one started in the first branch.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getCardInfo().getNum())){
            Logger.error("fragment11", "onStart111: ---贴卡");
            queryCardBalance(getCardInfo());
            chongzhiTrue.setVisibility(View.VISIBLE);
            chongzhiFalse.setVisibility(View.GONE);
        }else {
            Logger.error("fragment11", "onStart111: ---没贴卡");
            chongzhiTrue.setVisibility(View.GONE);
            chongzhiFalse.setVisibility(View.VISIBLE);
        }
        // Whatever the branch above chose, the panel is then forced back to the "no card" state,
        // and a card read before this page showed goes into the input as if typed.
        cardId.setText(getCardInfo().getNum());
        chongzhiTrue.setVisibility(View.GONE);
        chongzhiFalse.setVisibility(View.VISIBLE);
    }

    /**
     * Only logs the held card number; no state changes here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger.error("fragment11", "Chongzhi111: ---"+getCardInfo().getNum());
    }

    /**
     * Adapter for the plan grid. It keeps the highlighted index and the last clicked plan's
     * amounts as doubles, which the fragment reads for the projected total and the recharge
     * request.
     */
    private class PlanAdapter extends BaseAdapter{
        /**
         * -1 matches no position from 0 to getCount()-1, so no cell is highlighted.
         */
        private int selectedPosition = -1;
        public double enoughAmount;
        public double presentAmount;

        public PlanAdapter(Context context, List<ChongZhiSongInfo.PlanBean> plans) {
            this.context = context;
            this.plans = plans;
        }

        public double getEnoughAmount() {
            return enoughAmount;
        }

        public void setEnoughAmount(double enoughAmount) {
            this.enoughAmount = enoughAmount;
        }

        public void setSelectedPosition(int selectedPosition){
            this.selectedPosition = selectedPosition;
        }

        public double getPresentAmount() {
            return presentAmount;
        }

        public void setPresentAmount(double presentAmount) {
            this.presentAmount = presentAmount;
        }

        private final Context context;
        private List<ChongZhiSongInfo.PlanBean> plans;
        @Override
        public int getCount() {
            return plans.size();
        }

        /**
         * Returns the position itself, not a PlanBean; callers must index plans for data.
         */
        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            PlanViewHolder planViewHolder ;
            // New cells keep their holder in the view tag. A recycled cell comes back with the
            // previous look, so both the background and the check image are set on every call
            // below.
            if(view == null){
                view = LayoutInflater.from(context).inflate(R.layout.chongzhi_item_layout,null);
                planViewHolder = new PlanViewHolder();
                planViewHolder.container = view.findViewById(R.id.chongzhi_item_rv);
                planViewHolder.chongzhiText = view.findViewById(R.id.chongzhi_item_chongzhi);
                planViewHolder.songText = view.findViewById(R.id.chongzhi_item_song);
                planViewHolder.image = view.findViewById(R.id.chongzhi_item_image);
                view.setTag(planViewHolder);
            }else {
                planViewHolder = (PlanViewHolder) view.getTag();
            }
            planViewHolder.chongzhiText.setText("充  "+plans.get(i).getEnough());
            planViewHolder.songText.setText("送  "+plans.get(i).getPresent());

                    if (selectedPosition == i){
                        planViewHolder.container.setBackgroundResource(R.drawable.shape111);
                        planViewHolder.image.setVisibility(View.VISIBLE);
                    } else {
                        planViewHolder.container.setBackgroundResource(R.drawable.shape_corner);
                        planViewHolder.image.setVisibility(View.GONE);
                    }


            // This is reinstalled on every getView call, and the GridView keeps only the last one.
            // The listener reads the fragment's planAdapter field for selection and this adapter's
            // plans for amounts.
            chongzhiGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    planAdapter.setSelectedPosition(position);
                    planAdapter.notifyDataSetChanged();

                    // Example: enough "500" and present "50" are parsed with Double.parseDouble,
                    // which throws on non-numeric text. The locals shadow the fields, and the
                    // setters then store 500.0 and 50.0.
                    String enough = plans.get(position).getEnough();
                    String present = plans.get(position).getPresent();
                    Double enoughAmount=Double.parseDouble(enough);
                    Double presentAmount=Double.parseDouble(present);
                    setEnoughAmount(enoughAmount);
                    setPresentAmount(presentAmount);



                    // If no balance is held yet, only the selection is stored. The total appears
                    // when a lookup answers and adds these stored amounts.
                    if (!TextUtils.isEmpty(balance)){
                        double money = Double.parseDouble(balance);
                        chongzhiYueSum.setText(""+(money+enoughAmount+ presentAmount));
                    }
                }
            });
            return view;
        }

        public class PlanViewHolder{
            public RelativeLayout container;
            public TextView chongzhiText;
            public TextView songText;
            public ImageView image;
        }
    }
}
