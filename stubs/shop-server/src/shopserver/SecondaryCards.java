package shopserver;

import static shopserver.Json.map;

import java.util.Map;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: secondary cards (table secondary_card), a member's prepaid
 * uses of one goods, opened with the card's id and code at the shop that sold it. Each use is
 * logged in table secondary_card_use. err is text here, "200" ok.
 */
class SecondaryCards {

    private final Store store;

    SecondaryCards(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        r.put("android/secondaryCardInfo", this::info);
        r.put("android/secondaryCardPay", this::pay);
    }

    /** The card the request opens, or null when id, code or shop do not match. */
    private Map<String, Object> card(Req req) {
        Map<String, Object> c = store.find("secondary_card", "secondaryCard_id", req.get("secondaryCard_id"));
        return c != null && c.get("uid").equals(req.get("uid")) && c.get("code").equals(req.get("code")) ? c : null;
    }

    private Object info(Req req) {
        Map<String, Object> c = card(req);
        if (c == null) {
            return map("err", "404", "msg", "卡号或验证码错误");
        }
        return map("err", "200", "msg", "", "data", map("goods_name", c.get("goods_name"), "num", c.get("num"),
                "uid", c.get("uid"), "user_id", c.get("user_id")));
    }

    private Object pay(Req req) {
        Map<String, Object> c = card(req);
        if (c == null) {
            return map("err", "404", "msg", "卡号或验证码错误");
        }
        int left = Integer.parseInt(String.valueOf(c.get("num")));
        int times = req.get("use_times").matches("\\d{1,6}") ? Integer.parseInt(req.get("use_times")) : 0;
        if (times < 1 || times > left) {
            return map("err", "400", "msg", "次数不对，剩余 " + left + " 次");
        }
        c.put("num", String.valueOf(left - times));
        store.table("secondary_card_use").add(map("secondaryCard_id", c.get("secondaryCard_id"),
                "use_times", String.valueOf(times), "operator", req.get("operator"),
                "description", req.get("description"), "evaluate", req.get("evaluate")));
        return map("err", "200", "msg", "使用成功，剩余 " + (left - times) + " 次");
    }
}
