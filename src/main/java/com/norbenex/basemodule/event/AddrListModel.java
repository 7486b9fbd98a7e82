/*
 * Carries one address between screens as a Parcelable. The Parcel constructor reads the eight
 * fields in exactly the order writeToParcel writes them, and CREATOR is how Android rebuilds an
 * instance from a Parcel. Every field is read-only except defaultShow, which setDefaultShow can
 * change.
 */
package com.norbenex.basemodule.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address from address/list; defaultShow 0 = the default address.
 */
public class AddrListModel implements Parcelable {
    private int addressId;
    private String linkman;
    private String mobile;
    private String address;
    private String provName;
    private String cityName;
    private String countyName;
    private int defaultShow;

    /**
     * Protected, so code outside the package and subclasses gets instances through CREATOR.
     */
    protected AddrListModel(Parcel in) {
        // The read order must match writeToParcel field by field. Swapping two string reads would
        // silently mix values, e.g. city and county, and an int read where a string was written
        // shifts every read after it.
        addressId = in.readInt();
        linkman = in.readString();
        mobile = in.readString();
        address = in.readString();
        provName = in.readString();
        cityName = in.readString();
        countyName = in.readString();
        defaultShow = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(addressId);
        dest.writeString(linkman);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(provName);
        dest.writeString(cityName);
        dest.writeString(countyName);
        dest.writeInt(defaultShow);
    }

    /**
     * 0: the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild parcelled objects, so the
     * name and the modifiers must stay.
     */
    public static final Creator<AddrListModel> CREATOR = new Creator<AddrListModel>() {
        @Override
        public AddrListModel createFromParcel(Parcel in) {
            return new AddrListModel(in);
        }

        @Override
        public AddrListModel[] newArray(int size) {
            return new AddrListModel[size];
        }
    };

    public int getAddressId() {
        return addressId;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getProvName() {
        return provName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public int getDefaultShow() {
        return defaultShow;
    }

    public void setDefaultShow(int defaultShow) {
        this.defaultShow = defaultShow;
    }
}
