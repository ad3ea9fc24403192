/*
 * Carries one scanned package for upload and lets it pass between Android components as a
 * Parcelable. writeToParcel flattens the eight fields in a fixed order. The Parcel constructor,
 * reached through CREATOR, and readFromParcel both read the fields back in that same order, so all
 * three must change together. toString prints every field for logging.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class PackageUpData implements Parcelable {
    private String packageNumber;
    private String scanTime;
    private Long scanUserId;
    private String packageImg;
    private BigDecimal weighingWeight;
    private String type;
    private String bagNumber;
    private String signUrl;

    @Override
    public String toString() {
        return "PackageUpData{" +
                "packageNumber='" + packageNumber + '\'' +
                ", scanTime='" + scanTime + '\'' +
                ", scanUserId=" + scanUserId +
                ", packageImg='" + packageImg + '\'' +
                ", weighingWeight=" + weighingWeight +
                ", type='" + type + '\'' +
                ", bagNumber='" + bagNumber + '\'' +
                ", signUrl='" + signUrl + '\'' +
                '}';
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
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

    public String getPackageImg() {
        return packageImg;
    }

    public void setPackageImg(String packageImg) {
        this.packageImg = packageImg;
    }

    public BigDecimal getWeighingWeight() {
        return weighingWeight;
    }

    public void setWeighingWeight(BigDecimal weighingWeight) {
        this.weighingWeight = weighingWeight;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: each field must be read back at the same position, or
        // every later value lands in the wrong field.
        dest.writeString(this.packageNumber);
        dest.writeString(this.scanTime);
        // writeValue is used for the Long because it stores a type tag and so can carry null,
        // which writeLong cannot.
        dest.writeValue(this.scanUserId);
        dest.writeString(this.packageImg);
        // Parcel has no BigDecimal method, so the weight goes through Java serialization, and a
        // null weight comes back as null.
        dest.writeSerializable(this.weighingWeight);
        dest.writeString(this.type);
        dest.writeString(this.bagNumber);
        dest.writeString(this.signUrl);
    }

    /**
     * Refills an existing instance from a parcel with the same steps as the Parcel constructor,
     * for callers that already hold an object.
     */
    public void readFromParcel(Parcel source) {
        this.packageNumber = source.readString();
        this.scanTime = source.readString();
        this.scanUserId = (Long) source.readValue(Long.class.getClassLoader());
        this.packageImg = source.readString();
        this.weighingWeight = (BigDecimal) source.readSerializable();
        this.type = source.readString();
        this.bagNumber = source.readString();
        this.signUrl = source.readString();
    }

    public PackageUpData() {
    }

    protected PackageUpData(Parcel in) {
        this.packageNumber = in.readString();
        this.scanTime = in.readString();
        this.scanUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.packageImg = in.readString();
        this.weighingWeight = (BigDecimal) in.readSerializable();
        this.type = in.readString();
        this.bagNumber = in.readString();
        this.signUrl = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<PackageUpData> CREATOR = new Parcelable.Creator<PackageUpData>() {
        @Override
        public PackageUpData createFromParcel(Parcel source) {
            return new PackageUpData(source);
        }

        @Override
        public PackageUpData[] newArray(int size) {
            return new PackageUpData[size];
        }
    };
}
