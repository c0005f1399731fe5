/*
 * Lists the shop's orders and holds two preference switches, navigation and logout. onCreateView
 * binds the list and ties each switch to its boolean preference. onResume reloads the orders every
 * time the screen comes back, and btn_click reloads them on demand. OrderAdapter reads the orders
 * list directly, so loadOrders refills it in place before notifying. kind() and onBindViewHolder
 * turn the order's code fields into the line text.
 */
package com.elnolin.TestTool.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnolin.TestTool.R;
import com.elnolin.TestTool.activity.BroadcastInsActivity;
import com.elnolin.TestTool.activity.GuanliActivity;
import com.elnolin.TestTool.activity.LoginActivity;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.basees.BaseFragment;
import com.elnolin.TestTool.modle.OrderInfo;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.api.ShopApi;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单流: the shop's orders, newest first, with the switches for announcing new orders by voice and
 * printing their receipts, the phone-setup guide, the management menu and logout.
 */
public class DingDanLiuFragment extends BaseFragment {
    /** Read by the push receiver: it prints a new order's receipt only while this is true. */
    static final String AUTO_PRINT = "isOpenBlueTooth";
    /**
     * These key strings are how the stored switch values are found; a different key would not read
     * values already saved under these.
     */
    static final String AUTO_SPEECH = "isOpenSpeech";

    TextView tvGl;
    TextView tvBroadcastIns;
    Button btnClick;
    Button btnClickManager;
    RecyclerView recycleview;
    SwitchButton swb_auto_speech;
    SwitchButton swb_auto_print;
    LinearLayout inNoData;

    /**
     * Read once, when the fragment object is built.
     */
    private String userId = PreferenceUtil.getString(MyApplication.getContext(), "user_id");
    private final List<OrderInfo.InterfacegoodsBean> orders = new ArrayList<>();
    /**
     * Created with the fragment; as an inner class it reads this fragment's orders list.
     */
    private final OrderAdapter adapter = new OrderAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_dingdanliu, container);
        ButterKnife.bind(this, view);
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        recycleview.setAdapter(adapter);
        // Each switch is restored from, and writes to, its own key.
        keepInPreference(swb_auto_speech, AUTO_SPEECH);
        keepInPreference(swb_auto_print, AUTO_PRINT);
        return view;
    }

    /** The switch shows the preference and writes it when turned. */
    private void keepInPreference(SwitchButton button, final String key) {
        // The stored value is shown before the listener is set, so restoring it does not write it
        // back.
        button.setCheckedImmediatelyNoEvent(PreferenceUtil.getBoolean(context, key));
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every turn is written at once, so the next read of the key sees it.
                PreferenceUtil.putBoolean(context, key, isChecked);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list whenever the user returns from another screen.
        loadOrders();
    }

    private void loadOrders() {
        ShopApi.getOrderList(userId, new Callback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data) {
                if (recycleview == null) {
                    return;
                }
                orders.clear();
                // A reply with no order list is shown as empty, with the no-data view.
                if (data.interfacegoods != null) {
                    orders.addAll(data.interfacegoods);
                }
                adapter.notifyDataSetChanged();
                // Exactly one of the no-data view and the list is visible.
                inNoData.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                recycleview.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
            }

            // A failed load changes nothing: the list keeps what it last showed.
            @Override
            public void onFailure(Object errorMsg) {
            }
        });
    }

    public void onViewClicked(View view) {
        // Clicks from other ids fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn_click:
                loadOrders();
                break;
            case R.id.tv_broadcast_ins:
                startActivity(new Intent(context, BroadcastInsActivity.class));
                break;
            case R.id.btn_click_manager:
                startActivity(new Intent(context, GuanliActivity.class));
                break;
        }
    }

    /** Logout, as the shop QR dialog does it. */
    public void onViewClicked() {
        // Clears the stored user_id, opens login, then finishes the host activity so back does not
        // return to it.
        PreferenceUtil.putString(context, "user_id", "");
        startActivity(new Intent(context, LoginActivity.class));
        activity.finish();
    }

    private static String kind(String sltmode) {
        // String.valueOf turns a null code into "null", which falls to the default instead of
        // making the switch throw; "21" gives 自营外卖订单, null gives 店内订单.
        switch (String.valueOf(sltmode)) {
            case "2":
            case "21":
                return "自营外卖订单";
            case "3":
                return "自提订单";
            case "12":
                return "拼团订单";
            case "14":
                return "预售订单";
            default:
                return "店内订单";
        }
    }

    /**
     * Binds one order per row from the fragment's orders list.
     */
    class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView time;
            final TextView sum;

            Holder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_order_title);
                time = itemView.findViewById(R.id.tv_order_time);
                sum = itemView.findViewById(R.id.tv_order_sum);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_flow, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            OrderInfo.InterfacegoodsBean o = orders.get(position);
            // An order with order_source "4", tickets "12", sltmode "3" and name "A" shows "S12
            // 自提订单  A"; any other source gives "V".
            holder.title.setText(("4".equals(o.order_source) ? "S" : "V") + o.tickets + "  " + kind(o.order_sltmode)
                    + "  " + o.name);
            holder.time.setText(o.goods_time + "  单号 " + o.goods_id);
            // Only is_pay "2" reads as paid; any other value, null included, shows 未付款.
            holder.sum.setText("¥" + o.actual_sum + ("2".equals(o.is_pay) ? "  已支付" : "  未付款"));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }
}
