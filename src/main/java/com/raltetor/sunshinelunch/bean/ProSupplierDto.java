/*
 * Carries a supplier's address, contacts and licence list across an Intent. The Parcel constructor
 * reads the same four values that writeToParcel writes, in the same order, and the licences are
 * nested through ProLicenseDto's own CREATOR.
 */
package com.raltetor.sunshinelunch.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The wares supplier of a buyer company row; handed to the supplier detail screen as a
 * Parcelable extra together with its licences.
 */
public class ProSupplierDto implements Parcelable {

    private String address;
    private String contacts;
    private String contactWay;
    /**
     * An ArrayList, the type that createTypedArrayList returns.
     */
    private ArrayList<ProLicenseDto> licenseDtoList;

    /**
     * This is the only declared constructor, so instances come from CREATOR or from reflective
     * construction.
     */
    protected ProSupplierDto(Parcel in) {
        address = in.readString();
        contacts = in.readString();
        contactWay = in.readString();
        // Reads what writeTypedList wrote; a null list comes back as null and an empty list comes
        // back empty.
        licenseDtoList = in.createTypedArrayList(ProLicenseDto.CREATOR);
    }

    public String getAddress() {
        return address;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactWay() {
        return contactWay;
    }

    public ArrayList<ProLicenseDto> getLicenseDtoList() {
        return licenseDtoList;
    }

    public static final Creator<ProSupplierDto> CREATOR = new Creator<ProSupplierDto>() {
        @Override
        public ProSupplierDto createFromParcel(Parcel in) {
            return new ProSupplierDto(in);
        }

        @Override
        public ProSupplierDto[] newArray(int size) {
            return new ProSupplierDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(contacts);
        dest.writeString(contactWay);
        dest.writeTypedList(licenseDtoList);
    }
}
