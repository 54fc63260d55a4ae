/*
 * Reply model for the ingredient trace of one dish, with two separate row lists in a single
 * payload. Ledger rows each describe one delivery: its supplier, transport state, dates and start
 * address. Master rows describe delivery batches with their own transport state and a
 * replenishment flag. Both kinds share wareBatchNo, actionDate, the haulStatus pair and
 * startAddress, and every field is filled only by parsing.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Ingredients of a traced dish: the ledger rows (one per ingredient delivery) and, for finished
 * dishes, the delivery batches.
 */
public class InformationBean {

    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Either list is null when the reply omits it, so code must check each one before looping over
     * it.
     */
    public static class DataBean {
        private List<LedgerDtoListBean> ledgerDtoList;
        private List<LedgerMasterListBean> ledgerMasterList;

        public List<LedgerDtoListBean> getLedgerDtoList() {
            return ledgerDtoList;
        }

        public List<LedgerMasterListBean> getLedgerMasterList() {
            return ledgerMasterList;
        }

        public static class LedgerDtoListBean {
            private String masterId;
            private String wareBatchNo;
            private String deliveryId;
            /**
             * 1 and 3 are the direct-supply kinds.
             */
            private int deliveryAttr;
            /**
             * deliveryAttrName is the display text; code compares the number in deliveryAttr.
             */
            private String deliveryAttrName;
            private String name;
            /**
             * supplyId and supplyName name the supplier of this delivery; with orderStatus 2 they
             * are shown, but no detail is opened.
             */
            private String supplyId;
            private String supplyName;
            /**
             * actionDate and useDate stay as the strings the server sent; nothing here parses
             * them.
             */
            private String actionDate;
            /**
             * haulStatus is the transport state as a number, and haulStatusName is its display
             * text.
             */
            private int haulStatus;
            private String haulStatusName;
            /**
             * 2 = no supplier detail can be opened.
             */
            private int orderStatus;
            private String startAddress;
            /**
             * Strings left out of the reply stay null, and the int codes stay 0.
             */
            private String useDate;

            public String getMasterId() {
                return masterId;
            }

            public String getWareBatchNo() {
                return wareBatchNo;
            }

            public String getDeliveryId() {
                return deliveryId;
            }

            public int getDeliveryAttr() {
                return deliveryAttr;
            }

            public String getDeliveryAttrName() {
                return deliveryAttrName;
            }

            public String getName() {
                return name;
            }

            public String getSupplyId() {
                return supplyId;
            }

            public String getSupplyName() {
                return supplyName;
            }

            public String getActionDate() {
                return actionDate;
            }

            public int getHaulStatus() {
                return haulStatus;
            }

            public String getHaulStatusName() {
                return haulStatusName;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getStartAddress() {
                return startAddress;
            }

            public String getUseDate() {
                return useDate;
            }
        }

        public static class LedgerMasterListBean {
            /**
             * id is this batch's own key; ledger rows carry a field named masterId.
             */
            private String id;
            private String wareBatchNo;
            private String actionDate;
            /**
             * The same number-and-text pair as the ledger rows, read from the batch itself.
             */
            private int haulStatus;
            private String haulStatusName;
            /**
             * 1 = a replenishment batch.
             */
            private int isReplenishment;
            private String startAddress;

            public String getId() {
                return id;
            }

            public String getWareBatchNo() {
                return wareBatchNo;
            }

            public String getActionDate() {
                return actionDate;
            }

            public int getHaulStatus() {
                return haulStatus;
            }

            public String getHaulStatusName() {
                return haulStatusName;
            }

            public int getIsReplenishment() {
                return isReplenishment;
            }

            public String getStartAddress() {
                return startAddress;
            }
        }
    }
}
