/*
 * Carries a String err, a msg and a SecondaryCard data object that holds four String fields. All
 * values are stored and returned without checks.
 */
package com.elnolin.TestTool.modle;

public class SecondaryCardInfo {
    /**
     * Here err is a String, unlike the int codes in other result classes, so tests against it need
     * equals rather than ==, and an unset value is null.
     */
    private String err;
    private String msg;
    private SecondaryCard data;

    public SecondaryCard getData() {
        return data;
    }

    public String getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(SecondaryCard data) {
        this.data = data;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * An inner class, not static: each instance is tied to an enclosing SecondaryCardInfo and is
     * created as info.new SecondaryCard(), so it cannot be built on its own.
     */
    public class SecondaryCard {
        private String goods_name;
        private String num;
        private String uid;
        private String user_id;

        public String getGoods_name() {
            return goods_name;
        }

        public String getNum() {
            return num;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
