/*
 * Holds one print record as plain mutable data: a HeaderBean, a user_img string and a list of
 * InterfacegoodsBean entries, each with its own list of OrderinfoBean lines. The shape follows
 * PickInfo's tree, but its nested classes are distinct types. A PickInfo.InterfacegoodsBean cannot
 * be passed where a PrintInfo.InterfacegoodsBean is expected, and copying between them means
 * calling getters and setters field by field. No method computes or validates anything, references
 * stay null until set, and sums starts at 0.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

public class PrintInfo {

    private HeaderBean header;
    /**
     * Kept as plain text; nothing here checks its form or loads anything from it.
     */
    private String user_img;
    /**
     * Null until set. getInterfacegoods returns this same list object, so changes made through it
     * alter this PrintInfo.
     */
    private List<InterfacegoodsBean> interfacegoods;

    public HeaderBean getHeader() {
        return header;
    }

    public String getUser_img() {
        return user_img;
    }

    public List<InterfacegoodsBean> getInterfacegoods() {
        return interfacegoods;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    /**
     * Keeps the passed reference, not a copy; passing null returns the field to its unset state.
     */
    public void setInterfacegoods(List<InterfacegoodsBean> interfacegoods) {
        this.interfacegoods = interfacegoods;
    }

    /**
     * Static nested, with the same three String fields as PickInfo.HeaderBean but declared in a
     * different order. The order has no effect, since each field is reached only through its own
     * getter and setter.
     */
    public static class HeaderBean {

        private String name;
        private String logo;
        private String merchant_name;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getMerchant_name() {
            return merchant_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMerchant_name(String merchant_name) {
            this.merchant_name = merchant_name;
        }
    }

    /**
     * One entry of interfacegoods. Besides the fields it shares with PickInfo.InterfacegoodsBean,
     * it adds shipping_area, shipping_address, consignee, consignee_phone, distribution_way and
     * kbyue, all Strings, and it has no pick_phone field. Like the pick entry, it never validates
     * or converts what it stores.
     */
    public static class InterfacegoodsBean {

        private String id;
        private String is_del;
        private String user_id;
        private String uid;
        private String rid;
        private String state;
        private String people_num;
        private String create_time;
        private String validate_id;
        private String is_pay;
        private String pay;
        private String validate_time;
        private String preferent_type;
        private String preferent_value;
        private String discount;
        private String discount_amount;
        private String goods_time;
        /**
         * The only primitive field: it reads 0 when never set, so an unset value and an explicit
         * zero look the same.
         */
        private int sums;
        /**
         * Amount-like values such as this one, delivery_expens, actual_sum and sum_total are text.
         * Arithmetic needs the caller to parse them, and empty or non-numeric text makes the
         * standard parse methods throw NumberFormatException.
         */
        private String other_expens;
        private String delivery_expens;
        private String order_source;
        private String order_sltmode;
        private String actual_sum;
        private String tables;
        /**
         * Typed Object, like the waimai_ fields, kb_money, estimate_time, expect_time and
         * distribution. Whatever was stored comes back unchanged, so readers must check the
         * runtime type before casting.
         */
        private Object slogan;
        private Object waimai_phone;
        private Object waimai_address;
        private Object waimai_price;
        private Object waimai_name;
        /**
         * These four shipping and consignee Strings have no format checks; consignee_phone accepts
         * any text, including null or empty.
         */
        private String shipping_area;
        private String shipping_address;
        private String consignee;
        private String consignee_phone;
        private Object kb_money;
        private String name;
        private String sum_total;
        /**
         * A String, whereas distribution further down is typed Object, so the two need different
         * handling when read.
         */
        private String distribution_way;
        private Object estimate_time;
        private Object expect_time;
        private String group_id;
        private String content;
        private String user_del;
        /**
         * Null until setOrderinfo is called, and getOrderinfo returns this same list object, so
         * guard against null before iterating.
         */
        private List<OrderinfoBean> orderinfo;
        /**
         * A String, whereas kb_money above is typed Object, so the two need different handling
         * when read.
         */
        private String kbyue;
        private String coupon_id;
        private Object distribution;
        private String goods_id;
        private String pick_time;
        private String tickets;

        public String getId() {
            return id;
        }

        public String getIs_del() {
            return is_del;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUid() {
            return uid;
        }

        public String getRid() {
            return rid;
        }

        public String getState() {
            return state;
        }

        public String getPeople_num() {
            return people_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getValidate_id() {
            return validate_id;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public String getPay() {
            return pay;
        }

        public String getValidate_time() {
            return validate_time;
        }

        public String getPreferent_type() {
            return preferent_type;
        }

        public String getPreferent_value() {
            return preferent_value;
        }

        public String getDiscount() {
            return discount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getGoods_time() {
            return goods_time;
        }

        /**
         * Returns a primitive, so this is the only getter in the entry that can never return null.
         */
        public int getSums() {
            return sums;
        }

        public String getOther_expens() {
            return other_expens;
        }

        public String getDelivery_expens() {
            return delivery_expens;
        }

        public String getOrder_source() {
            return order_source;
        }

        public String getOrder_sltmode() {
            return order_sltmode;
        }

        public String getActual_sum() {
            return actual_sum;
        }

        public String getTables() {
            return tables;
        }

        public Object getSlogan() {
            return slogan;
        }

        public Object getWaimai_phone() {
            return waimai_phone;
        }

        public Object getWaimai_address() {
            return waimai_address;
        }

        public Object getWaimai_price() {
            return waimai_price;
        }

        public Object getWaimai_name() {
            return waimai_name;
        }

        public String getShipping_area() {
            return shipping_area;
        }

        public String getShipping_address() {
            return shipping_address;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsignee_phone() {
            return consignee_phone;
        }

        public Object getKb_money() {
            return kb_money;
        }

        public String getName() {
            return name;
        }

        public String getSum_total() {
            return sum_total;
        }

        public String getDistribution_way() {
            return distribution_way;
        }

        public Object getEstimate_time() {
            return estimate_time;
        }

        public Object getExpect_time() {
            return expect_time;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getContent() {
            return content;
        }

        public String getUser_del() {
            return user_del;
        }

        public List<OrderinfoBean> getOrderinfo() {
            return orderinfo;
        }

        public String getKbyue() {
            return kbyue;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public Object getDistribution() {
            return distribution;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getPick_time() {
            return pick_time;
        }

        public String getTickets() {
            return tickets;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setPeople_num(String people_num) {
            this.people_num = people_num;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setValidate_id(String validate_id) {
            this.validate_id = validate_id;
        }

        public void setIs_pay(String is_pay) {
            this.is_pay = is_pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setValidate_time(String validate_time) {
            this.validate_time = validate_time;
        }

        public void setPreferent_type(String preferent_type) {
            this.preferent_type = preferent_type;
        }

        public void setPreferent_value(String preferent_value) {
            this.preferent_value = preferent_value;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscount_amount(String discount_amount) {
            this.discount_amount = discount_amount;
        }

        public void setGoods_time(String goods_time) {
            this.goods_time = goods_time;
        }

        public void setSums(int sums) {
            this.sums = sums;
        }

        public void setOther_expens(String other_expens) {
            this.other_expens = other_expens;
        }

        public void setDelivery_expens(String delivery_expens) {
            this.delivery_expens = delivery_expens;
        }

        public void setOrder_source(String order_source) {
            this.order_source = order_source;
        }

        public void setOrder_sltmode(String order_sltmode) {
            this.order_sltmode = order_sltmode;
        }

        public void setActual_sum(String actual_sum) {
            this.actual_sum = actual_sum;
        }

        public void setTables(String tables) {
            this.tables = tables;
        }

        public void setSlogan(Object slogan) {
            this.slogan = slogan;
        }

        public void setWaimai_phone(Object waimai_phone) {
            this.waimai_phone = waimai_phone;
        }

        public void setWaimai_address(Object waimai_address) {
            this.waimai_address = waimai_address;
        }

        public void setWaimai_price(Object waimai_price) {
            this.waimai_price = waimai_price;
        }

        public void setWaimai_name(Object waimai_name) {
            this.waimai_name = waimai_name;
        }

        public void setShipping_area(String shipping_area) {
            this.shipping_area = shipping_area;
        }

        public void setShipping_address(String shipping_address) {
            this.shipping_address = shipping_address;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public void setConsignee_phone(String consignee_phone) {
            this.consignee_phone = consignee_phone;
        }

        public void setKb_money(Object kb_money) {
            this.kb_money = kb_money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSum_total(String sum_total) {
            this.sum_total = sum_total;
        }

        public void setDistribution_way(String distribution_way) {
            this.distribution_way = distribution_way;
        }

        public void setEstimate_time(Object estimate_time) {
            this.estimate_time = estimate_time;
        }

        public void setExpect_time(Object expect_time) {
            this.expect_time = expect_time;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUser_del(String user_del) {
            this.user_del = user_del;
        }

        /**
         * Stores the caller's list reference without copying, so the caller's later edits to that
         * list show through getOrderinfo.
         */
        public void setOrderinfo(List<OrderinfoBean> orderinfo) {
            this.orderinfo = orderinfo;
        }

        public void setKbyue(String kbyue) {
            this.kbyue = kbyue;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setDistribution(Object distribution) {
            this.distribution = distribution;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setPick_time(String pick_time) {
            this.pick_time = pick_time;
        }

        public void setTickets(String tickets) {
            this.tickets = tickets;
        }

        /**
         * Same five String fields as PickInfo's OrderinfoBean, but a separate class, so instances
         * of one are not assignable to the other.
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

            /**
             * Accepts any text with no numeric check; parsing is left to whoever reads it.
             */
            public void setUnitpay(String unitpay) {
                this.unitpay = unitpay;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
