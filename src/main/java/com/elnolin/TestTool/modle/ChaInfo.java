/*
 * Models an int state and a list of GoodsBean items, where each GoodsBean holds many string
 * fields, four Object-typed fields, a double price and an int jianShu. Callers read and write
 * goods and state through accessors, while oneLevel, goodsInfo, price and jianShu are public
 * fields that can also be changed directly. Printing a ChaInfo prints state and goods, and the
 * list's own toString calls GoodsBean.toString for each element, so the whole tree shows as one
 * string.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

public class ChaInfo {


    /**
     * Primitive, so it reads 0 until setState is called.
     */
    private int state;
    /**
     * Starts null; getGoods returns null rather than an empty list until setGoods runs.
     */
    private List<GoodsBean> goods;

    /**
     * Public list of the same GoodsBean type as goods, with no accessors and left out of toString,
     * so what is stored here never shows in the printed form and is held apart from goods.
     */
    public List<ChaInfo.GoodsBean> oneLevel;

    /**
     * Same shape as oneLevel and likewise omitted from toString; like the other lists it starts
     * null.
     */
    public List<ChaInfo.GoodsBean> goodsInfo;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getState() {
        return state;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * A null goods list prints as the text null, an empty one as [].
     */
    @Override
    public String toString() {
        return "ChaInfo{" +
                "state=" + state +
                ", goods=" + goods +
                '}';
    }

    /**
     * Static nested, so beans can be made without a ChaInfo instance. Nearly every value is kept
     * as a string, so any arithmetic on those values needs parsing first; price is the only double
     * and jianShu the only int.
     */
    public static class GoodsBean {

        private String id;
        private String sku_id;
        private String cat_id;
        private String pic;
        private String pic_api;
        /**
         * Public and also exposed through getPrice and setPrice, so it can change without going
         * through the setter; a new bean holds 0.0.
         */
        public double price;
        private String goods_name;
        private String specification;
        private String unit;
        /**
         * The only field with a non-null starting value: getGoods_num returns "" on a fresh bean,
         * while every other String getter returns null until set.
         */
        private String goods_num = "";
        private String goods_sum;
        private String goods_sales;
        private String goods_back;
        private String purchasing_total;
        private String selling_total;
        private String is_del;
        private String user_id;
        private String uid;
        private String remind;
        private String path;
        private String create_time;
        private String updata_time;
        private String two_catid;
        /**
         * Typed as Object, like content, printer and goods_label, so any value type can be stored
         * here; callers must check the runtime type before casting what the getter returns.
         */
        private Object three_catid;
        private Object content;
        private String storage_location;
        private String out_price;
        private String is_out;
        private Object printer;
        private String stock_limit;
        private Object goods_label;
        /**
         * Public int with no accessors, not printed by toString; it starts at 0 and is changed
         * only by direct assignment.
         */
        public int jianShu;

        public String getId() {
            return id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getPic() {
            return pic;
        }

        public String getPic_api() {
            return pic_api;
        }

        public double getPrice() {
            return price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getSpecification() {
            return specification;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * Returns "" rather than null until a setter call replaces it.
         */
        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_sum() {
            return goods_sum;
        }

        public String getGoods_sales() {
            return goods_sales;
        }

        public String getGoods_back() {
            return goods_back;
        }

        public String getPurchasing_total() {
            return purchasing_total;
        }

        public String getSelling_total() {
            return selling_total;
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

        public String getRemind() {
            return remind;
        }

        public String getPath() {
            return path;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getUpdata_time() {
            return updata_time;
        }

        public String getTwo_catid() {
            return two_catid;
        }

        /**
         * Returns whatever object was stored, with no conversion; null until set.
         */
        public Object getThree_catid() {
            return three_catid;
        }

        public Object getContent() {
            return content;
        }

        public String getStorage_location() {
            return storage_location;
        }

        public String getOut_price() {
            return out_price;
        }

        public String getIs_out() {
            return is_out;
        }

        public Object getPrinter() {
            return printer;
        }

        public String getStock_limit() {
            return stock_limit;
        }

        public Object getGoods_label() {
            return goods_label;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPic_api(String pic_api) {
            this.pic_api = pic_api;
        }

        /**
         * A primitive parameter, so price can never be null; it can only be reset to a number.
         */
        public void setPrice(double price) {
            this.price = price;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Accepts null, which replaces the empty-string default, so callers of getGoods_num can
         * then get null.
         */
        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_sum(String goods_sum) {
            this.goods_sum = goods_sum;
        }

        public void setGoods_sales(String goods_sales) {
            this.goods_sales = goods_sales;
        }

        public void setGoods_back(String goods_back) {
            this.goods_back = goods_back;
        }

        public void setPurchasing_total(String purchasing_total) {
            this.purchasing_total = purchasing_total;
        }

        public void setSelling_total(String selling_total) {
            this.selling_total = selling_total;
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

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setUpdata_time(String updata_time) {
            this.updata_time = updata_time;
        }

        public void setTwo_catid(String two_catid) {
            this.two_catid = two_catid;
        }

        /**
         * Any object is accepted, so the printed form of this field depends on that object's own
         * toString.
         */
        public void setThree_catid(Object three_catid) {
            this.three_catid = three_catid;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setStorage_location(String storage_location) {
            this.storage_location = storage_location;
        }

        public void setOut_price(String out_price) {
            this.out_price = out_price;
        }

        public void setIs_out(String is_out) {
            this.is_out = is_out;
        }

        public void setPrinter(Object printer) {
            this.printer = printer;
        }

        public void setStock_limit(String stock_limit) {
            this.stock_limit = stock_limit;
        }

        public void setGoods_label(Object goods_label) {
            this.goods_label = goods_label;
        }

        /**
         * String fields and price are wrapped in single quotes, while the Object-typed fields are
         * printed bare through their own toString or as null, and jianShu is not printed. For
         * example, a fresh bean gives id='null', price='0.0' and goods_num='', since concatenation
         * turns the null reference into the text null and the double into 0.0.
         */
        @Override
        public String toString() {
            return "GoodsBean{" +
                    "id='" + id + '\'' +
                    ", sku_id='" + sku_id + '\'' +
                    ", cat_id='" + cat_id + '\'' +
                    ", pic='" + pic + '\'' +
                    ", pic_api='" + pic_api + '\'' +
                    ", price='" + price + '\'' +
                    ", goods_name='" + goods_name + '\'' +
                    ", specification='" + specification + '\'' +
                    ", unit='" + unit + '\'' +
                    ", goods_num='" + goods_num + '\'' +
                    ", goods_sum='" + goods_sum + '\'' +
                    ", goods_sales='" + goods_sales + '\'' +
                    ", goods_back='" + goods_back + '\'' +
                    ", purchasing_total='" + purchasing_total + '\'' +
                    ", selling_total='" + selling_total + '\'' +
                    ", is_del='" + is_del + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", remind='" + remind + '\'' +
                    ", path='" + path + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", updata_time='" + updata_time + '\'' +
                    ", two_catid='" + two_catid + '\'' +
                    ", three_catid=" + three_catid +
                    ", content=" + content +
                    ", storage_location='" + storage_location + '\'' +
                    ", out_price='" + out_price + '\'' +
                    ", is_out='" + is_out + '\'' +
                    ", printer=" + printer +
                    ", stock_limit='" + stock_limit + '\'' +
                    ", goods_label=" + goods_label +
                    '}';
        }
    }
}
