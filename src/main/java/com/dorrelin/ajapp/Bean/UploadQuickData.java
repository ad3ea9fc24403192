/*
 * Describes one quick-storage upload: a pdaCode, a list of QuickPackageData, and site, customer,
 * uploader and time fields. SugarRecord makes it storable, and Parcelable lets it move between
 * Android components. writeToParcel, readFromParcel and the Parcel constructor share one field
 * order, with the package list first and pdaCode last, and that order is the only format contract
 * for the parcel.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import java.util.List;

public class UploadQuickData extends SugarRecord implements Parcelable {

    private String pdaCode;//	租户编号
    /**
     * Rebuilt through QuickPackageData.CREATOR, so each element must be QuickPackageData; a list
     * written as null comes back null rather than empty.
     */
    private List<QuickPackageData> packageList;//	快速入库包裹集合
    private String siteId;//	网点编码
    private Long customerId;//	客户编码
    private Long scanUserId;//	上传人编号
    private String scanTime;//	上传时间 yyyy-MM-dd HH:mm:ss

    public List<QuickPackageData> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<QuickPackageData> packageList) {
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

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    public UploadQuickData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match readFromParcel and UploadQuickData(Parcel) exactly. Adding a field
        // only here, or in only one of them, shifts all later reads.
        dest.writeTypedList(packageList);
        dest.writeString(this.siteId);
        // The boxed Longs go through writeValue so that null is preserved; each costs a type tag
        // in the parcel as well as the value.
        dest.writeValue(this.customerId);
        dest.writeValue(this.scanUserId);
        dest.writeString(this.scanTime);
        dest.writeString(this.pdaCode);
    }

    /**
     * Refills this instance in the same sequence as the constructor, so keep the two in step when
     * editing.
     */
    public void readFromParcel(Parcel source) {
        this.packageList = source.createTypedArrayList(QuickPackageData.CREATOR);
        this.siteId = source.readString();
        this.customerId = (Long) source.readValue(Long.class.getClassLoader());
        this.scanUserId = (Long) source.readValue(Long.class.getClassLoader());
        this.scanTime = source.readString();
        this.pdaCode = source.readString();
    }

    protected UploadQuickData(Parcel in) {
        this.packageList = in.createTypedArrayList(QuickPackageData.CREATOR);
        this.siteId = in.readString();
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanTime = in.readString();
        this.pdaCode = in.readString();
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel; createFromParcel forwards
     * to the protected constructor.
     */
    public static final Creator<UploadQuickData> CREATOR = new Creator<UploadQuickData>() {
        @Override
        public UploadQuickData createFromParcel(Parcel source) {
            return new UploadQuickData(source);
        }

        @Override
        public UploadQuickData[] newArray(int size) {
            return new UploadQuickData[size];
        }
    };
}
