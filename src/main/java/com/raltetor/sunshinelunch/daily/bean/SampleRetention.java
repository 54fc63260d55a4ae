/*
 * Models a sample-retention listing: a top-level initDate value plus groups keyed by
 * caterTypeName, each holding a list of ReserveListBean records. Display conversion happens in the
 * record getters. complianceStatus codes come back as labels, and three long timestamps come back
 * as "yyyy-MM-dd HH:mm" text through TimeUtils, so callers read strings ready to show rather than
 * raw values. Setters store what they are given, and apart from complianceStatus defaulting to "",
 * nothing is validated.
 */
package com.raltetor.sunshinelunch.daily.bean;

import com.raltetor.sunshinelunch.warning.utils.TimeUtils;
import com.raltetor.sunshinelunch.wheelview.MyList;

import java.util.List;

public class SampleRetention {


    private MyList initDate;
    /**
     * Null until set, because no default list is created, so code that iterates it must check
     * first.
     */
    private List<ReserveSampleGroupBean> reserveSampleGroup;

    public MyList getInitDate() {
        return initDate;
    }

    public void setInitDate(MyList initDate) {
        this.initDate = initDate;
    }

    public List<ReserveSampleGroupBean> getReserveSampleGroup() {
        return reserveSampleGroup;
    }

    public void setReserveSampleGroup(List<ReserveSampleGroupBean> reserveSampleGroup) {
        this.reserveSampleGroup = reserveSampleGroup;
    }

    /**
     * One group of records sharing a caterTypeName; each record also stores its own caterTypeName,
     * and nothing here keeps the two in step.
     */
    public static class ReserveSampleGroupBean {

        private String caterTypeName;
        private List<ReserveListBean> reserveList;

        public String getCaterTypeName() {
            return caterTypeName;
        }

        public void setCaterTypeName(String caterTypeName) {
            this.caterTypeName = caterTypeName;
        }

        public List<ReserveListBean> getReserveList() {
            return reserveList;
        }

        public void setReserveList(List<ReserveListBean> reserveList) {
            this.reserveList = reserveList;
        }

        /**
         * A single retention record. The primitive fields supplyDate, reserved and reservedDate
         * read 0 when never set, while the boxed fields stay null, so for the primitives an unset
         * value and a real 0 look the same.
         */
        public static class ReserveListBean {
            private String reserveTime;
            private String id;
            private String packageName;
            private long supplyDate;
            private String schoolName;
            private String menuGroupName;
            private String caterTypeName;
            private String supplierId;
            private String supplierName;
            private int reserved;
            private long reservedDate;
            private String remark;
            private String dishesList;
            private String stock;
            private String reserveSample;
            private String reserveSampleDishesList;
            /**
             * Starts as an empty string so an unset status reads back as no label rather than
             * failing the switch below.
             */
            private String complianceStatus = "";

            private Integer isConsistent;
            private Integer industryType;
            private Long createTime;
            private Integer modifyCount;
            private Long consistentModifyTime;

            /**
             * Returns a display label, not the stored code: "1", "2" and "3" each map to their own
             * label, while null or any other code, such as "4" or "", gives "". A value passed to
             * setComplianceStatus therefore does not read back unchanged.
             */
            public String getComplianceStatus() {
                if(complianceStatus == null){
                    return "";
                }
                // The null check above has to come first, since switching on a null String throws
                // NullPointerException.
                switch (complianceStatus){
                    case "1":
                        return "规范录入";
                    case "2":
                        return "补录";
                    case "3":
                        return "逾期补录";
                }
                return "";
            }

            public void setComplianceStatus(String complianceStatus) {
                this.complianceStatus = complianceStatus;
            }

            public Integer getIsConsistent() {
                return isConsistent;
            }

            public void setIsConsistent(Integer isConsistent) {
                this.isConsistent = isConsistent;
            }

            public Integer getIndustryType() {
                return industryType;
            }

            public void setIndustryType(Integer industryType) {
                this.industryType = industryType;
            }

            /**
             * Formats createTime, which has no separate report field of its own; getCreateTime
             * still returns the raw value.
             */
            public String getReportTime() {
                return TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", createTime);
            }

            public Long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Long createTime) {
                this.createTime = createTime;
            }

            public Integer getModifyCount() {
                return modifyCount;
            }

            public void setModifyCount(Integer modifyCount) {
                this.modifyCount = modifyCount;
            }

            /**
             * Unlike createTime, this value has no raw getter. The stored Long can only be read
             * back as formatted text, so the setter takes a Long while the getter returns a
             * String.
             */
            public String getConsistentModifyTime() {
                return TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", consistentModifyTime);
            }

            public void setConsistentModifyTime(Long consistentModifyTime) {
                this.consistentModifyTime = consistentModifyTime;
            }

            public String getReserveTime() {
                return reserveTime;
            }

            public void setReserveTime(String reserveTime) {
                this.reserveTime = reserveTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPackageName() {
                return packageName;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            /**
             * Returned raw, unlike reservedDate, so any formatting of the supply date is left to
             * the caller.
             */
            public long getSupplyDate() {
                return supplyDate;
            }

            public void setSupplyDate(long supplyDate) {
                this.supplyDate = supplyDate;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getMenuGroupName() {
                return menuGroupName;
            }

            public void setMenuGroupName(String menuGroupName) {
                this.menuGroupName = menuGroupName;
            }

            public String getCaterTypeName() {
                return caterTypeName;
            }

            public void setCaterTypeName(String caterTypeName) {
                this.caterTypeName = caterTypeName;
            }

            public String getSupplierId() {
                return supplierId;
            }

            public void setSupplierId(String supplierId) {
                this.supplierId = supplierId;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public int getReserved() {
                return reserved;
            }

            public void setReserved(int reserved) {
                this.reserved = reserved;
            }

            /**
             * Returns formatted text rather than the stored long, so a record whose
             * setReservedDate was never called formats the default 0.
             */
            public String getReservedDate() {
                return TimeUtils.longToStringTime("yyyy-MM-dd HH:mm", reservedDate);
            }

            public void setReservedDate(long reservedDate) {
                this.reservedDate = reservedDate;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }


            public String getReserveSample() {
                return reserveSample;
            }

            public void setReserveSample(String reserveSample) {
                this.reserveSample = reserveSample;
            }


            public String getReserveSampleDishesList() {
                return reserveSampleDishesList;
            }

            public void setReserveSampleDishesList(String reserveSampleDishesList) {
                this.reserveSampleDishesList = reserveSampleDishesList;
            }

            public String getDishesList() {
                return dishesList;
            }

            public void setDishesList(String dishesList) {
                this.dishesList = dishesList;
            }

        }
    }
}
