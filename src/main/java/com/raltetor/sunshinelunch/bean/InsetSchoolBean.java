/*
 * Reply model of school rows, each linking a school to the delivery that reached it through
 * supplier, batch, ledger and delivery ids.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Schools a buyer company delivered a supplier's goods to. The rows are also read by Moshi (the
 * Retrofit checkNew call), so DataBean stays a plain static class.
 */
public class InsetSchoolBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Fields are private with no setters, so both JSON readers fill them by field name.
     */
    public static class DataBean {
        private String schoolId;
        private String schoolName;
        /**
         * contact and mobileNo are the school's contact person and number, kept as text.
         */
        private String contact;
        private String mobileNo;
        private String supplierId;
        /**
         * batchNo and ledgerId pick out the delivery record; ledgerType below says which kind of
         * record it is.
         */
        private String batchNo;
        private String ledgerId;
        /**
         * 1 = raw material delivery, otherwise a finished dish.
         */
        private int ledgerType;
        private String deliveryId;
        /**
         * deliveryAttr and canteenMode are numeric codes passed through unchanged; missing values
         * read as 0.
         */
        private int deliveryAttr;
        private int canteenMode;

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getContact() {
            return contact;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getSupplierId() {
            return supplierId;
        }

        public String getBatchNo() {
            return batchNo;
        }

        public String getLedgerId() {
            return ledgerId;
        }

        public int getLedgerType() {
            return ledgerType;
        }

        public String getDeliveryId() {
            return deliveryId;
        }

        public int getDeliveryAttr() {
            return deliveryAttr;
        }

        public int getCanteenMode() {
            return canteenMode;
        }
    }
}
