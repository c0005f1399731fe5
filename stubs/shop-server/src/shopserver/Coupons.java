package shopserver;

import static shopserver.Json.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: the codes customers bring to the counter (coupons, pickup
 * codes), looked up and verified (订单核验). A code is verified once; a second verification is refused.
 */
class Coupons {

    private final Store store;

    Coupons(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        r.put("android/getCouponGoodsInfoPro", this::info);
        r.put("android/couponConsumePro", this::consume);
    }

    /** The shop's coupon of this code, or null. */
    private Map<String, Object> coupon(Req req) {
        for (Map<String, Object> c : store.where("coupon", "coupon_id", req.get("id").trim())) {
            if (c.get("uid").equals(req.get("uid"))) {
                return c;
            }
        }
        return null;
    }

    private Object info(Req req) {
        Map<String, Object> c = coupon(req);
        if (c == null) {
            return map("err", "404", "message", "核验码不存在");
        }
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> g : store.where("coupon_goods", "coupon_id", String.valueOf(c.get("coupon_id")))) {
            goods.add(map("goods_num", g.get("goods_num"), "goods_img", g.get("goods_img"), "goods_name", g.get("goods_name")));
        }
        return map("err", "200", "message", "查询成功", "data", map("coupon_id", c.get("coupon_id"),
                "get_date", c.get("get_date"), "use_date", c.get("use_date"), "is_use", c.get("is_use"),
                "username", c.get("username"), "mobile", c.get("mobile"), "coupon_money", c.get("coupon_money"),
                "list", goods));
    }

    private Object consume(Req req) {
        Map<String, Object> c = coupon(req);
        if (c == null) {
            return map("err", "404", "message", "核验码不存在");
        }
        if ("1".equals(c.get("is_use"))) {
            return map("err", "400", "message", "该券已于 " + c.get("use_date") + " 核验，不能重复核验");
        }
        c.put("is_use", "1");
        c.put("use_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return map("err", "200", "message", "核验成功");
    }
}
