/*
 * Wraps an int err, a message string and an ArrayList of DeliveryHistoryData entries, each holding
 * a goods_id and a create_time string. toString prints all three values, and the list hands each
 * entry to its own toString.
 */
package com.elnolin.TestTool.modle;

import java.util.ArrayList;

public class DeliveryHistory {


    private int err;
    private String message;
    private ArrayList<DeliveryHistoryData> data;


    public ArrayList<DeliveryHistoryData> getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getMessage() {
        return message;
    }

    public void setData(ArrayList<DeliveryHistoryData> data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMessage(String message) {
        this.message = message;
    }





    /**
     * An inner, non-static class: each instance needs an enclosing DeliveryHistory, created as
     * outer.new DeliveryHistoryData(), and keeps a reference to that outer object.
     */
    public class DeliveryHistoryData{

        private String goods_id;
        private String create_time;

        public String getCreate_time() {
            return create_time;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        @Override
        public String toString() {
            return "DeliveryHistoryData{" +
                    "goods_id='" + goods_id + '\'' +
                    ", create_time='" + create_time + '\'' +
                    '}';
        }
    }


    /**
     * A null data list prints as null, and an empty one prints as [].
     */
    @Override
    public String toString() {
        return "DeliveryHistory{" +
                "err=" + err +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
