/*
 * Serves both directions of the complaint flow. The list reply is read into ResultsBean rows, and
 * the complaint screen then writes the user's choices into those same rows. A new complaint is
 * sent as a QueryBean that holds one GuestComplaintItemDto per selected row. The request classes
 * have only setters, so they are read only when they are serialized.
 */
package com.raltetor.sunshinelunch.complaint.bean;

import com.raltetor.sunshinelunch.bean.LocImageInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply listing the delivered items a complaint can be raised about, plus the request bodies of a
 * new complaint.
 */
public class ComplaintBean {

    private int status;
    /**
     * Null when the reply has no data key.
     */
    private List<ResultsBean> data;

    public int getStatus() {
        return status;
    }

    public List<ResultsBean> getData() {
        return data;
    }

    /**
     * One delivered item. The fields after deliveryQuantity are never sent by the server: they hold
     * what the user enters on the complaint screen (isSelected "1"/"0", the quantity, the reason
     * value and name, the description and the pictures).
     */
    public static class ResultsBean {

        private String skuTraceId;
        private String skuCode;
        private String skuName;
        private String skuSpec;
        private String skuUnit;
        private String brandName;
        /**
         * Quantities are strings, so comparing a complaint quantity with deliveryQuantity needs
         * parsing first.
         */
        private String deliveryQuantity;
        /**
         * Null until the screen sets it, so a check for "1" treats an untouched row as not
         * selected.
         */
        private String isSelected;
        private String complaintQuantity;
        /**
         * Primitive, so it reads 0 until a reason is chosen; an unchosen reason cannot be told
         * apart from a chosen value of 0.
         */
        private int dicVal;
        private String dicName;
        private String complaintDesc;
        /**
         * Starts as an empty list, so a row read from a reply that never mentions it has no
         * pictures rather than null.
         */
        private List<LocImageInfo> mUris = new ArrayList<>();

        public String getSkuTraceId() {
            return skuTraceId;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuSpec() {
            return skuSpec;
        }

        public String getSkuUnit() {
            return skuUnit;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getDeliveryQuantity() {
            return deliveryQuantity;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public String getComplaintQuantity() {
            return complaintQuantity;
        }

        public void setComplaintQuantity(String complaintQuantity) {
            this.complaintQuantity = complaintQuantity;
        }

        public int getDicVal() {
            return dicVal;
        }

        public void setDicVal(int dicVal) {
            this.dicVal = dicVal;
        }

        public String getDicName() {
            return dicName;
        }

        public void setDicName(String dicName) {
            this.dicName = dicName;
        }

        public String getComplaintDesc() {
            return complaintDesc;
        }

        public void setComplaintDesc(String complaintDesc) {
            this.complaintDesc = complaintDesc;
        }

        /**
         * Returns the live list, so adding pictures through it changes this row.
         */
        public List<LocImageInfo> getMUris() {
            return mUris;
        }

        public void setMUris(List<LocImageInfo> mUris) {
            this.mUris = mUris;
        }
    }

    /**
     * Body of a new complaint, sent as JSON: the delivery, the complaining merchant and one entry
     * per selected item.
     */
    public static class QueryBean {

        /**
         * The field names serve as the JSON keys, so renaming a field changes the request body.
         */
        private String deliveryId;
        private String createId;
        private List<GuestComplaintItemDto> guestComplaintItemDtoList;

        public void setDeliveryId(String deliveryId) {
            this.deliveryId = deliveryId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setGuestComplaintItemDtoList(List<GuestComplaintItemDto> guestComplaintItemDtoList) {
            this.guestComplaintItemDtoList = guestComplaintItemDtoList;
        }
    }

    /**
     * One complained item of a new complaint; complaintUrls holds the storage keys of its pictures.
     */
    public static class GuestComplaintItemDto {

        private String skuTraceId;
        private String complaintQuantity;
        /**
         * A string here, while ResultsBean keeps the reason as the int dicVal, so the value has to
         * be converted when an entry is filled.
         */
        private String complaintReasonType;
        private String remark;
        /**
         * Null until it is set; an item without pictures needs an explicit list if the server
         * expects one.
         */
        private List<String> complaintUrls;

        public void setSkuTraceId(String skuTraceId) {
            this.skuTraceId = skuTraceId;
        }

        public void setComplaintQuantity(String complaintQuantity) {
            this.complaintQuantity = complaintQuantity;
        }

        public void setComplaintReasonType(String complaintReasonType) {
            this.complaintReasonType = complaintReasonType;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setComplaintUrls(List<String> complaintUrls) {
            this.complaintUrls = complaintUrls;
        }
    }
}
