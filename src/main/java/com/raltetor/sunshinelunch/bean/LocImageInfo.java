/*
 * Extends the kitchen-waste photo cell with three strings that travel in the same Parcel, after
 * the parent's fields. Screens build a cell with one of the two constructors, fill the rest
 * through the setters later, and pass cells between components through the Parcel constructor and
 * CREATOR pair.
 */
package com.raltetor.sunshinelunch.bean;

import android.os.Parcel;

import com.raltetor.sunshinelunch.kitchen_waste.bean.WasteLocImageInfo;

/**
 * A photo cell of the acceptance, complaint and unit screens. It is the kitchen-waste photo cell
 * (url, delete icon, upload failure, service flags, Parcelable) plus what the acceptance needs:
 * the upload key of the image, the voucher type it belongs to and the materials it covers.
 */
public class LocImageInfo extends WasteLocImageInfo {

    /**
     * Upload (Qiniu) key of the image; set for server images and after a successful upload.
     */
    private String imageKey;
    /**
     * Voucher / certificate category of the image.
     */
    private String typeName;
    /**
     * Comma-joined names of the materials the voucher covers.
     */
    private String materiel;

    /**
     * imageKey, typeName and materiel stay null until their setters run.
     */
    public LocImageInfo(String url, boolean isService) {
        super(url, isService);
    }

    /**
     * materiel stays null here; only setMateriel fills it.
     */
    public LocImageInfo(String url, boolean isService, String imageKey, String typeName) {
        super(url, isService);
        this.imageKey = imageKey;
        this.typeName = typeName;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getMateriel() {
        return materiel;
    }

    public void setMateriel(String materiel) {
        this.materiel = materiel;
    }

    /**
     * Reads the parent's fields first, then imageKey, typeName and materiel, in writeToParcel's
     * order.
     */
    protected LocImageInfo(Parcel in) {
        super(in);
        // Any change to these reads must be mirrored in writeToParcel, otherwise each string lands
        // in the wrong field.
        this.imageKey = in.readString();
        this.typeName = in.readString();
        this.materiel = in.readString();
    }

    /**
     * Hides the parent's CREATOR so an unparcelled cell keeps its three extra fields; Android
     * finds this field by the name CREATOR on the concrete class.
     */
    public static final Creator<LocImageInfo> CREATOR = new Creator<LocImageInfo>() {
        @Override
        public LocImageInfo createFromParcel(Parcel source) {
            return new LocImageInfo(source);
        }

        @Override
        public LocImageInfo[] newArray(int size) {
            return new LocImageInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent's fields go first; null strings are written as null and read back as null.
        super.writeToParcel(parcel, i);
        parcel.writeString(imageKey);
        parcel.writeString(typeName);
        parcel.writeString(materiel);
    }
}
