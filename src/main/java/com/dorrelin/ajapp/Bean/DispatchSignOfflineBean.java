/*
 * Holds a package number, scan time, signImg and signPhoto as plain String fields with get/set
 * pairs. It matches DispatchScanBean's fields except that it has no scanRecordId. Each field is
 * null until set, and nothing is validated.
 */
package com.dorrelin.ajapp.Bean;

public class DispatchSignOfflineBean {


    private String pkgNumber;
    private String scanTime;
    private String signImg;
    private String signPhoto;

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
