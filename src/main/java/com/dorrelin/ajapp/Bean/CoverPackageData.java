/*
 * Pairs a package number with a bag number, together with both scan times, the order id, the
 * cut-off id and a data tag, and passes them between Android components as a Parcelable.
 * writeToParcel, readFromParcel and the Parcel constructor all use the order bagNumber,
 * packageNumber, packageScanTime, bagScanTime, orderId, cutOffId, dataTag. toString reports only
 * three of these fields.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CoverPackageData implements Parcelable {
    private String bagNumber;
    private String packageNumber;
    private String packageScanTime;
    private String bagScanTime;
    /**
     * orderId is a boxed Long here, unlike the primitive long in the Apart beans, so it can be
     * null and is parceled with writeValue.
     */
    private Long orderId;
    private Integer cutOffId;
    private String dataTag;

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getPackageScanTime() {
        return packageScanTime;
    }

    public void setPackageScanTime(String packageScanTime) {
        this.packageScanTime = packageScanTime;
    }

    public String getBagScanTime() {
        return bagScanTime;
    }

    public void setBagScanTime(String bagScanTime) {
        this.bagScanTime = bagScanTime;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Integer getCutOffId() {
        return cutOffId;
    }

    public void setCutOffId(Integer cutOffId) {
        this.cutOffId = cutOffId;
    }

    public String getDataTag() {
        return dataTag;
    }

    public void setDataTag(String dataTag) {
        this.dataTag = dataTag;
    }

    public CoverPackageData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bagNumber);
        dest.writeString(this.packageNumber);

        dest.writeString(this.packageScanTime);
        dest.writeString(this.bagScanTime);
        // writeValue tags each boxed value, so a null orderId or cutOffId comes back as null from
        // readValue.
        dest.writeValue(this.orderId);
        dest.writeValue(this.cutOffId);
        dest.writeString(this.dataTag);
    }

    public void readFromParcel(Parcel source) {
        this.bagNumber = source.readString();
        this.packageNumber = source.readString();

        this.packageScanTime = source.readString();
        this.bagScanTime = source.readString();
        this.orderId = (Long) source.readValue(Long.class.getClassLoader());
        this.cutOffId = (Integer) source.readValue(Integer.class.getClassLoader());

        this.dataTag = source.readString();
    }

    /**
     * Used by CREATOR; it must read the seven values in the same order as writeToParcel and
     * readFromParcel.
     */
    protected CoverPackageData(Parcel in) {
        this.bagNumber = in.readString();
        this.packageNumber = in.readString();
        this.packageScanTime = in.readString();
        this.bagScanTime = in.readString();
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.cutOffId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dataTag = in.readString();
    }

    public static final Creator<CoverPackageData> CREATOR = new Creator<CoverPackageData>() {
        @Override
        public CoverPackageData createFromParcel(Parcel source) {
            return new CoverPackageData(source);
        }

        @Override
        public CoverPackageData[] newArray(int size) {
            return new CoverPackageData[size];
        }
    };

    /**
     * Only bagNumber, orderId and dataTag are printed, as in {bagNumber='B1', orderId=5,
     * dataTag='x'}, so two objects that differ only in package number or scan times print the
     * same.
     */
    @Override
    public String toString() {
        return "{" +
                "bagNumber='" + bagNumber + '\'' +
                ", orderId=" + orderId +
                ", dataTag='" + dataTag + '\'' +
                '}';
    }
}
