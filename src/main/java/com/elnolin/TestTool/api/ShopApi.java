/*
 * Wraps each backend call of the cashier app in a static method that packs its arguments into
 * named form fields and sends one GET or POST request. Most methods fill a RequestParams, let
 * RequestBuilder pair it with an address (an ApiUrls constant or a literal), and pass the request
 * to HttpClient.execute or HttpClient.enqueue with the caller's Callback wrapped in a
 * ResultHolder, sometimes further wrapped in ResultCallback. calculateOrder and submitPendingOrder
 * instead use the xUtils http module directly and send the selected goods as one JSON array field.
 * The class keeps no state that links one call to another beyond a log tag, and results reach the
 * caller only through the callback it supplies.
 */
package com.elnolin.TestTool.api;

import android.text.TextUtils;
import android.util.Log;

import com.elnolin.TestTool.config.ApiUrls;
import com.elnolin.TestTool.util.net.HttpClient;
import com.elnolin.TestTool.util.net.callback.Callback;
import com.elnolin.TestTool.util.net.callback.ResultHolder;
import com.elnolin.TestTool.util.net.handler.ResultCallback;
import com.elnolin.TestTool.util.net.request.RequestBuilder;
import com.elnolin.TestTool.util.net.request.RequestParams;
import com.elnolin.TestTool.util.Logger;
import com.elnolin.TestTool.modle.ChongZhiSongInfo;
import com.elnolin.TestTool.modle.CommitOrderInfo;
import com.elnolin.TestTool.modle.CouponConsum;
import com.elnolin.TestTool.modle.GoodSInfo;
import com.elnolin.TestTool.modle.GouponGoodsInfo;
import com.elnolin.TestTool.modle.IsArrearsInfo;
import com.elnolin.TestTool.modle.IsStopServiceInfo;
import com.elnolin.TestTool.modle.MemberCodeInfo;
import com.elnolin.TestTool.modle.MemberInfo;
import com.elnolin.TestTool.modle.MemberPay;
import com.elnolin.TestTool.modle.MemberRechargeOrder;
import com.elnolin.TestTool.modle.MemberRechargePay;
import com.elnolin.TestTool.modle.PrintInfo;
import com.elnolin.TestTool.modle.RechargeInfo;
import com.elnolin.TestTool.modle.SecondaryCardInfo;
import com.elnolin.TestTool.modle.SecondaryCardPay;
import com.elnolin.TestTool.modle.ShiTiHuiYuanKaInfos;
import com.elnolin.TestTool.modle.SuccessInfo;
import com.elnolin.TestTool.modle.TableNUm;
import com.elnolin.TestTool.modle.XiaoFeiInfo;
import com.elnolin.TestTool.modle.ZiTiInfo;

import java.util.List;

import org.xutils.common.Callback.CommonCallback;
import org.xutils.x;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有的数据请求类，包含项目中需要的各种数据请求内容
 */

public class ShopApi {
    /**
     * Log tag used by the Logger.info calls that dump parameters or the goods JSON; the Log.e
     * calls pass their own literal tag instead.
     */
    private static String TAG = "b";

    /**
     * 获取商品标签接口
     */
    public static void getGoodsLabel(String uid, int goods_id, Callback<CommitOrderInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // goods_id arrives as an int and is turned into a string, because every value put into
        // RequestParams in this class is a String.
        params.put("goods_id", String.valueOf(goods_id));
        Logger.info(TAG, params.toString());
        // Sent with HttpClient.enqueue to a literal address; the ResultHolder carries the same
        // CommitOrderInfo type as the caller's callback.
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/getGoodsLabel",params), new ResultHolder<CommitOrderInfo>(callback));
    }


    /**
     * 检测手机号码合法性
     *
     */
    public static void checkMobile(String mobile, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // Callback and ResultHolder are used without a type argument, so no result type is fixed
        // at compile time for this call.
        HttpClient.execute(RequestBuilder.newPostRequest(ApiUrls.CHECK_MOBILE_URL, params), new ResultHolder(callback));
    }

    /**
     * 员工登录接口
     *
     * @param mobile   手机号码
     * @param code     登录密码
     * @param callback
     */
    public static void employeeLogin(String mobile, String code, Callback callback){
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        Log.e("hanbao","增加员工登录接口参数mobile ="+mobile);
        Log.e("hanbao","增加员工登录接口"+ ApiUrls.EMPLOYEE_LOGIN_URL);
        // Posted to the login address from ApiUrls with the phone number under mobile and the
        // password under code.
        HttpClient.execute(RequestBuilder.newPostRequest(ApiUrls.EMPLOYEE_LOGIN_URL, params), new ResultHolder(callback));
    }


    /**
     * 注册账号
     */
    public static void registerAccount(String mobile, String code, String pwd, Callback callback) {
        RequestParams params = new RequestParams();
        // The server-side field names differ from the Java parameter names (telephone, captch,
        // passwords), so renaming these keys would break registration.
        params.put("telephone", mobile);
        params.put("captch", code);
        params.put("passwords", pwd);
        HttpClient.execute(RequestBuilder.newPostRequest(ApiUrls.REGISTER_ACCOUNT_URL, params), new ResultHolder(callback));
    }

    /**
     * “收付款”--》现金收款
     */
    public static void cashPay(String order_price,String phone,String user_id,String price,Callback callback) {
        RequestParams params = new RequestParams();
        params.put("order_price", order_price);
        params.put("phone", phone);
        params.put("user_id", user_id);
        // The same user_id value is sent under both user_id and uid, so either field name the
        // endpoint reads gets the operator id.
        params.put("uid", user_id);
        params.put("price", price);

        Log.e("hanbao","现金收银接口 参数order_price= "+order_price);
        Log.e("hanbao","现金收银接口 参数phone= "+phone);
        Log.e("hanbao","现金收银接口 参数user_id= "+user_id);
        Log.e("hanbao","现金收银接口 参数uid= "+user_id);
        Log.e("hanbao","现金收银接口= "+ ApiUrls.CASH_PAY_URL);

        // Built with newGetRequest, unlike login and registration, which use newPostRequest.
        HttpClient.execute(RequestBuilder.newGetRequest(ApiUrls.CASH_PAY_URL, params), new ResultHolder(callback));
    }

    /**
     * “收付款”--》支付宝、微信收钱
     */
    public static void alipayWechatPay(String pay,String codes_txt,String order_price,String phone,String user_id,Callback callback) {
        RequestParams params = new RequestParams();
        params.put("order_price", order_price);
        params.put("pay", pay);
        params.put("codes_txt", codes_txt);
        params.put("phone", phone);
        params.put("user_id", user_id);
        // As in cashPay, user_id is duplicated into uid; pay and codes_txt are passed through
        // unchanged.
        params.put("uid", user_id);

        Log.e("hanbao","支付宝微信收银 参数order_price= "+order_price);
        Log.e("hanbao","支付宝微信收银 参数pay= "+pay);
        Log.e("hanbao","支付宝微信收银 参数user_id= "+user_id);
        Log.e("hanbao","支付宝微信收银 参数uid= "+user_id);
        Log.e("hanbao","支付宝微信收银= "+ ApiUrls.ALIPAY_WECHAT_PAY_URL);

        HttpClient.execute(RequestBuilder.newGetRequest(ApiUrls.ALIPAY_WECHAT_PAY_URL, params), new ResultHolder(callback));
    }


    /**
     * “收付款”     确认收款
     */
    public static void confirmPayment(String codes_txt,String pay,String order_id,String price,String order_price,String phone,String user_id,Callback<String> callback) {

        // phone and pay are put only after the logging below, so the logged lines never show them.
        RequestParams params = new RequestParams();
        params.put("codes_txt", codes_txt);
        params.put("order_id", order_id);
        params.put("price", price);
        params.put("order_price", order_price);
        params.put("user_id", user_id);

        Log.e("hanbao","确认收款 参数 userId= "+user_id);
        Log.e("hanbao","确认收款 参数 order_id= "+order_id);
        Log.e("hanbao","确认收款 price= "+price);
        Log.e("hanbao","确认收款 参数order_price= "+order_price);
        Log.e("hanbao"," 确认收款= "+ ApiUrls.CASH_PAY_URL);

        // 未填写手机号时默认传 "1"
        params.put("phone", TextUtils.isEmpty(phone) ? "1" : phone);
        params.put("pay", pay);
        // The request goes to its own literal address as a GET, with the ResultHolder typed String
        // like the caller's callback.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/collection", params), new ResultHolder(callback));

    }

    /**
     * 计算订单
     *
     * @param selectedGoods  已选商品列表
     * @param user_id
     * @param number
     * @param position
     * @param callback
     */
    public static void calculateOrder(List<GoodSInfo.GoodsInfoBean> selectedGoods,String user_id,String number,String position, CommonCallback<String> callback) {
        // Skips HttpClient and builds an xUtils request for the order-calculation address, so the
        // result arrives through the xUtils CommonCallback rather than through ResultHolder.
        org.xutils.http.RequestParams request = new org.xutils.http.RequestParams("http://www.pos-backend.example/admin.php/android/android/CalculatePro");
        // 30 * 1000 = 30000 milliseconds, a 30-second connect timeout.
        request.setConnectTimeout(30 * 1000);
        // Each scalar field is added as a body parameter marked form-urlencoded, the same content
        // type used for the goods array below.
        request.addBodyParameter("user_id", user_id, "application/x-www-form-urlencoded");
        request.addBodyParameter("position", position, "application/x-www-form-urlencoded");
        request.addBodyParameter("number", number, "application/x-www-form-urlencoded");
        // One JSON object is built per selected goods, in list order; an empty list yields "[]",
        // and a null list throws at size().
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < selectedGoods.size(); i++) {
            GoodSInfo.GoodsInfoBean goods = selectedGoods.get(i);//每一个已选商品
            JSONObject jb = new JSONObject();
            try {
                // JSONObject.put throws JSONException for a null key or a non-finite number; the
                // catch only prints the trace, so a failing put leaves that object partly filled.
                jb.put("id", goods.id);
                jb.put("num", goods.jianShu);
                jb.put("label", goods.getLabel_id());
                jb.put("remark", goods.remark);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Appended whether or not a put failed, so the array length always equals
            // selectedGoods.size(); two goods give a two-element array.
            jsonArray.put(jb);
        }
        // The whole array goes out as a single string field named goods, for example
        // [{"id":..,"num":..,"label":..,"remark":..}].
        request.addBodyParameter("goods", jsonArray.toString(), "application/x-www-form-urlencoded");
        Logger.info(TAG,jsonArray.toString());
        // x.http().post sends the request asynchronously, and xUtils reports success, error,
        // cancellation and completion to the given CommonCallback.
        x.http().post(request, callback);
    }
    /**
     * 发送验证码
     *
     * @param phone
     * @param callback
     */
    public static void sendMobileCode(String phone, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phone);
        // Posts the number under mobile to the ApiUrls verification-code address.
        HttpClient.execute(RequestBuilder.newPostRequest(ApiUrls.SEND_MOBILE_CODE_URL, params), new ResultHolder(callback));
    }

    /**
     * 获取商品信息
     * id:code
     */
    public static void getSkuInfo(String code,String user_id, Callback<String> callback) {
        RequestParams params = new RequestParams();
        // The scanned code is sent under the field name sku_id.
        params.put("sku_id", code);
        params.put("user_id", user_id);

        // The ResultHolder is wrapped in ResultCallback here and in register; the other HttpClient
        // calls in this class pass ResultHolder directly.
        HttpClient.execute(RequestBuilder.newGetRequest(ApiUrls.SKU_INFO_URL, params), new ResultCallback(new ResultHolder<String>(callback)));
    }

    /**
     * "点单收银"商品扫码
     *
     * @param callback
     */
    public static void couponConsume(String id,String goods_num,String uid, Callback<CouponConsum> callback) {
        RequestParams params = new RequestParams();
        // The id is logged before it is put, so the log shows the raw scanned value.
        Logger.info(TAG,id);
        params.put("id", id);
        params.put("goods_num", goods_num);
        params.put("uid", uid);
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/couponConsumePro", params), new ResultHolder<CouponConsum>(callback));
    }

    /**
     * 申请会员卡
     */
    public static void applyMemberCard(String id,String num,String mobile,String uid, Callback<SuccessInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("num", num);
        params.put("mobile", mobile);
        params.put("uid", uid);
        // Only num, mobile and uid are put into the request, which goes out as a GET with the
        // result typed SuccessInfo.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/newMemberApplyCard", params), new ResultHolder<SuccessInfo>(callback));
    }

    /**
     * 充值接口
     */
    public static void memberRecharge(String id,String uid,String enoughStr,String presentStr,String num, Callback<XiaoFeiInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);

        // The amounts are passed through as strings under enough and present; no parsing or range
        // check happens here.
        params.put("enough", enoughStr);
        params.put("present", presentStr);
        params.put("num", num);
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/newMemberRecharge", params), new ResultHolder<XiaoFeiInfo>(callback));
    }

    /**
     * 注册
     * @param added
     * @param group_text
     * @param merchant_name
     * @param mobile
     * @param mobilVerification
     * @param name
     * @param passWord
     * @param callback
     */
    public static void register( String added, String group_text,String merchant_name,
                                String mobile, String mobilVerification, String name,String passWord,Callback
                                        callback){
        RequestParams params = new RequestParams();
        // added and group_text are passed through unchanged; the verification code is sent under
        // code and the password under password.
        params.put("added",added);
        params.put("group_text",group_text);
        params.put("password",passWord);
        params.put("name",name);
        params.put("mobile",mobile);
        params.put("code",mobilVerification);
        params.put("merchant_name",merchant_name);

        Log.e("hanbao","注册邀请码 added= "+added);
        Log.e("hanbao","注册参数 name= "+name);
        Log.e("hanbao","注册参数 mobile= "+mobile);
        Log.e("hanbao","code= "+mobilVerification);
        Log.e("hanbao","merchant_name= "+merchant_name);
        Log.e("hanbao"," 注册参数= http://www.pos-backend.example/admin.php/android/android/register");

        // Posted to a literal address, with ResultHolder wrapped in ResultCallback as in
        // getSkuInfo.
        HttpClient.execute(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/register", params), new ResultCallback(new ResultHolder<String>(callback)));
    }

    /**
     * 计算订单(暂存订单)
     *
     * @param selectedGoods  已选商品列表
     * @param user_id
     * @param number
     * @param position
     * @param callback
     */
    public static void submitPendingOrder(List<GoodSInfo.GoodsInfoBean> selectedGoods,String user_id,String number,String position, CommonCallback<String> callback) {
        // Builds the same body as calculateOrder, field for field, but posts it to a different
        // literal address; a change to the goods format must be made in both loops.
        org.xutils.http.RequestParams request = new org.xutils.http.RequestParams("http://www.pos-backend.example/admin.php/android/android/GuadanPro");
        request.setConnectTimeout(30 * 1000);
        request.addBodyParameter("user_id", user_id, "application/x-www-form-urlencoded");
        request.addBodyParameter("position", position, "application/x-www-form-urlencoded");
        request.addBodyParameter("number", number, "application/x-www-form-urlencoded");
        JSONArray jsonArray = new JSONArray();
        // Same per-goods loop as calculateOrder: an object that fails a put is still appended, so
        // the array length matches the list size.
        for (int i = 0; i < selectedGoods.size(); i++) {
            GoodSInfo.GoodsInfoBean goods = selectedGoods.get(i);//每一个已选商品
            JSONObject jb = new JSONObject();
            try {
                jb.put("id", goods.id);
                jb.put("num", goods.jianShu);
                jb.put("label", goods.getLabel_id());
                jb.put("remark", goods.remark);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jb);
        }
        request.addBodyParameter("goods", jsonArray.toString(), "application/x-www-form-urlencoded");
        Logger.info(TAG,jsonArray.toString());
        Logger.info(TAG,request.toString());
        // Logs every field that is sent, with the goods array in full, as one semicolon-separated
        // line.
        Logger.info(TAG,"user_id" + user_id+";position"+position+";number"+number+";goods"+jsonArray.toString());
        x.http().post(request, callback);
    }

    /**
     * 按完整地址提交订单
     */
    public static void submitOrder(String url, Callback<CommitOrderInfo> callback) {
        // No parameters are built; the caller supplies the complete address and RequestBuilder
        // receives null in place of RequestParams.
        HttpClient.execute(RequestBuilder.newGetRequest(url, null), new ResultHolder<CommitOrderInfo>(callback));
    }

    /**
     * 分类下的商品
     */
    public static void getCategoryGoods(String catId, String userId, Callback callback) {
        RequestParams params = new RequestParams();
        // The category id is sent under the field name parent.
        params.put("parent", catId);
        params.put("user_id", userId);
        HttpClient.execute(RequestBuilder.newGetRequest(ApiUrls.CATEGORY_GOODS_URL, params), new ResultHolder(callback));

    }


    /**
     * 查询实体会员卡
     */
    public static void getMemberCardInfo(String number,String num,String uid, Callback<ShiTiHuiYuanKaInfos> callback) {
        RequestParams params = new RequestParams();
        // Only num and uid are put into the request; it is sent as a GET with the result typed
        // ShiTiHuiYuanKaInfos.
        params.put("num", num);
        params.put("uid", uid);
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/newMemberCardInfo", params), new ResultHolder<ShiTiHuiYuanKaInfos>(callback));
    }

    /**
     * 充值消费接口
     */
    public static void memberConsume(String id,String uid,String buyMoney,String num, Callback<XiaoFeiInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // buyMoney is passed through as a string; no parsing or check of the amount happens here.
        params.put("buyMoney", buyMoney);
        params.put("num", num);
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/newMemberConsume", params), new ResultHolder<XiaoFeiInfo>(callback));
    }

    /**
     * 二级卡打折卡支付
     */
    public static void paySecondaryCard(String uid,String secondaryCard_id,String useTimes,String user_id,String description,String evaluate,String code, Callback<SecondaryCardPay> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("secondaryCard_id", secondaryCard_id);
        // useTimes goes out as use_times and user_id as operator, so the server field names differ
        // from the parameter names here.
        params.put("use_times", useTimes);
        params.put("operator", user_id);
        params.put("description", description);
        params.put("evaluate", evaluate);
        params.put("code", code);
        Logger.info(TAG,params.toString());
        // Sent with enqueue as a POST, like the other secondary-card and member calls that use
        // typed ResultHolders.
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/secondaryCardPay", params), new ResultHolder<SecondaryCardPay>(callback));
    }

    /**
     * 按完整地址提交订单
     */
    public static void commitOrder(String url, Callback<CommitOrderInfo> callback) {
        // Builds exactly the same request as submitOrder: the caller's complete address with no
        // RequestParams.
        HttpClient.execute(RequestBuilder.newGetRequest(url, null), new ResultHolder<CommitOrderInfo>(callback));
    }

    /**
     * 商品查询
     */
    public static void searchGoods(String user_id,String search_name, Callback callback) {
        RequestParams params = new RequestParams();
        // As in cashPay, one id is sent under both uid and user_id alongside the search text.
        params.put("uid", user_id);
        params.put("user_id", user_id);
        params.put("search_name", search_name);



       Log.e("hanbao","查询商品search_name ="+search_name);
       Log.e("hanbao","查询商品接口 参数uid= "+user_id);
       Log.e("hanbao","查询商品接口 参数user_id= "+user_id);
       Log.e("hanbao","查询商品接口= http://www.pos-backend.example/admin.php/android/android/search");
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/search", params), new ResultHolder(callback));
    }

    /**
     * 查询会员卡信息
     */
    public static void getMemberInfo(String uid,String mobile,String code, Callback<MemberInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("code", code);
        // The member lookup sends uid, mobile and code together as a POST through enqueue.
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/selectMemberInfo", params), new ResultHolder<MemberInfo>(callback));
    }

    /**
     * 充值支付场景
     */
    public static void payMemberRecharge(String uid,String user_id,String enough,String present, Callback<RechargeInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("user_id",user_id);
        params.put("enough",enough);
        params.put("present", present);
        // Posts the recharge amounts enough and present for the member given by user_id, with the
        // result typed RechargeInfo.
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/memberRecharge", params), new ResultHolder<RechargeInfo>(callback));
    }

    /**
     * 扫码充值支付
     */
    public static void scanRechargePay(String uid,String member_id,String enough,
                                       String present,String goods_id,String codes_txt,String pay,Callback<MemberRechargePay> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // member_id is sent under user_id while uid stays a separate field, unlike the methods
        // that put one id under both names.
        params.put("user_id", member_id);
        params.put("enough", enough);
        params.put("present", present);
        params.put("goods_id", goods_id);
        params.put("codes_txt", codes_txt);
        params.put("pay", pay);
        Logger.info(TAG,params.toString());
        // Shares its first four fields with createRechargeOrder, which posts to a separate literal
        // address; this request adds goods_id, codes_txt and pay.
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/memberRechargeScan2", params), new ResultHolder<MemberRechargePay>(callback));
    }

    /**
     * "点单收银"确认取单
     */
    public static void cashierOrder(String user_id, Callback callback) {
        RequestParams params = new RequestParams();
        // One id is sent under both uid and user_id, as in cashPay and searchGoods.
        params.put("uid", user_id);
        params.put("user_id", user_id);

        Log.e("hanbao","点单收银接口 参数uid= "+user_id);
        Log.e("hanbao","点单收银接口 参数user_id= "+user_id);
        Log.e("hanbao","点单收银接口= "+ ApiUrls.CASHIER_ORDER_URL);
        HttpClient.execute(RequestBuilder.newGetRequest(ApiUrls.CASHIER_ORDER_URL, params), new ResultHolder(callback));
    }

    /**
     *获取商品标签
     *
     *repertory_id
     */
    public static void getProductLabel(String user_id,String repertory_id, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("user_id", user_id);
        params.put("repertory_id", repertory_id);
        Log.e("hanbao","商品标签repertory_id ="+repertory_id);
        Log.e("hanbao","商品标签 参数user_id= "+user_id);
        Log.e("hanbao","商品标签接口= "+ "http://www.pos-backend.example/admin.php/android/android/search");
        // Sent as a GET to its own literal label address with user_id and repertory_id.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/getLabel", params), new ResultHolder(callback));
    }

    /**
     *会员消费
     */
    public static void memberPay(String uid,String user_id,String payMoney, Callback<MemberPay> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("user_id", user_id);
        // payMoney is passed through as a string; the result is typed MemberPay.
        params.put("payMoney", payMoney);


        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/memberPay", params), new ResultHolder<MemberPay>(callback));
    }

    /**
     *创建充值订单号（扫码充值）
     *
     */
    public static void createRechargeOrder(String uid,String user_id,String enough,String present, Callback<MemberRechargeOrder> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("user_id", user_id);
        params.put("enough", enough);
        params.put("present", present);
        // Logs the four fields before posting them through enqueue.
        Logger.info(TAG,params.toString());
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/memberRechargeScan1", params), new ResultHolder<MemberRechargeOrder>(callback));
    }


    /**
     * 订单数量
     */
    public static void getOrderCount(String uid, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // A GET to the ApiUrls order-count address with only uid.
        HttpClient.execute(RequestBuilder.newGetRequest(ApiUrls.ORDER_COUNT_URL, params), new ResultHolder(callback));
    }

    /**
     * 商品详情
     */
    public static void getGoodsDetail(String goods_id,String user_id, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("goods_id", goods_id);
        params.put("user_id", user_id);
        // A GET with goods_id and user_id to the ApiUrls goods-detail address.
        HttpClient.execute(RequestBuilder.newGetRequest(ApiUrls.GOODS_DETAIL_URL, params), new ResultHolder(callback));
    }

    /**
     *获取二级卡打折详情
     */
    public static void getSecondaryCardInfo(String uid,String secondaryCard_id,String code, Callback<SecondaryCardInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("secondaryCard_id", secondaryCard_id);
        // Uses the same uid, secondaryCard_id and code fields as paySecondaryCard, without the
        // usage, operator and rating fields.
        params.put("code", code);
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/secondaryCardInfo", params), new ResultHolder<SecondaryCardInfo>(callback));
    }

    /**
     *客户列表
     *
     */
    public static void getCustomerList(String uid, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // A GET with only uid to the ApiUrls customer-list address.
        HttpClient.execute(RequestBuilder.newGetRequest(ApiUrls.CUSTOMER_LIST_URL, params), new ResultHolder(callback));
    }

    /**
     * 电子面单
     */
    public static void getPrintOrder(String uid,String order_id, Callback<PrintInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // The order id is sent under the field name orderid.
        params.put("orderid", order_id);
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/orderSM", params), new ResultHolder<PrintInfo>(callback));
    }

    /**
     * “订单”列表
     */
    public static void getOrderList(String uid, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // uid is repeated under user_id, so both fields carry the same value.
        params.put("user_id", uid);
        Log.e("hanbao","定单流接口 参数uid= "+uid);
        Log.e("hanbao","定单流接口 参数user_id= "+uid);
        Log.e("hanbao","定定流银接口= http://www.pos-backend.example/admin.php/android/android/orderlist");

        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/orderlist", params), new ResultHolder(callback));
    }
    /**
     * 电子面单
     */
    public static void getPickupInfo(String uid,String order_id, Callback<ZiTiInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("orderid", order_id);
        // Sends the same fields to the same address as getPrintOrder; only the result type
        // differs, ZiTiInfo here against PrintInfo there.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/orderSM", params), new ResultHolder<ZiTiInfo>(callback));
    }

    /**
     *获取配送历史
     */
    public static void getDeliveryHistory(String uid, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // A GET with only uid to a literal delivery-history address.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/getDeliveryHistory", params), new ResultHolder(callback));
    }
    /**
     * 拼团订单--打印
     */
    public static void getGroupOrderPrint(String uid, String group_id, Callback<PrintInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        params.put("group_id", group_id);
        // The address sits under a separate group path, unlike the other literal addresses in this
        // class.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/androidGroup/groupOrderSM", params), new ResultHolder<PrintInfo>(callback));
    }

    /**
     * 排队服务费列表
     */
    public static void getQueueFeeList(String uid, Callback callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // A GET with only uid to a literal queue-fee list address.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/getQueueFeeList", params), new ResultHolder(callback));
    }
    /**
     * 优惠卷商品信息
     */
    public static void getCouponGoodsInfo(String id, String uid, Callback<GouponGoodsInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("id",id);
        params.put("uid", uid);
        // The callback is typed GouponGoodsInfo, but the ResultHolder is created without a type
        // argument.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/getCouponGoodsInfoPro", params), new ResultHolder(callback));
    }

    /**
     * 排队服务费确认消费
     */
    public static void confirmQueueFee(String goods_id, Callback callback) {
        RequestParams params = new RequestParams();
        // Only goods_id is sent; no uid accompanies this request.
        params.put("goods_id", goods_id);
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/queueFeeConfirm", params), new ResultHolder(callback));
    }

    /**
     * 获取商家余额和会员余额
     */
    public static void getRechargeInfo(String uid, Callback<IsArrearsInfo> callback) {

        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // Posted through enqueue to a userinfo path, with the result typed IsArrearsInfo, the same
        // model getArrearsStatus uses.
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/userinfo/recharge", params), new ResultHolder<IsArrearsInfo>(callback));
    }

    /**
     * 查询欠费状态
     */
    public static void getArrearsStatus(String uid, Callback<IsArrearsInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // A GET with only uid, sent through execute rather than enqueue.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/getJinStatus", params), new ResultHolder<IsArrearsInfo>(callback));
    }

    /**
     * 查询用户状态
     */
    public static void getUserStatus(String uid, Callback<IsStopServiceInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // Posted through enqueue with only uid; the result is typed IsStopServiceInfo.
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/user_status", params), new ResultHolder<IsStopServiceInfo>(callback));
    }

    /**
     * 充值计划
     */
    public static void getRechargePlan(String uid, Callback<ChongZhiSongInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // A GET with only uid; the result is typed ChongZhiSongInfo.
        HttpClient.execute(RequestBuilder.newGetRequest("http://www.pos-backend.example/admin.php/android/android/getPlan", params), new ResultHolder<ChongZhiSongInfo>(callback));
    }

    /**
     * 会员验证手机号
     */
    public static void sendMemberCode(String mobile, Callback<MemberCodeInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // Posted through enqueue with the number under mobile; the result is typed MemberCodeInfo.
        HttpClient.enqueue(RequestBuilder.newPostRequest("http://www.pos-backend.example/admin.php/android/android/sendMemberCode", params), new ResultHolder<MemberCodeInfo>(callback));
    }

    /**
     * 点单收银 桌号数量
     */
    public static void getTableNum(String uid, Callback<TableNUm> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // The address comes from the ApiUrls field getTableNumUrl; the request carries only uid.
        HttpClient.execute(RequestBuilder.newGetRequest(ApiUrls.getTableNumUrl, params), new ResultHolder<TableNUm>(callback));
    }



}
