/*
 * Holds one pick record as plain mutable data: a HeaderBean plus a list of InterfacegoodsBean
 * entries, each carrying its own list of OrderinfoBean lines, giving a three-level tree. Nothing
 * here computes, validates or converts. Every getter returns the stored field as it is, and every
 * setter overwrites it, so callers fill the tree through setters and then read it back. Reference
 * fields stay null until set, and the int field sums starts at zero.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

public class PickInfo {

    /**
     * Null until setHeader is called. A PickInfo with no header is allowed, so readers must check
     * for null before calling getName or getLogo on the result.
     */
    private HeaderBean header;
    /**
     * Null until set, which is not the same as an empty list. The getter hands back this same list
     * object, so adding to or removing from the returned list changes this PickInfo.
     */
    private List<InterfacegoodsBean> interfacegoods;

    public HeaderBean getHeader() {
        return header;
    }

    public List<InterfacegoodsBean> getInterfacegoods() {
        return interfacegoods;
    }

    /**
     * Stores the given reference as it is; setHeader(null) is accepted and returns the object to
     * the unset state.
     */
    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    /**
     * Keeps the passed list reference rather than a copy, so later changes the caller makes to
     * that list show through getInterfacegoods.
     */
    public void setInterfacegoods(List<InterfacegoodsBean> interfacegoods) {
        this.interfacegoods = interfacegoods;
    }

    /**
     * Static nested type, so new PickInfo.HeaderBean() works without an enclosing PickInfo. It is
     * a separate class from PrintInfo.HeaderBean even though both hold the same three String
     * fields, so one cannot stand in for the other.
     */
    public static class HeaderBean {

        private String logo;
        private String merchant_name;
        private String name;

        public String getLogo() {
            return logo;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public String getName() {
            return name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One entry of the interfacegoods list. Almost every value is kept as a String, the
     * Object-typed fields accept any value with no conversion, and sums is the only primitive. No
     * setter checks format or consistency between fields.
     */
    public static class InterfacegoodsBean {

        /**
         * Amount-like fields such as this one, sum_total, discount_amount, other_expens and
         * delivery_expens are text. Any arithmetic needs the caller to parse them, and parsing
         * empty or non-numeric text with Integer.parseInt or Double.parseDouble throws
         * NumberFormatException.
         */
        private String actual_sum;
        private String content;
        private String coupon_id;
        /**
         * Time-like fields here, goods_time, pick_time and validate_time are Strings. Nothing
         * parses them into a date type, so comparing two of them compares their text only.
         */
        private String create_time;
        private String delivery_expens;
        private String discount;
        private String discount_amount;
        /**
         * Typed Object, as are estimate_time, expect_time, kb_money, slogan and the four waimai_
         * fields. The getter returns whatever was stored, so a reader must test the runtime type
         * with instanceof before casting; otherwise a ClassCastException follows.
         */
        private Object distribution;
        private Object estimate_time;
        private Object expect_time;
        private String goods_id;
        private String goods_time;
        private String group_id;
        private String id;
        /**
         * Flag-like values such as is_del, is_pay and user_del are Strings, not booleans, so
         * compare them with equals, never with ==.
         */
        private String is_del;
        private String is_pay;
        private Object kb_money;
        private String name;
        private String order_sltmode;
        private String order_source;
        private String other_expens;
        private String pay;
        private String people_num;
        private String pick_phone;
        private String pick_time;
        private String preferent_type;
        private String preferent_value;
        private String rid;
        private Object slogan;
        private String state;
        private String sum_total;
        /**
         * The only primitive field. When never set it reads 0, not null, so an unset value cannot
         * be told apart from an explicit zero.
         */
        private int sums;
        private String tables;
        private String tickets;
        private String uid;
        private String user_del;
        private String user_id;
        private String validate_id;
        private String validate_time;
        private Object waimai_address;
        private Object waimai_name;
        private Object waimai_phone;
        private Object waimai_price;
        /**
         * Nested line items for this entry, null until setOrderinfo is called. Iterating the
         * result of getOrderinfo without a null check throws NullPointerException when it was
         * never set.
         */
        private List<OrderinfoBean> orderinfo;

        public String getActual_sum() {
            return actual_sum;
        }

        public String getContent() {
            return content;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getDelivery_expens() {
            return delivery_expens;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public Object getDistribution() {
            return distribution;
        }

        public Object getEstimate_time() {
            return estimate_time;
        }

        public Object getExpect_time() {
            return expect_time;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_time() {
            return goods_time;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getId() {
            return id;
        }

        public String getIs_del() {
            return is_del;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public Object getKb_money() {
            return kb_money;
        }

        public String getName() {
            return name;
        }

        public String getOrder_sltmode() {
            return order_sltmode;
        }

        public String getOrder_source() {
            return order_source;
        }

        public String getOther_expens() {
            return other_expens;
        }

        public String getPay() {
            return pay;
        }

        public String getPeople_num() {
            return people_num;
        }

        public String getPick_phone() {
            return pick_phone;
        }

        public String getPick_time() {
            return pick_time;
        }

        public String getPreferent_type() {
            return preferent_type;
        }

        public String getPreferent_value() {
            return preferent_value;
        }

        public String getRid() {
            return rid;
        }

        public Object getSlogan() {
            return slogan;
        }

        public String getState() {
            return state;
        }

        public String getSum_total() {
            return sum_total;
        }

        /**
         * Returns a primitive, so callers need no null check here, unlike every other getter in
         * this class.
         */
        public int getSums() {
            return sums;
        }

        public String getTables() {
            return tables;
        }

        public String getTickets() {
            return tickets;
        }

        public String getUid() {
            return uid;
        }

        public String getUser_del() {
            return user_del;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getValidate_id() {
            return validate_id;
        }

        public String getValidate_time() {
            return validate_time;
        }

        public Object getWaimai_address() {
            return waimai_address;
        }

        public Object getWaimai_name() {
            return waimai_name;
        }

        public Object getWaimai_phone() {
            return waimai_phone;
        }

        public Object getWaimai_price() {
            return waimai_price;
        }

        public List<OrderinfoBean> getOrderinfo() {
            return orderinfo;
        }

        public void setActual_sum(String actual_sum) {
            this.actual_sum = actual_sum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDelivery_expens(String delivery_expens) {
            this.delivery_expens = delivery_expens;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public void setDistribution(Object distribution) {
            this.distribution = distribution;
        }

        public void setEstimate_time(Object estimate_time) {
            this.estimate_time = estimate_time;
        }

        public void setExpect_time(Object expect_time) {
            this.expect_time = expect_time;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_time(String goods_time) {
            this.goods_time = goods_time;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public void setKb_money(Object kb_money) {
            this.kb_money = kb_money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_sltmode(String order_sltmode) {
            this.order_sltmode = order_sltmode;
        }

        public void setOrder_source(String order_source) {
            this.order_source = order_source;
        }

        public void setOther_expens(String other_expens) {
            this.other_expens = other_expens;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public void setPick_phone(String pick_phone) {
            this.pick_phone = pick_phone;
        }

        public void setPick_time(String pick_time) {
            this.pick_time = pick_time;
        }

        public void setPreferent_type(String preferent_type) {
            this.preferent_type = preferent_type;
        }

        public void setPreferent_value(String preferent_value) {
            this.preferent_value = preferent_value;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setSlogan(Object slogan) {
            this.slogan = slogan;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSum_total(String sum_total) {
            this.sum_total = sum_total;
        }

        /**
         * Accepts any int, including negatives; no range check is made.
         */
        public void setSums(int sums) {
            this.sums = sums;
        }

        public void setTables(String tables) {
            this.tables = tables;
        }

        public void setTickets(String tickets) {
            this.tickets = tickets;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUser_del(String user_del) {
            this.user_del = user_del;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setValidate_id(String validate_id) {
            this.validate_id = validate_id;
        }

        public void setValidate_time(String validate_time) {
            this.validate_time = validate_time;
        }

        public void setWaimai_address(Object waimai_address) {
            this.waimai_address = waimai_address;
        }

        public void setWaimai_name(Object waimai_name) {
            this.waimai_name = waimai_name;
        }

        public void setWaimai_phone(Object waimai_phone) {
            this.waimai_phone = waimai_phone;
        }

        public void setWaimai_price(Object waimai_price) {
            this.waimai_price = waimai_price;
        }

        /**
         * Stores the caller's list reference without copying, so changes to that list afterwards
         * are visible through getOrderinfo.
         */
        public void setOrderinfo(List<OrderinfoBean> orderinfo) {
            this.orderinfo = orderinfo;
        }

        /**
         * Static nested type with five String fields. nums and unitpay are text as well, so
         * nothing here multiplies them; a caller wanting a product must parse both first.
         */
        public static class OrderinfoBean {

            private String sku_id;
            private String nums;
            private String goods_name;
            private String unitpay;
            private String remark;

            public String getSku_id() {
                return sku_id;
            }

            public String getNums() {
                return nums;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getUnitpay() {
                return unitpay;
            }

            public String getRemark() {
                return remark;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public void setNums(String nums) {
                this.nums = nums;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setUnitpay(String unitpay) {
                this.unitpay = unitpay;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
