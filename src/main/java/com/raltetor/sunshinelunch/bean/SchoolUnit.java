/*
 * Holds the unit-information record of a school or an education bureau. It runs from names and
 * contacts, through review state, logo, pictures and catering codes, to the more-information
 * fields. Every member is a read-only getter over a field the reply parser fills. The int fields
 * read 0 when the reply omits them. dinersNum and canteenNum are Integer and stay null instead, so
 * a caller can tell a missing count from a zero one.
 */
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
    /**
     * Fields of the "more information" tab (UnitMoreFragment): credit code, legal representative,
     * number of diners, number of canteens and the unit's introduction.
     */
    private String creditCode;
    private String legalPerson;
    private Integer dinersNum;
    private Integer canteenNum;
    private String introduction;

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

    /**
     * Returns 0 both for a unit that is not reviewed and for a reply without the field, since an
     * int field defaults to 0.
     */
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

    public String getCreditCode() {
        return creditCode;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public Integer getDinersNum() {
        return dinersNum;
    }

    public Integer getCanteenNum() {
        return canteenNum;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * One entry of the school picture list, holding only the picture reference in schoolPic.
     */
    public static class SchoolPicListBean {
        private String schoolPic;

        public String getSchoolPic() {
            return schoolPic;
        }
    }
}
