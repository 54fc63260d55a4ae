/*
 * Reply model of buyer-company rows, each carrying ids that link the company, the supplier and the
 * traced goods, plus contact data for display.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Buyer companies that took a supplier's goods on a day (supply investigation).
 */
public class GroupCompanyBean {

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
     * Strings stay null when the reply omits them, and checkWhere stays 0, so a row without
     * checkWhere counts as one whose schools cannot be listed.
     */
    public static class DataBean {
        private String supplierId;
        private String supplierName;
        private String buyerMerchantId;
        private String waresSupplierId;
        /**
         * waresSupplierDto nests the full supplier record, while waresSupplierId carries only its
         * id; both come from the reply as they are.
         */
        private ProSupplierDto waresSupplierDto;
        private String skuTraceId;
        private String contacts;
        /**
         * contacts and contactWay are display text only: a name and a way to reach that person.
         */
        private String contactWay;
        private String regAddress;
        /**
         * 1 = the company's schools can be listed.
         */
        private int checkWhere;

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getBuyerMerchantId() {
            return buyerMerchantId;
        }

        public String getWaresSupplierId() {
            return waresSupplierId;
        }

        public ProSupplierDto getWaresSupplierDto() {
            return waresSupplierDto;
        }

        public String getSkuTraceId() {
            return skuTraceId;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContactWay() {
            return contactWay;
        }

        public String getRegAddress() {
            return regAddress;
        }

        public int getCheckWhere() {
            return checkWhere;
        }
    }
}
