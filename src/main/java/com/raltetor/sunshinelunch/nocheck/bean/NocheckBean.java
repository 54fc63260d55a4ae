/*
 * JSON shapes of the no-acceptance feature. The list reply holds ResultsBean rows read through
 * getters, while QueryBean and AddBean are built through setters and sent as request bodies, so
 * each type is used in one direction only. Both directions use CheckDetailBean.ImageListBean for
 * photos, so pictures read from a record can be put into an AddBean without conversion.
 */
package com.raltetor.sunshinelunch.nocheck.bean;

import com.raltetor.sunshinelunch.check.bean.CheckDetailBean;
import java.io.Serializable;
import java.util.List;

/**
 * Payload of the no-acceptance list (rows in data), plus the request bodies of the list and of
 * adding or changing a record.
 */
public class NocheckBean {

    /**
     * Has no initial value, so it stays null unless the reply fills it; check it before iterating.
     */
    private List<ResultsBean> data;

    public List<ResultsBean> getData() {
        return data;
    }

    /**
     * One no-acceptance record. applyReason counts the reasons from 1; applyStatus 0 = waiting for
     * approval. Travels as an Intent extra.
     */
    public static class ResultsBean implements Serializable {

        /**
         * Identifies the record; put it into QueryBean or AddBean uid to fetch that record or
         * change it.
         */
        private String uid;
        private String orgName;
        private String unacceptanceDate;
        /**
         * Because reasons are counted from 1, a 0-based choice list needs index applyReason - 1;
         * for example, reason 2 is the list's second entry.
         */
        private int applyReason;
        private String applyDesc;
        private int applyStatus;
        private String createdAt;
        /**
         * Serialising the row for an extra also serialises this list and its elements.
         */
        private List<CheckDetailBean.ImageListBean> proImagesDtos;

        public String getUid() {
            return uid;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getUnacceptanceDate() {
            return unacceptanceDate;
        }

        public int getApplyReason() {
            return applyReason;
        }

        public String getApplyDesc() {
            return applyDesc;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public List<CheckDetailBean.ImageListBean> getProImagesDtos() {
            return proImagesDtos;
        }
    }

    /**
     * Body of the list query, sent as JSON: a page of one school's records in one state (-1 = all),
     * or the one record uid names. Fields left unset are left out of the body.
     */
    public static class QueryBean {

        private String uid;
        private String orgUUID;
        /**
         * The boxed Integer lets an unset page stay null and be left out, where an int would
         * always send 0.
         */
        private Integer pageNum;
        private Integer pageSize;
        /**
         * -1 asks for every state; the other values are the states listed on AddBean.
         */
        private Integer applyStatus;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setOrgUUID(String orgUUID) {
            this.orgUUID = orgUUID;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setApplyStatus(Integer applyStatus) {
            this.applyStatus = applyStatus;
        }
    }

    /**
     * Body of adding or changing a record, sent as JSON. With uid set, applyStatus is the new state
     * (0 edited, 1 approved, 2 rejected with rejectReason, 3 withdrawn). Fields left unset are left
     * out of the body.
     */
    public static class AddBean {

        /**
         * Left null, the body adds a new record; when set, it picks the record whose state or
         * content changes.
         */
        private String uid;
        private Integer applyStatus;
        private String applyDesc;
        private Integer applyReason;
        private String unacceptanceDate;
        private List<CheckDetailBean.ImageListBean> proImagesDtos;
        /**
         * Carries the text that goes with applyStatus 2.
         */
        private String rejectReason;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setApplyStatus(Integer applyStatus) {
            this.applyStatus = applyStatus;
        }

        public void setApplyDesc(String applyDesc) {
            this.applyDesc = applyDesc;
        }

        public void setApplyReason(Integer applyReason) {
            this.applyReason = applyReason;
        }

        public void setUnacceptanceDate(String unacceptanceDate) {
            this.unacceptanceDate = unacceptanceDate;
        }

        public void setProImagesDtos(List<CheckDetailBean.ImageListBean> proImagesDtos) {
            this.proImagesDtos = proImagesDtos;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }
    }
}
