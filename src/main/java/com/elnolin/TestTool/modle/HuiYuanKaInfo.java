package com.elnolin.TestTool.modle;

/**
 * A member card as the screens hold it: the member's id, phone, shop and balance, and the card
 * number. Also the event posted on EventBus when the card reader reads a card (only the number is
 * set then).
 */
public class HuiYuanKaInfo {
    private String user_id;
    private String mobile;
    private String shopname;
    private String money;
    /**
     * Set by the constructor only; it has no getter.
     */
    private String exchange;
    private String num;

    /**
     * A card-reader event passes the card number, and the other values are not used then.
     */
    public HuiYuanKaInfo(String user_id, String mobile, String shopname, String money, String exchange, String num) {
        this.user_id = user_id;
        this.mobile = mobile;
        this.shopname = shopname;
        this.money = money;
        this.exchange = exchange;
        this.num = num;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShopname() {
        return shopname;
    }

    public String getMoney() {
        return money;
    }

    public String getNum() {
        return num;
    }

    /**
     * The only setter, so the card number is the one field that can change after construction.
     */
    public void setNum(String num) {
        this.num = num;
    }
}
