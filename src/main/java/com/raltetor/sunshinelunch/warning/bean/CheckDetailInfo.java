/*
 * Maps the detail reply of one acceptance-difference warning. data holds the reminder flag and a
 * delivery attribute, warnDetail holds the delivery and batch facts, materialDiffs has one row per
 * material, and owhhList holds the history. Any level may be null, so readers go through data,
 * then warnDetail, then each list, checking each step. Dates are boxed Long epoch milliseconds,
 * while material amounts stay strings as sent.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * Detail of one acceptance-difference warning. isWarn 1 = a reminder was already sent.
 */
public class CheckDetailInfo {

    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A bare int, so a missing isDeliveryAttr reads as 0.
         */
        private int isDeliveryAttr;
        /**
         * A missing isWarn reads as 0, so the warning counts as not yet reminded.
         */
        private int isWarn;
        private WarnDetailBean warnDetail;

        public int getIsDeliveryAttr() {
            return isDeliveryAttr;
        }

        public int getIsWarn() {
            return isWarn;
        }

        public WarnDetailBean getWarnDetail() {
            return warnDetail;
        }

        /**
         * warnStat 1 open, 4 cleared; ledgerType 1 = raw material; dates in epoch milliseconds.
         */
        public static class WarnDetailBean {

            /**
             * A missing warnStat reads as 0, which is neither open nor cleared.
             */
            private int warnStat;
            /**
             * Boxed like batchDate and deliveryDate: null when absent, and unboxing a null to long
             * throws NullPointerException.
             */
            private Long warnDate;
            private String schoolName;
            private String districtName;
            private String driverName;
            private String driverPhone;
            private String batchNo;
            private Long batchDate;
            private Long deliveryDate;
            /**
             * A missing ledgerType reads as 0, which is not raw material.
             */
            private int ledgerType;
            private String rateScope;
            /**
             * Null when no materials are sent, which is different from an empty list.
             */
            private List<MaterialDiffsBean> materialDiffs;
            /**
             * History entries here use their own OwhhListBean type, separate from the same-shaped
             * ones in the other detail replies.
             */
            private List<OwhhListBean> owhhList;

            public int getWarnStat() {
                return warnStat;
            }

            public Long getWarnDate() {
                return warnDate;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getDriverPhone() {
                return driverPhone;
            }

            public String getBatchNo() {
                return batchNo;
            }

            public Long getBatchDate() {
                return batchDate;
            }

            public Long getDeliveryDate() {
                return deliveryDate;
            }

            public int getLedgerType() {
                return ledgerType;
            }

            public String getRateScope() {
                return rateScope;
            }

            public List<MaterialDiffsBean> getMaterialDiffs() {
                return materialDiffs;
            }

            public List<OwhhListBean> getOwhhList() {
                return owhhList;
            }

            /**
             * One material: delivered and accepted amounts and the acceptance ratio (e.g. "95%").
             */
            public static class MaterialDiffsBean {

                private String materialName;
                /**
                 * All amounts stay strings, so any arithmetic needs parsing first and can fail on
                 * non-numeric text.
                 */
                private String deliveryNumber;
                private String actualQuantity;
                private String otherQuantity;
                private String conversion;
                /**
                 * Carries its percent sign, so "95%" must lose the sign before it parses to the
                 * number 95.
                 */
                private String receiptsRatio;

                public String getMaterialName() {
                    return materialName;
                }

                public String getDeliveryNumber() {
                    return deliveryNumber;
                }

                public String getActualQuantity() {
                    return actualQuantity;
                }

                public String getOtherQuantity() {
                    return otherQuantity;
                }

                public String getConversion() {
                    return conversion;
                }

                public String getReceiptsRatio() {
                    return receiptsRatio;
                }
            }

            /**
             * One entry of the warning's history: when (epoch milliseconds), the message and a
             * remark.
             */
            public static class OwhhListBean {

                /**
                 * Null when absent, and unboxing it throws NullPointerException.
                 */
                private Long createTime;
                /**
                 * Spelled massage in both the field and the getter, and callers use getMassage.
                 */
                private String massage;
                private String remark;

                public Long getCreateTime() {
                    return createTime;
                }

                public String getMassage() {
                    return massage;
                }

                public String getRemark() {
                    return remark;
                }
            }
        }
    }
}
