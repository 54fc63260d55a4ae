/*
 * Maps the detail reply of one delivery warning as a list whose first row is the warning shown.
 * Reading that row needs the list to be non-null and non-empty, because get(0) on an empty list
 * throws IndexOutOfBoundsException.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * Detail of one delivery warning (the first entry of data is shown). warnStat 1 open, 4 cleared;
 * warnFlag tells which reminder may be sent.
 */
public class DeliveryDetailInfo {

    /**
     * Null when the reply has no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String warnMasterId;
        private String projName;
        private String supplierName;
        private String batchNo;
        private String driverName;
        private String carNo;
        /**
         * batchDate is text here, unlike the epoch-millisecond Long dates of the other detail
         * replies.
         */
        private String batchDate;
        /**
         * A missing value reads as 0, which is neither open nor cleared.
         */
        private int warnStat;
        /**
         * A bare int, so a missing warnFlag reads as 0.
         */
        private int warnFlag;
        private String warningObject;

        public String getId() {
            return id;
        }

        public String getWarnMasterId() {
            return warnMasterId;
        }

        public String getProjName() {
            return projName;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getBatchDate() {
            return batchDate;
        }

        public int getWarnStat() {
            return warnStat;
        }

        public int getWarnFlag() {
            return warnFlag;
        }

        public String getWarningObject() {
            return warningObject;
        }
    }
}
