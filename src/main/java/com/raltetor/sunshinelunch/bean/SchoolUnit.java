package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Payload of the unit-information reply (parsed as BaseBean&lt;SchoolUnit&gt;): a school's or an
 * education bureau's own record.
 */
public class SchoolUnit {

    private String schoolName;
    private String committeeName;
    private String contacts;
    private String mobileNo;
    private String address;
    private String levelInfo;
    private String email;
    /**
     * 0 = not reviewed, 1 = reviewed.
     */
    private int reviewed;
    private String schoolLogo;
    private List<SchoolPicListBean> schoolPicList;
    /**
     * Code "0" to "4"; its label depends on the industry.
     */
    private String schoolNature;
    /**
     * 0, 1 or 2.
     */
    private int cateringNewType;

    public String getSchoolName() {
        return schoolName;
    }

    public String getCommitteeName() {
        return committeeName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public String getLevelInfo() {
        return levelInfo;
    }

    public String getEmail() {
        return email;
    }

    public int getReviewed() {
        return reviewed;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public List<SchoolPicListBean> getSchoolPicList() {
        return schoolPicList;
    }

    public String getSchoolNature() {
        return schoolNature;
    }

    public int getCateringNewType() {
        return cateringNewType;
    }

    public static class SchoolPicListBean {
        private String schoolPic;

        public String getSchoolPic() {
            return schoolPic;
        }
    }
}
