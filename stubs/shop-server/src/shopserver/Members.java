package shopserver;

import static shopserver.Json.list;
import static shopserver.Json.map;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: the shop's members, their balance, member cards (by the card
 * number the reader gives) and recharge plans; members found by phone and an SMS code, recharges
 * paid by the customer's WeChat/Alipay payment code.
 */
class Members {

    private final Store store;
    private final Random random = new Random();

    Members(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        // by card number (会员卡)
        r.put("android/newMemberCardInfo", this::cardInfo);
        r.put("android/newMemberApplyCard", this::applyCard);
        r.put("android/getPlan", this::plans);
        r.put("android/newMemberRecharge", this::cardRecharge);
        r.put("android/newMemberConsume", this::cardConsume);
        // by phone and SMS code (会员)
        r.put("android/sendMemberCode", this::sendCode);
        r.put("android/selectMemberInfo", this::memberInfo);
        r.put("android/memberPay", this::memberPay);
        r.put("android/memberRechargeScan1", this::rechargeOrder);
        r.put("android/memberRechargeScan2", this::rechargeByCode);
        r.put("android/memberRecharge", this::recharge);
    }

    // ---- members, cards and plans

    private Map<String, Object> member(String uid, String userId) {
        Map<String, Object> m = store.find("member", "user_id", userId);
        return m != null && uid.equals(m.get("uid")) ? m : null;
    }

    /** The member the card was issued to, in this shop; null for a card not issued. */
    private Map<String, Object> memberOfCard(String uid, String num) {
        Map<String, Object> card = store.find("card", "num", num);
        return card == null ? null : member(uid, String.valueOf(card.get("user_id")));
    }

    private Map<String, Object> memberByPhone(String uid, String mobile) {
        for (Map<String, Object> m : store.where("member", "mobile", mobile)) {
            if (uid.equals(m.get("uid"))) {
                return m;
            }
        }
        return null;
    }

    /** The shop's plan paying enough and giving present; null when there is none. */
    private Map<String, Object> plan(String uid, BigDecimal enough, BigDecimal present) {
        for (Map<String, Object> p : store.where("plan", "uid", uid)) {
            if ("1".equals(p.get("status")) && enough != null && present != null
                    && Store.money(p.get("enough")).compareTo(enough) == 0
                    && Store.money(p.get("present")).compareTo(present) == 0) {
                return p;
            }
        }
        return null;
    }

    private static void add(Map<String, Object> member, BigDecimal amount) {
        member.put("money", Store.money(Store.money(member.get("money")).add(amount)));
    }

    private static boolean covers(Map<String, Object> member, BigDecimal amount) {
        return Store.money(member.get("money")).compareTo(amount) >= 0;
    }

    private static boolean positive(BigDecimal amount) {
        return amount != null && amount.signum() > 0;
    }

    // ---- by card number; err is a boolean, true = done

    private static Map<String, Object> refused(String message) {
        return map("err", false, "message", message, "type", list());
    }

    /** The card's member; data is there even for a card not issued, with empty fields. */
    private Object cardInfo(Req req) {
        String uid = req.get("uid");
        Map<String, Object> m = memberOfCard(uid, req.get("num"));
        if (m == null) {
            return map("err", false, "message", "该卡未办理",
                    "data", map("shopname", "", "user_id", "", "mobile", "", "money", "", "exchange", ""));
        }
        return map("err", true, "message", "查询成功", "data", map("shopname",
                Routes.merchant(store, uid).get("merchant_name"), "user_id", m.get("user_id"),
                "mobile", m.get("mobile"), "money", m.get("money"), "exchange", m.get("exchange")));
    }

    /** Issues the card to the phone's member (a new member if the phone has none); once per card. */
    private Object applyCard(Req req) {
        String uid = req.get("uid");
        String num = req.get("num");
        String mobile = req.get("mobile");
        if (Routes.merchant(store, uid) == null || num.isEmpty()) {
            return refused("卡号错误");
        }
        if (!mobile.matches("1\\d{10}")) {
            return refused("手机号码错误");
        }
        if (store.find("card", "num", num) != null) {
            return refused("该卡已办理");
        }
        Map<String, Object> m = memberByPhone(uid, mobile);
        if (m == null) {
            m = map("user_id", store.nextId(), "uid", uid, "mobile", mobile, "money", "0.00", "exchange", "0");
            store.table("member").add(m);
        }
        store.table("card").add(map("num", num, "user_id", m.get("user_id")));
        return map("err", true, "message", "办卡成功");
    }

    private Object plans(Req req) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : store.where("plan", "uid", req.get("uid"))) {
            if ("1".equals(p.get("status"))) {
                out.add(p);
            }
        }
        return map("err", "200", "plan", out);
    }

    private Object cardRecharge(Req req) {
        String uid = req.get("uid");
        Map<String, Object> m = memberOfCard(uid, req.get("num"));
        BigDecimal enough = Store.money(req.get("enough"));
        BigDecimal present = Store.money(req.get("present"));
        if (m == null) {
            return refused("该卡未办理");
        }
        if (plan(uid, enough, present) == null) {
            return refused("没有该充值方案");
        }
        add(m, enough.add(present));
        return map("err", true, "message", "充值成功", "type", list(2));
    }

    private Object cardConsume(Req req) {
        Map<String, Object> m = memberOfCard(req.get("uid"), req.get("num"));
        BigDecimal amount = Store.money(req.get("buyMoney"));
        if (m == null) {
            return refused("该卡未办理");
        }
        if (!positive(amount)) {
            return refused("请输入消费金额");
        }
        if (!covers(m, amount)) {
            return refused("余额不足");
        }
        add(m, amount.negate());
        return map("err", true, "message", "消费成功", "type", list(6));
    }

    // ---- by phone and SMS code

    private static String codeKey(String mobile) {
        return "member " + mobile;
    }

    private Object sendCode(Req req) {
        String mobile = req.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return map("err", "400", "data", "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(codeKey(mobile), code);
        System.out.println("shop server: member SMS code for " + mobile + " is " + code);
        return map("err", "200", "data", code);
    }

    /** The shop's member with this phone, when the code is the one last sent to it. */
    private Object memberInfo(Req req) {
        String uid = req.get("uid");
        String mobile = req.get("mobile");
        String code = req.get("code");
        if (code.isEmpty() || !code.equals(store.smsCodes.get(codeKey(mobile)))) {
            return map("err", "false", "message", "验证码错误");
        }
        Map<String, Object> m = memberByPhone(uid, mobile);
        if (m == null) {
            return map("err", "false", "message", "该手机号不是本店会员");
        }
        return map("err", "200", "message", "验证成功", "data", map("user_id", m.get("user_id"),
                "merchant_name", Routes.merchant(store, uid).get("merchant_name"),
                "mobile", m.get("mobile"), "money", m.get("money")));
    }

    private Object memberPay(Req req) {
        Map<String, Object> m = member(req.get("uid"), req.get("user_id"));
        BigDecimal amount = Store.money(req.get("payMoney"));
        if (m == null) {
            return map("err", 400, "type", "", "message", "会员不存在");
        }
        if (!positive(amount)) {
            return map("err", 400, "type", "", "message", "请输入消费金额");
        }
        if (!covers(m, amount)) {
            return map("err", 400, "type", "", "message", "余额不足");
        }
        add(m, amount.negate());
        return map("err", 200, "type", "6", "message", "会员支付成功");
    }

    /** A pending recharge of one of the shop's plans, paid later by the customer's code. */
    private Object rechargeOrder(Req req) {
        String uid = req.get("uid");
        Map<String, Object> m = member(uid, req.get("user_id"));
        Map<String, Object> p = plan(uid, Store.money(req.get("enough")), Store.money(req.get("present")));
        if (m == null || p == null) {
            return map("err", "400", "message", m == null ? "会员不存在" : "没有该充值方案");
        }
        String goodsId = "CZ" + store.nextId();
        store.table("recharge").add(map("goods_id", goodsId, "uid", uid, "user_id", m.get("user_id"),
                "enough", p.get("enough"), "present", p.get("present"), "state", "pending"));
        return map("err", "200", "user_id", m.get("user_id"), "enough", p.get("enough"),
                "present", p.get("present"), "goods_id", goodsId);
    }

    /** The customer's code pays the pending recharge; err "1" = paid. */
    private Object rechargeByCode(Req req) {
        Map<String, Object> order = store.find("recharge", "goods_id", req.get("goods_id"));
        String code = req.get("codes_txt");
        int wallet = Payments.walletOf(code);
        if (order == null || !"pending".equals(order.get("state")) || !req.get("uid").equals(order.get("uid"))) {
            return map("err", "0", "message", "充值订单不存在", "type", list());
        }
        if (wallet == 0 || !String.valueOf(wallet).equals(req.get("pay"))
                || store.usedCodes.contains(code)) {
            return map("err", "0", "message", "付款码错误或者失效", "type", list());
        }
        order.put("state", "paid");
        order.put("pay_code", code);
        store.usedCodes.add(code);
        add(member(req.get("uid"), String.valueOf(order.get("user_id"))),
                Store.money(order.get("enough")).add(Store.money(order.get("present"))));
        return map("err", "1", "message", "充值成功", "type", list(2));
    }

    private Object recharge(Req req) {
        String uid = req.get("uid");
        Map<String, Object> m = member(uid, req.get("user_id"));
        BigDecimal enough = Store.money(req.get("enough"));
        BigDecimal present = Store.money(req.get("present"));
        if (m == null || plan(uid, enough, present) == null) {
            return map("err", 400, "message", m == null ? "会员不存在" : "没有该充值方案", "type", list());
        }
        add(m, enough.add(present));
        return map("err", 200, "message", "充值成功", "type", list(2));
    }
}
