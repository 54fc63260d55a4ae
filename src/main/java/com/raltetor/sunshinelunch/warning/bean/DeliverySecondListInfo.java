/*
 * Maps one page of delivery warnings, nested one level deeper than the other list replies, so
 * readers must check both data and results for null before reading rows. Every row field comes
 * from the reply except isSelect, which only the screen sets.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * One page of delivery warnings (rows in data.results).
 */
public class DeliverySecondListInfo {

    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * One delivery warning. readStat 0 = unread; createTime in epoch milliseconds; count =
         * number of warnings it groups. isSelect is screen state (ticked in the multi-select mode),
         * not sent by the server.
         */
        public static class ResultsBean {

            /**
             * False for every parsed row, so a new page starts with nothing ticked.
             */
            private boolean isSelect;
            private String id;
            private String ledgerWarningId;
            private String targetId;
            private String warnName;
            private String supplierName;
            /**
             * Both supplierName and schoolSupplierName can be present, and nothing here picks
             * between them.
             */
            private String schoolSupplierName;
            private String districtName;
            /**
             * Boxed: null when absent, and unboxing it throws NullPointerException.
             */
            private Long createTime;
            /**
             * Primitive, so a missing count reads as 0 warnings.
             */
            private int count;
            /**
             * A missing readStat reads as 0, the unread value.
             */
            private int readStat;

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }

            public String getId() {
                return id;
            }

            public String getLedgerWarningId() {
                return ledgerWarningId;
            }

            public String getTargetId() {
                return targetId;
            }

            public String getWarnName() {
                return warnName;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public String getSchoolSupplierName() {
                return schoolSupplierName;
            }

            public String getDistrictName() {
                return districtName;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public int getCount() {
                return count;
            }

            public int getReadStat() {
                return readStat;
            }
        }
    }
}
