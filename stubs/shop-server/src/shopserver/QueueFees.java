package shopserver;

import static shopserver.Json.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: queue service fees customers paid (table queue_fee). The list
 * holds the shop's fees not yet confirmed; confirming one marks its service given.
 */
class QueueFees {

    private final Store store;

    QueueFees(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        r.put("android/getQueueFeeList", this::list);
        r.put("android/queueFeeConfirm", this::confirm);
    }

    private static Map<String, Object> fee(Map<String, Object> row) {
        return map("goods_id", row.get("goods_id"), "name", row.get("name"), "mobile", row.get("mobile"),
                "money", row.get("money"), "create_time", row.get("create_time"));
    }

    private Object list(Req req) {
        List<Object> fees = new ArrayList<>();
        for (Map<String, Object> row : store.where("queue_fee", "uid", req.get("uid"))) {
            if (!"1".equals(row.get("confirmed"))) {
                fees.add(fee(row));
            }
        }
        return map("err", 200, "message", "", "data", fees);
    }

    private Object confirm(Req req) {
        Map<String, Object> row = store.find("queue_fee", "goods_id", req.get("goods_id"));
        if (row == null) {
            return Routes.error(404, "没有这笔排队服务费");
        }
        if ("1".equals(row.get("confirmed"))) {
            return Routes.error(400, "该排队服务费已确认");
        }
        row.put("confirmed", "1");
        return map("err", 200, "message", "确认成功", "data", fee(row));
    }
}
