package shopserver;

import static shopserver.Json.map;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: holding an order (挂单) as ShopApi.submitPendingOrder posts it,
 * user_id, position (table), number (people) and goods = [{"id":..,"num":..,"label":..,"remark":..}]
 * as JSON text. The order is stored unpaid (state held) with its lines priced from the shop's goods,
 * and then shows in the order list. A GuadanPro request without goods (the GET form with name[]/num[]
 * that the order panel sends) goes to the route registered for it before this one, if there is one.
 */
class PendingOrders {

    private static final Pattern OBJECT = Pattern.compile("\\{([^{}]*)\\}");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[-\\w.]+)");

    private final Store store;

    PendingOrders(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        Function<Req, Object> before = r.get("android/GuadanPro");
        r.put("android/GuadanPro", req -> before != null && req.get("goods").isEmpty() ? before.apply(req) : hold(req));
    }

    private static Map<String, Object> reply(int state, String msg, String orderId, String err) {
        return map("state", state, "msg", msg, "order_id", orderId, "err", err);
    }

    private Object hold(Req req) {
        String uid = req.get("user_id");
        if (Routes.merchant(store, uid) == null) {
            return reply(0, "商户不存在", "", "404");
        }
        List<Map<String, String>> items = new ArrayList<>();
        Matcher o = OBJECT.matcher(req.get("goods"));
        while (o.find()) {
            Map<String, String> item = new java.util.HashMap<>();
            Matcher f = FIELD.matcher(o.group(1));
            while (f.find()) {
                item.put(f.group(1), f.group(3) != null ? unescape(f.group(3)) : f.group(2));
            }
            items.add(item);
        }
        List<String> names = req.all("name[]");
        for (int i = 0; i < names.size(); i++) {
            items.add(map2("id", names.get(i), "num", at(req.all("num[]"), i), "remark", at(req.all("remark[]"), i)));
        }
        if (items.isEmpty()) {
            return reply(0, "请先选择商品", "", "400");
        }
        String id = store.nextId();
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> item : items) {
            Map<String, Object> g = store.find("goods", "id", String.valueOf(item.get("id")));
            String num = String.valueOf(item.get("num"));
            if (g == null || !uid.equals(g.get("uid")) || !num.matches("[1-9]\\d{0,4}")) {
                return reply(0, "商品或数量不对: " + item.get("id"), "", "400");
            }
            BigDecimal price = Store.money(g.get("price"));
            total = total.add(price.multiply(new BigDecimal(num)));
            lines.add(map("order_id", id, "goods_id", g.get("id"), "sku_id", g.get("sku_id"),
                    "goods_name", g.get("goods_name"), "nums", num + ".00", "unitpay", Store.money(price),
                    "label", item.containsKey("label") ? item.get("label") : "",
                    "remark", item.containsKey("remark") ? item.get("remark") : ""));
        }
        Date now = new Date();
        String code = new SimpleDateFormat("yyyyMMdd").format(now) + id;
        Map<String, Object> row = map("id", id, "uid", uid, "state", "held", "is_pay", "1", "pay", "0",
                "order_source", "1", "order_sltmode", "1", "tickets", String.valueOf(store.where("order", "uid", uid).size() + 1),
                "tables", req.get("position"), "people", req.get("number"), "name", "",
                "goods_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now), "goods_id", code,
                "actual_sum", Store.money(total), "discount_amount", "0.00", "other_expens", "0.00",
                "delivery_expens", "0.00", "preferent_type", "0", "preferent_value", "0");
        for (String empty : new String[] {"consignee", "consignee_phone", "shipping_area", "shipping_address",
                "content", "pick_time", "pick_phone", "group_id", "kbyue", "distribution_way"}) {
            row.put(empty, "");
        }
        store.table("order").add(row);
        store.table("order_line").addAll(lines);
        return reply(1, "挂单成功", id, "200");
    }

    private static Map<String, String> map2(String... kv) {
        Map<String, String> m = new java.util.HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String at(List<String> values, int i) {
        return i < values.size() ? values.get(i) : "";
    }

    /** A JSON string's text, its backslash escapes (as org.json writes them) undone. */
    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 == s.length()) {
                sb.append(c);
                continue;
            }
            char n = s.charAt(++i);
            if (n == 'u' && i + 4 < s.length()) {
                sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                sb.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n == 'b' ? '\b' : n == 'f' ? '\f' : n);
            }
        }
        return sb.toString();
    }
}
