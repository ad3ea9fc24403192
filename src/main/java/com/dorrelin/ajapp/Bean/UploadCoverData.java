/*
 * Describes one cover upload: a pdaCode, a list of CoverPackageData, and site, customer, uploader
 * and time fields. SugarRecord makes it storable, and Parcelable lets it pass between Android
 * components. The parcel format writes the bag list first and pdaCode last, and the write and both
 * read paths repeat that order.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import java.util.List;

public class UploadCoverData extends SugarRecord implements Parcelable {
    private String pdaCode;//	租户编号
    /**
     * Serialized through writeTypedList and CoverPackageData.CREATOR, so elements must be
     * CoverPackageData; a null list is read back as null.
     */
    private List<CoverPackageData> bagList;//	揽件包裹集合
    private String siteId;//	网点编码
    private Long customerId;//	客户编码
    private Long scanUserId;//	上传人编号
    private String scanTime;//	上传时间 yyyy-MM-dd HH:mm:ss

    public UploadCoverData() {
    }

    public List<CoverPackageData> getBagList() {
        return bagList;
    }

    public void setBagList(List<CoverPackageData> bagList) {
        this.bagList = bagList;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order differs from the field declaration order because pdaCode goes last.
        // readFromParcel and UploadCoverData(Parcel) must keep exactly this order or every
        // following field is misread.
        dest.writeTypedList(this.bagList);
        dest.writeString(this.siteId);
        // writeValue keeps a null Long as null, and readValue with Long's class loader returns it
        // boxed again.
        dest.writeValue(this.customerId);
        dest.writeValue(this.scanUserId);
        dest.writeString(this.scanTime);
        dest.writeString(this.pdaCode);
    }

    /**
     * Overwrites all six fields of this instance from the Parcel, with the same steps as the
     * Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.bagList = source.createTypedArrayList(CoverPackageData.CREATOR);
        this.siteId = source.readString();
        this.customerId = (Long) source.readValue(Long.class.getClassLoader());
        this.scanUserId = (Long) source.readValue(Long.class.getClassLoader());
        this.scanTime = source.readString();
        this.pdaCode = source.readString();
    }

    protected UploadCoverData(Parcel in) {
        this.bagList = in.createTypedArrayList(CoverPackageData.CREATOR);
        this.siteId = in.readString();
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanTime = in.readString();
        this.pdaCode = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<UploadCoverData> CREATOR = new Creator<UploadCoverData>() {
        @Override
        public UploadCoverData createFromParcel(Parcel source) {
            return new UploadCoverData(source);
        }

        @Override
        public UploadCoverData[] newArray(int size) {
            return new UploadCoverData[size];
        }
    };
}
