/*
 * Carries one quickly collected package and makes it Parcelable so it can pass between Android
 * components. Its fields are the seller, customer, collect section, second-collect flag, order id,
 * bag and package numbers, two scan times, image, weight, signature URL and cut-off id.
 * writeToParcel fixes the field order, and both the Parcel constructor used by CREATOR and
 * readFromParcel follow it step by step. That order differs from the declaration order: orderId
 * comes first, and seller, customer, section and second-collect come last.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class QuickPackageData implements Parcelable {
    private String sellerId;
    private Long customerId;
    private Integer collectSection;
    /**
     * isSecondCollect is a Boolean wrapper, so it is null until set. Its accessors are named
     * getSecondCollect and setSecondCollect, and using a null result directly in a condition
     * throws NullPointerException on unboxing.
     */
    private Boolean isSecondCollect;
    private Long orderId;
    private String bagNumber;
    private String packageNumber;
    private String packageScanTime;
    private String bagScanTime;
    private String packageImg;
    private BigDecimal weighingWeight;
    private String signUrl;
    private Integer cutOffId;

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Integer getCollectSection() {
        return collectSection;
    }

    public void setCollectSection(Integer collectSection) {
        this.collectSection = collectSection;
    }

    public Boolean getSecondCollect() {
        return isSecondCollect;
    }

    public void setSecondCollect(Boolean secondCollect) {
        isSecondCollect = secondCollect;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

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

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public Integer getCutOffId() {
        return cutOffId;
    }

    public void setCutOffId(Integer cutOffId) {
        this.cutOffId = cutOffId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every nullable wrapper (Long, Integer, Boolean) goes through writeValue, which stores a
        // type tag with the value and so keeps null intact.
        dest.writeValue(this.orderId);
        dest.writeString(this.bagNumber);
        dest.writeString(this.packageNumber);
        dest.writeString(this.packageScanTime);
        dest.writeString(this.bagScanTime);
        dest.writeString(this.packageImg);
        // The weight is written with Java serialization because Parcel has no BigDecimal method.
        dest.writeSerializable(this.weighingWeight);
        dest.writeString(this.signUrl);
        dest.writeValue(this.cutOffId);
        // These four fields go last here, so both read paths take them last too. A new field has
        // to be appended at the same position in the write and in both reads.
        dest.writeString(this.sellerId);
        dest.writeValue(this.customerId);
        dest.writeValue(this.collectSection);
        dest.writeValue(this.isSecondCollect);
    }

    /**
     * Mirrors the Parcel constructor read for read so an existing object can be refilled; if the
     * two ever differ in order, one of them assigns values to the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.orderId = (Long) source.readValue(Long.class.getClassLoader());
        this.bagNumber = source.readString();
        this.packageNumber = source.readString();
        this.packageScanTime = source.readString();
        this.bagScanTime = source.readString();
        this.packageImg = source.readString();
        this.weighingWeight = (BigDecimal) source.readSerializable();
        this.signUrl = source.readString();
        // readValue returns Object, so each result is cast, and the wrapper type's class loader is
        // passed for resolving the stored type.
        this.cutOffId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.sellerId = source.readString();
        this.customerId = (Long) source.readValue(Long.class.getClassLoader());
        this.collectSection = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isSecondCollect = (Boolean) source.readValue(Boolean.class.getClassLoader());
    }

    public QuickPackageData() {
    }

    protected QuickPackageData(Parcel in) {
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.bagNumber = in.readString();
        this.packageNumber = in.readString();
        this.packageScanTime = in.readString();
        this.bagScanTime = in.readString();
        this.packageImg = in.readString();
        this.weighingWeight = (BigDecimal) in.readSerializable();
        this.signUrl = in.readString();
        this.cutOffId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sellerId = in.readString();
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.collectSection = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSecondCollect = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android finds this CREATOR field by name when unparceling; createFromParcel hands off to the
     * protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<QuickPackageData> CREATOR = new Creator<QuickPackageData>() {
        @Override
        public QuickPackageData createFromParcel(Parcel source) {
            return new QuickPackageData(source);
        }

        @Override
        public QuickPackageData[] newArray(int size) {
            return new QuickPackageData[size];
        }
    };

}
