/*
 * There are only getters, so values come solely from the parsed reply.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * One published article (notice or health-education item) as the information lists return it.
 * The article rows nested in HomeBean, ToastBean and SearchTypeInfo are this same item.
 */
public class ResultsBean {

    private String title;
    private String createAdminName;
    private String date;
    /**
     * HTML body.
     */
    private String content;
    private String pic;
    /**
     * 1 = notice (通知公告), 3 = health education (健康宣教).
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public String getCreateAdminName() {
        return createAdminName;
    }

    /**
     * The date as a preformatted string; nothing here parses it.
     */
    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Reads 0 when the reply omits it, which is neither a notice nor a health-education item.
     */
    public int getType() {
        return type;
    }
}
