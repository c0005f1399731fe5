package shopserver;

import static shopserver.Json.map;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: order taking at the counter. The goods and their categories,
 * labels, search and barcode lookup, tables; held orders (GuadanPro), priced orders (CalculatePro)
 * and their payment in cash (Ajaxcash) or by the customer's payment code (collection).
 */
class OrderTaking {

    private final Store store;

    OrderTaking(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        r.put("android/Firstall", this::allGoods);
        r.put("android/ifyclass", this::categoryGoods);
        r.put("android/getLabel", this::labels);
        r.put("android/getTableNum", this::tableNum);
        r.put("android/search", this::search);
        r.put("android/goodsPro", this::goodsByCode);
        r.put("android/GuadanPro", this::hold);
        r.put("android/CalculatePro", this::calculate);
        r.put("android/Ajaxcash", this::cash);
        r.put("android/collection", this::collection);
        for (Map<String, Object> g : store.table("goods")) {
            final int color = 0x406080 + Integer.parseInt(String.valueOf(g.get("id"))) * 0x2F1B07 % 0xBFBFBF;
            r.put(ShopServer.route(String.valueOf(g.get("pic"))), req -> picture(color));
        }
    }

    private static String uid(Req req) {
        return req.get("uid").isEmpty() ? req.get("user_id") : req.get("uid");
    }

    /** A goods as the app's GoodsInfoBean reads it. */
    static Map<String, Object> goods(Map<String, Object> g) {
        return map("id", Integer.valueOf(String.valueOf(g.get("id"))), "goods_name", g.get("goods_name"),
                "sku_id", g.get("sku_id"), "goods_num", g.get("goods_num"), "price", Store.money(g.get("price")),
                "pic", g.get("pic"), "label_id", g.get("label_id"), "remark", "");
    }

    private List<Object> goodsList(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            out.add(goods(g));
        }
        return out;
    }

    private Object allGoods(Req req) {
        List<Object> categories = new ArrayList<>();
        for (Map<String, Object> c : store.where("category", "uid", uid(req))) {
            categories.add(map("id", c.get("id"), "cat_name", c.get("cat_name")));
        }
        return map("goodsInfo", goodsList(store.where("goods", "uid", uid(req))), "oneLevel", categories);
    }

    private Object categoryGoods(Req req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : store.where("goods", "cat_id", req.get("parent"))) {
            if (g.get("uid").equals(req.get("user_id"))) {
                rows.add(g);
            }
        }
        return map("data", goodsList(rows));
    }

    private Object labels(Req req) {
        List<Object> msg = new ArrayList<>();
        Map<String, Object> g = store.find("goods", "id", req.get("repertory_id"));
        if (g != null && g.get("uid").equals(req.get("user_id"))) {
            for (Map<String, Object> l : store.where("label", "goods_id", req.get("repertory_id"))) {
                msg.add(map("labelName", l.get("labelName"), "labelMoney", l.get("labelMoney")));
            }
        }
        return msg.isEmpty() ? map("err", "404", "msg", msg, "message", "该商品没有标签") : map("err", "200", "msg", msg);
    }

    private Object tableNum(Req req) {
        Map<String, Object> t = store.find("shop_tables", "uid", uid(req));
        return map("err", 200, "message", "", "data", map("table_num", t == null ? 0 : Integer.valueOf(String.valueOf(t.get("table_num")))));
    }

    /** Goods whose name holds a word said, or is held in it. */
    private Object search(Req req) {
        List<Object> found = new ArrayList<>();
        Map<String, Object> categories = new LinkedHashMap<>();
        for (Map<String, Object> g : store.where("goods", "uid", uid(req))) {
            String name = String.valueOf(g.get("goods_name"));
            for (String word : req.get("search_name").trim().split("\\s+")) {
                if (!word.isEmpty() && (name.contains(word) || word.contains(name))) {
                    found.add(searchHit(g));
                    Map<String, Object> c = store.find("category", "id", String.valueOf(g.get("cat_id")));
                    categories.put(String.valueOf(g.get("cat_id")), map("id", g.get("cat_id"), "cat_id", g.get("cat_id"),
                            "goods_name", c == null ? "" : c.get("cat_name")));
                    break;
                }
            }
        }
        return map("state", found.isEmpty() ? 0 : 1, "goods", found, "goodsInfo", new ArrayList<>(),
                "oneLevel", new ArrayList<>(categories.values()));
    }

    private static Map<String, Object> searchHit(Map<String, Object> g) {
        return map("id", g.get("id"), "sku_id", g.get("sku_id"), "cat_id", g.get("cat_id"), "pic", g.get("pic"),
                "price", Store.money(g.get("price")), "goods_name", g.get("goods_name"), "goods_num", g.get("goods_num"),
                "uid", g.get("uid"), "user_id", g.get("uid"), "goods_label", g.get("label_id"));
    }

    private Object goodsByCode(Req req) {
        Map<String, Object> g = store.find("goods", "sku_id", req.get("sku_id").trim());
        if (g == null || !g.get("uid").equals(req.get("user_id"))) {
            return Routes.error(404, "未找到该商品");
        }
        Map<String, Object> out = map("err", 200);
        out.putAll(goods(g));
        return out;
    }

    // ---- orders

    /** One order line asked for: goods id, count, remark (a label's name, or free text). */
    private static final class Line {
        final String goodsId;
        final int num;
        final String remark;

        Line(String goodsId, int num, String remark) {
            this.goodsId = goodsId;
            this.num = num;
            this.remark = remark == null ? "" : remark;
        }
    }

    /** The lines of a request: the multipart "goods" JSON, or the GET's name[]/num[]/remark[]. */
    private static List<Line> lines(Req req) {
        List<Line> out = new ArrayList<>();
        if (!req.get("goods").isEmpty()) {
            Matcher m = Pattern.compile("\\{([^}]*)\\}").matcher(req.get("goods"));
            while (m.find()) {
                String o = m.group(1);
                out.add(new Line(field(o, "id"), Integer.parseInt(field(o, "num")), field(o, "remark")));
            }
            return out;
        }
        List<String> names = req.all("name[]");
        for (int i = 0; i < names.size(); i++) {
            String remark = i < req.all("remark[]").size() ? req.all("remark[]").get(i) : "";
            out.add(new Line(names.get(i), Integer.parseInt(req.all("num[]").get(i)), remark));
        }
        return out;
    }

    /** A field of a flat JSON object's text (numbers or strings), or null. */
    private static String field(String object, String name) {
        Matcher m = Pattern.compile("\"" + name + "\":(\"((?:[^\"\\\\]|\\\\.)*)\"|[-0-9.]+)").matcher(object);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2).replace("\\\"", "\"").replace("\\/", "/") : m.group(1);
    }

    /** A number the app sent, or "" for its placeholders ("error", "人数"). */
    private static String count(String text) {
        return text.trim().matches("\\d+") ? text.trim() : "";
    }

    /**
     * Stores an order with its lines, priced from the shop's goods and the labels named in the
     * remarks; null when a goods is not the shop's or a count is not positive.
     */
    private Map<String, Object> newOrder(Req req, String state) {
        String uid = uid(req);
        List<Line> asked;
        try {
            asked = lines(req);
        } catch (RuntimeException e) {
            return null;
        }
        if (asked.isEmpty() || store.find("merchant", "uid", uid) == null) {
            return null;
        }
        String id = store.nextId();
        List<Map<String, Object>> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Line l : asked) {
            Map<String, Object> g = store.find("goods", "id", l.goodsId);
            if (g == null || !g.get("uid").equals(uid) || l.num <= 0) {
                return null;
            }
            BigDecimal unit = Store.money(g.get("price"));
            String label = "";
            for (Map<String, Object> lb : store.where("label", "goods_id", l.goodsId)) {
                if (l.remark.contains(String.valueOf(lb.get("labelName")))) {
                    unit = unit.add(Store.money(lb.get("labelMoney")));
                    label = String.valueOf(lb.get("labelName"));
                }
            }
            total = total.add(unit.multiply(BigDecimal.valueOf(l.num)));
            lines.add(map("order_id", id, "goods_id", l.goodsId, "sku_id", g.get("sku_id"), "goods_name", g.get("goods_name"),
                    "nums", l.num + ".00", "unitpay", Store.money(unit), "label", label, "remark", l.remark));
        }
        Map<String, Object> order = orderRow(id, uid, state, total, count(req.get("position")), count(req.get("number")));
        store.table("order").add(order);
        store.table("order_line").addAll(lines);
        return order;
    }

    /** A new order with every field the app's screens and the receipt printer read. */
    static Map<String, Object> orderRow(String id, String uid, String state, BigDecimal total, String table,
                                        String people) {
        Date now = new Date();
        return map("id", id, "uid", uid, "state", state, "is_pay", "1", "pay", "0",
                "order_source", "1", "order_sltmode", "1", "tickets", id, "tables", table,
                "people", people, "name", "", "goods_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now),
                "goods_id", new SimpleDateFormat("yyyyMMdd").format(now) + id, "actual_sum", Store.money(total),
                "discount_amount", "0.00", "other_expens", "0.00", "delivery_expens", "0.00", "preferent_type", "0",
                "preferent_value", "0", "consignee", "", "consignee_phone", "", "shipping_area", "", "shipping_address", "",
                "content", "", "pick_time", "", "pick_phone", "", "group_id", "", "kbyue", "", "distribution_way", "");
    }

    private Object hold(Req req) {
        Map<String, Object> order = newOrder(req, "held");
        if (order == null) {
            return map("state", 0, "msg", "挂单失败：订单为空或商品不存在", "order_id", "", "err", "400");
        }
        return map("state", 1, "msg", "挂单成功", "order_id", order.get("id"), "err", "200");
    }

    private Object calculate(Req req) {
        Map<String, Object> order = newOrder(req, "unpaid");
        if (order == null) {
            return Routes.error(400, "订单为空或商品不存在");
        }
        return map("err", 200, "message", "下单成功", "order_id", order.get("id"), "total", order.get("actual_sum"));
    }

    /**
     * Cash: the shop's newest unpaid order of that amount is paid; with none, the payment is
     * recorded as an order of its own.
     */
    private Object cash(Req req) {
        BigDecimal due = Store.money(req.get("order_price"));
        BigDecimal paid = Store.money(req.get("price"));
        if (due == null || paid == null || paid.compareTo(due) < 0) {
            return Routes.error(400, "实收金额不足");
        }
        Map<String, Object> order = null;
        for (Map<String, Object> o : store.where("order", "uid", uid(req))) {
            if ("unpaid".equals(o.get("state")) && due.compareTo(Store.money(o.get("actual_sum"))) == 0) {
                order = o;
            }
        }
        if (order == null) {
            order = orderRow(store.nextId(), uid(req), "unpaid", due, "", "");
            store.table("order").add(order);
        }
        paid(order, "0", req.get("phone"));
        order.put("cash_paid", Store.money(paid));
        order.put("change", Store.money(paid.subtract(due)));
        return map("err", 200, "message", "收款成功", "order_id", order.get("id"));
    }

    /** A payment code of the order's wallet (Payments.walletOf), not used before. */
    private Object collection(Req req) {
        String code = req.get("codes_txt").trim();
        String pay = String.valueOf(Payments.walletOf(code));
        if (pay.equals("0") || !pay.equals(req.get("pay")) || store.usedCodes.contains(code)) {
            return Routes.error(400, "授权码错误或者失效");
        }
        Map<String, Object> order = store.find("order", "id", req.get("order_id"));
        if (order == null || !order.get("uid").equals(req.get("user_id")) || "paid".equals(order.get("state"))) {
            return Routes.error(404, "订单不存在或已支付");
        }
        paid(order, pay, "1".equals(req.get("phone")) ? "" : req.get("phone"));
        order.put("codes_txt", code);
        store.usedCodes.add(code);
        return map("err", 200, "message", "收款成功");
    }

    static void paid(Map<String, Object> order, String pay, String phone) {
        order.put("state", "paid");
        order.put("is_pay", "2");
        order.put("pay", pay);
        order.put("consignee_phone", phone);
    }

    private static Object picture(int color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, color);
            }
        }
        return new ShopServer.Raw("image/png", Images.png(img));
    }
}
