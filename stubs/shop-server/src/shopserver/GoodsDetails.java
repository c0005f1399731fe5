package shopserver;

import static shopserver.Json.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: one of the shop's goods looked up by id, its details and its
 * labels (what each adds to the price).
 */
class GoodsDetails {

    private final Store store;

    GoodsDetails(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        r.put("index.php/cashOrder/goods", this::detail);
        r.put("android/getGoodsLabel", this::labels);
    }

    /** The goods of that id at that shop, or null. */
    private Map<String, Object> goods(String id, String uid) {
        Map<String, Object> g = store.find("goods", "id", id);
        return g != null && g.get("uid").equals(uid) ? g : null;
    }

    private Object detail(Req req) {
        Map<String, Object> g = goods(req.get("goods_id"), req.get("user_id"));
        if (g == null) {
            return Routes.error(404, "没有这个商品");
        }
        return OrderTaking.goods(g);
    }

    /** CommitOrderInfo: state 1 and the labels as "name money" text, comma-separated, in msg. */
    private Object labels(Req req) {
        Map<String, Object> g = goods(req.get("goods_id"), req.get("uid"));
        if (g == null) {
            return map("state", 0, "msg", "没有这个商品", "order_id", "", "err", "404");
        }
        List<String> labels = new ArrayList<>();
        for (Map<String, Object> l : store.where("label", "goods_id", String.valueOf(g.get("id")))) {
            labels.add(l.get("labelName") + " " + l.get("labelMoney"));
        }
        return map("state", 1, "msg", String.join(",", labels), "order_id", "", "err", "200");
    }
}
