/*
 * Reply model with only a data list and no status field, so success cannot be read from it.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Message centre: one row per message category with its count.
 */
public class InformaNumBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One row per category; messageCount reads 0 and messageName null when the reply omits them.
     */
    public static class DataBean {
        /**
         * 0 = task notices, 1 = warning messages, anything else = warning reports.
         */
        private int messageType;
        private String messageName;
        private int messageCount;

        public int getMessageType() {
            return messageType;
        }

        public String getMessageName() {
            return messageName;
        }

        public int getMessageCount() {
            return messageCount;
        }
    }
}
