/*
 * Holds one scanned bag's car tag, bag number, scan time and scan id as strings and passes it
 * between Android components as a Parcelable. writeToParcel writes the four strings in a fixed
 * order. The constructor used by CREATOR and readFromParcel both read them back in that same
 * order, so a new field must go in at the same position in all three places.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanBagBean implements Parcelable {
    private String carTag;
    private String bagNumber;
    private String scanTime;
    private String scanId;

    public String getCarTag() {
        return carTag;
    }

    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order carTag, bagNumber, scanTime, scanId is the parcel layout; writeString accepts
        // null, so unset fields come back as null.
        parcel.writeString(carTag);
        parcel.writeString(bagNumber);
        parcel.writeString(scanTime);
        parcel.writeString(scanId);
    }

    public static final Creator<ScanBagBean> CREATOR = new Creator<ScanBagBean>() {
        @Override
        public ScanBagBean createFromParcel(Parcel parcel) {
            return new ScanBagBean(parcel);
        }

        @Override
        public ScanBagBean[] newArray(int i) {
            return new ScanBagBean[i];
        }
    };

    /**
     * Refills an existing instance from a parcel whose read position is at this object's data,
     * doing the same reads as the protected constructor.
     */
    public void readFromParcel(Parcel in) {
        this.carTag = in.readString();
        this.bagNumber = in.readString();
        this.scanTime = in.readString();
        this.scanId = in.readString();
    }

    public ScanBagBean() {
    }

    protected ScanBagBean(Parcel in) {
        this.carTag = in.readString();
        this.bagNumber = in.readString();
        this.scanTime = in.readString();
        this.scanId = in.readString();
    }

}
