/*
 * Same three-level nesting as the message detail: callers walk data, then reportDto, then the
 * fields, and any level may be null.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Detail of a warning report.
 */
public class ReportDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ReportDtoBean reportDto;

        public ReportDtoBean getReportDto() {
            return reportDto;
        }

        public static class ReportDtoBean {
            private String name;
            /**
             * A preformatted time string; nothing here parses it.
             */
            private String createTimeStr;
            /**
             * HTML body.
             */
            private String comment;

            public String getName() {
                return name;
            }

            public String getCreateTimeStr() {
                return createTimeStr;
            }

            /**
             * Raw markup, meant to be rendered rather than shown as plain text.
             */
            public String getComment() {
                return comment;
            }
        }
    }
}
