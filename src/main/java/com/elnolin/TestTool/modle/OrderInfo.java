/*
 * The shape Gson fills from the order list reply. All fields are public and none is checked, so
 * any missing key stays null (or 0 for sums).
 */
package com.elnolin.TestTool.modle;

import java.util.List;

/**
 * The shop's order list: the shop (header) and its orders, newest first. The same shape as
 * PickInfo, with public fields.
 */
public class OrderInfo {
    public HeaderBean header;
    public List<InterfacegoodsBean> interfacegoods;

    public static class HeaderBean {
        public String logo;
        public String merchant_name;
        public String name;
    }

    public static class InterfacegoodsBean {
        public String actual_sum;
        public String content;
        public String coupon_id;
        public String create_time;
        public String delivery_expens;
        public String discount;
        public String discount_amount;
        /**
         * Typed Object so any JSON value parses here; with Gson a number arrives as a Double and
         * an object as a map, so a reader must check the type before casting.
         */
        public Object distribution;
        public Object estimate_time;
        public Object expect_time;
        public String goods_id;
        public String goods_time;
        public String group_id;
        public String id;
        public String is_del;
        public String is_pay;
        public Object kb_money;
        public String name;
        public String order_sltmode;
        public String order_source;
        public String other_expens;
        public String pay;
        public String people_num;
        public String pick_phone;
        public String pick_time;
        public String preferent_type;
        public String preferent_value;
        public String rid;
        public Object slogan;
        public String state;
        public String sum_total;
        /**
         * The one int field: a non-numeric value here makes the whole reply fail to parse, which
         * ResultCallback hands to onFailure.
         */
        public int sums;
        public String tables;
        public String tickets;
        public String uid;
        public String user_del;
        public String user_id;
        public String validate_id;
        public String validate_time;
        public Object waimai_address;
        public Object waimai_name;
        public Object waimai_phone;
        public Object waimai_price;
        /**
         * The lines of this order; null when the reply has no orderinfo key.
         */
        public List<OrderinfoBean> orderinfo;

        public static class OrderinfoBean {
            public String sku_id;
            public String nums;
            public String goods_name;
            public String unitpay;
            public String remark;
        }
    }
}
