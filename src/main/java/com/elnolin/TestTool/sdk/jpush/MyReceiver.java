/*
 * Receives JPush broadcasts and turns some pushes into voice prompts and Bluetooth receipt
 * printing. onReceive logs each incoming intent with its extras, then dispatches on the action.
 * Custom messages and arrived notifications both go to processCustomMessage, a tapped notification
 * opens LoginActivity, and the other actions are only logged. processCustomMessage reads the extra
 * JSON: its "type" list chooses between speech through Feedback, printing the newest order with
 * printPendingOrders, or printing a group order by id with printOrderById, while "printMessage"
 * carries a finished ticket for the application's printer. Both ShopApi print paths chain network
 * callbacks, copy server fields into an OrderFlowInfo and hand it to PrintUtils.printOrder.
 */
package com.elnolin.TestTool.sdk.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.json.parse.JsonParser;
import com.elnolin.TestTool.activity.LoginActivity;
import com.elnolin.TestTool.application.MyApplication;
import com.elnolin.TestTool.api.Feedback;
import com.elnolin.TestTool.api.ShopApi;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.util.NumberUtils;
import com.elnolin.TestTool.util.PreferenceUtil;
import com.elnolin.TestTool.util.PrintUtils;
import com.elnolin.TestTool.util.TimestampUtil;
import com.elnolin.TestTool.modle.GoodSInfo;
import com.elnolin.TestTool.modle.OrderFlowInfo;
import com.elnolin.TestTool.modle.OrderInfo;
import com.elnolin.TestTool.modle.PrintInfo;
import com.elnolin.TestTool.modle.ZiTiInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The receiver keeps no fields, so each broadcast is handled only from its intent extras, the
 * stored preferences and the MyApplication instance.
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * The extras are dumped before the action is checked, so the bundle is read for every action,
     * including ones no branch handles.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // The log line holds the action plus one line per extra as built by dumpExtras.
        Logger.debug("JIGUANG-Example", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + dumpExtras(bundle));
        Logger.debug("JIGUANG-Example", "-0");
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration id is only logged; nothing in this class stores or sends it.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.debug("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.debug("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Custom messages and the arrived-notification branch below call the same handler, so
            // a push whose extra JSON holds "type" or "printMessage" triggers speech or printing
            // whether it came as a message or as a notification.
            processCustomMessage(bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.debug("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");
            processCustomMessage(bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.debug("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知");
            // The push extras are copied onto the launch intent so LoginActivity receives the same
            // keys the receiver saw.
            Intent i = new Intent(context, LoginActivity.class);
            i.putExtras(bundle);
            // NEW_TASK is needed because a receiver's context is not an Activity, and Android will
            // not start an activity from such a context without it. CLEAR_TOP removes activities
            // above an existing LoginActivity instead of stacking another one.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.debug("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing, so such a broadcast is logged as a
            // change to false.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.warn("JIGUANG-Example", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

        } else {
            // Any other action, including custom JPush actions, is only logged.
            Logger.debug("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 拼接所有的 intent extra 数据
    private static String dumpExtras(Bundle bundle) {
        // Builds one "\nkey:..., value:..." line per extra and reads each key with the getter
        // matching the type JPush stores it under, so the log shows real values instead of nulls
        // from a mismatched getter.
        StringBuilder sb = new StringBuilder();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            // The notification id is an int extra and the connection flag is a boolean; reading
            // either with getString would yield null.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing EXTRA_EXTRA adds no line for that key and only notes its
                // absence in the log.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.info("JIGUANG-Example", "This message has no Extra data");
                    continue;
                }

                try {
                    // The extra JSON is flattened one level: each top-level key becomes a line
                    // such as "key:<EXTRA_EXTRA key>, value: [type - [50,12]]", and nested objects
                    // or arrays appear as their JSON text through optString. A parse failure logs
                    // an error and skips only this key; the other extras are still appended.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.error("JIGUANG-Example", "Get message extra JSON error!");
                }

            } else {
                // All other keys are read with getString, which returns null for values that are
                // not Strings, so such entries show as "value:null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 蓝牙已打开时，取最新订单并按订单类型打印
    private void printPendingOrders() {
        // Nothing happens unless the "isOpenBlueTooth" preference is true; the user id read next
        // is the account that every ShopApi request in this chain is made for.
        boolean openBluetoothFlag = PreferenceUtil.getBoolean(MyApplication.getInstance(), "isOpenBlueTooth");
        final String userId = PreferenceUtil.getString(MyApplication.getInstance(), "user_id");

        Log.e("lanya", "蓝牙连接状态: ----" + openBluetoothFlag);
        if (openBluetoothFlag) {
            Log.e("true", "onReceive: ---123");
            // Starts a chain of callbacks: order list, then print data for the first order, then
            // pickup details for pickup orders. Each onFailure is empty, so a failed request at
            // any step ends the chain with no ticket and no log entry.
            ShopApi.getOrderList(userId, new Callback<OrderInfo>() {
                @Override
                public void onFailure(Object reasonObj) {
                }

                @Override
                public void onSuccess(OrderInfo obj) {
                    // The first order in the returned list is the one printed; the list must hold
                    // at least one entry or get(0) throws inside the callback.
                    final String id = obj.interfacegoods.get(0).id;
                    Log.e("printing111", "onSuccess: ---" + id);

                    // The order id captured here is used again by the pickup lookup in mode 3,
                    // which is why it is final.
                    ShopApi.getPrintOrder(userId, id, new Callback<PrintInfo>() {
                        @Override
                        public void onFailure(Object reasonObj) {

                        }

                        @Override
                        public void onSuccess(PrintInfo obj) {

                            final List<PrintInfo.InterfacegoodsBean.OrderinfoBean> orderinfo;
                            final PrintInfo printInfo = obj;
                            // Every branch of this callback reads only the first interfacegoods
                            // entry; further entries are ignored here, while printOrderById loops
                            // over all of them.
                            final String sltmode = printInfo.getInterfacegoods().get(0).getOrder_sltmode();

                            // The parsed mode picks the branch: 1, 2 or 21, 3, 12 and 14 each
                            // build a ticket, and any other value, for example 5, builds and
                            // prints nothing. A non-numeric sltmode throws NumberFormatException
                            // before any branch runs.
                            int mode = Integer.parseInt(sltmode);
                            if (mode == 1) {
                                final OrderFlowInfo dianNei = new OrderFlowInfo();
                                dianNei.setName(printInfo.getHeader().getMerchant_name());
                                dianNei.setPayNAme(printInfo.getInterfacegoods().get(0).getName());
                                dianNei.setDate(printInfo.getInterfacegoods().get(0).getGoods_time());
                                dianNei.setOrderCode(printInfo.getInterfacegoods().get(0).getGoods_id());

                                final String payType = printInfo.getInterfacegoods().get(0).getPay();

                                orderinfo = printInfo.getInterfacegoods().get(0).getOrderinfo();
                                // These log lines read the first goods line only for diagnostics.
                                // They need orderinfo to be non-empty and the first nums value to
                                // contain a ".", and firstCount is not used afterwards.
                                Log.e("printing222", "onSuccess: ---" + orderinfo.get(0).getGoods_name());

                                Log.e("printing222", "onSuccess: ---" + Double.parseDouble(orderinfo.get(0).getUnitpay()));
                                String number = orderinfo.get(0).getNums();
                                int firstCount = Integer.parseInt(number.substring(0, number.indexOf(".")));
                                Log.e("printing222", "onSuccess: ---" + firstCount);

                                List<GoodSInfo.GoodsInfoBean> list = new ArrayList<>();

                                // byCount totals the integer part of each line's quantity; lines
                                // with nums "2.00" and "1.00" give 3, stored as the string "3".
                                int byCount = 0;
                                for (int j = 0; j < orderinfo.size(); j++) {
                                    String unitpay = orderinfo.get(j).getUnitpay();
                                    String nums = orderinfo.get(j).getNums();
                                    // The count keeps the digits before the first ".", so "2.00"
                                    // gives 2 and "1.50" gives 1. A value with no "." makes
                                    // indexOf return -1, and substring(0, -1) then throws
                                    // StringIndexOutOfBoundsException.
                                    String substring = nums.substring(0, nums.indexOf("."));
                                    double unitprice = Double.parseDouble(unitpay);
                                    int count = Integer.parseInt(substring);
                                    GoodSInfo.GoodsInfoBean goods = new GoodSInfo.GoodsInfoBean(
                                            unitprice, count, orderinfo.get(j).getGoods_name());
                                    list.add(goods);
                                    byCount += count;
                                }
                                dianNei.setGoodSInfos(list);
                                dianNei.setByCount(byCount + "");

                                dianNei.setSendCost(printInfo.getInterfacegoods().get(0).getDelivery_expens());
                                // The packing cost is derived as other_expens minus
                                // delivery_expens, so other "5.00" with delivery "3.00" gives 2.0
                                // before NumberUtils.formatPrice formats it. Both strings must
                                // parse as doubles.
                                dianNei.setPackCost(NumberUtils.formatPrice(Double.parseDouble(printInfo.getInterfacegoods().get(0).getOther_expens()) - Double.parseDouble(printInfo.getInterfacegoods().get(0).getDelivery_expens())));
                                dianNei.setDiscount(printInfo.getInterfacegoods().get(0).getDiscount_amount());
                                dianNei.setShouldPay(printInfo.getInterfacegoods().get(0).getActual_sum());
                                // Only is_pay equal to "2" prints the actual sum as the amount
                                // paid; any other string, such as "1", prints 未付款. equals is
                                // called on the value itself, so it must not be null.
                                dianNei.setPayMoney(printInfo.getInterfacegoods().get(0).getIs_pay().equals("2") ? printInfo.getInterfacegoods().get(0).getActual_sum() : "未付款");

                                String content = printInfo.getInterfacegoods().get(0).getContent();// 备注

                                // Here a null remark becomes an empty line and a present remark
                                // gets the "备注：" label. The delivery branch below also takes an
                                // empty remark as none.
                                if (content == null) {
                                    Log.e("beizhu", "onSuccess: ---我是空的");
                                    content = "";
                                } else {
                                    content = "备注：" + content;
                                }
                                dianNei.setContent(content);//备注
                                dianNei.setUser_img(printInfo.getUser_img());

                                String order_source = printInfo.getInterfacegoods().get(0).getOrder_source();
                                String tc = printInfo.getInterfacegoods().get(0).getTickets();//编号
                                // The ticket number gets "S" when order_source parses to 4 and "V"
                                // otherwise, so tickets "17" with source "4" prints as "S17". Here
                                // the source is parsed as an int, so "04" also gives "S", while
                                // the group and presale branches compare the string with "4" and
                                // give "V17" for it.
                                if (Integer.parseInt(order_source) == 4) {
                                    tc = "S" + tc;
                                } else {
                                    tc = "V" + tc;
                                }
                                dianNei.setTicket(tc);

                                dianNei.setTables(printInfo.getInterfacegoods().get(0).getTables());

                                // The pay code and the sltmode parsed above are both passed as
                                // ints, so the pay field must also be a numeric string.
                                PrintUtils.printOrder(MyApplication.getInstance(), dianNei, Integer.parseInt(payType), Integer.parseInt(sltmode));
                            } else if (mode == 2 || mode == 21) {
                                /** 自营外卖订单 */
                                final OrderFlowInfo ziYing = new OrderFlowInfo();
                                Log.e("printing111", "onSuccess: ---" + printInfo.toString());
                                // Modes 2 and 21 share this branch unchanged. It fills the same
                                // header, goods and cost fields as mode 1, adds consignee, phone
                                // and address, and passes its own sltmode to PrintUtils.
                                String payType = printInfo.getInterfacegoods().get(0).getPay();

                                ziYing.setName(printInfo.getHeader().getMerchant_name());
                                ziYing.setPayNAme(printInfo.getInterfacegoods().get(0).getName());
                                ziYing.setDate(printInfo.getInterfacegoods().get(0).getGoods_time());
                                ziYing.setOrderCode(printInfo.getInterfacegoods().get(0).getGoods_id());

                                orderinfo = printInfo.getInterfacegoods().get(0).getOrderinfo();
                                Log.e("printing222", "onSuccess: ---" + orderinfo.get(0).getGoods_name());

                                Log.e("printing222", "onSuccess: ---" + Double.parseDouble(orderinfo.get(0).getUnitpay()));
                                String number = orderinfo.get(0).getNums();
                                int firstCount = Integer.parseInt(number.substring(0, number.indexOf(".")));
                                Log.e("printing222", "onSuccess: ---" + firstCount);

                                List<GoodSInfo.GoodsInfoBean> list = new ArrayList<>();

                                int byCount = 0;
                                for (int j = 0; j < orderinfo.size(); j++) {
                                    String unitpay = orderinfo.get(j).getUnitpay();
                                    String nums = orderinfo.get(j).getNums();
                                    String substring = nums.substring(0, nums.indexOf("."));
                                    double unitprice = Double.parseDouble(unitpay);
                                    int count = Integer.parseInt(substring);
                                    GoodSInfo.GoodsInfoBean goods = new GoodSInfo.GoodsInfoBean(
                                            unitprice, count, orderinfo.get(j).getGoods_name());
                                    list.add(goods);
                                    byCount += count;
                                }
                                ziYing.setGoodSInfos(list);
                                ziYing.setByCount(byCount + "");

                                ziYing.setSendCost(printInfo.getInterfacegoods().get(0).getDelivery_expens());
                                ziYing.setPackCost(NumberUtils.formatPrice(Double.parseDouble(printInfo.getInterfacegoods().get(0).getOther_expens()) - Double.parseDouble(printInfo.getInterfacegoods().get(0).getDelivery_expens())));
                                ziYing.setDiscount(printInfo.getInterfacegoods().get(0).getDiscount_amount());

                                ziYing.setShouldPay(printInfo.getInterfacegoods().get(0).getActual_sum());
                                ziYing.setPayMoney(printInfo.getInterfacegoods().get(0).getIs_pay().equals("2") ? printInfo.getInterfacegoods().get(0).getActual_sum() : "未付款");

                                final String consignee = printInfo.getInterfacegoods().get(0).getConsignee();//收货人
                                final String phone = printInfo.getInterfacegoods().get(0).getConsignee_phone();// 收货人电话
                                final String address = printInfo.getInterfacegoods().get(0).getShipping_address(); //收获地址
                                final String area = printInfo.getInterfacegoods().get(0).getShipping_area(); //收获区域
                                String content = printInfo.getInterfacegoods().get(0).getContent();// 备注
                                ziYing.setConsignee(consignee);
                                ziYing.setConsignee_phone(phone);
                                // The address is joined as area, "-", address; a missing part
                                // shows as the text "null", e.g. "null-<address>".
                                ziYing.setDress(area + "-" + address);
                                ziYing.setUser_img(printInfo.getUser_img());

                                // Unlike mode 1, TextUtils.isEmpty also turns an empty remark into
                                // "", so an empty remark never prints a bare 备注： label.
                                if (TextUtils.isEmpty(content)) {
                                    Log.e("beizhu", "onSuccess: ---我是空的");
                                    content = "";
                                } else {
                                    content = "备注：" + content;
                                }
                                ziYing.setContent(content);

                                String order_source = printInfo.getInterfacegoods().get(0).getOrder_source();
                                String tc = printInfo.getInterfacegoods().get(0).getTickets();//编号

                                // The label set here is the only field that tells this ticket
                                // apart from a mode 1 ticket apart from the address lines.
                                ziYing.setBeizhu("自营外卖订单");
                                if (Integer.parseInt(order_source) == 4) {
                                    tc = "S" + tc;
                                } else {
                                    tc = "V" + tc;
                                }
                                ziYing.setTicket(tc);

                                ziYing.setTables(printInfo.getInterfacegoods().get(0).getTables());

                                PrintUtils.printOrder(MyApplication.getInstance(), ziYing, Integer.parseInt(payType), Integer.parseInt(sltmode));

                            } else if (mode == 3) {
                                /** 自提订单 */
                                final OrderFlowInfo ziTi = new OrderFlowInfo();
                                Log.e("printing111", "onSuccess: ---" + printInfo.toString());

                                ziTi.setName(printInfo.getHeader().getMerchant_name());
                                ziTi.setPayNAme(printInfo.getInterfacegoods().get(0).getName());
                                ziTi.setDate(printInfo.getInterfacegoods().get(0).getGoods_time());
                                ziTi.setOrderCode(printInfo.getInterfacegoods().get(0).getGoods_id());

                                // Pickup orders build the same goods list and totals as the other
                                // modes, but printing waits for the pickup lookup below.
                                orderinfo = printInfo.getInterfacegoods().get(0).getOrderinfo();
                                Log.e("printing222", "onSuccess: ---" + orderinfo.get(0).getGoods_name());

                                Log.e("printing222", "onSuccess: ---" + Double.parseDouble(orderinfo.get(0).getUnitpay()));
                                String number = orderinfo.get(0).getNums();
                                int firstCount = Integer.parseInt(number.substring(0, number.indexOf(".")));
                                Log.e("printing222", "onSuccess: ---" + firstCount);

                                List<GoodSInfo.GoodsInfoBean> list = new ArrayList<>();

                                int byCount = 0;
                                for (int j = 0; j < orderinfo.size(); j++) {
                                    String unitpay = orderinfo.get(j).getUnitpay();
                                    String nums = orderinfo.get(j).getNums();
                                    String substring = nums.substring(0, nums.indexOf("."));
                                    double unitprice = Double.parseDouble(unitpay);
                                    int count = Integer.parseInt(substring);
                                    GoodSInfo.GoodsInfoBean goods = new GoodSInfo.GoodsInfoBean(
                                            unitprice, count, orderinfo.get(j).getGoods_name());
                                    list.add(goods);
                                    byCount += count;
                                }
                                ziTi.setGoodSInfos(list);
                                ziTi.setByCount(byCount + "");

                                ziTi.setSendCost(printInfo.getInterfacegoods().get(0).getDelivery_expens());
                                ziTi.setPackCost(NumberUtils.formatPrice(Double.parseDouble(printInfo.getInterfacegoods().get(0).getOther_expens()) - Double.parseDouble(printInfo.getInterfacegoods().get(0).getDelivery_expens())));
                                ziTi.setDiscount(printInfo.getInterfacegoods().get(0).getDiscount_amount());

                                ziTi.setShouldPay(printInfo.getInterfacegoods().get(0).getActual_sum());
                                ziTi.setPayMoney(printInfo.getInterfacegoods().get(0).getIs_pay().equals("2") ? printInfo.getInterfacegoods().get(0).getActual_sum() : "未付款");

                                // Pickup tickets get no delivery address; the consignee and phone
                                // slots are filled from the pickup lookup instead.
                                final String qrcode = printInfo.getUser_img();
                                final String pay = printInfo.getInterfacegoods().get(0).getPay();

                                ziTi.setUser_img(qrcode);

                                String order_source = printInfo.getInterfacegoods().get(0).getOrder_source();
                                String tc = printInfo.getInterfacegoods().get(0).getTickets();//编号

                                ziTi.setBeizhu("自提订单");
                                if (Integer.parseInt(order_source) == 4) {
                                    tc = "S" + tc;
                                } else {
                                    tc = "V" + tc;
                                }
                                ziTi.setTicket(tc);

                                // The ticket prints only inside this callback, after a second
                                // request with the same user id and order id; if that request
                                // fails, the pickup order is not printed.
                                ShopApi.getPickupInfo(userId, id, new Callback<ZiTiInfo>() {
                                    @Override
                                    public void onFailure(Object reasonObj) {

                                    }

                                    @Override
                                    public void onSuccess(ZiTiInfo obj) {
                                        String pick_time = obj.getInterfacegoods().get(0).getPick_time();
                                        // The consignee slot is reused for the pickup time line,
                                        // so a pick_time value T prints as "自提时间：" followed by T.
                                        ziTi.setConsignee("自提时间：" + pick_time);
                                        ziTi.setConsignee_phone(obj.getInterfacegoods().get(0).getPick_phone());
                                        // The pickup response's remark replaces the content field,
                                        // and no 备注： label is added here, unlike mode 1 and the
                                        // delivery branch.
                                        ziTi.setContent(obj.getInterfacegoods().get(0).getContent());
                                        ziTi.setTables(printInfo.getInterfacegoods().get(0).getTables());
                                        // pay and sltmode were captured before the request, so the
                                        // printed pay code and mode come from the print response,
                                        // not the pickup response.
                                        PrintUtils.printOrder(MyApplication.getInstance(), ziTi, Integer.parseInt(pay), Integer.parseInt(sltmode));
                                    }
                                });

                            } else if (mode == 12) {
                                /** 拼团订单 */
                                final OrderFlowInfo pinTuan = new OrderFlowInfo();
                                final String qrcode = printInfo.getUser_img();
                                String order_source = printInfo.getInterfacegoods().get(0).getOrder_source();
                                String tc = printInfo.getInterfacegoods().get(0).getTickets();//编号
                                String beizhu = "拼团订单";
                                // Group orders compare order_source as a string, so only exactly
                                // "4" gives the "S" prefix.
                                if (order_source.equals("4")) {
                                    tc = "S" + tc;
                                } else {
                                    tc = "V" + tc;
                                }
                                pinTuan.setTicket(tc);

                                // Pay codes 1, 5, 6 and 7 map to printed names; any other code
                                // leaves the pay type unset on the ticket, but it is still parsed
                                // as an int for printOrder.
                                final String payType = printInfo.getInterfacegoods().get(0).getPay();// 支付方式
                                if (payType.equals("1")) {//微信支付
                                    pinTuan.setPayType("微信支付");

                                } else if (payType.equals("5")) {//支付宝支付
                                    pinTuan.setPayType("支付宝支付");

                                } else if (payType.equals("6")) {//本店会员币支付
                                    // Member-coin payment also copies the phone and the kbyue
                                    // field; the phone set here is set again from the same getter
                                    // further down for every pay code.
                                    String phone = printInfo.getInterfacegoods().get(0).getConsignee_phone();
                                    String kbyue = printInfo.getInterfacegoods().get(0).getKbyue();

                                    pinTuan.setPayType("本店会员币支付");
                                    pinTuan.setConsignee_phone(phone);
                                    pinTuan.setKbyue(kbyue);

                                } else if (payType.equals("7")) {//三方外卖平台支付
                                    pinTuan.setPayType("三方外卖平台支付");
                                }

                                pinTuan.setBeizhu(beizhu);

                                // Group and presale tickets carry the distribution way, which
                                // modes 1, 2, 21 and 3 do not set.
                                pinTuan.setDistribution_way(printInfo.getInterfacegoods().get(0).getDistribution_way());
                                pinTuan.setName(printInfo.getHeader().getMerchant_name());
                                pinTuan.setPayNAme(printInfo.getInterfacegoods().get(0).getName());
                                pinTuan.setDate(printInfo.getInterfacegoods().get(0).getGoods_time());
                                pinTuan.setOrderCode(printInfo.getInterfacegoods().get(0).getGoods_id());

                                List<PrintInfo.InterfacegoodsBean.OrderinfoBean> orderinfoBeen = printInfo.getInterfacegoods().get(0).getOrderinfo();
                                List<GoodSInfo.GoodsInfoBean> list = new ArrayList<>();

                                int byCount = 0;
                                for (int j = 0; j < orderinfoBeen.size(); j++) {
                                    String unitpay = orderinfoBeen.get(j).getUnitpay();
                                    String nums = orderinfoBeen.get(j).getNums();
                                    String substring = nums.substring(0, nums.indexOf("."));
                                    double unitprice = Double.parseDouble(unitpay);
                                    int count = Integer.parseInt(substring);
                                    GoodSInfo.GoodsInfoBean goods = new GoodSInfo.GoodsInfoBean(
                                            unitprice, count, orderinfoBeen.get(j).getGoods_name());
                                    list.add(goods);
                                    byCount += count;
                                }

                                pinTuan.setGoodSInfos(list);
                                pinTuan.setByCount(byCount + "");

                                pinTuan.setSendCost(printInfo.getInterfacegoods().get(0).getDelivery_expens());
                                pinTuan.setPackCost(NumberUtils.formatPrice(Double.parseDouble(printInfo.getInterfacegoods().get(0).getOther_expens()) - Double.parseDouble(printInfo.getInterfacegoods().get(0).getDelivery_expens())));
                                pinTuan.setDiscount(printInfo.getInterfacegoods().get(0).getDiscount_amount());
                                pinTuan.setShouldPay(printInfo.getInterfacegoods().get(0).getActual_sum());

                                pinTuan.setPayMoney(printInfo.getInterfacegoods().get(0).getIs_pay().equals("2") ?
                                        printInfo.getInterfacegoods().get(0).getActual_sum() : "未付款");

                                final String consignee = printInfo.getInterfacegoods().get(0).getConsignee();//收货人
                                final String phone = printInfo.getInterfacegoods().get(0).getConsignee_phone();// 收货人电话
                                final String address = printInfo.getInterfacegoods().get(0).getShipping_address(); //收获地址
                                final String area = printInfo.getInterfacegoods().get(0).getShipping_area(); //收获区域
                                final String mark = printInfo.getInterfacegoods().get(0).getContent();//备注
                                pinTuan.setConsignee(consignee);
                                pinTuan.setConsignee_phone(phone);
                                pinTuan.setDress(area + "-" + address);
                                pinTuan.setContent(mark);
                                pinTuan.setUser_img(qrcode);

                                String preferent_type = printInfo.getInterfacegoods().get(0).getPreferent_type();
                                String preferent_value = printInfo.getInterfacegoods().get(0).getPreferent_value();
                                // preferent_type picks which discount line is filled: "1" fills
                                // the 满减 line, "2" the 优惠券 line, "3" puts the combined label on
                                // the 满减 line, and "0" clears both. A filled line ends in "\n", so
                                // type "2" with value "5" gives "优 惠 券: 5\n". Any other type
                                // leaves both unset, and a null type throws on equals.
                                if (preferent_type.equals("0")) {
                                    pinTuan.setManjian("");
                                    pinTuan.setYouhuiquan("");
                                } else if (preferent_type.equals("1")) {
                                    pinTuan.setManjian("满    减: " + preferent_value + "\n");
                                    pinTuan.setYouhuiquan("");
                                } else if (preferent_type.equals("2")) {
                                    pinTuan.setManjian("");
                                    pinTuan.setYouhuiquan("优 惠 券: " + preferent_value + "\n");
                                } else if (preferent_type.equals("3")) {
                                    pinTuan.setManjian("满减并使用优惠券: " + preferent_value + "\n");
                                    pinTuan.setYouhuiquan("");
                                }

                                pinTuan.setTables(printInfo.getInterfacegoods().get(0).getTables());

                                // Nothing prints until this call, so the order in which fields are
                                // set above has no effect on the ticket.
                                PrintUtils.printOrder(MyApplication.getInstance(), pinTuan, Integer.parseInt(payType), Integer.parseInt(sltmode));


                            } else if (mode == 14) {
                                /** 预售订单 */
                                final OrderFlowInfo yuShou = new OrderFlowInfo();
                                final String qrcode = printInfo.getUser_img();

                                String order_source = printInfo.getInterfacegoods().get(0).getOrder_source();
                                String tc = printInfo.getInterfacegoods().get(0).getTickets();//编号
                                // Presale orders repeat the group-order rules for ticket prefix,
                                // pay names and discount lines; the label 预售订单 is what differs.
                                if (order_source.equals("4")) {
                                    tc = "S" + tc;
                                } else {
                                    tc = "V" + tc;
                                }
                                yuShou.setTicket(tc);

                                final String payType = printInfo.getInterfacegoods().get(0).getPay();// 支付方式
                                if (payType.equals("1")) {//微信支付
                                    yuShou.setPayType("微信支付");

                                } else if (payType.equals("5")) {//支付宝支付
                                    yuShou.setPayType("支付宝支付");

                                } else if (payType.equals("6")) {//本店会员币支付
                                    String phone = printInfo.getInterfacegoods().get(0).getConsignee_phone();
                                    String kbyue = printInfo.getInterfacegoods().get(0).getKbyue();

                                    yuShou.setPayType("本店会员币支付");
                                    yuShou.setConsignee_phone(phone);
                                    yuShou.setKbyue(kbyue);

                                } else if (payType.equals("7")) {//三方外卖平台支付
                                    yuShou.setPayType("三方外卖平台支付");
                                }

                                yuShou.setBeizhu("预售订单");

                                yuShou.setDistribution_way(printInfo.getInterfacegoods().get(0).getDistribution_way());
                                yuShou.setName(printInfo.getHeader().getMerchant_name());
                                yuShou.setPayNAme(printInfo.getInterfacegoods().get(0).getName());
                                yuShou.setDate(printInfo.getInterfacegoods().get(0).getGoods_time());
                                yuShou.setOrderCode(printInfo.getInterfacegoods().get(0).getGoods_id());

                                List<PrintInfo.InterfacegoodsBean.OrderinfoBean> orderinfoBeen = printInfo.getInterfacegoods().get(0).getOrderinfo();
                                List<GoodSInfo.GoodsInfoBean> list = new ArrayList<>();

                                int byCount = 0;
                                for (int j = 0; j < orderinfoBeen.size(); j++) {
                                    String unitpay = orderinfoBeen.get(j).getUnitpay();
                                    String nums = orderinfoBeen.get(j).getNums();
                                    String substring = nums.substring(0, nums.indexOf("."));
                                    double unitprice = Double.parseDouble(unitpay);
                                    int count = Integer.parseInt(substring);
                                    GoodSInfo.GoodsInfoBean goods = new GoodSInfo.GoodsInfoBean(
                                            unitprice, count, orderinfoBeen.get(j).getGoods_name());
                                    list.add(goods);
                                    byCount += count;
                                }

                                yuShou.setGoodSInfos(list);
                                yuShou.setByCount(byCount + "");

                                yuShou.setSendCost(printInfo.getInterfacegoods().get(0).getDelivery_expens());
                                yuShou.setPackCost(NumberUtils.formatPrice(Double.parseDouble(printInfo.getInterfacegoods().get(0).getOther_expens()) - Double.parseDouble(printInfo.getInterfacegoods().get(0).getDelivery_expens())));
                                yuShou.setDiscount(printInfo.getInterfacegoods().get(0).getDiscount_amount());
                                yuShou.setShouldPay(printInfo.getInterfacegoods().get(0).getActual_sum());

                                yuShou.setPayMoney(printInfo.getInterfacegoods().get(0).getIs_pay().equals("2") ?
                                        printInfo.getInterfacegoods().get(0).getActual_sum() : "未付款");

                                final String consignee = printInfo.getInterfacegoods().get(0).getConsignee();//收货人
                                final String phone = printInfo.getInterfacegoods().get(0).getConsignee_phone();// 收货人电话
                                final String address = printInfo.getInterfacegoods().get(0).getShipping_address(); //收获地址
                                final String area = printInfo.getInterfacegoods().get(0).getShipping_area(); //收获区域
                                final String mark = printInfo.getInterfacegoods().get(0).getContent();//备注
                                yuShou.setConsignee(consignee);
                                yuShou.setConsignee_phone(phone);
                                yuShou.setDress(area + "-" + address);
                                yuShou.setContent(mark);
                                yuShou.setUser_img(qrcode);

                                String preferent_type = printInfo.getInterfacegoods().get(0).getPreferent_type();
                                String preferent_value = printInfo.getInterfacegoods().get(0).getPreferent_value();
                                if (preferent_type.equals("0")) {
                                    yuShou.setManjian("");
                                    yuShou.setYouhuiquan("");
                                } else if (preferent_type.equals("1")) {
                                    yuShou.setManjian("满    减: " + preferent_value + "\n");
                                    yuShou.setYouhuiquan("");
                                } else if (preferent_type.equals("2")) {
                                    yuShou.setManjian("");
                                    yuShou.setYouhuiquan("优 惠 券: " + preferent_value + "\n");
                                } else if (preferent_type.equals("3")) {
                                    yuShou.setManjian("满减并使用优惠券: " + preferent_value + "\n");
                                    yuShou.setYouhuiquan("");
                                }

                                yuShou.setTables(printInfo.getInterfacegoods().get(0).getTables());

                                // Presale tickets print at once, with the pay code and the sltmode
                                // from the response.
                                PrintUtils.printOrder(MyApplication.getInstance(), yuShou, Integer.parseInt(payType), Integer.parseInt(sltmode));
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * 按推送中的编号打印拼团订单
     */
    private void printOrderById(String goodsId) {

        // This path prints by the id from the push and does not check the "isOpenBlueTooth"
        // preference that printPendingOrders needs.
        String userId = PreferenceUtil.getString(MyApplication.getInstance(), "user_id");
        ShopApi.getGroupOrderPrint(userId, goodsId, new Callback<PrintInfo>() {
            @Override
            public void onFailure(Object reasonObj) {
                // Failures are logged through reasonObj.toString(), so this expects a non-null
                // reason.
                Logger.error("reasonObj", reasonObj.toString());
            }

            @Override
            public void onSuccess(PrintInfo printInfo) {
                Logger.info("JIGUANG-Example", printInfo.toString());
                List<PrintInfo.InterfacegoodsBean> interfacegoods = printInfo.getInterfacegoods();
                // Each interfacegoods entry becomes its own ticket; all of them share the header's
                // merchant name and the response-level user_img.
                for (int i = 0; i < interfacegoods.size(); i++) {
                    final OrderFlowInfo pinTuan = new OrderFlowInfo();
                    String qrcode = printInfo.getUser_img();
                    String order_source = interfacegoods.get(i).getOrder_source();
                    // Each entry's own order_sltmode is passed to the printer, while the label
                    // stays 拼团订单 for every entry.
                    String order_sltmode = interfacegoods.get(i).getOrder_sltmode();
                    String tc = interfacegoods.get(i).getTickets();//编号
                    String beizhu = "拼团订单";
                    if (order_source.equals("4")) {
                        tc = "S" + tc;
                    } else {
                        tc = "V" + tc;
                    }
                    pinTuan.setTicket(tc);

                    // Same pay-name rules as the group branch of printPendingOrders; codes other
                    // than 1, 5, 6 and 7 leave the pay type unset.
                    final String payType = interfacegoods.get(i).getPay();// 支付方式
                    if (payType.equals("1")) {//微信支付
                        pinTuan.setPayType("微信支付");

                    } else if (payType.equals("5")) {//支付宝支付
                        pinTuan.setPayType("支付宝支付");

                    } else if (payType.equals("6")) {//本店会员币支付
                        String phone = interfacegoods.get(i).getConsignee_phone();
                        String kbyue = interfacegoods.get(i).getKbyue();

                        pinTuan.setPayType("本店会员币支付");
                        pinTuan.setConsignee_phone(phone);
                        pinTuan.setKbyue(kbyue);

                    } else if (payType.equals("7")) {//三方外卖平台支付
                        pinTuan.setPayType("三方外卖平台支付");
                    }

                    pinTuan.setBeizhu(beizhu);

                    pinTuan.setDistribution_way(interfacegoods.get(i).getDistribution_way());
                    pinTuan.setName(printInfo.getHeader().getMerchant_name());
                    pinTuan.setPayNAme(interfacegoods.get(i).getName());
                    pinTuan.setDate(interfacegoods.get(i).getGoods_time());
                    pinTuan.setOrderCode(interfacegoods.get(i).getGoods_id());

                    List<PrintInfo.InterfacegoodsBean.OrderinfoBean> orderinfoBeen = interfacegoods.get(i).getOrderinfo();
                    List<GoodSInfo.GoodsInfoBean> list = new ArrayList<>();

                    int byCount = 0;
                    for (int j = 0; j < orderinfoBeen.size(); j++) {
                        String unitpay = orderinfoBeen.get(j).getUnitpay();
                        String nums = orderinfoBeen.get(j).getNums();
                        // Quantities keep the digits before the first ".", so "3.00" counts as 3
                        // and a value without "." throws.
                        String substring = nums.substring(0, nums.indexOf("."));
                        double unitprice = Double.parseDouble(unitpay);
                        int count = Integer.parseInt(substring);
                        GoodSInfo.GoodsInfoBean goods = new GoodSInfo.GoodsInfoBean(
                                unitprice, count, orderinfoBeen.get(j).getGoods_name());
                        list.add(goods);
                        byCount += count;
                    }

                    pinTuan.setGoodSInfos(list);
                    pinTuan.setByCount(byCount + "");

                    pinTuan.setSendCost(interfacegoods.get(i).getDelivery_expens());
                    // The packing cost is again other minus delivery expense; other "4.5" with
                    // delivery "2" gives 2.5 before formatting.
                    pinTuan.setPackCost(NumberUtils.formatPrice(Double.parseDouble(interfacegoods.get(i).getOther_expens()) - Double.parseDouble(interfacegoods.get(i).getDelivery_expens())));
                    pinTuan.setDiscount(interfacegoods.get(i).getDiscount_amount());
                    pinTuan.setShouldPay(interfacegoods.get(i).getActual_sum());

                    pinTuan.setPayMoney(interfacegoods.get(i).getIs_pay().equals("2") ?
                            interfacegoods.get(i).getActual_sum() : "未付款");

                    final String consignee = interfacegoods.get(i).getConsignee();//收货人
                    final String phone = interfacegoods.get(i).getConsignee_phone();// 收货人电话
                    final String address = interfacegoods.get(i).getShipping_address(); //收获地址
                    final String area = interfacegoods.get(i).getShipping_area(); //收获区域
                    final String mark = interfacegoods.get(i).getContent();//备注
                    pinTuan.setConsignee(consignee);
                    pinTuan.setConsignee_phone(phone);
                    pinTuan.setDress(area + "-" + address);
                    pinTuan.setContent(mark);
                    pinTuan.setUser_img(qrcode);

                    String preferent_type = interfacegoods.get(i).getPreferent_type();
                    String preferent_value = interfacegoods.get(i).getPreferent_value();
                    // Same discount-line rules as the group branch above: "1" 满减, "2" 优惠券, "3"
                    // combined label on the 满减 line, "0" clears both.
                    if (preferent_type.equals("0")) {
                        pinTuan.setManjian("");
                        pinTuan.setYouhuiquan("");
                    } else if (preferent_type.equals("1")) {
                        pinTuan.setManjian("满    减: " + preferent_value + "\n");
                        pinTuan.setYouhuiquan("");
                    } else if (preferent_type.equals("2")) {
                        pinTuan.setManjian("");
                        pinTuan.setYouhuiquan("优 惠 券: " + preferent_value + "\n");
                    } else if (preferent_type.equals("3")) {
                        pinTuan.setManjian("满减并使用优惠券: " + preferent_value + "\n");
                        pinTuan.setYouhuiquan("");
                    }

                    pinTuan.setTables(interfacegoods.get(i).getTables());

                    // The two timestamp logs bracket the pause, so the log shows when each ticket
                    // was handed over and when the loop moved on.
                    Logger.info("JIGUANG-Example", TimestampUtil.format(System.currentTimeMillis() + ""));

                    PrintUtils.printOrder(MyApplication.getInstance(), pinTuan, Integer.parseInt(payType), Integer.parseInt(order_sltmode));
                    try {
                        // Waits six seconds after each printOrder, the last entry included, so a
                        // response with three entries holds this callback's thread for 18 s. An
                        // interrupt only prints the stack trace and the loop goes on.
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    Logger.info("JIGUANG-Example", TimestampUtil.format(System.currentTimeMillis() + ""));

                }
            }
        });

    }

    /**
     * Reads the JSON in EXTRA_EXTRA and acts on two keys, "type" and "printMessage". Other keys
     * are only logged; a message without that JSON does nothing. A parse failure is logged, and
     * any keys not yet visited are dropped.
     */
    private void processCustomMessage(Bundle bundle) {
        // A message without EXTRA_EXTRA, or with an empty one, has nothing to parse.
        if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
            return;
        }
        try {
            JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
            Iterator<String> it = json.keys();
            while (it.hasNext()) {
                String mKey = it.next();
                Log.e("JIGUANG-Example", "processCustomMessage: ----" + mKey);
                if (mKey.equals("type")) {//type 类型的消息
                    // The "type" value is parsed as a JSON list of integers, and its first element
                    // decides what happens next.
                    List<Integer> types = JsonParser.parseList(json.optString(mKey), Integer.class);
                    // The phrases are said only while 自动语音播报 (订单流) is on.
                    boolean openSpeechFlag = PreferenceUtil.getBoolean(MyApplication.getInstance(), "isOpenSpeech");

                    // Cases by first element: 49 skips printing and goes straight to speech; 50
                    // speaks only [50] and prints the group order whose id is the second element;
                    // 51 skips printing and speaks; 34 or 19 print the newest order with no
                    // speech; any other value prints the newest order and then speaks the whole
                    // list. For example, [50, 1234] speaks [50] and calls printOrderById("1234").
                    if (types.get(0) != 49) {
                        if (types.get(0) == 50) {
                            // A 50 message must carry the order id as its second element; a
                            // one-element list throws IndexOutOfBoundsException, which the
                            // JSONException catch below does not handle.
                            int orderId = types.get(1);
                            if (openSpeechFlag) {
                                // Only the first element is spoken, so the order id is not passed
                                // to Feedback.
                                Feedback.handleMessage(types.subList(0, 1));
                            }
                            printOrderById(String.valueOf(orderId));
                            // continue skips the speech step below, which would otherwise speak
                            // the full list, id included.
                            continue;
                        }
                        if (types.get(0) != 51) {
                            // For 34 and 19 the continue skips speech completely, so these types
                            // print but are never spoken.
                            if (types.get(0) == 34 || types.get(0) == 19) {
                                printPendingOrders();
                                continue;
                            }
                            // Other types print the newest order first and then fall through to
                            // speak the full list.
                            printPendingOrders();
                        }
                    }
                    if (openSpeechFlag) {
                        Feedback.handleMessage(types);
                    }

                } else if (mKey.equals("printMessage")) {//打印消息
                    // The "printMessage" value is turned straight into an OrderFlowInfo, so the
                    // push itself carries the ticket fields and no ShopApi request is made.
                    OrderFlowInfo printInfo = JsonParser.fromJson(json.optString(mKey), OrderFlowInfo.class);
                    // When MyApplication's printer is null, the ticket is dropped with no log
                    // entry.
                    if (MyApplication.getInstance().printer != null) {
                        MyApplication.getInstance().printer.print(printInfo);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.error("JIGUANG-Example", "Get message extra JSON error!");
        }

    }

}
