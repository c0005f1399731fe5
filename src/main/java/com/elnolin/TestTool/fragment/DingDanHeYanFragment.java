/*
 * Looks up a customer's coupon code and verifies it at the counter. Every edit of edCode clears
 * the shown details and calls lookUp, and a reply is applied only if its code still matches the
 * field; show then fills the panels and records shownCode, shown and count. onViewClicked uses
 * that state to choose between scanning, verifying and looking up. After a verify the code is
 * looked up again so its used state is redisplayed. showNone is the single reset: it clears those
 * fields and hides the three detail layouts.
 */
package com.elnolin.TestTool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elnolin.TestTool.util.adapter.CommonAdapter;
import com.elnolin.TestTool.util.adapter.ViewHolder;
import com.elnolin.TestTool.R;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.modle.CouponConsum;
import com.elnolin.TestTool.modle.GouponGoodsInfo;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.views.DrawableLeftText;
import com.elnolin.TestTool.views.MessageDialog;
import com.zbar.lib.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单核验: the cashier types or scans a customer's code; the screen shows who it belongs to, its
 * dates, goods, count and price, and whether it was used; then verifies it.
 */
public class DingDanHeYanFragment extends BaseFragment {
    /**
     * Request code matched in onActivityResult.
     */
    static final int SCAN = 1;

    EditText edCode;
    RelativeLayout isshowlayout1;
    View isshowlayout2;
    RelativeLayout isshowlayout3;
    DrawableLeftText tvPayMan;
    DrawableLeftText tvDate;
    DrawableLeftText tvFormCode;
    DrawableLeftText tvTakeType;
    TextView tvNum;
    TextView tvPrice;
    GridView gridview;
    FrameLayout frm_ischeck;
    TextView tv_heyan_date;
    TextView tvExplain;

    /**
     * Read once, when the fragment object is built.
     */
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    /** The code whose details are shown (null while none), and its details. */
    private String shownCode;
    /**
     * Non-null exactly while shownCode is: show sets both, showNone clears both, so onViewClicked
     * reads shown.is_use only after code.equals(shownCode) has passed.
     */
    private GouponGoodsInfo.GouponGoodsData shown;
    /**
     * Sum of goods_num over the shown list, sent as the count in couponConsume; goods of "2" and
     * "3" give 5.
     */
    private int count;
    private final List<GouponGoodsInfo.GouponGoodsData.ListData> goods = new ArrayList<>();
    private CommonAdapter<GouponGoodsInfo.GouponGoodsData.ListData> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_dingdanheyan, container);
        ButterKnife.bind(this, view);
        // The adapter reads the goods list directly, so show and showNone only change that list
        // and notify.
        adapter = new CommonAdapter<GouponGoodsInfo.GouponGoodsData.ListData>(context, goods, R.layout.item_heyan_goods) {
            @Override
            public void convert(ViewHolder holder, GouponGoodsInfo.GouponGoodsData.ListData g, int position) {
                holder.setText(R.id.tv_goods_name, g.goods_name);
                holder.setText(R.id.tv_goods_num, "×" + g.goods_num);
                Glide.with(DingDanHeYanFragment.this).load(g.goods_img).into((ImageView) holder.getView(R.id.iv_goods));
            }
        };
        gridview.setAdapter(adapter);
        // Starts with every detail layout hidden and no code recorded.
        showNone("");
        // a typed code, or one a barcode gun types, is looked up as it comes
        edCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString().trim();
                // Clearing first means no details stay on screen while a different code is typed,
                // and an empty field leaves the panel empty and sends no request.
                showNone("");
                if (!code.isEmpty()) {
                    // A barcode gun typing one character at a time starts one request per
                    // character; only the reply whose code matches the final field text is
                    // applied.
                    lookUp(code);
                }
            }
        });
        return view;
    }

    /**
     * btn_decode and frm_check: the next step for the code in the field. No code: scan one. Its
     * details shown and not used yet: verify it. Otherwise: look it up.
     */
    public void onViewClicked() {
        String code = edCode.getText().toString().trim();
        if (code.isEmpty()) {
            startActivityForResult(new Intent(context, CaptureActivity.class), SCAN);
        } else if (code.equals(shownCode) && !"1".equals(shown.is_use)) {
            verify(code);
        } else {
            lookUp(code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN && resultCode == Activity.RESULT_OK && data != null) {
            // setText fires the TextWatcher, which does the lookup, so no lookUp call is needed
            // here.
            edCode.setText(data.getStringExtra("extra_string"));
        }
    }

    private void lookUp(final String code) {
        ShopApi.getCouponGoodsInfo(code, userId, new Callback<GouponGoodsInfo>() {
            @Override
            public void onSuccess(GouponGoodsInfo info) {
                // a reply for a code no longer in the field is old news
                if (edCode == null || !code.equals(edCode.getText().toString().trim())) {
                    return;
                }
                // Details are shown only for err "200" with data; any other reply clears the panel
                // and shows the server's message.
                if ("200".equals(info.err) && info.data != null) {
                    show(code, info.data);
                } else {
                    showNone(info.message);
                }
            }

            @Override
            public void onFailure(Object errorMsg) {
                // Unlike success, a failure is not matched against the field text: it clears the
                // panel and shows a retry hint whenever the view is there.
                if (edCode != null) {
                    showNone("查询失败，请重试");
                }
            }
        });
    }

    private void verify(final String code) {
        // count is the total computed by the last show for this code.
        ShopApi.couponConsume(code, String.valueOf(count), userId, new Callback<CouponConsum>() {
            @Override
            public void onSuccess(CouponConsum data) {
                // The dialog reports the server's message for 2000 ms, titled by whether err was
                // "200".
                boolean ok = "200".equals(data.err);
                new MessageDialog(context).setTitle(ok ? "核验成功" : "核验失败").setMessage(data.message)
                        .setSuccess(ok).setDuration(2000).show();
                if (edCode != null) {
                    // Looking the code up again brings back the server's is_use, so once it reads
                    // "1" a further click looks up instead of verifying.
                    lookUp(code);
                }
            }

            @Override
            public void onFailure(Object errorMsg) {
                // A network failure only shows the dialog; the details stay, so the next click
                // tries the verify again.
                new MessageDialog(context).setTitle("核验失败").setMessage("网络错误，请重试")
                        .setSuccess(false).setDuration(2000).show();
            }
        });
    }

    private void showNone(String explain) {
        shownCode = null;
        shown = null;
        goods.clear();
        adapter.notifyDataSetChanged();
        isshowlayout1.setVisibility(View.GONE);
        isshowlayout2.setVisibility(View.GONE);
        isshowlayout3.setVisibility(View.GONE);
        // The only text showNone writes: empty from the watcher, the server's message, or the
        // retry hint.
        tvExplain.setText(explain);
    }

    private void show(String code, GouponGoodsInfo.GouponGoodsData data) {
        shownCode = code;
        shown = data;
        goods.clear();
        // Reset before summing so a new code's count does not add to the old one's.
        count = 0;
        if (data.list != null) {
            goods.addAll(data.list);
            for (GouponGoodsInfo.GouponGoodsData.ListData g : data.list) {
                // goods_num arrives as a string and is parsed here; a list of "1" and "4" makes
                // count 5 and shows "数量：5".
                count += Integer.parseInt(g.goods_num);
            }
        }
        adapter.notifyDataSetChanged();
        tvPayMan.setText("付款人：" + data.username + "  " + data.mobile);
        tvDate.setText("领取时间：" + data.get_date);
        tvFormCode.setText("核验码：" + data.coupon_id);
        tvTakeType.setText("取货方式：到店核销");
        tvNum.setText("数量：" + count);
        tvPrice.setText("金额：¥" + data.coupon_money);
        // is_use "1" shows the used badge with its date and the already-verified text; any other
        // value hides the badge and asks for confirmation.
        boolean used = "1".equals(data.is_use);
        frm_ischeck.setVisibility(used ? View.VISIBLE : View.GONE);
        tv_heyan_date.setText(used ? "已核验 " + data.use_date : "");
        tvExplain.setText(used ? "该券已核验" : "请核对后点击确认核验");
        isshowlayout1.setVisibility(View.VISIBLE);
        isshowlayout2.setVisibility(View.VISIBLE);
        isshowlayout3.setVisibility(View.VISIBLE);
    }
}
