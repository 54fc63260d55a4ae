/*
 * Holds a paged list of complaint records. Each record carries order and delivery codes, status
 * and handling fields, and a list of per-item lines. A caller sets the envelope fields and data;
 * readers walk getData, then each record's getGuestComplaintItemDtoList, to reach item details
 * such as SKU, quantities, reason and handling. The list getters return the stored list itself, so
 * changes made to a returned list show up in the bean.
 */
package com.raltetor.sunshinelunch.complaint.bean;

import java.util.List;

public class ComplaintRecordBean {

    /**
     * The envelope status code is an int and reads as 0 until setStatus is called.
     */
    private int status;
    /**
     * The page count is also an int that defaults to 0 when it is never set.
     */
    private int countPage;
    private String message;
    /**
     * These five fields are typed as Object, so readers must cast them, and they get null for any
     * field that was never set.
     */
    private Object type;
    private Object binding;
    private Object redisKey;
    private Object path;
    private Object parentData;
    /**
     * Holds the records in the order they were set; it is null until setData is called.
     */
    private List<ResultsBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCountPage() {
        return countPage;
    }

    public void setCountPage(int countPage) {
        this.countPage = countPage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getBinding() {
        return binding;
    }

    public void setBinding(Object binding) {
        this.binding = binding;
    }

    public Object getRedisKey() {
        return redisKey;
    }

    public void setRedisKey(Object redisKey) {
        this.redisKey = redisKey;
    }

    public Object getPath() {
        return path;
    }

    public void setPath(Object path) {
        this.path = path;
    }

    public Object getParentData() {
        return parentData;
    }

    public void setParentData(Object parentData) {
        this.parentData = parentData;
    }

    public List<ResultsBean> getData() {
        return data;
    }

    public void setData(List<ResultsBean> data) {
        this.data = data;
    }

    /**
     * One complaint record; its codes, statuses, times and remark are plain strings, and only
     * orderTime is held as a number.
     */
    public static class ResultsBean {

        private String id;
        private String uid;
        private String guestComplaintCode;
        private String guestComplaintUid;
        private String orderCode;
        /**
         * A boxed Long rather than a long, so it stays null when unset; unboxing it without a null
         * check throws NullPointerException.
         */
        private Long orderTime;
        private String deliveryCode;
        private String buyerMerchantId;
        private String guestComplaintType;
        /**
         * applyStatus and applyStatusName are separate fields: setting one leaves the other
         * unchanged, so callers must keep the two in step themselves.
         */
        private String applyStatus;
        private String applyStatusName;
        private String handlingType;
        private String remark;
        /**
         * auditTime and updateTime are strings, unlike orderTime, so ordering or comparing them by
         * time needs them parsed first.
         */
        private String auditTime;
        private String updateTime;
        /**
         * The item lines for this record; null until setGuestComplaintItemDtoList is called.
         */
        private List<GuestComplaintItemDto> guestComplaintItemDtoList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public Long getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(Long orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getDeliveryCode() {
            return deliveryCode;
        }

        public void setDeliveryCode(String deliveryCode) {
            this.deliveryCode = deliveryCode;
        }

        public String getGuestComplaintCode() {
            return guestComplaintCode;
        }

        public void setGuestComplaintCode(String guestComplaintCode) {
            this.guestComplaintCode = guestComplaintCode;
        }

        public String getGuestComplaintUid() {
            return guestComplaintUid;
        }

        public void setGuestComplaintUid(String guestComplaintUid) {
            this.guestComplaintUid = guestComplaintUid;
        }

        public String getBuyerMerchantId() {
            return buyerMerchantId;
        }

        public void setBuyerMerchantId(String buyerMerchantId) {
            this.buyerMerchantId = buyerMerchantId;
        }

        public String getGuestComplaintType() {
            return guestComplaintType;
        }

        public void setGuestComplaintType(String guestComplaintType) {
            this.guestComplaintType = guestComplaintType;
        }

        public String getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(String applyStatus) {
            this.applyStatus = applyStatus;
        }

        public String getApplyStatusName() {
            return applyStatusName;
        }

        public void setApplyStatusName(String applyStatusName) {
            this.applyStatusName = applyStatusName;
        }

        public String getHandlingType() {
            return handlingType;
        }

        public void setHandlingType(String handlingType) {
            this.handlingType = handlingType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the stored list reference, not a copy, and returns null if it was never set.
         */
        public List<GuestComplaintItemDto> getGuestComplaintItemDtoList() {
            return guestComplaintItemDtoList;
        }

        public void setGuestComplaintItemDtoList(List<GuestComplaintItemDto> guestComplaintItemDtoList) {
            this.guestComplaintItemDtoList = guestComplaintItemDtoList;
        }

        /**
         * One item line within a complaint: SKU data, quantities, reason, handling and status,
         * lists of image URLs, and creator fields.
         */
        public static class GuestComplaintItemDto {

            private String uid;
            private String guestComplaintUid;
            private String skuCode;
            private String skuName;
            /**
             * skuTraceId, skuSpec, skuUnit and brandName have no getter or setter in this class,
             * nor do several later fields such as the other quantities, thumbnailUrl, canReturn,
             * complaintAmt, the two URL lists, createId and humanCode. Outside
             * ComplaintRecordBean, only reflection can reach them.
             */
            private String skuTraceId;
            private String skuSpec;
            private String skuUnit;
            private String brandName;
            /**
             * The quantities and complaintAmt are strings, so any arithmetic needs a parse first,
             * and a null or non-numeric value makes that parse fail.
             */
            private String quantity;
            private String complaintQuantity;
            private String receiveQuantity;
            private String complaintReasonType;
            private String deliveryQuantity;
            /**
             * The item's handlingType and handlingTypeName are separate from the record-level
             * handlingType; this bean does not link the two levels, and each name field is set on
             * its own.
             */
            private String handlingType;
            private String handlingTypeName;
            private String handlingTime;
            private String auditRemark;
            /**
             * createdAt is a boxed Long that may be null, while handlingTime is kept as a string.
             */
            private Long createdAt;
            /**
             * The item-level status is separate from the record's applyStatus; neither setter
             * touches the other level.
             */
            private String applyStatus;
            private String applyStatusName;
            private String remark;
            private String thumbnailUrl;
            private String canReturn;
            private String complaintReasonTypeName;
            private String complaintAmt;
            private List<String> complaintUrls;
            private List<String> disposeUrls;
            private String createId;
            private String createName;
            private String humanCode;

            public String getSkuName() {

                return skuName;
            }

            public void setSkuName(String skuName) {
                this.skuName = skuName;
            }

            public String getSkuCode() {

                return skuCode;
            }

            public void setSkuCode(String skuCode) {
                this.skuCode = skuCode;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getGuestComplaintUid() {
                return guestComplaintUid;
            }

            public void setGuestComplaintUid(String guestComplaintUid) {
                this.guestComplaintUid = guestComplaintUid;
            }

            public String getApplyStatus() {
                return applyStatus;
            }

            public void setApplyStatus(String applyStatus) {
                this.applyStatus = applyStatus;
            }

            public String getApplyStatusName() {
                return applyStatusName;
            }

            public void setApplyStatusName(String applyStatusName) {
                this.applyStatusName = applyStatusName;
            }

            public String getHandlingType() {
                return handlingType;
            }

            public void setHandlingType(String handlingType) {
                this.handlingType = handlingType;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getComplaintQuantity() {
                return complaintQuantity;
            }

            public void setComplaintQuantity(String complaintQuantity) {
                this.complaintQuantity = complaintQuantity;
            }

            /**
             * complaintReasonType and complaintReasonTypeName are written by separate setters, so
             * one can be set while the other is still null.
             */
            public String getComplaintReasonType() {
                return complaintReasonType;
            }

            /**
             * This setter, named setCcomplaintReasonType, is the only method here that writes
             * complaintReasonType.
             */
            public void setCcomplaintReasonType(String complaintReasonType) {
                this.complaintReasonType = complaintReasonType;
            }

            public String getComplaintReasonTypeName() {
                return complaintReasonTypeName;
            }

            public void setComplaintReasonTypeName(String complaintReasonTypeName) {
                this.complaintReasonTypeName = complaintReasonTypeName;
            }

            public String getAuditRemark() {
                return auditRemark;
            }

            public void setAuditRemark(String auditRemark) {
                this.auditRemark = auditRemark;
            }

            public String getCreateName() {
                return createName;
            }

            public void setCreateName(String createName) {
                this.createName = createName;
            }

            /**
             * Returns the boxed value, which is null when createdAt was never set.
             */
            public Long getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(Long createdAt) {
                this.createdAt = createdAt;
            }

            public String getHandlingTypeName() {
                return handlingTypeName;
            }

            public void setHandlingTypeName(String handlingTypeName) {
                this.handlingTypeName = handlingTypeName;
            }

            public String getHandlingTime() {
                return handlingTime;
            }

            public void setHandlingTime(String handlingTime) {
                this.handlingTime = handlingTime;
            }
        }
    }
}
