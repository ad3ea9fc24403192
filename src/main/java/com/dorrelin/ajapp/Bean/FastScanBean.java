/*
 * Carries one fast-scan entry between Android components as a Parcelable: package and bag numbers,
 * scan time, order id, PDA code, customer id, cut-off id and sender address. writeToParcel writes
 * the eight fields in a fixed sequence, which the Parcel constructor and readFromParcel replay.
 * Android calls CREATOR to rebuild instances. Every field is a reference type, so a new bean
 * starts with all fields null.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FastScanBean implements Parcelable {
    private String pkgNumber;
    private String bagNumber;
    private String scanTime;
    private Long orderId;//运单id
    private String pdaCode;//pda标识码
    private Long customerId;//客户Id
    private Integer cutOffId;//截单ID
    private String senderAddress;//运单寄件人地址

    public String getPkgNumber() {
        return pkgNumber;
    }

    public void setPkgNumber(String pkgNumber) {
        this.pkgNumber = pkgNumber;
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

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkgNumber);
        dest.writeString(this.bagNumber);
        dest.writeString(this.scanTime);
        // Boxed Long and Integer fields go through writeValue, which records a type tag and keeps
        // null. A missing orderId therefore comes back as null rather than 0.
        dest.writeValue(this.orderId);
        dest.writeString(this.pdaCode);
        dest.writeValue(this.customerId);
        // senderAddress is written before cutOffId, the reverse of their declaration order. The
        // reading side must match this parcel sequence, not the field order.
        dest.writeString(this.senderAddress);
        dest.writeValue(this.cutOffId);
    }

    /**
     * Overwrites this instance's fields from a parcel in writeToParcel's order. It duplicates the
     * Parcel constructor, so any change to the format must be made in both.
     */
    public void readFromParcel(Parcel source) {
        this.pkgNumber = source.readString();
        this.bagNumber = source.readString();
        this.scanTime = source.readString();
        this.orderId = (Long) source.readValue(Long.class.getClassLoader());
        this.pdaCode = source.readString();
        this.customerId = (Long) source.readValue(Long.class.getClassLoader());
        this.senderAddress = source.readString();
        this.cutOffId = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public FastScanBean() {
    }

    /**
     * Protected, so code outside the package and its subclasses rebuilds instances through
     * CREATOR. It reads the eight values writeToParcel wrote, in the same order.
     */
    protected FastScanBean(Parcel in) {
        this.pkgNumber = in.readString();
        this.bagNumber = in.readString();
        this.scanTime = in.readString();
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.pdaCode = in.readString();
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.senderAddress = in.readString();
        this.cutOffId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<FastScanBean> CREATOR = new Parcelable.Creator<FastScanBean>() {
        @Override
        public FastScanBean createFromParcel(Parcel source) {
            return new FastScanBean(source);
        }

        @Override
        public FastScanBean[] newArray(int size) {
            return new FastScanBean[size];
        }
    };
}
