/*
 * Holds the reply of a notice search over all types. data splits the hits into a tzgg list and a
 * jkxj list, and each list sits in its own wrapper object whose results use the shared
 * ResultsBean. A caller must step through data, the wrapper and results in turn, and any of them
 * may be null when the reply lacks it.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Notice search over all types: notices (tzgg, 通知公告) and health education (jkxj, 健康宣教)
 * come back as two lists.
 */
public class SearchHistoryInfo {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private TzggBean tzgg;
        private JkxjBean jkxj;

        public TzggBean getTzgg() {
            return tzgg;
        }

        public JkxjBean getJkxj() {
            return jkxj;
        }

        public static class TzggBean {
            private List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }
        }

        public static class JkxjBean {
            private List<ResultsBean> results;

            public List<ResultsBean> getResults() {
                return results;
            }
        }
    }
}
