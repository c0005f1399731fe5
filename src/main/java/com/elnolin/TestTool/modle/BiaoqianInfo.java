/*
 * Holds an err string and a list of MsgBean entries, each with a labelMoney and a labelName
 * string; all values go through plain getters and setters, and toString prints err and the list.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

public class BiaoqianInfo {


    private String err;
    private List<MsgBean> msg;

    /**
     * Keeps the passed list reference itself, so later changes to that list show through getMsg.
     */
    public BiaoqianInfo(String err, List<MsgBean> msg) {
        this.err = err;
        this.msg = msg;
    }

    public BiaoqianInfo() {
    }

    public String getErr() {
        return err;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Static nested, so it can be built without an enclosing BiaoqianInfo; both strings stay null
     * until set.
     */
    public static class MsgBean {

        private String labelMoney;
        private String labelName;


        public String getLabelMoney() {
            return labelMoney;
        }

        public String getLabelName() {
            return labelName;
        }


        public void setLabelMoney(String labelMoney) {
            this.labelMoney = labelMoney;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }


    }

    @Override
    public String toString() {
        return "BiaoqianInfo{" +
                "err='" + err + '\'' +
                ", msg=" + msg +
                '}';
    }



}
