/*
 * Wraps the supplier detail reply. data inherits every company-detail field of
 * GroupDetail.DataBean and adds supplierDto, which has that same type.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Reply of the supplier (unit) detail call read by UnitDetailActivity. data has the company-detail
 * fields; the newer endpoint wraps the same card in data.supplierDto.
 */
public class UnitDetailBean {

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

    public static class DataBean extends GroupDetail.DataBean {
        /**
         * Null when the reply puts the card straight into data, whose inherited fields then hold
         * it.
         */
        private GroupDetail.DataBean supplierDto;

        public GroupDetail.DataBean getSupplierDto() {
            return supplierDto;
        }
    }
}
