/*
 * Holder for the reply to the operation-log request, with getters only: a numeric status and the
 * log entries.
 */
package com.raltetor.sunshinelunch.nocheck.bean;

import java.util.List;

/**
 * Operation log of one no-acceptance record.
 */
public class OperateLogBean {

    private int status;
    private List<ResultsBean> data;

    public int getStatus() {
        return status;
    }

    public List<ResultsBean> getData() {
        return data;
    }

    /**
     * One log entry: when (epoch milliseconds), who and what.
     */
    public static class ResultsBean {

        /**
         * Boxed, so a missing time is null; check it before unboxing or formatting. For example, 0
         * is the start of 1970 UTC.
         */
        private Long operateDate;
        private String operateUser;
        private String operateContent;

        public Long getOperateDate() {
            return operateDate;
        }

        public String getOperateUser() {
            return operateUser;
        }

        public String getOperateContent() {
            return operateContent;
        }
    }
}
