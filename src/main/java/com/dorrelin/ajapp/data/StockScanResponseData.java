/*
 * Holds a count and two names and carries them between Android components through a Parcel.
 * writeToParcel writes count, receiveName and senderName in that order, and both the Parcel
 * constructor used by CREATOR and readFromParcel read them back in that same order, so a new field
 * must be added at the same position in all three places.
 */
package com.dorrelin.ajapp.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StockScanResponseData implements Parcelable {
    private Integer count;
    private String receiveName;
    private String senderName;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeInt so a null count is written as null and read back
        // as null, rather than failing when it is unboxed.
        dest.writeValue(this.count);
        dest.writeString(this.receiveName);
        dest.writeString(this.senderName);
    }

    public void readFromParcel(Parcel source) {
        this.count = (Integer) source.readValue(Integer.class.getClassLoader());
        this.receiveName = source.readString();
        this.senderName = source.readString();
    }

    public StockScanResponseData() {
    }

    protected StockScanResponseData(Parcel in) {
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.receiveName = in.readString();
        this.senderName = in.readString();
    }

    public static final Creator<StockScanResponseData> CREATOR = new Creator<StockScanResponseData>() {
        @Override
        public StockScanResponseData createFromParcel(Parcel source) {
            return new StockScanResponseData(source);
        }

        @Override
        public StockScanResponseData[] newArray(int size) {
            return new StockScanResponseData[size];
        }
    };
}
