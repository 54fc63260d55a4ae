/*
 * Holds the matches of a warning search: status, message and a list of id and name pairs.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Schools (or school suppliers) matching a warning search.
 */
public class WarnSearchBean {

    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * One match's id and name. The same pair serves for a school or a supplier, and nothing
         * here tells which it is.
         */
        private String schoolSupplierId;
        private String schoolSupplierName;

        public String getSchoolSupplierId() {
            return schoolSupplierId;
        }

        public String getSchoolSupplierName() {
            return schoolSupplierName;
        }
    }
}
