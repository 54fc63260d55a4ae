/*
 * Holds one waste photo entry (a URL plus three flags) and lets it travel between components as a
 * Parcelable. writeToParcel writes the URL and then the flags as bytes in a fixed order, and the
 * Parcel constructor reads them back in that same order. The public constructor sets isService
 * from its argument, clears isUpFailure, and leaves isDeleteIcon at its default of true.
 */
package com.raltetor.sunshinelunch.kitchen_waste.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WasteLocImageInfo implements Parcelable {
    private String url;
    /**
     * Starts true. Only setDeleteIcon or unparcelling can change it.
     */
    private boolean isDeleteIcon = true;
    private boolean isUpFailure;
    private boolean isService;

    public WasteLocImageInfo(String url, boolean isService) {
        this.url = url;
        this.isService = isService;
        this.isUpFailure = false;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getDeleteIcon() {
        return isDeleteIcon;
    }

    public void setDeleteIcon(boolean deleteIcon) {
        isDeleteIcon = deleteIcon;
    }

    public boolean getUpFailure() {
        return isUpFailure;
    }

    public void setUpFailure(boolean upFailure) {
        this.isUpFailure = upFailure;
    }

    public boolean getService() {
        return isService;
    }

    /**
     * Changing isService always clears isUpFailure as well, so a failure mark never outlives a
     * service-state change.
     */
    public void setService(boolean service) {
        this.isService = service;
        this.isUpFailure = false;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: url, isDeleteIcon,
     * isUpFailure, isService. Any nonzero byte reads as true.
     */
    protected WasteLocImageInfo(Parcel in) {
        this.url = in.readString();
        this.isDeleteIcon = in.readByte() != 0;
        this.isUpFailure = in.readByte() != 0;
        this.isService  = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WasteLocImageInfo> CREATOR = new Parcelable.Creator<WasteLocImageInfo>() {
        @Override
        public WasteLocImageInfo createFromParcel(Parcel source) {
            return new WasteLocImageInfo(source);
        }

        @Override
        public WasteLocImageInfo[] newArray(int size) {
            return new WasteLocImageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object writes only a string and bytes, with no file descriptors.
        return 0;
    }

    /**
     * Each flag is written as 1 or 0. A new field must be added at the same position here and in
     * the Parcel constructor, or every later field would be misread.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeByte((byte) (isDeleteIcon ? 1 : 0));
        parcel.writeByte((byte) (isUpFailure ? 1 : 0));
        parcel.writeByte((byte) (isService ? 1 : 0));
    }
}
