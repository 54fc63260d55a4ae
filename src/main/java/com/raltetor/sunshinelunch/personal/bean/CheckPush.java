/*
 * A plain mutable bean: each field has one getter and one setter that store and return the value
 * unchanged, with no validation. The five int fields read 0 and the two String fields read null
 * until set.
 */
package com.raltetor.sunshinelunch.personal.bean;

public class CheckPush {
    //预警通知
    private int warnInfo;
    //告警
    private int warnReport;
    //ID
    private String  id;
    //资源ID
    private String sourceId;
    //通告公示
    private int announcement;
    //健康讲堂
    private int healthEdu;
    //系统通知
    private int notification;

    public int getWarnInfo() {
        return warnInfo;
    }

    public void setWarnInfo(int warnInfo) {
        this.warnInfo = warnInfo;
    }

    public int getWarnReport() {
        return warnReport;
    }

    public void setWarnReport(int warnReport) {
        this.warnReport = warnReport;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(int announcement) {
        this.announcement = announcement;
    }

    public int getHealthEdu() {
        return healthEdu;
    }

    public void setHealthEdu(int healthEdu) {
        this.healthEdu = healthEdu;
    }

    public int getNotification() {
        return notification;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }
}
