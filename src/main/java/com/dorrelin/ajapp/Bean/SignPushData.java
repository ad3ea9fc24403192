/*
 * Groups the data for one sign push: site id, PDA code, customer and scan-user ids, scan time, a
 * signature image string, a pickup code, clearance image strings and a list of QuickPackageData
 * entries. It is a plain holder with getters and setters and no checks, so every field may be null
 * until it is set. siteId is a String, while customerId and scanUserId are Long.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class SignPushData {

    private String siteId;
    private String pdaCode;
    private Long customerId;
    private Long scanUserId;
    private String scanTime;
    private String signImg;
    private String actPickupCode;
    private List<String> clearanceImages;
    private List<QuickPackageData> packageList;

    public List<QuickPackageData> getPackageList() {
        return packageList;
    }

    /**
     * The setter keeps the list reference it is given without copying it, so later changes the
     * caller makes to that list are seen here.
     */
    public void setPackageList(List<QuickPackageData> packageList) {
        this.packageList = packageList;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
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

    public String getSignImg() {
        return signImg;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public List<String> getClearanceImages() {
        return clearanceImages;
    }

    /**
     * Stored by reference in the same way as packageList.
     */
    public void setClearanceImages(List<String> clearanceImages) {
        this.clearanceImages = clearanceImages;
    }

    public String getActPickupCode() {
        return actPickupCode;
    }

    public void setActPickupCode(String actPickupCode) {
        this.actPickupCode = actPickupCode;
    }

}
