/*
 * Read-only reply model: a status and one payload object, whose strings stay null when the server
 * omits them.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Reply of the user-name lookup of the forgotten-password screen: the account, its bound phone and
 * the area server (domain and place) the account belongs to.
 */
public class ForgetPassWordBean {

    /**
     * A primitive, so it reads 0 when the reply has no status.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every field is passed through as sent, with no checks. Example: an account with no bound
     * phone gives a null bindingPhone, and callers must handle that before showing or using it.
     */
    public static class DataBean {
        private int sourceType;
        private String labelCn;
        private String labelEn;
        private String place;
        private String domain;
        private String account;
        private String bindingPhone;

        public int getSourceType() {
            return sourceType;
        }

        public String getLabelCn() {
            return labelCn;
        }

        public String getLabelEn() {
            return labelEn;
        }

        public String getPlace() {
            return place;
        }

        public String getDomain() {
            return domain;
        }

        public String getAccount() {
            return account;
        }

        public String getBindingPhone() {
            return bindingPhone;
        }
    }
}
