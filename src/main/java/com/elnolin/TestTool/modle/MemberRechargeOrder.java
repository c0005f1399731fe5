package com.elnolin.TestTool.modle;

/**
 * A recharge order made before the customer's payment code is scanned: err "200", and goods_id,
 * the order's id.
 */
public class MemberRechargeOrder {
    /**
     * err is text. "200" means the recharge order was made.
     */
    private String err;
    private String user_id;
    private String present;
    private String enough;
    /**
     * The recharge order's id, as the class comment says.
     */
    private String goods_id;

    public String getErr() {
        return err;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPresent() {
        return present;
    }

    public String getEnough() {
        return enough;
    }

    public String getGoods_id() {
        return goods_id;
    }
}
