/*
 * Holds one recycling record for saving. It has only setters and no getters, so the values are
 * read by whatever turns the object into the JSON body.
 */
package com.raltetor.sunshinelunch.kitchen_waste.bean;

/**
 * Body of a saved recycling record, sent as JSON. id "" makes a new record; type 1 = kitchen waste
 * (with recyclerSpec, litres a bucket), 2 = waste oil (with secontType); a field left unset is left
 * out of the body.
 */
public class KitchenBean {

    private String id;
    private String sourceId;
    private String recyclerId;
    private String recyclerName;
    private String recyclerDate;
    private String recyclerNumber;
    /**
     * Boxed, so it stays null when it is not set, where a primitive would read 0.
     */
    private Integer recyclerSpec;
    /**
     * Also boxed, so it stays null unless setSecontType is called.
     */
    private Integer secontType;
    /**
     * A primitive int, so unlike the boxed fields it is never null and reads 0 when setType is not
     * called.
     */
    private int type;
    private String contact;
    private String documentsPictures;
    private String recyclerDocuments;

    public void setId(String id) {
        this.id = id;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setRecyclerId(String recyclerId) {
        this.recyclerId = recyclerId;
    }

    public void setRecyclerName(String recyclerName) {
        this.recyclerName = recyclerName;
    }

    public void setRecyclerDate(String recyclerDate) {
        this.recyclerDate = recyclerDate;
    }

    public void setRecyclerNumber(String recyclerNumber) {
        this.recyclerNumber = recyclerNumber;
    }

    public void setRecyclerSpec(Integer recyclerSpec) {
        this.recyclerSpec = recyclerSpec;
    }

    public void setSecontType(Integer secontType) {
        this.secontType = secontType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDocumentsPictures(String documentsPictures) {
        this.documentsPictures = documentsPictures;
    }

    public void setRecyclerDocuments(String recyclerDocuments) {
        this.recyclerDocuments = recyclerDocuments;
    }
}
