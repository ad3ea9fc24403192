/*
 * Carries one quick-scan result between Android components as a Parcelable: package number, scan
 * time, order, device code, customer, sender address and cut-off id. writeToParcel writes the
 * seven fields in one fixed order. The Parcel constructor and readFromParcel read them back in
 * exactly that order, and CREATOR is what the platform calls to rebuild an instance. Changing the
 * order in one of these three places without the others shifts every later value onto the wrong
 * field.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApartFastScanBean implements Parcelable {
    private String pkgNumber;
    private String scanTime;
    /**
     * Primitive long, so an unset order id travels as 0, not null.
     */
    private long orderId;
    private String pdaCode;
    private Long customerId;
    private String senderAddress;
    private Integer cutOffId;


    public String getPkgNumber() {
        return pkgNumber;
    }

    public void setPkgNumber(String pkgNumber) {
        this.pkgNumber = pkgNumber;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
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

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }


    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public Integer getCutOffId() {
        return cutOffId;
    }

    public void setCutOffId(Integer cutOffId) {
        this.cutOffId = cutOffId;
    }


    public ApartFastScanBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pkgNumber);
        dest.writeString(this.scanTime);
        dest.writeLong(this.orderId);
        dest.writeString(this.pdaCode);
        // writeValue stores a type tag before the value, so a null customerId is written as null
        // and readValue returns null; writeLong could not carry a null.
        dest.writeValue(this.customerId);
        dest.writeString(this.senderAddress);
        dest.writeValue(this.cutOffId);
    }

    /**
     * Refills an existing instance from a parcel and must mirror writeToParcel field for field,
     * just like the constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.pkgNumber = source.readString();
        this.scanTime = source.readString();
        this.orderId = source.readLong();
        this.pdaCode = source.readString();
        this.customerId = (Long) source.readValue(Long.class.getClassLoader());
        this.senderAddress = source.readString();
        this.cutOffId = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    /**
     * Used by CREATOR; reading a field out of turn would, for example, read the orderId long where
     * pdaCode is expected.
     */
    protected ApartFastScanBean(Parcel in) {
        this.pkgNumber = in.readString();
        this.scanTime = in.readString();
        this.orderId = in.readLong();
        this.pdaCode = in.readString();
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.senderAddress = in.readString();
        this.cutOffId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Creator that Parcelable requires; newArray only allocates, so every slot of the returned
     * array starts as null.
     */
    public static final Creator<ApartFastScanBean> CREATOR = new Creator<ApartFastScanBean>() {
        @Override
        public ApartFastScanBean createFromParcel(Parcel source) {
            return new ApartFastScanBean(source);
        }

        @Override
        public ApartFastScanBean[] newArray(int size) {
            return new ApartFastScanBean[size];
        }
    };
}
