/*
 * Carries an int err, a message and a DataBean with five String fields. Of these, only money has a
 * starting value.
 */
package com.elnolin.TestTool.modle;

public class ShiTiHuiYuanKaInfo {

    private DataBean data;
    private int err;
    private String message;

    public DataBean getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getMessage() {
        return message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so new ShiTiHuiYuanKaInfo.DataBean() works without an enclosing instance,
     * unlike SecondaryCardInfo.SecondaryCard.
     */
    public static class DataBean {

        private String mobile;
        private String shopname;
        private String user_id;
        /**
         * Starts as an empty string, so getMoney returns "" rather than null on a fresh DataBean.
         * setMoney(null) can still make it null, so callers must allow for both cases.
         */
        private String money = "";
        private String exchange;

        public String getExchange() {
            return exchange;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getShopname() {
            return shopname;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setExchange(String exchange) {
            this.exchange = exchange;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
