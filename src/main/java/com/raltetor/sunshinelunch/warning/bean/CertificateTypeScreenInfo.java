/*
 * Holds the certificate-type choices of the warning filter as key and value strings, read only.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * Certificate types of the warning filter: key is sent as licType, value is the name shown.
 */
public class CertificateTypeScreenInfo {

    /**
     * Null, not empty, when the reply carries no list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
