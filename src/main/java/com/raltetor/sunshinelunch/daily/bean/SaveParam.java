/*
 * Collects the values for saving a sample-retention entry: remark, retention flag and duration,
 * the source and sample package ids, sample pictures, a list of Dish entries, and meal and menu
 * names, report time and two Integer flags. It is a plain holder whose setters and getters pass
 * values through unchanged, and toString renders them for logging.
 */
package com.raltetor.sunshinelunch.daily.bean;

import java.util.List;

public class SaveParam {


    //备注
    private String remark;
    //是否留样
    private int reserved;
    //留样时长
    private int reserveHour;
    //原套餐id
    private String packageId;
    //留样套餐id
    private String sampleId;
    //留样菜品图片
    private String samplePics;
    //留样时间分钟数
    private int reserveMinute;


    private String caterTypeName;

    private String menuGroupName;
    /**
     * reportTime, isConsistent and industryType are boxed and stay null when unset, whereas
     * reserved, reserveHour and reserveMinute fall back to 0, so only the boxed fields can express
     * "not provided".
     */
    private Long reportTime;
    private Integer isConsistent;
    private Integer industryType;

    /**
     * Null until set; no empty list is created.
     */
    private List<Dish> reserveDish;

    public String getCaterTypeName() {
        return caterTypeName;
    }

    public void setCaterTypeName(String caterTypeName) {
        this.caterTypeName = caterTypeName;
    }

    public String getMenuGroupName() {
        return menuGroupName;
    }

    public void setMenuGroupName(String menuGroupName) {
        this.menuGroupName = menuGroupName;
    }

    public Integer getIsConsistent() {
        return isConsistent;
    }

    public void setIsConsistent(Integer isConsistent) {
        this.isConsistent = isConsistent;
    }

    public Integer getIndustryType() {
        return industryType;
    }

    public void setIndustryType(Integer industryType) {
        this.industryType = industryType;
    }

    public Long getReportTime() {
        return reportTime;
    }

    public void setReportTime(Long reportTime) {
        this.reportTime = reportTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getReserved() {
        return reserved;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }


    public int getReserveHour() {
        return reserveHour;
    }

    public void setReserveHour(int reserveHour) {
        this.reserveHour = reserveHour;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getSampleId() {
        return sampleId;
    }

    public void setSampleId(String sampleId) {
        this.sampleId = sampleId;
    }

    public int getReserveMinute() {
        return reserveMinute;
    }

    public void setReserveMinute(int reserveMinute) {
        this.reserveMinute = reserveMinute;
    }

    public List<Dish> getReserveDish() {
        return reserveDish;
    }

    public void setReserveDish(List<Dish> reserveDish) {
        this.reserveDish = reserveDish;
    }

    public String getSamplePics() {
        return samplePics;
    }

    public void setSamplePics(String samplePics) {
        this.samplePics = samplePics;
    }

    /**
     * Lists every field except caterTypeName and menuGroupName. reserveDish is printed through the
     * List's own toString, so how much dish detail appears depends on Dish.toString.
     */
    @Override
    public String toString() {
        return "SaveParam{" +
                "remark='" + remark + '\'' +
                ", reserved=" + reserved +
                ", reserveHour=" + reserveHour +
                ", packageId='" + packageId + '\'' +
                ", sampleId='" + sampleId + '\'' +
                ", samplePics='" + samplePics + '\'' +
                ", reserveMinute=" + reserveMinute +
                ", isConsistent=" + isConsistent +
                ", industryType=" + industryType +
                ", reportTime=" + reportTime +
                ", reserveDish=" + reserveDish +
                '}';
    }
}
