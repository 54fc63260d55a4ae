/*
 * Holder for the reply to a school search, with getters only: status, message and the matching
 * schools, each an id with its display name.
 */
package com.raltetor.sunshinelunch.nocheck.bean;

import java.util.List;

/**
 * Schools found by a name search.
 */
public class SchoolList {

    private int status;
    private String message;
    /**
     * Has no initial value, so check for null as well as for an empty list before use.
     */
    private List<SchoolBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SchoolBean> getData() {
        return data;
    }

    public static class SchoolBean {

        private String schoolId;
        private String schoolName;

        public String getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}
