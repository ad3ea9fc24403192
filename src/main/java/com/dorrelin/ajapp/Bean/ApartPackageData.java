/*
 * Describes one package in a pickup upload: number, scan time, signature URL, order, device code,
 * cut-off, sender address, collection section, two collect flags, and an optional bag number and
 * id. ApartUploadQuickData holds a list of these and parcels it with writeTypedList and this
 * class's CREATOR. writeToParcel, readFromParcel and the Parcel constructor share one order of
 * twelve values. That order differs from the field declaration order, so a new field must be added
 * at the same position in all three.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApartPackageData implements Parcelable {
    private String packageNumber;
    private String packageScanTime;
    private String signUrl;
    private long orderId;
    private String pdaCode;
    private Integer cutOffId;
    private Integer collectSection;
    /**
     * Plain booleans default to false, and their accessors drop the is- prefix on the setter, as
     * in setSecondCollect and setTfkCollect.
     */
    private boolean isSecondCollect;
    private boolean isTfkCollect;
    private String tfkBagNumber;
    private Integer tfkBagId;
    private String senderAddress;

    public Integer getCollectSection() {
        return collectSection;
    }

    public void setCollectSection(Integer collectSection) {
        this.collectSection = collectSection;
    }

    public boolean isSecondCollect() {
        return isSecondCollect;
    }

    public void setSecondCollect(boolean secondCollect) {
        isSecondCollect = secondCollect;
    }

    public boolean isTfkCollect() {
        return isTfkCollect;
    }

    public void setTfkCollect(boolean tfkCollect) {
        isTfkCollect = tfkCollect;
    }

    public String getTfkBagNumber() {
        return tfkBagNumber;
    }

    public void setTfkBagNumber(String tfkBagNumber) {
        this.tfkBagNumber = tfkBagNumber;
    }

    public Integer getTfkBagId() {
        return tfkBagId;
    }

    public void setTfkBagId(Integer tfkBagId) {
        this.tfkBagId = tfkBagId;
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

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    public Integer getCutOffId() {
        return cutOffId;
    }

    public void setCutOffId(Integer cutOffId) {
        this.cutOffId = cutOffId;
    }


    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    /**
     * No-argument constructor for callers that fill the fields through the setters before
     * parceling.
     */
    public ApartPackageData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageNumber);
        dest.writeString(this.packageScanTime);
        dest.writeString(this.signUrl);
        dest.writeLong(this.orderId);
        dest.writeString(this.pdaCode);
        dest.writeValue(this.cutOffId);
        // senderAddress goes through writeValue rather than writeString, so it is tagged as a
        // string and must be read back with readValue and a cast, as both readers do.
        dest.writeValue(this.senderAddress);
        dest.writeValue(this.collectSection);
        // Each flag is written as a single byte, 1 for true and 0 for false; the readers treat any
        // nonzero byte as true.
        dest.writeByte(this.isSecondCollect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTfkCollect ? (byte) 1 : (byte) 0);
        dest.writeString(this.tfkBagNumber);
        // tfkBagId is boxed and written with writeValue, so a package without a bag id keeps null
        // through the parcel.
        dest.writeValue(this.tfkBagId);
    }

    /**
     * Refills this instance from a parcel written by writeToParcel. Skipping or swapping a read
     * would misalign everything after it; for example, the cutOffId value would be taken as
     * senderAddress.
     */
    public void readFromParcel(Parcel source) {
        this.packageNumber = source.readString();
        this.packageScanTime = source.readString();
        this.signUrl = source.readString();
        this.orderId = source.readLong();
        this.pdaCode = source.readString();
        this.cutOffId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.senderAddress = (String) source.readValue(String.class.getClassLoader());
        this.collectSection = (Integer) source.readValue(Integer.class.getClassLoader());
        this.isSecondCollect = source.readByte() != 0;
        this.isTfkCollect = source.readByte() != 0;
        this.tfkBagNumber = source.readString();
        this.tfkBagId = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    /**
     * Called through CREATOR, including once per element when ApartUploadQuickData rebuilds its
     * package list with createTypedArrayList.
     */
    protected ApartPackageData(Parcel in) {
        this.packageNumber = in.readString();
        this.packageScanTime = in.readString();
        this.signUrl = in.readString();
        this.orderId = in.readLong();
        this.pdaCode = in.readString();
        this.cutOffId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.senderAddress = (String) in.readValue(String.class.getClassLoader());
        this.collectSection = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSecondCollect = in.readByte() != 0;
        this.isTfkCollect = in.readByte() != 0;
        this.tfkBagNumber = in.readString();
        this.tfkBagId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Creator that Parcelable requires; ApartUploadQuickData also passes it to
     * createTypedArrayList.
     */
    public static final Creator<ApartPackageData> CREATOR = new Creator<ApartPackageData>() {
        @Override
        public ApartPackageData createFromParcel(Parcel source) {
            return new ApartPackageData(source);
        }

        @Override
        public ApartPackageData[] newArray(int size) {
            return new ApartPackageData[size];
        }
    };
}
