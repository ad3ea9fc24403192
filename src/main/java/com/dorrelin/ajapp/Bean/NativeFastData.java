/*
 * Keeps a scanned package record on the device through Sugar ORM. Extending SugarRecord lets
 * instances be saved and queried as database rows, with the private fields stored as columns.
 * Strings hold the customer name, scan time, bag and package numbers and collected data. The
 * signature is kept both as raw image bytes and as a URL.
 */
package com.dorrelin.ajapp.Bean;

import com.orm.SugarRecord;

public class NativeFastData extends SugarRecord {
    private String cusName;
    private String scanTime;
    private String bagNumber;
    private String packageNum;
    private String collectData;
    /**
     * The getter and setter pass the same array reference in and out, so a caller that changes the
     * array also changes this record.
     */
    private byte[] signBitmapData;
    private String signUrl;

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public String getCollectData() {
        return collectData;
    }

    public void setCollectData(String collectData) {
        this.collectData = collectData;
    }

    public byte[] getSignBitmapData() {
        return signBitmapData;
    }

    public void setSignBitmapData(byte[] signBitmapData) {
        this.signBitmapData = signBitmapData;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
