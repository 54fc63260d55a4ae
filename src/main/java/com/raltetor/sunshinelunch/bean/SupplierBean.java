/*
 * Wraps the supplier reply of a traced dish: status, message and data holding a single
 * supplierDto. Because the dto type is a subclass of InsetSupBean's supplier card, code written
 * for that card also accepts this one.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * Supplier of a traced dish (food retrospect). Its supplierDto is the same supplier card as the
 * one of the supply investigation, so it extends InsetSupBean's.
 */
public class SupplierBean {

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
        private SupplierDtoBean supplierDto;

        public SupplierDtoBean getSupplierDto() {
            return supplierDto;
        }

        public static class SupplierDtoBean extends InsetSupBean.DataBean.SupplierDtoBean {
        }
    }
}
