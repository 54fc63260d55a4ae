/*
 * Parsed reply model with a status, a message and a payload; it computes nothing, so comparing
 * versions and showing counts is left to callers.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Reply of the version check. The home page parses the warning-count reply with the same class,
 * so data also carries the four badge counts.
 */
public class CheckVersion {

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

    /**
     * Fields missing from a reply stay null for strings and 0 for counts. A version-check reply
     * therefore leaves the four counts at 0, and a warning-count reply leaves version,
     * forceUpdateVersion and url null.
     */
    public static class DataBean {
        /**
         * Latest version, "a.b.c".
         */
        private String version;
        /**
         * Oldest version still allowed, "a.b.c"; null or "" when no update is forced.
         */
        private String forceUpdateVersion;
        /**
         * Where the APK is downloaded from.
         */
        private String url;
        /**
         * Each count reads 0 when the reply does not carry it.
         */
        private int logistiWarnCount;
        private int licWarnCount;
        private int materialCount;
        private int checkMaterialCount;

        public String getVersion() {
            return version;
        }

        public String getForceUpdateVersion() {
            return forceUpdateVersion;
        }

        public String getUrl() {
            return url;
        }

        public int getLogistiWarnCount() {
            return logistiWarnCount;
        }

        public int getLicWarnCount() {
            return licWarnCount;
        }

        public int getMaterialCount() {
            return materialCount;
        }

        public int getCheckMaterialCount() {
            return checkMaterialCount;
        }
    }
}
