/*
 * The reply's status and message describe the call; data carries the notice's id, title, body,
 * sender and send date, all as strings.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Reply of the notice-detail call read by UINotificationDetail: the task notice as it was sent.
 */
public class NoticeDetailBean {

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
        private String id;
        private String title;
        private String content;
        private String createName;
        private String createDate;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The notice body, returned exactly as the reply gave it.
         */
        public String getContent() {
            return content;
        }

        public String getCreateName() {
            return createName;
        }

        /**
         * Kept as the server's string; nothing here parses it as a date.
         */
        public String getCreateDate() {
            return createDate;
        }
    }
}
