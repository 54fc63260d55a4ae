/*
 * Mutable record that follows one picture through an upload. The constructor fixes where the
 * picture came from and how it is filed. The uploader later fills in the storage key and the state
 * through the two setters.
 */
package com.raltetor.sunshinelunch.check.bean;

/**
 * One local picture queued for upload by TFPicGroupView: its uri, its position in the view's list,
 * the voucher type and material names it was filed under, and after the upload the storage key and
 * the state (1 uploaded, -1 failed, 0 not yet done).
 */
public class UpImageInfo {

    private String url;
    private int index;
    private String typeName;
    private String materiels;
    private String imageKey;
    /**
     * No constructor sets it, so a new entry starts at 0 and reads as not yet done.
     */
    private int upState;

    public UpImageInfo(String url, int index, String typeName, String materiels) {
        this.url = url;
        this.index = index;
        this.typeName = typeName;
        this.materiels = materiels;
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getMateriels() {
        return materiels;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public int getUpState() {
        return upState;
    }

    public void setUpState(int upState) {
        this.upState = upState;
    }
}
