/*
 * Maps the detail reply of one certificate warning in three nested levels. data carries the
 * reminder and existence flags, warnDetail carries the certificate and its warning, and owhhList
 * carries the history entries. Any level can be null, so a reader walks getData, getWarnDetail and
 * then getOwhhList, checking each in turn. No field is written after parsing.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * Detail of one certificate warning. isWarn 1 = a reminder was already sent; licStat 0 = the
 * certificate was deleted, 1 = it exists.
 */
public class CertificateWarningDetailInfo {

    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Primitive, so a missing isWarn reads as 0 and the warning counts as not yet reminded.
         */
        private int isWarn;
        /**
         * A missing licStat also reads as 0, which means deleted, so absent data cannot be told
         * apart from a deleted certificate.
         */
        private int licStat;
        /**
         * Null when the reply leaves it out.
         */
        private WarnDetailBean warnDetail;

        public int getIsWarn() {
            return isWarn;
        }

        public int getLicStat() {
            return licStat;
        }

        public WarnDetailBean getWarnDetail() {
            return warnDetail;
        }

        /**
         * warnStat 1 open, 2 under review, 3 rejected, 4 cleared.
         */
        public static class WarnDetailBean {

            private String warnMasterId;
            private String licenseId;
            private String license;
            private String licNo;
            private String writtenName;
            private String remainTimeStr;
            /**
             * remainTimeStr, loseTimeStr and warnTimeStr are preformatted text, unlike the
             * epoch-millisecond createTime of the history entries.
             */
            private String loseTimeStr;
            private String warnTimeStr;
            private String districtName;
            private String projName;
            private String supplierId;
            private String supplierName;
            private String title;
            private String objName;
            /**
             * A missing warnStat reads as 0, outside the listed states.
             */
            private int warnStat;
            private int warnTypeChild;
            /**
             * Null when no history is sent.
             */
            private List<OwhhListBean> owhhList;

            public String getWarnMasterId() {
                return warnMasterId;
            }

            public String getLicenseId() {
                return licenseId;
            }

            public String getLicense() {
                return license;
            }

            public String getLicNo() {
                return licNo;
            }

            public String getWrittenName() {
                return writtenName;
            }

            public String getRemainTimeStr() {
                return remainTimeStr;
            }

            public String getLoseTimeStr() {
                return loseTimeStr;
            }

            public String getWarnTimeStr() {
                return warnTimeStr;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getProjName() {
                return projName;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getTitle() {
                return title;
            }

            public String getObjName() {
                return objName;
            }

            public int getWarnStat() {
                return warnStat;
            }

            public int getWarnTypeChild() {
                return warnTypeChild;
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
                 * Boxed Long, so it is null when absent, and unboxing it to long would throw
                 * NullPointerException.
                 */
                private Long createTime;
                /**
                 * Spelled massage in both the field and the getter, and callers use getMassage, so
                 * keep the spelling as it stands.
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
