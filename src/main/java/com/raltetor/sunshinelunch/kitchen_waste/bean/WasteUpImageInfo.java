/*
 * Immutable pair of a picture's uri string and its list position. Both values are fixed by the
 * constructor and can only be read afterwards.
 */
package com.raltetor.sunshinelunch.kitchen_waste.bean;

/**
 * One local picture queued for upload by WastePicGroupView: its uri and its position in the view's
 * list.
 */
public class WasteUpImageInfo {

    private String url;
    private int index;

    public WasteUpImageInfo(String url, int index) {
        this.url = url;
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }
}
