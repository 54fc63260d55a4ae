/*
 * Reply of the month calendar; status and message describe the call, and data holds the marks for
 * each day.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;
import java.util.Map;

/**
 * Month calendar of the food retrospect: the compliance text per day (yyyy-MM-dd) and the days
 * that have orders.
 */
public class MonthMenu {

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
        private Map<String, String> complianceStatusMap;
        private List<String> orderDateList;

        /**
         * Map.get on a day without an entry returns null, and the whole map is null when the reply
         * omits it.
         */
        public Map<String, String> getComplianceStatusMap() {
            return complianceStatusMap;
        }

        public List<String> getOrderDateList() {
            return orderDateList;
        }
    }
}
