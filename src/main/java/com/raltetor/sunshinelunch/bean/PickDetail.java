/*
 * Reply for one delivery batch: a master record with the vehicle, driver, dates and haul state,
 * plus a list of the delivered materials with their batches, dates and quantities. Dates come in
 * two forms, formatted strings on the master and millisecond Longs on the materials. Quantities
 * come in two number types, so readers must convert each on its own terms.
 */
package com.raltetor.sunshinelunch.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Detail of a delivery batch: its transport data and the delivered materials.
 */
public class PickDetail {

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

    public static class DataBean {
        private ProLedgerMasterDtoBean proLedgerMasterDto;
        /**
         * Null when the reply has no material list.
         */
        private List<ProLedgerlistBean> proLedgerlist;

        public ProLedgerMasterDtoBean getProLedgerMasterDto() {
            return proLedgerMasterDto;
        }

        public List<ProLedgerlistBean> getProLedgerlist() {
            return proLedgerlist;
        }

        public static class ProLedgerMasterDtoBean {
            private String wareBatchNo;
            private String carCode;
            private String driverName;
            /**
             * "yyyy-MM-dd HH:mm:ss".
             */
            private String actionDate;
            /**
             * Start and end are plain strings with no stated format, unlike actionDate.
             */
            private String startTime;
            private String endTime;
            /**
             * Track-service entity of the driver.
             */
            private String userId;
            /**
             * The numeric haul state; haulStatusName carries its display text, which the server
             * sends separately.
             */
            private int haulStatus;
            private String haulStatusName;
            /**
             * 1 = a replenishment batch.
             */
            private int isReplenishment;

            public String getWareBatchNo() {
                return wareBatchNo;
            }

            public String getCarCode() {
                return carCode;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getActionDate() {
                return actionDate;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getUserId() {
                return userId;
            }

            public int getHaulStatus() {
                return haulStatus;
            }

            public String getHaulStatusName() {
                return haulStatusName;
            }

            /**
             * Reads 0 when absent, so a batch counts as a replenishment only when the server sends
             * 1.
             */
            public int getIsReplenishment() {
                return isReplenishment;
            }
        }

        public static class ProLedgerlistBean {
            private String name;
            private String supplierMaterialName;
            private String supplierMaterialUnits;
            private String supplyName;
            /**
             * The batch number of this material, separate from the master's wareBatchNo.
             */
            private String batchNo;
            /**
             * Production date, ms.
             */
            private Long productionDate;
            /**
             * Shelf life end, ms.
             */
            private Long expirationDate;
            /**
             * BigDecimal keeps the delivered amount exact; take care when mixing it with the
             * double otherQuantity.
             */
            private BigDecimal actualQuantity;
            /**
             * Converted quantity; 0 or less when there is none.
             */
            private double otherQuantity;
            private String amountUnit;
            /**
             * 0 or 1 = main material (主料), 2 = auxiliary material (辅料).
             */
            private int confirmMaterialType;
            private String deliveryAttrName;

            public String getName() {
                return name;
            }

            public String getSupplierMaterialName() {
                return supplierMaterialName;
            }

            public String getSupplierMaterialUnits() {
                return supplierMaterialUnits;
            }

            public String getSupplyName() {
                return supplyName;
            }

            public String getBatchNo() {
                return batchNo;
            }

            /**
             * Boxed, so null when the reply omits the date; unboxing it to long without a check
             * throws.
             */
            public Long getProductionDate() {
                return productionDate;
            }

            public Long getExpirationDate() {
                return expirationDate;
            }

            public BigDecimal getActualQuantity() {
                return actualQuantity;
            }

            /**
             * Returns 0 when the reply omits it, which falls in the no-conversion range, so treat
             * it as present only when it is above 0.
             */
            public double getOtherQuantity() {
                return otherQuantity;
            }

            public String getAmountUnit() {
                return amountUnit;
            }

            /**
             * Reads 0 when the reply omits it, so such a row counts as a main material.
             */
            public int getConfirmMaterialType() {
                return confirmMaterialType;
            }

            public String getDeliveryAttrName() {
                return deliveryAttrName;
            }
        }
    }
}
