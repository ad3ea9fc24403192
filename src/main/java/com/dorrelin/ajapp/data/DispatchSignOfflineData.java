/*
 * Stores an offline signing record as a Sugar ORM table row: package number, image fields, scan
 * time, user and site. The accessors copy values in and out unchanged, and toString gives a short
 * summary.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

/**
 * 派件扫描离线签收数据
 */
public class DispatchSignOfflineData extends SugarRecord {
    private String packageNumber;
    /**
     * The signature image and the photograph are each one String field, so the caller has to pack
     * any collection of images into a single string.
     */
    private String dispatchSignImg;
    private String dispatchPhotograph;
    private String scanTime;
    private String scanUserId;
    private String siteId;

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getDispatchSignImg() {
        return dispatchSignImg;
    }

    public void setDispatchSignImg(String dispatchSignImg) {
        this.dispatchSignImg = dispatchSignImg;
    }

    public String getDispatchPhotograph() {
        return dispatchPhotograph;
    }

    public void setDispatchPhotograph(String dispatchPhotograph) {
        this.dispatchPhotograph = dispatchPhotograph;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(String scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        return "{ pkg: " + getPackageNumber() + ", photo: " + getDispatchPhotograph() + ", signImg: " + getDispatchSignImg()
                + "}";
    }
}
