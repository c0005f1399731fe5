package com.elnolin.TestTool.modle;

import java.util.List;

/**
 * The cashier's goods: all goods of the shop and its first-level categories.
 */
public class GoodSInfo {

    /**
     * All goods of the shop, in the order the server sends them.
     */
    public List<GoodsInfoBean> goodsInfo;
    public List<OneLevelBean> oneLevel;

    /**
     * One product; jianShu is how many of it are in the order.
     */
    public static class GoodsInfoBean {
        public int id;
        public String goods_name;
        public String sku_id;
        public String goods_num;
        public double price;
        public String pic;
        public String remark;
        /**
         * Starts at 0 with the no-argument constructor.
         */
        public int jianShu;
        /**
         * Only readable; only JSON parsing sets it.
         */
        private String label_id;

        /**
         * Lets Gson build products from replies, for example in TiaoMaFragment.
         */
        public GoodsInfoBean() {
        }

        /**
         * Builds an order line from price, count and name. The id stays 0 and the other fields
         * stay null.
         */
        public GoodsInfoBean(double price, int jianShu, String goods_name) {
            this.price = price;
            this.jianShu = jianShu;
            this.goods_name = goods_name;
        }

        public String getLabel_id() {
            return label_id;
        }
    }

    /**
     * A first-level category.
     */
    public static class OneLevelBean {
        public String id;
        public String cat_name;

        public OneLevelBean() {
        }

        public OneLevelBean(String cat_name) {
            this.cat_name = cat_name;
        }
    }
}
