/*
 * Holds a server response that carries the label/value lists for unaccepted-check statuses and
 * reasons, along with a status code, a message and an untyped parentData. ResultData turns each
 * enum list into plain label strings for display, in the order they were received.
 */
package com.raltetor.sunshinelunch.nocheck.bean;

import java.util.ArrayList;
import java.util.List;

public class UnCheckEnumBean {

    private ResultData data;
    private int status;
    private String message;
    private Object parentData;

    public ResultData getData() {
        return data;
    }

    public void setData(ResultData data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getParentData() {
        return parentData;
    }

    public void setParentData(Object parentData) {
        this.parentData = parentData;
    }

    public static class ResultData {
        private List<UnCheckEnum> UnAcceptanceEnum;
        private List<UnCheckEnum> UnAcceptanceReasonEnum;

        public List<UnCheckEnum> getUnAcceptanceEnum() {
            return UnAcceptanceEnum;
        }

        public void setUnAcceptanceEnum(List<UnCheckEnum> unAcceptanceEnum) {
            UnAcceptanceEnum = unAcceptanceEnum;
        }

        public List<UnCheckEnum> getUnAcceptanceReasonEnum() {
            return UnAcceptanceReasonEnum;
        }

        public void setUnAcceptanceReasonEnum(List<UnCheckEnum> unAcceptanceReasonEnum) {
            UnAcceptanceReasonEnum = unAcceptanceReasonEnum;
        }
        /**
         * Puts 全部 (All) before the first label, so labels [A, B] give [全部, A, B] and the label of
         * entry i sits at index i + 1. An empty enum list gives an empty list with no 全部 entry.
         * getUnAcceptanceEnum must not be null.
         */
        public List<String> getUncheckList() {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < getUnAcceptanceEnum().size(); i++) {
                if (i == 0) {
                    list.add("全部");
                }
                list.add(getUnAcceptanceEnum().get(i).getLabel());
            }
            return list;
        }
        /**
         * Returns labels only, in list order, so index i holds the label of entry i. The numeric
         * values are dropped.
         */
        public List<String> getReasonList() {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < getUnAcceptanceReasonEnum().size(); i++) {
                list.add(getUnAcceptanceReasonEnum().get(i).getLabel());
            }
            return list;
        }
    }

    /**
     * One enum entry: the text to show and its numeric code.
     */
    public static class UnCheckEnum {

        private String label;
        private int value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
