/*
 * Carries an err string and a list of PlanBean entries, each made of string fields plus a
 * selection flag. The flag is stored as a primitive boolean but exposed through boxed Boolean
 * accessors, so reads never give null and writes must not pass null.
 */
package com.elnolin.TestTool.modle;

import java.util.List;

public class ChongZhiSongInfo {

    private String err;
    private List<PlanBean> plan;

    public String getErr() {
        return err;
    }

    public List<PlanBean> getPlan() {
        return plan;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public void setPlan(List<PlanBean> plan) {
        this.plan = plan;
    }

    /**
     * Static nested, so instances need no ChongZhiSongInfo; every String field starts null, and
     * with no toString here a printed PlanBean shows only the default Object form.
     */
    public static class PlanBean {
        /**
         * Primitive, so a new PlanBean is unselected (false) until setSelected is called.
         */
        private boolean isSelected;
        private String id;
        private String start;
        private String end;
        private String sill;
        private String present;
        private String later;
        private String enough;
        private String status;
        private String uid;

        public String getEnd() {
            return end;
        }

        public String getEnough() {
            return enough;
        }

        public String getId() {
            return id;
        }

        public String getLater() {
            return later;
        }

        public String getPresent() {
            return present;
        }

        /**
         * Autoboxes the primitive field, so the result is always Boolean.TRUE or Boolean.FALSE.
         */
        public Boolean getSelected() {
            return isSelected;
        }

        public String getSill() {
            return sill;
        }

        public String getStart() {
            return start;
        }

        public String getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setEnough(String enough) {
            this.enough = enough;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLater(String later) {
            this.later = later;
        }

        public void setPresent(String present) {
            this.present = present;
        }

        /**
         * Unboxes the argument into the primitive field; passing null throws NullPointerException
         * instead of clearing the flag.
         */
        public void setSelected(Boolean selected) {
            this.isSelected = selected;
        }

        public void setSill(String sill) {
            this.sill = sill;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
