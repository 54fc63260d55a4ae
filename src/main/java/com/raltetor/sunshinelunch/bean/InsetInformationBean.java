/*
 * Reply model for a single material: text fields for name, type, number, shelf life and supplier,
 * plus an image path.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Detail of one material of the supply investigation.
 */
public class InsetInformationBean {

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
     * Every field is a String, so values such as waresNumber and shelfLife arrive as text and are
     * shown as sent.
     */
    public static class DataBean {
        /**
         * Image path relative to the server root.
         */
        private String showImage;
        private String materialName;
        private String typeName;
        private String waresNumber;
        private String shelfLife;
        private String supplyName;

        /**
         * Returned as stored; the server root must still be put in front of it before loading.
         */
        public String getShowImage() {
            return showImage;
        }

        public String getMaterialName() {
            return materialName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getWaresNumber() {
            return waresNumber;
        }

        public String getShelfLife() {
            return shelfLife;
        }

        public String getSupplyName() {
            return supplyName;
        }
    }
}
