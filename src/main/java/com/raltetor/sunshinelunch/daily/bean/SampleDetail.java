/*
 * Read-only holder of the reserve info reply's data. RetentionEditActivity reads the reserved
 * flag, the day, the dishes, the sample record and the picture names from it to fill in its form.
 */
package com.raltetor.sunshinelunch.daily.bean;

import java.util.List;

/**
 * Detail of one retained sample. reserved 0 = no sample taken; supplyDate is the meal day in epoch
 * milliseconds; samplePics are picture names to be put after lookUrl.
 */
public class SampleDetail {

    /**
     * Any non-zero value counts as sampled on the edit screen; when the key is missing it defaults
     * to 0.
     */
    private int reserved;
    private String complianceStatus;
    /**
     * Primitive long, so a missing date reads 0 and the edit screen keeps the day string from its
     * intent.
     */
    private long supplyDate;
    private String lookUrl;
    /**
     * Each name is joined to lookUrl as lookUrl + key, with no separator added, so lookUrl must
     * end exactly where a key should start.
     */
    private List<String> samplePics;
    private ReserveSampleBean reserveSample;
    /**
     * When this list is null or empty, the edit screen keeps the dishes split from the menu name.
     */
    private List<DishesListBean> reserveSampleDishesList;

    public int getReserved() {
        return reserved;
    }

    public String getComplianceStatus() {
        return complianceStatus;
    }

    public long getSupplyDate() {
        return supplyDate;
    }

    public String getLookUrl() {
        return lookUrl;
    }

    public List<String> getSamplePics() {
        return samplePics;
    }

    public ReserveSampleBean getReserveSample() {
        return reserveSample;
    }

    public List<DishesListBean> getReserveSampleDishesList() {
        return reserveSampleDishesList;
    }

    /**
     * The sample record: its day (epoch milliseconds), the hour and minute it was taken, the
     * remark, the report time ("yyyy-MM-dd HH:mm") and its compliance status.
     */
    public static class ReserveSampleBean {

        private long supplyDate;
        /**
         * Primitives default to 0, so a record without a time shows 00:00 on the edit screen.
         */
        private int reserveHour;
        private int reserveMinute;
        private String remark;
        private String reportTime;
        private String complianceStatus;

        public long getSupplyDate() {
            return supplyDate;
        }

        public int getReserveHour() {
            return reserveHour;
        }

        public int getReserveMinute() {
            return reserveMinute;
        }

        public String getRemark() {
            return remark;
        }

        public String getReportTime() {
            return reportTime;
        }

        public String getComplianceStatus() {
            return complianceStatus;
        }
    }

    /**
     * One sampled dish with its quantity and whether it matches the menu (as in Dish).
     */
    public static class DishesListBean {

        private String dishes;
        private String quantity;
        /**
         * Boxed like Dish.isConsistent, so a null value survives the copy into a Dish.
         */
        private Integer isConsistent;
        private String isConsistentRemark;

        public String getDishes() {
            return dishes;
        }

        public String getQuantity() {
            return quantity;
        }

        public Integer getIsConsistent() {
            return isConsistent;
        }

        public String getIsConsistentRemark() {
            return isConsistentRemark;
        }
    }
}
