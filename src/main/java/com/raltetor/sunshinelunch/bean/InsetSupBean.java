/*
 * Reply model nesting a supplier record and a list of delivery dates under one payload.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Supplier card of the supply investigation and the dates it delivered on.
 */
public class InsetSupBean {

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
        private SupplierDtoBean supplierDto;
        /**
         * Dates arrive as strings and are not parsed here; the list is null when the reply omits
         * it.
         */
        private List<String> ledgerDateList;

        public SupplierDtoBean getSupplierDto() {
            return supplierDto;
        }

        public List<String> getLedgerDateList() {
            return ledgerDateList;
        }

        /**
         * Supplier card fields; its licences reuse ProLicenseDto through the empty subclass below.
         */
        public static class SupplierDtoBean {
            private String supplierName;
            private String address;
            private String contacts;
            private String contactWay;
            private List<ProLicenseDtoListBean> proLicenseDtoList;

            public String getSupplierName() {
                return supplierName;
            }

            public String getAddress() {
                return address;
            }

            public String getContacts() {
                return contacts;
            }

            public String getContactWay() {
                return contactWay;
            }

            public List<ProLicenseDtoListBean> getProLicenseDtoList() {
                return proLicenseDtoList;
            }

            /**
             * Declares nothing, so each row holds only the inherited ProLicenseDto fields.
             */
            public static class ProLicenseDtoListBean extends ProLicenseDto {
            }
        }
    }
}
