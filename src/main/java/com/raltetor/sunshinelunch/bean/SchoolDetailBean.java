/*
 * Carries a school's detail card: its name, corporation, contact, phone and address, plus the
 * school's licences. No field has a setter, so each getter returns whatever the reply parser
 * wrote, or null for anything the reply left out.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Payload of the school detail reply (parsed as BaseBean&lt;SchoolDetailBean&gt;).
 */
public class SchoolDetailBean {

    private String schoolName;
    private String corporation;
    private String corporationWay;
    private String contacts;
    private String mobileNo;
    private String address;
    private List<LicenseDtoListBean> licenseDtoList;

    public String getSchoolName() {
        return schoolName;
    }

    public String getCorporation() {
        return corporation;
    }

    public String getCorporationWay() {
        return corporationWay;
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

    public List<LicenseDtoListBean> getLicenseDtoList() {
        return licenseDtoList;
    }

    /**
     * Declares no members of its own, so each licence entry has exactly ProLicenseDto's fields.
     */
    public static class LicenseDtoListBean extends ProLicenseDto {
    }
}
