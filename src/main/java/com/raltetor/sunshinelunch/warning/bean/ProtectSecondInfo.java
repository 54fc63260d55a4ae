/*
 * Maps one page of shelf-life warnings. Every row field comes from the reply except isSelect,
 * which the screen flips through setIsSelect.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * One page of shelf-life (material) warnings.
 */
public class ProtectSecondInfo {

    /**
     * Null when the reply has no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One warning. readStat 0 = unread; warnStat 1 open, 4 cleared; warnDate in epoch milliseconds.
     * isSelect is screen state (ticked in the multi-select mode), not sent by the server.
     */
    public static class DataBean {

        /**
         * False for each parsed row, so a fresh page starts unticked.
         */
        private boolean isSelect;
        private String warnMasterId;
        private String schoolId;
        private String materialName;
        private String supplierName;
        /**
         * Boxed: null when absent, and unboxing it throws NullPointerException.
         */
        private Long warnDate;
        /**
         * A missing value reads as 0, which is neither open nor cleared.
         */
        private int warnStat;
        /**
         * A missing value reads as 0, the unread value.
         */
        private int readStat;

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getWarnMasterId() {
            return warnMasterId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getMaterialName() {
            return materialName;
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
