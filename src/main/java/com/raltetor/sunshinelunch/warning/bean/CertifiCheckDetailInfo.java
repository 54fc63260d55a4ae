/*
 * Carries one filed certificate wrapped in data. No field is assigned here, so the getters hand
 * back whatever parsing put in.
 */
package com.raltetor.sunshinelunch.warning.bean;

/**
 * One certificate as filed: its type (licType), names, number, picture, validity dates, and
 * lastUpdateTime in epoch milliseconds.
 */
public class CertifiCheckDetailInfo {

    /**
     * Null when the reply has no data object, and every field is reached through it, so check it
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive, so a missing licType reads as 0.
         */
        private int licType;
        private String licName;
        private String licNo;
        private String licPic;
        private String operation;
        private String supplierName;
        private String writtenName;
        private String occupationRange;
        /**
         * Both dates arrive as ready-made strings, unlike lastUpdateTime, which is a number.
         */
        private String giveLicDateStr;
        private String licEndDateStr;
        /**
         * Primitive long: when absent it reads as 0, which as epoch milliseconds is the epoch
         * itself and not a missing value.
         */
        private long lastUpdateTime;

        public int getLicType() {
            return licType;
        }

        public String getLicName() {
            return licName;
        }

        public String getLicNo() {
            return licNo;
        }

        public String getLicPic() {
            return licPic;
        }

        public String getOperation() {
            return operation;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getWrittenName() {
            return writtenName;
        }

        public String getOccupationRange() {
            return occupationRange;
        }

        public String getGiveLicDateStr() {
            return giveLicDateStr;
        }

        public String getLicEndDateStr() {
            return licEndDateStr;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }
    }
}
