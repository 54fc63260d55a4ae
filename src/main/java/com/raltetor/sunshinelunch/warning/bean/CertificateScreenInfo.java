/*
 * Parses a reply whose data holds a level list of plain Object entries, so no entry structure is
 * fixed here.
 */
package com.raltetor.sunshinelunch.warning.bean;

import java.util.List;

/**
 * School-level choices of the warning filters. Only the presence of levelList is looked at.
 */
public class CertificateScreenInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when the reply leaves it out.
         */
        private List<Object> levelList;

        public List<Object> getLevelList() {
            return levelList;
        }
    }
}
