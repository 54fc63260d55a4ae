/*
 * Maps the delivery warning overview: two totals plus one named count per warning kind, all held
 * inside data.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * Delivery warnings: the numbers of destination deviations (position) and of terminals not switched
 * on (client), and the number per warning kind.
 */
public class DeliveryHomeInfo {

    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Primitives, so missing totals read as 0 instead of failing.
         */
        private int position;
        private int client;
        /**
         * Null when no kinds are sent.
         */
        private List<WarnMessageBean> warnMessage;

        public int getPosition() {
            return position;
        }

        public int getClient() {
            return client;
        }

        public List<WarnMessageBean> getWarnMessage() {
            return warnMessage;
        }

        public static class WarnMessageBean {

            private String messageId;
            private String messageName;
            /**
             * Primitive, so a missing messageCount reads as 0.
             */
            private int messageCount;

            public String getMessageId() {
                return messageId;
            }

            public String getMessageName() {
                return messageName;
            }

            public int getMessageCount() {
                return messageCount;
            }
        }
    }
}
