/*
 * Holds the login reply: a status, a message and the signed-in user's profile in DataBean. The
 * profile fields have no setters, so only deserialisation fills them; int fields read 0 and boxed
 * fields read null when the reply omits them. The profile decides the area server, the feature
 * blacklist and which endpoints the delivery acceptance and trace calls use.
 */
package com.raltetor.sunshinelunch.bean;

import java.util.List;

/**
 * Login reply. DataBean is also stored as JSON (Moshi, reflectively) under "user_json" and read
 * back by PermissionUtil, so it must stay a plain static class with no-arg construction.
 */
public class LoginBean {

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
        /**
         * User id.
         */
        private String id;
        private String name;
        /**
         * Session token from the login; it is kept along with the rest of DataBean when DataBean
         * is stored as JSON.
         */
        private String token;
        /**
         * Id of the organisation (school, bureau) the user belongs to.
         */
        private String sourceId;
        /**
         * 0 city, 1 school, 2 district, 3 hospital, 5 province, 6 ministry, 7 national, 8 pension.
         */
        private int sourceType;
        /**
         * Display text for sourceType; the server sends the code and this text separately, so
         * nothing here keeps them in step.
         */
        private String sourceTypeValue;
        /**
         * 1 education, 2 hospital, 3 elderly care.
         */
        private Integer industryType;
        private String userNo;
        private String roleId;
        private String roleName;
        private String bindingPhone;
        /**
         * Primitive, like sourceType, so a reply without it reads 0.
         */
        private int canteenMode;
        private int isadmin;
        /**
         * 1 = the delivery acceptance uses the new endpoints.
         */
        private int authorise;
        private String refOrgMerchantId;
        /**
         * Cut-over time (ms) to the aggregated trace endpoints; null when there is none.
         */
        private Long refOrgMerchantDate;
        private String labelCn;
        private String labelEn;
        /**
         * Area server of the account: base URL is domain + "/" + place + "/education-edu-app/".
         */
        private String domain;
        /**
         * Second part of the area base URL: with domain d and place p the base is
         * d/p/education-edu-app/, so a trailing slash on domain would give a double slash.
         */
        private String place;
        /**
         * Boxed, like the region ids below, so an absent value stays null rather than 0.
         */
        private Long orgMerchantId;
        private Integer provId;
        private Integer cityId;
        private Integer districtId;
        /**
         * Ids of the features this user may not use.
         */
        private List<Integer> resource;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }

        public String getSourceId() {
            return sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getSourceTypeValue() {
            return sourceTypeValue;
        }

        public Integer getIndustryType() {
            return industryType;
        }

        public String getUserNo() {
            return userNo;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getBindingPhone() {
            return bindingPhone;
        }

        public int getCanteenMode() {
            return canteenMode;
        }

        public int getIsadmin() {
            return isadmin;
        }

        public int getAuthorise() {
            return authorise;
        }

        public String getRefOrgMerchantId() {
            return refOrgMerchantId;
        }

        /**
         * Null when there is no cut-over; unboxing it without a check throws NullPointerException.
         */
        public Long getRefOrgMerchantDate() {
            return refOrgMerchantDate;
        }

        public String getLabelCn() {
            return labelCn;
        }

        public String getLabelEn() {
            return labelEn;
        }

        public String getDomain() {
            return domain;
        }

        public String getPlace() {
            return place;
        }

        public Long getOrgMerchantId() {
            return orgMerchantId;
        }

        public Integer getProvId() {
            return provId;
        }

        public Integer getCityId() {
            return cityId;
        }

        public Integer getDistrictId() {
            return districtId;
        }

        /**
         * May be null when the reply has no list; a feature is barred only if its id appears in
         * it.
         */
        public List<Integer> getResource() {
            return resource;
        }
    }
}
