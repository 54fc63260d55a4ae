/*
 * Holds one page of a school search: status and message, then data with the match total and this
 * page's results. Each result gives a school's id, name and canteenMode.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * One page of a school search.
 */
public class SearchSchoolBean {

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
        /**
         * Number of matches over all pages.
         */
        private int total;
        /**
         * Only this page's matches, while total counts every page, so results.size() can be
         * smaller than total.
         */
        private List<ResultsBean> results;

        public int getTotal() {
            return total;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean {
            private String id;
            private String schoolName;
            /**
             * An int, so a result without this field reads as 0.
             */
            private int canteenMode;

            public String getId() {
                return id;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public int getCanteenMode() {
                return canteenMode;
            }
        }
    }
}
