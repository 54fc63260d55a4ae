/*
 * Three-level reply model: data holds the article list wrapper, which holds the results rows.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Home page reply: the health-education articles shown in the home list.
 */
public class HomeBean {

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

    /**
     * Each level is null when the reply omits it, so reading results means checking data and
     * healthEduInformationList first.
     */
    public static class DataBean {
        private HealthEduInformationListBean healthEduInformationList;

        public HealthEduInformationListBean getHealthEduInformationList() {
            return healthEduInformationList;
        }

        public static class HealthEduInformationListBean {
            private List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }

            /**
             * Empty subclass: each row carries exactly the fields of the shared ResultsBean, under
             * a name nested here.
             */
            public static class ResultsBean extends com.raltetor.sunshinelunch.bean.ResultsBean {
            }
        }
    }
}
