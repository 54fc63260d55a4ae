/*
 * Reads and writes the three strings in the same order: name, number, picture. The protected
 * Parcel constructor and writeToParcel must change together, or the fields swap on the way back.
 */
package com.raltetor.sunshinelunch.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One licence of a supplier or school: its name, number and the URL of its picture. It is
 * Parcelable because the supplier detail screen receives the licence list through its Intent.
 * The licence rows nested in GroupDetail, InsetSupBean and SchoolDetailBean are this same item and
 * extend it; only ProLicenseDto itself is ever put into a Parcel.
 */
public class ProLicenseDto implements Parcelable {

    private String licName;
    private String licNo;
    private String licPic;

    /**
     * Public no-arg construction lets subclasses and reflective deserialisation create instances;
     * the fields stay null until filled.
     */
    public ProLicenseDto() {
    }

    protected ProLicenseDto(Parcel in) {
        licName = in.readString();
        licNo = in.readString();
        licPic = in.readString();
    }

    public String getLicName() {
        return licName;
    }

    public String getLicNo() {
        return licNo;
    }

    public String getLicPic() {
        return licPic;
    }

    /**
     * Always builds a plain ProLicenseDto, so a subclass written to a Parcel would come back as
     * the base type.
     */
    public static final Creator<ProLicenseDto> CREATOR = new Creator<ProLicenseDto>() {
        @Override
        public ProLicenseDto createFromParcel(Parcel in) {
            return new ProLicenseDto(in);
        }

        @Override
        public ProLicenseDto[] newArray(int size) {
            return new ProLicenseDto[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(licName);
        dest.writeString(licNo);
        dest.writeString(licPic);
    }
}
