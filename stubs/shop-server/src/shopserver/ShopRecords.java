package shopserver;

import static shopserver.Json.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: what the shop's records add up to, the number of its orders,
 * its customers (its members) and its delivery history (its own-delivery orders, newest first).
 */
class ShopRecords {

    private final Store store;

    ShopRecords(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        r.put("android/possess", this::orderCount);
        r.put("android/customerList", this::customers);
        r.put("android/getDeliveryHistory", this::deliveries);
    }

    private Object orderCount(Req req) {
        if (Routes.merchant(store, req.get("uid")) == null) {
            return Routes.error(404, "商户不存在");
        }
        return map("err", 200, "data", map("count", store.where("order", "uid", req.get("uid")).size()));
    }

    private Object customers(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : store.where("member", "uid", req.get("uid"))) {
            out.add(map("user_id", m.get("user_id"), "mobile", m.get("mobile"), "money", m.get("money"),
                    "exchange", m.get("exchange")));
        }
        return map("err", 200, "data", out);
    }

    private Object deliveries(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : store.where("order", "uid", req.get("uid"))) {
            Object mode = o.get("order_sltmode");
            if ("2".equals(mode) || "21".equals(mode)) {
                out.add(0, map("goods_id", o.get("goods_id"), "create_time", o.get("goods_time")));
            }
        }
        return map("err", 200, "message", "", "data", out);
    }
}
