/*
 * Describes one collection upload: an order number, its list of BagUpData, the site, driver and
 * uploader ids, and a scan time. Extending SugarRecord lets the object be stored through that
 * library, and Parcelable lets it travel between Android components. writeToParcel, readFromParcel
 * and the Parcel constructor all walk the same seven fields in the same order, and that shared
 * order keeps a round trip intact.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.SugarRecord;

import java.util.ArrayList;

public class UploadCollectData extends SugarRecord implements Parcelable {
    private String collectOrderNumber;// 揽件单号（接单页揽件单号)
    /**
     * Written with writeTypedList and rebuilt through BagUpData.CREATOR, so each element must be a
     * BagUpData parcelable; a list written as null is read back as null, not as an empty list.
     */
    private ArrayList<BagUpData> bagList;
    private String extra;
    private String siteId;//	网点编号
    private Long driverId;//	司机（揽件员）编号
    private Long scanUserId;//	上传人编号（当前登录人编号）
    private String scanTime;

    public UploadCollectData() {
    }

    public String getCollectOrderNumber() {
        return collectOrderNumber;
    }

    public void setCollectOrderNumber(String collectOrderNumber) {
        this.collectOrderNumber = collectOrderNumber;
    }

    public ArrayList<BagUpData> getBagList() {
        return bagList;
    }

    public void setBagList(ArrayList<BagUpData> bagList) {
        this.bagList = bagList;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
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

    @Override
    public int describeContents() {
        // 0 declares no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in the same order as readFromParcel and
        // UploadCollectData(Parcel); a swapped or inserted field shifts every later read onto the
        // wrong value.
        dest.writeString(this.collectOrderNumber);
        dest.writeTypedList(bagList);
        dest.writeString(this.extra);
        dest.writeString(this.siteId);
        // writeValue is used for the boxed Longs so that null survives the trip, whereas
        // writeLong(long) would throw when unboxing a null.
        dest.writeValue(this.driverId);
        dest.writeValue(this.scanUserId);
        dest.writeString(this.scanTime);
    }

    /**
     * Refills an existing instance in the same sequence as the Parcel constructor, so any change
     * to the field list has to be made in all three places.
     */
    public void readFromParcel(Parcel source) {
        this.collectOrderNumber = source.readString();
        this.bagList = source.createTypedArrayList(BagUpData.CREATOR);
        this.extra = source.readString();
        this.siteId = source.readString();
        this.driverId = (Long) source.readValue(Long.class.getClassLoader());
        this.scanUserId = (Long) source.readValue(Long.class.getClassLoader());
        this.scanTime = source.readString();
    }

    protected UploadCollectData(Parcel in) {
        this.collectOrderNumber = in.readString();
        this.bagList = in.createTypedArrayList(BagUpData.CREATOR);
        this.extra = in.readString();
        this.siteId = in.readString();
        this.driverId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanTime = in.readString();
    }

    /**
     * Android calls this to rebuild instances and arrays from a Parcel; createFromParcel delegates
     * to the protected constructor.
     */
    public static final Creator<UploadCollectData> CREATOR = new Creator<UploadCollectData>() {
        @Override
        public UploadCollectData createFromParcel(Parcel source) {
            return new UploadCollectData(source);
        }

        @Override
        public UploadCollectData[] newArray(int size) {
            return new UploadCollectData[size];
        }
    };
}
