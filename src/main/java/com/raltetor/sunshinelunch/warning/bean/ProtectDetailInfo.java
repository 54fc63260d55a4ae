/*
 * Maps the detail reply of one shelf-life warning. data holds the delivery attribute and the
 * reminder flag, warnDetail holds the material, batch, transport and date facts, and owhhList
 * holds the history. Any level may be null, so readers go through data, then warnDetail, then
 * owhhList, checking each. Dates are boxed Long epoch milliseconds.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * Detail of one shelf-life (material) warning. isDeliveryAttr above 0 = no car and driver; isWarn 1
 * = a reminder was already sent.
 */
public class ProtectDetailInfo {

    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A missing isDeliveryAttr reads as 0, which is not above 0, so car and driver count as
         * present.
         */
        private int isDeliveryAttr;
        /**
         * A missing isWarn reads as 0, which means not yet reminded.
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
         * warnStat 1 open, 4 cleared; dates in epoch milliseconds.
         */
        public static class WarnDetailBean {

            private String warnMasterId;
            private String obj;
            private String materialName;
            private String schoolName;
            private String supplierName;
            private String batchNo;
            /**
             * batchDate, prodictionDate, expirationDate and warnDate are boxed: each is null when
             * absent, and unboxing a null throws NullPointerException.
             */
            private Long batchDate;
            /**
             * carCode and driverName go with isDeliveryAttr: when it is above 0 there is no car or
             * driver to show.
             */
            private String carCode;
            private String driverName;
            /**
             * Spelled prodictionDate in both the field and the getter, and callers use that
             * spelling.
             */
            private Long prodictionDate;
            private Long expirationDate;
            private Long warnDate;
            /**
             * A missing warnStat reads as 0, which is neither open nor cleared.
             */
            private int warnStat;
            /**
             * Null when no history is sent.
             */
            private List<OwhhListBean> owhhList;

            public String getWarnMasterId() {
                return warnMasterId;
            }

            public String getObj() {
                return obj;
            }

            public String getMaterialName() {
                return materialName;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getBatchNo() {
                return batchNo;
            }

            public Long getBatchDate() {
                return batchDate;
            }

            public String getCarCode() {
                return carCode;
            }

            public String getDriverName() {
                return driverName;
            }

            public Long getProdictionDate() {
                return prodictionDate;
            }

            public Long getExpirationDate() {
                return expirationDate;
            }

            public Long getWarnDate() {
                return warnDate;
            }

            public int getWarnStat() {
                return warnStat;
            }

            public List<OwhhListBean> getOwhhList() {
                return owhhList;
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
