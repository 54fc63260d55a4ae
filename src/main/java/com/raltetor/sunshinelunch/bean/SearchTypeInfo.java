/*
 * Holds one page of a notice search limited to one article type. It has a status and data whose
 * results list uses an empty subclass of the shared ResultsBean, so each hit has exactly that
 * class's fields.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * One page of a notice search restricted to one article type.
 */
public class SearchTypeInfo {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean extends com.raltetor.sunshinelunch.bean.ResultsBean {
        }
    }
}
