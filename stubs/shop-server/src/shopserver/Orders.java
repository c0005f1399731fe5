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

    private Object orderList(Req req) {
        String uid = req.get("uid").isEmpty() ? req.get("user_id") : req.get("uid");
        return map("header", header(uid), "interfacegoods", ordersOf(uid));
    }
}
