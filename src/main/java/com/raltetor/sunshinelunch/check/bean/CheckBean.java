/*
 * Read-only holder for one page of a delivery list reply, filled from JSON and read only through
 * getters. Each row describes one delivery: its batch, the supplier, receiver and driver, the
 * vehicle, three dates and a set of status codes. The page object does nothing beyond handing the
 * rows out.
 */
package com.raltetor.sunshinelunch.check.bean;

import java.util.List;

/**
 * One page of deliveries waiting for (or past) acceptance; the rows sit in results.
 */
public class CheckBean {

    /**
     * Null when the reply has no results key, so callers must check it before iterating.
     */
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * One delivery. deliveryAttr odd = direct supply; haulStatus 3 = received; ledgerType 2 =
     * cooked dish. The dates are epoch milliseconds.
     */
    public static class ResultsBean {

        private String id;
        private String userId;
        private String wareBatchNo;
        private String supplyName;
        private String receiverName;
        private String driverName;
        private String carCode;
        /**
         * Boxed, so a missing date stays null rather than becoming 0; unboxing a null one in
         * arithmetic throws.
         */
        private Long actionDate;
        private Long deliveryDate;
        private Long purchaseReceiveDate;
        /**
         * Primitive ints read 0 when the key is absent; for deliveryAttr that is even, so such a
         * row counts as not direct supply.
         */
        private int haulStatus;
        private int deliveryAttr;
        private int ledgerType;
        private String caterTypeName;
        /**
         * Passed through as the text the server sends; no parsing is done here.
         */
        private String materials;
        private String stock;
        private String complianceStatus;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getWareBatchNo() {
            return wareBatchNo;
        }

        public String getSupplyName() {
            return supplyName;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getCarCode() {
            return carCode;
        }

        public Long getActionDate() {
            return actionDate;
        }

        public Long getDeliveryDate() {
            return deliveryDate;
        }

        public Long getPurchaseReceiveDate() {
            return purchaseReceiveDate;
        }

        public int getHaulStatus() {
            return haulStatus;
        }

        public int getDeliveryAttr() {
            return deliveryAttr;
        }

        public int getLedgerType() {
            return ledgerType;
        }

        public String getCaterTypeName() {
            return caterTypeName;
        }

        public String getMaterials() {
            return materials;
        }

        public String getStock() {
            return stock;
        }

        public String getComplianceStatus() {
            return complianceStatus;
        }
    }
}
