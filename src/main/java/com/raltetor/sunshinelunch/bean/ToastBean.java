/*
 * Holds one page of public notices: status, then data with the total page count and this page's
 * results.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * One page of public notices (通知公告).
 */
public class ToastBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so a reply without it reads as 0 pages.
         */
        private int totalPage;
        private List<ResultsBean> results;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        /**
         * Extends the shared ResultsBean with the notice's id.
         */
        public static class ResultsBean extends com.raltetor.sunshinelunch.bean.ResultsBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
