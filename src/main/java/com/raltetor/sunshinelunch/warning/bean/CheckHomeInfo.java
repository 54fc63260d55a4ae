/*
 * Holds one count per acceptance-difference category, in the order the reply lists them, read
 * only.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * Acceptance-difference warnings per category: id (sent as paramId), name and number.
 */
public class CheckHomeInfo {

    /**
     * Null, not empty, when the reply carries no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Primitive, so a missing count reads as 0.
         */
        private int num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }
    }
}
