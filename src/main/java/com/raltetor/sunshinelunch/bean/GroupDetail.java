/*
 * Reply model for one company: a status, a message, and a payload of registration fields plus a
 * licence list.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Detail of a buyer company: its registration data, contacts and licences.
 */
public class GroupDetail {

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
        private String companyImage;
        private String supplierName;
        private String corporation;
        private String corporationWay;
        private String contacts;
        private String contactWay;
        /**
         * regTime is kept as the string the server sent; no date parsing happens here.
         */
        private String regTime;
        private String regAddress;
        /**
         * regAddress and address are separate fields and may differ; each is null when the reply
         * omits it.
         */
        private String address;
        /**
         * Licence rows reuse ProLicenseDto through the empty subclass below, so they carry exactly
         * its fields; the list is null when the reply has none.
         */
        private List<ProLicenseDtoListBean> proLicenseDtoList;

        public String getCompanyImage() {
            return companyImage;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getCorporation() {
            return corporation;
        }

        public String getCorporationWay() {
            return corporationWay;
        }

        public String getContacts() {
            return contacts;
        }

        public String getContactWay() {
            return contactWay;
        }

        public String getRegTime() {
            return regTime;
        }

        public String getRegAddress() {
            return regAddress;
        }

        public String getAddress() {
            return address;
        }

        public List<ProLicenseDtoListBean> getProLicenseDtoList() {
            return proLicenseDtoList;
        }

        /**
         * Declares no members, so parsing fills only the fields inherited from ProLicenseDto; the
         * nested name gives this list its own element type.
         */
        public static class ProLicenseDtoListBean extends ProLicenseDto {
        }
    }
}
