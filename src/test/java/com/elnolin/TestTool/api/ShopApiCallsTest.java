/*
 * Calls ShopApi methods directly against the server from Host.shop() and checks both their replies
 * and the rows they leave in its store. Every callback appends its data or error to the shared got
 * list. reply() waits until that list is non-empty, takes the first entry and fails on a
 * Throwable. Each call is therefore followed by exactly one reply() before the next call's result
 * is read. Small helpers wrap each typed call, so every test reads as a sequence of requests and
 * checks.
 */
package com.elnolin.TestTool.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnolin.TestTool.host.Host;
import com.elnolin.TestTool.modle.CommitOrderInfo;
import com.elnolin.TestTool.modle.DeliveryHistory;
import com.elnolin.TestTool.modle.GoodSInfo;
import com.elnolin.TestTool.modle.IsArrearsInfo;
import com.elnolin.TestTool.modle.IsStopServiceInfo;
import com.elnolin.TestTool.modle.QueueFeeConfirm;
import com.elnolin.TestTool.modle.SecondaryCardInfo;
import com.elnolin.TestTool.modle.SecondaryCardPay;
import com.elnolin.TestTool.util.net.callback.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback.CommonCallback;

import shopserver.ShopServer;

/** ShopApi's calls that no screen makes, as their signatures say, against the shop server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopApiCallsTest {
    /**
     * Results are queued in arrival order and removed one at a time by reply().
     */
    private final List<Object> got = new ArrayList<>();
    private ShopServer shop;

    @Before
    public void setUp() {
        shop = Host.shop();
    }

    /** What reached the callback of the last call (a failure fails the test). */
    @SuppressWarnings("unchecked")
    private <T> T reply() {
        // A new Host is built only for its until polling. If nothing arrives, until returns false
        // and the test fails with "no reply".
        assertTrue("no reply", new Host().until(() -> !got.isEmpty()));
        Object data = got.remove(0);
        assertTrue("failure: " + data, !(data instanceof Throwable));
        // The cast is unchecked, so a reply of another type shows up as a ClassCastException where
        // the caller assigns it.
        return (T) data;
    }

    private void add(Object data) {
        got.add(data);
    }

    private JSONObject text() throws Exception {
        return new JSONObject((String) reply());
    }

    private final Callback<String> asText = new Callback<String>() {
        public void onSuccess(String data) { add(data); }
        public void onFailure(Object e) { add(e); }
    };

    /**
     * posted suits calls taking xUtils' CommonCallback. Its onFinished adds nothing, so each
     * request still yields exactly one entry.
     */
    private final CommonCallback<String> posted = new CommonCallback<String>() {
        public void onSuccess(String data) { add(data); }
        public void onError(Throwable e, boolean isOnCallback) { add(e); }
        public void onCancelled(CancelledException e) { add(e); }
        public void onFinished() { }
    };

    private QueueFeeConfirm confirm(String goodsId) {
        ShopApi.confirmQueueFee(goodsId, new Callback<QueueFeeConfirm>() {
            public void onSuccess(QueueFeeConfirm data) { add(data); }
            public void onFailure(Object e) { add(e); }
        });
        return reply();
    }

    @Test
    public void aQueueFeeIsListedUntilConfirmedAndConfirmedOnce() throws Exception {
        ShopApi.getQueueFeeList("1001", asText);
        JSONArray fees = text().getJSONArray("data");
        assertEquals(1, fees.length());
        assertEquals("8101", fees.getJSONObject(0).getString("goods_id"));
        // Confirming 8101 returns err 200 and the fee 5.00 in a map. After that the list is empty,
        // a second confirm gets 400, and an unknown goods id gets 404.
        QueueFeeConfirm ok = confirm("8101");
        assertEquals(200, ok.getErr());
        assertEquals("5.00", ((Map<?, ?>) ok.getData()).get("money"));
        ShopApi.getQueueFeeList("1001", asText);
        assertEquals(0, text().getJSONArray("data").length());
        assertEquals(400, confirm("8101").getErr());
        assertEquals(404, confirm("9999").getErr());
    }

    /**
     * Every lookup is for card 7001. uid picks the asking shop and code is the card's code.
     */
    private SecondaryCardInfo card(String uid, String code) {
        ShopApi.getSecondaryCardInfo(uid, "7001", code, new Callback<SecondaryCardInfo>() {
            public void onSuccess(SecondaryCardInfo data) { add(data); }
            public void onFailure(Object e) { add(e); }
        });
        return reply();
    }

    private String use(String times) {
        // Spends uses of card 7001 with code 382915 for shop 1001. Only the number of uses varies,
        // and the reply's err comes back as a string.
        ShopApi.paySecondaryCard("1001", "7001", times, "1001", "到店", "5", "382915", new Callback<SecondaryCardPay>() {
            public void onSuccess(SecondaryCardPay data) { add(data); }
            public void onFailure(Object e) { add(e); }
        });
        return ((SecondaryCardPay) reply()).err;
    }

    @Test
    public void aSecondaryCardOpensWithItsCodeAtItsShopAndUsesCountDown() {
        SecondaryCardInfo info = card("1001", "382915");
        assertEquals("200", info.getErr());
        assertEquals("奶茶次卡", info.getData().getGoods_name());
        assertEquals("5", info.getData().getNum());
        assertEquals("5001", info.getData().getUser_id());
        // Trace: the card has 5 uses, and spending 2 gives 200 with 3 left. Spending 4 is more
        // than 3, so it gets 400. abc is not a number, so it also gets 400. Both refusals leave 3.
        assertEquals("200", use("2"));
        assertEquals("3", card("1001", "382915").getData().getNum());
        assertEquals("400", use("4"));
        assertEquals("400", use("abc"));
        assertEquals("3", card("1001", "382915").getData().getNum());
        assertEquals("404", card("1001", "111111").getErr());
        // Another shop with the right code gets no data instead of an error code.
        assertNull(card("1002", "382915").getData());
        // Only the one accepted use is recorded.
        assertEquals(1, shop.store.table("secondary_card_use").size());
    }

    private DeliveryHistory deliveries(String uid) {
        ShopApi.getDeliveryHistory(uid, new Callback<DeliveryHistory>() {
            public void onSuccess(DeliveryHistory data) { add(data); }
            public void onFailure(Object e) { add(e); }
        });
        return reply();
    }

    @Test
    public void theDeliveryHistoryHoldsTheShopsOwnDeliveryOrdersOnly() {
        DeliveryHistory history = deliveries("1001");
        assertEquals(200, history.getErr());
        assertEquals(1, history.getData().size());
        assertEquals("202612020001", history.getData().get(0).getGoods_id());
        assertEquals("2026-12-02 18:05:00", history.getData().get(0).getCreate_time());
        // A shop with no delivery orders gets an empty list, not an error.
        assertEquals(0, deliveries("1002").getData().size());
    }

    /**
     * Builds an order line with only goods id, count and remark set.
     */
    private GoodSInfo.GoodsInfoBean item(int id, int count, String remark) {
        GoodSInfo.GoodsInfoBean b = new GoodSInfo.GoodsInfoBean();
        b.id = id;
        b.jianShu = count;
        b.remark = remark;
        return b;
    }

    /**
     * Reads the shop's order count from the server, so the checks below compare counts before and
     * after each order.
     */
    private int orderCount() throws Exception {
        ShopApi.getOrderCount("1001", asText);
        return text().getJSONObject("data").getInt("count");
    }

    @Test
    public void customersAndCountsFollowTheShopsData() throws Exception {
        ShopApi.getCustomerList("1001", asText);
        JSONArray customers = text().getJSONArray("data");
        assertEquals(2, customers.length());
        assertEquals("13800000005", customers.getJSONObject(1).getString("mobile"));
        int orders = orderCount();
        assertEquals(shop.store.where("order", "uid", "1001").size(), orders);
        // The remark with a space and quotes checks that text reaches the server unchanged. The
        // last argument, 3, is stored as the order's tables.
        ShopApi.submitPendingOrder(Arrays.asList(item(101, 2, null), item(301, 1, "少辣 \"微\"")), "1001", "2", "3", posted);
        JSONObject held = text();
        assertEquals(1, held.getInt("state"));
        assertEquals(orders + 1, orderCount());
        Map<String, Object> order = shop.store.find("order", "id", held.getString("order_id"));
        assertEquals("held", order.get("state"));
        assertEquals("26.00", order.get("actual_sum"));
        assertEquals("3", order.get("tables"));
        // Lines are stored in the order they were sent, so index 1 is the second item.
        assertEquals("少辣 \"微\"", shop.store.where("order_line", "order_id", held.getString("order_id")).get(1).get("remark"));
        // Unknown goods 4242 refuses the whole order with state 0 and adds no order. The final
        // count of orders + 2 confirms this.
        ShopApi.submitPendingOrder(Arrays.asList(item(101, 1, null), item(4242, 1, null)), "1001", "2", "3", posted);
        assertEquals(0, text().getInt("state"));
        // commitOrder takes a fully built URL with array-style name, num and remark parameters. It
        // adds one more order.
        ShopApi.commitOrder("http://shop.example/admin.php/android/android/GuadanPro?name[]=102&num[]=2&remark[]=&user_id=1001&position=5&number=1",
                new Callback<CommitOrderInfo>() {
                    public void onSuccess(CommitOrderInfo data) { add(data); }
                    public void onFailure(Object e) { add(e); }
                });
        assertEquals(1, ((CommitOrderInfo) reply()).state);
        assertEquals(orders + 2, orderCount());
    }

    @Test
    public void goodsDetailAndLabelsAreTheShopsOwn() throws Exception {
        ShopApi.getGoodsDetail("103", "1001", asText);
        JSONObject goods = text();
        assertEquals("奶茶", goods.getString("goods_name"));
        assertEquals(12.0, goods.getDouble("price"), 0);
        ShopApi.getGoodsDetail("103", "1002", asText);
        // Goods 103 belongs to shop 1001, so asking as 1002 gets err 404.
        assertEquals(404, text().getInt("err"));
        Callback<CommitOrderInfo> labels = new Callback<CommitOrderInfo>() {
            public void onSuccess(CommitOrderInfo data) { add(data); }
            public void onFailure(Object e) { add(e); }
        };
        ShopApi.getGoodsLabel("1001", 103, labels);
        // Labels come back in msg as name and price pairs joined by commas. Unknown goods 999
        // gives state 0 instead.
        assertEquals("大杯 3.00,少冰 0.00", ((CommitOrderInfo) reply()).msg);
        ShopApi.getGoodsLabel("1001", 999, labels);
        assertEquals(0, ((CommitOrderInfo) reply()).state);
    }

    /**
     * Returns the arrears err, the fee_type and the service-status err, in that order, from two
     * calls read one after the other.
     */
    private int[] standing(String uid) {
        ShopApi.getArrearsStatus(uid, new Callback<IsArrearsInfo>() {
            public void onSuccess(IsArrearsInfo data) { add(data); }
            public void onFailure(Object e) { add(e); }
        });
        IsArrearsInfo fee = reply();
        ShopApi.getUserStatus(uid, new Callback<IsStopServiceInfo>() {
            public void onSuccess(IsStopServiceInfo data) { add(data); }
            public void onFailure(Object e) { add(e); }
        });
        return new int[] {fee.err, fee.fee_type, ((IsStopServiceInfo) reply()).err};
    }

    @Test
    public void aRegisteredShopHasItsStandingAndItsMobileIsTaken() throws Exception {
        assertEquals("[200, 2, 200]", Arrays.toString(standing("1001")));
        // 1002 has fee type 1 but a refused service status. 1003 is unknown to both calls, so both
        // return 404 and fee_type reads 0.
        assertEquals("[200, 1, 400]", Arrays.toString(standing("1002")));
        assertEquals("[404, 0, 404]", Arrays.toString(standing("1003")));
        ShopApi.checkMobile("13700000000", asText);
        assertEquals(200, text().getInt("err"));
        ShopApi.sendMobileCode("13700000000", asText);
        String code = text().getString("data");
        // The wrong code is picked to differ from the real one: 000000, unless the server sent
        // exactly that, in which case 111111.
        ShopApi.register("", "餐饮", "新店", "13700000000", "000000".equals(code) ? "111111" : "000000", "钱店长", "pw", asText);
        assertEquals(400, text().getInt("err"));
        ShopApi.register("", "餐饮", "新店", "13700000000", code, "钱店长", "pw", asText);
        String uid = text().getJSONObject("data").getString("user_id");
        // A newly registered shop has fee type 1 and an accepted status, and its mobile is then
        // reported as taken.
        assertEquals("[200, 1, 200]", Arrays.toString(standing(uid)));
        ShopApi.checkMobile("13700000000", asText);
        assertEquals(400, text().getInt("err"));
    }
}
