package shopserver;

import static shopserver.Json.list;
import static shopserver.Json.map;

import java.math.BigDecimal;
import java.util.Map;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: payments by the customer's WeChat or Alipay payment code.
 */
class Payments {

    private final Store store;

    Payments(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        r.put("android/Ajaxpaypro", this::payByCode);
    }

    /** The wallet a payment code belongs to: 1 WeChat (10-15...), 5 Alipay (28...), 0 none. */
    static int walletOf(String code) {
        if (code == null || !code.matches("\\d{18}")) {
            return 0;
        }
        int prefix = Integer.parseInt(code.substring(0, 2));
        return prefix >= 10 && prefix <= 15 ? 1 : prefix == 28 ? 5 : 0;
    }

    /**
     * Takes order_price from the code's wallet and stores the paid order. A bad or already used
     * code, an amount that is not positive or a shop that is not there gives err -1 and no type.
     */
    private Object payByCode(Req req) {
        String code = req.get("codes_txt");
        int wallet = walletOf(code);
        BigDecimal amount = Store.money(req.get("order_price"));
        String uid = req.get("uid");
        if (wallet == 0 || amount == null || amount.signum() <= 0 || Routes.merchant(store, uid) == null
                || !String.valueOf(wallet).equals(req.get("pay")) || store.usedCodes.contains(code)) {
            return map("err", -1, "type", list());
        }
        Map<String, Object> order = OrderTaking.orderRow(store.nextId(), uid, "paid", amount, "", "");
        OrderTaking.paid(order, String.valueOf(wallet), req.get("phone"));
        order.put("pay_code", code);
        store.usedCodes.add(code);
        store.table("order").add(order);
        return map("err", 200, "type", list(wallet));
    }
}
