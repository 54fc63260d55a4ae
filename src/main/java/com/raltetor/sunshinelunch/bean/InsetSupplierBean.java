/*
 * Search reply model: a status, a message and a list of matches, each with an id and a name.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Suppliers or goods matching a search of the supply investigation. The search screen returns the
 * picked row's name and id, plus source for a supplier or skuCode for goods.
 */
public class InsetSupplierBean {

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
         * The same id field serves both supplier rows and goods rows.
         */
        private String id;
        private String name;
        /**
         * 1 = the supplier is the user's own source; others are shown with a "*".
         */
        private int source;
        /**
         * Null when the reply omits it, just as source stays 0 on rows that lack it.
         */
        private String skuCode;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSource() {
            return source;
        }

        public String getSkuCode() {
            return skuCode;
        }
    }
}
