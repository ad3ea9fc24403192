/*
 * Keeps a signed bag's number, scan time and scan id both as a Sugar ORM record, so it can be
 * saved in the local database, and as a Parcelable, so it can be passed between Android
 * components. The parcel layout is bagNumber, scanTime, scanId, and both the protected constructor
 * and readFromParcel read in that order.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

public class SignBagData extends SugarRecord implements Parcelable {

    private String bagNumber;
    private String scanTime;
    private String scanId;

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

    /**
     * Only the three declared strings are written; the database id that comes from SugarRecord is
     * not, so a copy rebuilt from the parcel does not carry it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bagNumber);
        parcel.writeString(scanTime);
        parcel.writeString(scanId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SignBagData> CREATOR = new Creator<SignBagData>() {
        @Override
        public SignBagData createFromParcel(Parcel parcel) {
            return new SignBagData(parcel);
        }

        @Override
        public SignBagData[] newArray(int i) {
            return new SignBagData[i];
        }
    };

    public void readFromParcel(Parcel in) {
        this.bagNumber = in.readString();
        this.scanTime = in.readString();
        this.scanId = in.readString();
    }

    public SignBagData() {
    }

    protected SignBagData(Parcel in) {
        this.bagNumber = in.readString();
        this.scanTime = in.readString();
        this.scanId = in.readString();
    }

}
