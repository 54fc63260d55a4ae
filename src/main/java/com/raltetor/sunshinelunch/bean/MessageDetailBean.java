/*
 * Three nested levels wrap the message, so readers walk data, then messageDto, and any level may
 * be null if the reply omits it.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Detail of a warning message.
 */
public class MessageDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MessageDtoBean messageDto;

        public MessageDtoBean getMessageDto() {
            return messageDto;
        }

        public static class MessageDtoBean {
            private String title;
            /**
             * 1 = system (系统), 2 = education operations (教委运营后台).
             */
            private int messageType;
            /**
             * A preformatted time string; nothing here parses it.
             */
            private String createTimeStr;
            /**
             * HTML body.
             */
            private String message;

            public String getTitle() {
                return title;
            }

            /**
             * Returns 0 when the reply omits the type, and 0 matches neither known value.
             */
            public int getMessageType() {
                return messageType;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            public String getMessage() {
                return message;
            }
        }
    }
}
