/*
 * One page of the task-notice list: the page count and the rows of that page, each with its read
 * state.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * One page of task notices.
 */
public class NoticeBean {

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
         * The page count of the whole list, not the number of rows on this page.
         */
        private int totalPage;
        private List<ResultsBean> results;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String id;
            private String title;
            private String createName;
            private String createDate;
            /**
             * "0" = unread.
             */
            private String readstat;
            private int taskType;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateName() {
                return createName;
            }

            public String getCreateDate() {
                return createDate;
            }

            /**
             * A String, not a number, so it must be compared with equals("0"), and it is null when
             * absent.
             */
            public String getReadstat() {
                return readstat;
            }

            /**
             * Primitive, so a row without it reads 0.
             */
            public int getTaskType() {
                return taskType;
            }
        }
    }
}
