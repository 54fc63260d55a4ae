/*
 * Maps the history of one delivery warning as a list of timed descriptions, read only.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * History of one delivery warning: when (epoch milliseconds) and what.
 */
public class DeliveryRecordInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Boxed: null when absent, and unboxing it throws NullPointerException.
         */
        private Long createTime;
        private String description;

        public Long getCreateTime() {
            return createTime;
        }

        public String getDescription() {
            return description;
        }
    }
}
