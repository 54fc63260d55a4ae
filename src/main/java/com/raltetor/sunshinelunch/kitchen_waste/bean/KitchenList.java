/*
 * Maps the JSON answer of the recycling-record list. status and message describe the call,
 * countPage gives the total number of records, and data holds the records of the requested page.
 * There are only getters, so the fields get their values when the object is built from the answer.
 */
package com.raltetor.sunshinelunch.kitchen_waste.bean;

import java.util.List;

/**
 * One page of recycling records. countPage is the total number of records, used for paging.
 */
public class KitchenList {

    private int status;
    private String message;
    private int countPage;
    /**
     * Stays null if the answer carries no data.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getCountPage() {
        return countPage;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One recycling record: type 1 kitchen waste, 2 waste oil (secontType its kind); recyclerDate
     * in epoch milliseconds; imageArr are picture names to be put after lookUrl.
     */
    public static class DataBean {

        private String id;
        private int type;
        /**
         * A primitive int, so it reads 0 when the answer leaves it out, as for a type 1 record.
         */
        private int secontType;
        private String schoolName;
        private String districtName;
        /**
         * Boxed, so a record without a date gives null instead of 0, and unboxing that null to
         * long throws.
         */
        private Long recyclerDate;
        private String recyclerName;
        private String recyclerNumber;
        /**
         * Boxed, so it is null when the answer leaves it out.
         */
        private Integer recyclerSpec;
        private String contact;
        private List<String> imageArr;
        private String lookUrl;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getSecontType() {
            return secontType;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public Long getRecyclerDate() {
            return recyclerDate;
        }

        public String getRecyclerName() {
            return recyclerName;
        }

        public String getRecyclerNumber() {
            return recyclerNumber;
        }

        public Integer getRecyclerSpec() {
            return recyclerSpec;
        }

        public String getContact() {
            return contact;
        }

        public List<String> getImageArr() {
            return imageArr;
        }

        public String getLookUrl() {
            return lookUrl;
        }
    }
}
