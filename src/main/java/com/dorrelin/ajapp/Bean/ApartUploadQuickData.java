/*
 * Bundles one quick-pickup upload: a list of ApartPackageData packages plus site, customer,
 * scanning user, scan time, device code, clearance image entries and a pickup code. It is both a
 * Sugar ORM record and a Parcelable, so the same object type can be stored as a row and passed
 * between components. The parcel methods carry only the eight declared fields and none of the
 * state SugarRecord adds, such as the row id. writeToParcel, readFromParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import java.util.List;

public class ApartUploadQuickData extends SugarRecord implements Parcelable {
    /**
     * The list setters store the caller's list itself, and the getters return that same list, so
     * changes made through either reference show up here.
     */
    private List<ApartPackageData> packageList;
    private String siteId;
    private Long customerId;
    private Long scanUserId;
    private String scanTime;
    private String pdaCode;
    private List<String> clearanceImages;
    private String actPickupCode;

    public List<ApartPackageData> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<ApartPackageData> packageList) {
        this.packageList = packageList;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(Long scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    public List<String> getClearanceImages() {
        return clearanceImages;
    }

    public void setClearanceImages(List<String> clearanceImages) {
        this.clearanceImages = clearanceImages;
    }

    public String getActPickupCode() {
        return actPickupCode;
    }

    public void setActPickupCode(String actPickupCode) {
        this.actPickupCode = actPickupCode;
    }


    /**
     * No-argument constructor, used by Sugar ORM when loading rows and by callers that fill fields
     * through the setters.
     */
    public ApartUploadQuickData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count, then each ApartPackageData through its own
        // writeToParcel without class names; a null list is written as a count of -1.
        dest.writeTypedList(this.packageList);
        dest.writeString(this.siteId);
        dest.writeValue(this.customerId);
        dest.writeValue(this.scanUserId);
        dest.writeString(this.scanTime);
        dest.writeString(this.pdaCode);
        // writeStringList keeps the image entries in order, and createStringArrayList on the
        // reading side turns a null list back into null.
        dest.writeStringList(this.clearanceImages);
        dest.writeString(this.actPickupCode);
    }

    public void readFromParcel(Parcel source) {
        // createTypedArrayList rebuilds each element with ApartPackageData.CREATOR and returns
        // null when the count was -1, so a null list stays null while an empty list comes back
        // empty.
        this.packageList = source.createTypedArrayList(ApartPackageData.CREATOR);
        this.siteId = source.readString();
        this.customerId = (Long) source.readValue(Long.class.getClassLoader());
        this.scanUserId = (Long) source.readValue(Long.class.getClassLoader());
        this.scanTime = source.readString();
        this.pdaCode = source.readString();
        this.clearanceImages = source.createStringArrayList();
        this.actPickupCode = source.readString();
    }

    /**
     * Used by CREATOR; it reads the same eight values in the order writeToParcel wrote them.
     */
    protected ApartUploadQuickData(Parcel in) {
        this.packageList = in.createTypedArrayList(ApartPackageData.CREATOR);
        this.siteId = in.readString();
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanTime = in.readString();
        this.pdaCode = in.readString();
        this.clearanceImages = in.createStringArrayList();
        this.actPickupCode = in.readString();
    }

    public static final Creator<ApartUploadQuickData> CREATOR = new Creator<ApartUploadQuickData>() {
        @Override
        public ApartUploadQuickData createFromParcel(Parcel source) {
            return new ApartUploadQuickData(source);
        }

        @Override
        public ApartUploadQuickData[] newArray(int size) {
            return new ApartUploadQuickData[size];
        }
    };
}
