/*
 * Maps one page of acceptance-difference warnings. Every row field comes from the reply except
 * select, which the screen flips through setSelect.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * One page of acceptance-difference warnings.
 */
public class CheckSecondInfo {

    /**
     * Null when the reply has no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One warning. readStat 0 = unread; warnDate in epoch milliseconds. select is screen state
     * (ticked in the multi-select mode), not sent by the server.
     */
    public static class DataBean {

        /**
         * False for each newly parsed row, so a fresh page starts unticked.
         */
        private boolean select;
        private String warnMasterId;
        private String schoolId;
        private String supplierName;
        /**
         * Boxed: null when absent, and unboxing it throws NullPointerException.
         */
        private Long warnDate;
        /**
         * Its states are not listed here, and a missing value reads as 0.
         */
        private int warnStat;
        /**
         * A missing value reads as 0, the unread value.
         */
        private int readStat;

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getWarnMasterId() {
            return warnMasterId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public Long getWarnDate() {
            return warnDate;
        }

        public int getWarnStat() {
            return warnStat;
        }

        public int getReadStat() {
            return readStat;
        }
    }
}
