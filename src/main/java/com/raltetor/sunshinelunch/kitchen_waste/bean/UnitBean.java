/*
 * Read-only holder for one recycling unit: it has getters only, and AddUnitActivity.parseSave
 * reads its id and supplierName from the reply to a save.
 */
package com.raltetor.sunshinelunch.kitchen_waste.bean;

/**
 * The recycling unit a school hands its waste to.
 */
public class UnitBean {

    private String id;
    private String supplierName;
    private String address;
    private String contacts;
    private String telephone;

    public String getId() {
        return id;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getAddress() {
        return address;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTelephone() {
        return telephone;
    }
}
