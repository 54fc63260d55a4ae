/*
 * Maps one page of certificate warnings as a list of rows. Every row field comes from the reply
 * except isSelect, which is the only writable field, so the screen can track ticks without
 * touching server values.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * One page of certificate warnings.
 */
public class CertificateSecondListInfo {

    /**
     * Null when the reply has no list, which is different from an empty page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One certificate warning. readStat 0 = unread; warnStat 1 open, 2 under review, 3 rejected, 4
     * cleared. isSelect is screen state (ticked in the multi-select mode), not sent by the server.
     */
    public static class DataBean {

        /**
         * False for every newly parsed row, so a new page starts with nothing ticked.
         */
        private boolean isSelect;
        private String id;
        private String warnMasterId;
        private String schoolId;
        private String supplierName;
        private String projName;
        private String license;
        private String licNo;
        /**
         * remainTimeStr and warnTimeStr arrive as preformatted text.
         */
        private String remainTimeStr;
        private String warnTimeStr;
        /**
         * A missing readStat reads as 0, the same as unread.
         */
        private int readStat;
        /**
         * A missing warnStat reads as 0, which matches none of the listed states.
         */
        private int warnStat;

        public boolean getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getId() {
            return id;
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

        public String getProjName() {
            return projName;
        }

        public String getLicense() {
            return license;
        }

        public String getLicNo() {
            return licNo;
        }

        public String getRemainTimeStr() {
            return remainTimeStr;
        }

        public String getWarnTimeStr() {
            return warnTimeStr;
        }

        public int getReadStat() {
            return readStat;
        }

        public int getWarnStat() {
            return warnStat;
        }
    }
}
