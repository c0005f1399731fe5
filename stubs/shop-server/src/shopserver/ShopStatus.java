package shopserver;

import static shopserver.Json.map;

import java.util.Map;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: the shop's own standing, its payment authorisation (fee_type 2
 * done, 1 not yet) and whether its service runs (status 1) or is stopped.
 */
class ShopStatus {

    private final Store store;

    ShopStatus(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        r.put("android/getJinStatus", this::arrears);
        r.put("userinfo/recharge", this::arrears);
        r.put("android/user_status", this::service);
    }

    private Object arrears(Req req) {
        Map<String, Object> m = Routes.merchant(store, req.get("uid"));
        if (m == null) {
            return map("err", 404, "fee_type", 0, "message", "商户不存在");
        }
        return map("err", 200, "fee_type", Integer.parseInt(String.valueOf(m.get("fee_type"))));
    }

    private Object service(Req req) {
        Map<String, Object> m = Routes.merchant(store, req.get("uid"));
        if (m == null) {
            return Routes.error(404, "商户不存在");
        }
        return "1".equals(m.get("status")) ? Routes.error(200, "服务正常") : Routes.error(400, "服务已停止");
    }
}
