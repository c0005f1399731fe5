package shopserver;

import static shopserver.Json.map;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import shopserver.ShopServer.Req;

/**
 * Part of the shop server stand-in: what each endpoint does with the shop's data, and the JSON it
 * answers in the shape the app reads. The accounts and the shop's QR images are here; each other
 * purpose has its own class, registered below.
 */
class Routes {

    private final Store store;
    private final Random random = new Random();

    Routes(Store store) {
        this.store = store;
    }

    void register(Map<String, Function<Req, Object>> r) {
        // accounts and SMS
        r.put("android/login", this::login);
        r.put("android/sendSms", this::sendSms);
        r.put("android/check", this::check);
        r.put("index.php/home/logion", req -> createAccount(req.get("telephone"), req.get("captch"),
                req.get("passwords"), "", ""));
        r.put("android/register", req -> createAccount(req.get("mobile"), req.get("code"), req.get("password"),
                req.get("name"), req.get("merchant_name")));
        // the shop's QR codes
        r.put("m.php/erweima/shop", req -> shopQr(req, "http://www.shop.example/m.php/shop?uid="));
        r.put("m.php/juhepay/index", req -> shopQr(req, "http://www.shop.example/m.php/juhepay/pay?uid="));
        // the other purposes, one class each
        new Orders(store).register(r);
        new Coupons(store).register(r);
        new Payments(store).register(r);
        new ShopStatus(store).register(r);
        new QueueFees(store).register(r);
        new SecondaryCards(store).register(r);
        new ShopRecords(store).register(r);
        new GoodsDetails(store).register(r);
        new OrderTaking(store).register(r);
        new Members(store).register(r);
    }

    static Map<String, Object> error(int err, String message) {
        return map("err", err, "message", message);
    }

    static Map<String, Object> merchant(Store store, String uid) {
        return store.find("merchant", "uid", uid);
    }

    // ---- images

    /** A QR code (PNG) of the shop page for the uid; 404 for a shop that is not there. */
    private Object shopQr(Req req, String page) {
        if (merchant(store, req.get("uid")) == null) {
            return new ShopServer.Raw(404, "text/plain; charset=utf-8", "no such shop".getBytes(StandardCharsets.UTF_8));
        }
        return new ShopServer.Raw("image/png", Images.qr(page + req.get("uid")));
    }

    // ---- accounts and SMS

    private Object login(Req req) {
        Map<String, Object> m = store.find("merchant", "mobile", req.get("mobile"));
        if (m == null) {
            return error(400, "该手机号未注册");
        }
        String code = req.get("code");
        if (code.isEmpty() || !(code.equals(m.get("password")) || code.equals(store.smsCodes.get(req.get("mobile"))))) {
            return error(400, "密码或验证码错误");
        }
        return map("err", 200, "message", "登录成功",
                "data", map("user_id", m.get("uid"), "merchant_name", m.get("merchant_name")));
    }

    private Object sendSms(Req req) {
        String mobile = req.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            return error(400, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(mobile, code);
        // No text message goes out from this stub: the six-digit code is only printed on the
        // console and handed back in the reply's data, unlike a real SMS service, which delivers
        // it to the phone. A test can therefore read the code from the reply and pass it to login
        // or to either account-creating route.
        System.out.println("shop server: SMS code for " + mobile + " is " + code);
        return map("err", 200, "message", "验证码已发送", "data", code);
    }

    private Object check(Req req) {
        if (store.find("merchant", "mobile", req.get("mobile")) != null) {
            return error(400, "该手机号已注册");
        }
        return error(200, "该手机号可以注册");
    }

    private Object createAccount(String mobile, String code, String password, String name, String merchantName) {
        if (!mobile.matches("1\\d{10}")) {
            return error(400, "手机号格式不正确");
        }
        if (store.find("merchant", "mobile", mobile) != null) {
            return error(400, "该手机号已注册");
        }
        if (code.isEmpty() || !code.equals(store.smsCodes.get(mobile))) {
            return error(400, "验证码错误");
        }
        if (password.isEmpty()) {
            return error(400, "请输入密码");
        }
        String uid = store.nextId();
        store.table("merchant").add(map("uid", uid, "mobile", mobile, "password", password, "name", name,
                "merchant_name", merchantName.isEmpty() ? mobile : merchantName, "logo", "", "fee_type", "1",
                "status", "1"));
        store.smsCodes.remove(mobile);
        return map("err", 200, "message", "注册成功", "data", map("user_id", uid));
    }
}
