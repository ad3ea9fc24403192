/*
 * Holds one dispatch scan record: package number, scan time, the signImg and signPhoto strings,
 * and a scan record id. It has the same four fields as DispatchSignOfflineBean plus scanRecordId.
 * Every field is a String that stays null until set. The get/set pairs do no checks.
 */
package com.dorrelin.ajapp.Bean;

public class DispatchScanBean {
    private String pkgNumber;
    private String scanTime;
    private String signImg;
    private String signPhoto;
    private String scanRecordId;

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

    public String getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(String scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public String getSignPhoto() {
        return signPhoto;
    }

    public void setSignPhoto(String signPhoto) {
        this.signPhoto = signPhoto;
    }
}
