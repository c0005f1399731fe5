/*
 * Holds err and message strings plus one GouponGoodsData, which carries public coupon strings and
 * a list of ListData goods entries.
 */
package com.elnolin.TestTool.modle;

import java.util.ArrayList;

public class GouponGoodsInfo {

    public String err;
    public String message;
    public GouponGoodsData data;


    /**
     * Non-static inner class, so it needs an enclosing GouponGoodsInfo; ListData likewise needs a
     * GouponGoodsData.
     */
    public class GouponGoodsData{

        public String coupon_id;
        public String get_date;
        public String use_date;
        public String is_use;
        public String username;
        public String mobile;
        public String coupon_money;
        public ArrayList<ListData> list;

        public class ListData{

            public String goods_num;
            public String goods_img;
            public String goods_name;
        }
    }
}
