package shopserver;

import static shopserver.Json.map;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: the shop's orders, as the order list and the receipt printer
 * read them.
 */
class Orders {

    private final Store store;

    Orders(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        r.put("android/orderlist", this::orderList);
        r.put("android/orderSM", this::printData);
        r.put("androidGroup/groupOrderSM", this::groupPrintData);
    }

    /** The shop as the receipts and screens show it. */
    Map<String, Object> header(String uid) {
        Map<String, Object> m = Routes.merchant(store, uid);
        return m == null ? map("name", "", "logo", "", "merchant_name", "")
                : map("name", m.get("name"), "logo", m.get("logo"), "merchant_name", m.get("merchant_name"));
    }

    /** An order with its lines (orderinfo), all fields as the app reads them. */
    Map<String, Object> order(Map<String, Object> row) {
        Map<String, Object> o = new LinkedHashMap<>(row);
        List<Object> lines = new ArrayList<>();
        int sums = 0;
        for (Map<String, Object> line : store.where("order_line", "order_id", String.valueOf(row.get("id")))) {
            lines.add(map("sku_id", line.get("sku_id"), "nums", line.get("nums"), "goods_name", line.get("goods_name"),
                    "unitpay", line.get("unitpay"), "remark", line.get("remark")));
            sums += Store.money(line.get("nums")).intValue();
        }
        o.put("orderinfo", lines);
        o.put("sums", sums);
        return o;
    }

    /** The shop's orders, newest first. */
    List<Object> ordersOf(String uid) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> row : store.where("order", "uid", uid)) {
            out.add(0, order(row));
        }
        return out;
    }

    /**
     * An order as the receipt printer reads it: amounts the order has not got are "0.00", and an
     * order taken at the till by a payment code has one line, its amount.
     */
    Map<String, Object> printed(Map<String, Object> row) {
        Map<String, Object> o = order(row);
        for (String money : new String[] {"other_expens", "delivery_expens", "discount_amount"}) {
            o.putIfAbsent(money, "0.00");
        }
        o.putIfAbsent("preferent_type", "0");
        if (((List<?>) o.get("orderinfo")).isEmpty()) {
            o.put("orderinfo", List.of(map("sku_id", "", "nums", "1.00", "goods_name", "收款",
                    "unitpay", o.get("actual_sum"), "remark", "")));
            o.put("sums", 1);
        }
        return o;
    }

    private Object printData(Req req) {
        Map<String, Object> row = store.find("order", "id", req.get("orderid"));
        if (row == null || !String.valueOf(row.get("uid")).equals(req.get("uid"))) {
            return Routes.error(404, "no such order");
        }
        return map("header", header(req.get("uid")), "user_img", qrOf(req.get("uid")), "interfacegoods", List.of(printed(row)));
    }

    /** The orders of one group buy, each as a receipt; none for an unknown group. */
    private Object groupPrintData(Req req) {
        List<Object> orders = new ArrayList<>();
        for (Map<String, Object> row : store.where("order", "uid", req.get("uid"))) {
            if (!req.get("group_id").isEmpty() && req.get("group_id").equals(String.valueOf(row.get("group_id")))) {
                orders.add(printed(row));
            }
        }
        return map("header", header(req.get("uid")), "user_img", qrOf(req.get("uid")), "interfacegoods", orders);
    }

    private static String qrOf(String uid) {
        return "http://www.shop.example/m.php/erweima/shop?uid=" + uid;
    }

    private Object orderList(Req req) {
        String uid = req.get("uid").isEmpty() ? req.get("user_id") : req.get("uid");
        return map("header", header(uid), "interfacegoods", ordersOf(uid));
    }
}
