/*
 * Holds a nested result: one HeaderBean of three Strings, a user_img String, and a list of
 * InterfacegoodsBean records, each of which holds its own list of OrderinfoBean lines. The classes
 * carry only fields with matching getters and setters, so data enters through setters and leaves
 * through getters, and no value is checked, converted or defaulted on the way. Every nested class
 * is static, so each one can be built and filled by itself before it is attached to its parent
 * through setHeader, setInterfacegoods or setOrderinfo.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

public class ZiTiInfo {

    /**
     * Null until setHeader is called, so readers of getHeader().getName() need a null check.
     */
    private HeaderBean header;
    private String user_img;
    /**
     * Stored by reference: the list passed to setInterfacegoods is the same list that
     * getInterfacegoods returns, so adding or removing elements through either one changes this
     * object.
     */
    private List<InterfacegoodsBean> interfacegoods;

    public HeaderBean getHeader() {
        return header;
    }

    public List<InterfacegoodsBean> getInterfacegoods() {
        return interfacegoods;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setInterfacegoods(List<InterfacegoodsBean> interfacegoods) {
        this.interfacegoods = interfacegoods;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    /**
     * Static nested, so new ZiTiInfo.HeaderBean() works without an outer ZiTiInfo; all three of
     * its fields start as null.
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
     * One record of the interfacegoods list. Its fields are independent of one another, and no
     * field is computed from another, so each must be set on its own.
     */
    public static class InterfacegoodsBean {

        /**
         * Values are kept exactly as they are set, so a String holding digits must be parsed by
         * the caller before any arithmetic.
         */
        private String actual_sum;
        private String content;
        private String coupon_id;
        private String create_time;
        private String delivery_expens;
        private String discount;
        private String discount_amount;
        /**
         * Typed as Object, as are estimate_time, expect_time, kb_money, slogan and the four waimai
         * fields, so it accepts any value including null; callers must check the runtime type
         * before casting.
         */
        private Object distribution;
        private Object estimate_time;
        private Object expect_time;
        private String goods_id;
        private String goods_time;
        private String group_id;
        private String id;
        private String is_del;
        private String is_pay;
        private Object kb_money;
        private String name;
        private String order_sltmode;
        private String order_source;
        /**
         * Null until setOrderinfo is called; the list is stored and returned as the same
         * reference, never copied.
         */
        private List<OrderinfoBean> orderinfo;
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
         * The only primitive field in this class, so it reads 0 when never set, and a missing
         * value cannot be told apart from a real 0.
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
         * Getters return the stored value unchanged; a String field left unset yields null, not an
         * empty string.
         */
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

        /**
         * Returns Object, so the caller decides how to read it, for example with an instanceof
         * check for String or Number before any cast.
         */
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

        /**
         * Returns the live list rather than a copy, so edits made through it alter this record.
         */
        public List<OrderinfoBean> getOrderinfo() {
            return orderinfo;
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
         * Returns the primitive directly, so a record whose sums was never set yields 0.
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

        /**
         * Setters store their argument as given, with no trimming, parsing or null check, so
         * setActual_sum(null) leaves the field null.
         */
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

        /**
         * Accepts any object; whatever is stored here is handed back unchanged by getDistribution,
         * with no cast or conversion.
         */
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

        /**
         * Keeps the given list reference, so later changes the caller makes to that list are
         * visible through getOrderinfo.
         */
        public void setOrderinfo(List<OrderinfoBean> orderinfo) {
            this.orderinfo = orderinfo;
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
         * Takes an int, so a caller holding text must convert it first, for example calling
         * Integer.parseInt("3") and then setSums(3).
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
         * One line of an orderinfo list. It is static nested inside InterfacegoodsBean, so it is
         * created as new ZiTiInfo.InterfacegoodsBean.OrderinfoBean() and filled through its
         * setters before being added to a list.
         */
        public static class OrderinfoBean {

            private String goods_name;
            /**
             * Stored as a String like every field here, so numeric use needs parsing:
             * Integer.parseInt("2") gives 2, while a null or non-numeric value makes that call
             * throw NumberFormatException.
             */
            private String nums;
            private String remark;
            private String sku_id;
            private String unitpay;

            public String getGoods_name() {
                return goods_name;
            }

            public String getNums() {
                return nums;
            }

            public String getRemark() {
                return remark;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getUnitpay() {
                return unitpay;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setNums(String nums) {
                this.nums = nums;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            /**
             * Stores the value as given; no field in OrderinfoBean is derived from another, so
             * each one must be set separately.
             */
            public void setUnitpay(String unitpay) {
                this.unitpay = unitpay;
            }
        }
    }
}
