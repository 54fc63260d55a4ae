/*
 * Holds a paged response whose data is a list of groups. Each group pairs a dictionary name and an
 * integer value with its own list of reason entries. A caller fills the bean through the setters,
 * then reads getData and, for each group, getReasonList to get that group's reason names in order.
 */
package com.raltetor.sunshinelunch.complaint.bean;

import java.util.ArrayList;
import java.util.List;

public class ComplaintEnumBean {

    private int status;
    private int countPage;
    private String message;
    private Object type;
    private Object binding;
    private Object redisKey;
    private Object path;
    private Object parentData;
    /**
     * Holds the groups in the order they were set; it is null until setData is called, so getData
     * can return null.
     */
    private List<ResultsBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCountPage() {
        return countPage;
    }

    public void setCountPage(int countPage) {
        this.countPage = countPage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getBinding() {
        return binding;
    }

    public void setBinding(Object binding) {
        this.binding = binding;
    }

    public Object getRedisKey() {
        return redisKey;
    }

    public void setRedisKey(Object redisKey) {
        this.redisKey = redisKey;
    }

    public Object getPath() {
        return path;
    }

    public void setPath(Object path) {
        this.path = path;
    }

    public Object getParentData() {
        return parentData;
    }

    public void setParentData(Object parentData) {
        this.parentData = parentData;
    }

    public List<ResultsBean> getData() {
        return data;
    }

    public void setData(List<ResultsBean> data) {
        this.data = data;
    }

    /**
     * One group: a name, an integer value, and the reason entries that belong to it.
     */
    public static class ResultsBean {

        private String dicName;
        private int dicVal;
        private List<ComplaintEnum> complaintReasonEnum;

        public String getDicName() {
            return dicName;
        }

        public void setDicName(String dicName) {
            this.dicName = dicName;
        }

        public int getDicVal() {
            return dicVal;
        }

        public void setDicVal(int dicVal) {
            this.dicVal = dicVal;
        }

        public List<ComplaintEnum> getComplaintReasonEnum() {
            return complaintReasonEnum;
        }

        public void setComplaintReasonEnum(List<ComplaintEnum> complaintEnums) {
            this.complaintReasonEnum = complaintEnums;
        }

        /**
         * Builds a new list of the reason names in the entries' order; for example, entries named
         * A and B give [A, B]. An empty reason list gives an empty result, but a null one throws
         * NullPointerException on the size call, so setComplaintReasonEnum must be called first.
         */
        public List<String> getReasonList() {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < getComplaintReasonEnum().size(); i++) {
                list.add(getComplaintReasonEnum().get(i).getDicName());
            }
            return list;
        }

    }

    /**
     * A single reason entry with a name and an integer value; getReasonList reads only its name.
     */
    public static class ComplaintEnum {

        private String dicName;
        private int dicVal;

        public String getDicName() {
            return dicName;
        }

        public void setDicName(String dicName) {
            this.dicName = dicName;
        }

        public int getDicVal() {
            return dicVal;
        }

        public void setDicVal(int dicVal) {
            this.dicVal = dicVal;
        }
    }
}
