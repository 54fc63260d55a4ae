/*
 * Holds one page of warning messages: status, then data with the total page count and this page's
 * entries. Each entry has an id, title, text, creation time as text and read state.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * One page of warning messages.
 */
public class WarnMessageBean {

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
        private List<DataListBean> dataList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {
            private String id;
            private String title;
            private String message;
            /**
             * Already formatted text, kept as the reply gives it and not parsed here.
             */
            private String createTimeStr;
            /**
             * 0 = unread.
             */
            private int readStat;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public int getReadStat() {
                return readStat;
            }
        }
    }
}
