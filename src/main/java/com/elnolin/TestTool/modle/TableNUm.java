/*
 * Holds an int err code, a message and a Data value carrying one int table_num. Here err is an int
 * that defaults to 0, not a boolean.
 */
package com.elnolin.TestTool.modle;

public class TableNUm {

    private Data data;
    private int err;
    private String message;

    public Data getData() {
        return data;
    }

    public int getErr() {
        return err;
    }

    public String getMessage() {
        return message;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A non-static inner class, so each Data instance needs an enclosing TableNUm and is created
     * in plain Java as outer.new Data(); table_num reads 0 until set.
     */
    public class Data {

        private int table_num;

        public int getTable_num() {
            return table_num;
        }

        public void setTable_num(int table_num) {
            this.table_num = table_num;
        }
    }
}
