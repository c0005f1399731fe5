/*
 * Holds a result made of an err flag, a message and an optional DataBean of five String values.
 * There is no logic beyond getters and setters, so every field stays exactly as last set.
 */
package com.elnolin.TestTool.modle;

public class ShiTiHuiYuanKaInfos {

    /**
     * Null until setData is called, so a call chain such as getData().getMoney() needs a null
     * check first.
     */
    private DataBean data;
    private boolean err;
    private String message;

    public DataBean getData() {
        return data;
    }

    public boolean getErr() {
        return err;
    }

    public String getMessage() {
        return message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErr(boolean err) {
        this.err = err;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so a DataBean can be created on its own and passed to setData without an
     * enclosing instance.
     */
    public static class DataBean {

        /**
         * Starts as an empty string, unlike the other four fields, so getMoney returns "" rather
         * than null when no value was ever set; setMoney(null) still makes it null.
         */
        private String money="";
        private String exchange;
        private String mobile;
        private String shopname;
        private String user_id;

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
