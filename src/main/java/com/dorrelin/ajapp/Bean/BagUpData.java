/*
 * Describes one scanned bag for upload: its number, scan time, scanning user and the ArrayList of
 * PackageUpData packages inside it. As a Parcelable it writes these four values in a fixed order,
 * which readFromParcel and the Parcel constructor read back in the same order. toString prints all
 * four, rendering the package list through the list's own toString.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BagUpData implements Parcelable {
    private String bagNumber;
    private String scanTime;
    private Long scanUserId;
    private ArrayList<PackageUpData> packageList;


    @Override
    public String toString() {
        return "BagUpData{" +
                "bagNumber='" + bagNumber + '\'' +
                ", scanTime='" + scanTime + '\'' +
                ", scanUserId=" + scanUserId +
                ", packageList=" + packageList +
                '}';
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

    public Long getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(Long scanUserId) {
        this.scanUserId = scanUserId;
    }

    public ArrayList<PackageUpData> getPackageList() {
        return packageList;
    }

    public void setPackageList(ArrayList<PackageUpData> packageList) {
        this.packageList = packageList;
    }



    public BagUpData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bagNumber);
        dest.writeString(this.scanTime);
        dest.writeValue(this.scanUserId);
        // writeList writes each package with writeValue and a type tag, so each element must be a
        // type Parcel can write; a null list is written as length -1.
        dest.writeList(this.packageList);
    }

    public void readFromParcel(Parcel source) {
        this.bagNumber = source.readString();
        this.scanTime = source.readString();
        this.scanUserId = (Long) source.readValue(Long.class.getClassLoader());
        // readList fills an existing list, so one is created first. If the writer's list was null,
        // readList adds nothing and the field ends up as an empty list rather than null.
        this.packageList = new ArrayList<PackageUpData>();
        source.readList(this.packageList, PackageUpData.class.getClassLoader());
    }

    /**
     * Used by CREATOR and mirrors readFromParcel, including the fresh list that readList fills.
     */
    protected BagUpData(Parcel in) {
        this.bagNumber = in.readString();
        this.scanTime = in.readString();
        this.scanUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.packageList = new ArrayList<PackageUpData>();
        in.readList(this.packageList, PackageUpData.class.getClassLoader());
    }

    public static final Creator<BagUpData> CREATOR = new Creator<BagUpData>() {
        @Override
        public BagUpData createFromParcel(Parcel source) {
            return new BagUpData(source);
        }

        @Override
        public BagUpData[] newArray(int size) {
            return new BagUpData[size];
        }
    };
}
