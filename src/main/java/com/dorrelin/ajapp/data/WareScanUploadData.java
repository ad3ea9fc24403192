/*
 * Plain request body for uploading a scan: tag number, scanning user, site, image URL and device
 * code as strings, plus the box ids as a list of Integer; it is not a database record.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

public class WareScanUploadData {

    private String tagNumber;
    private String scanUserId;
    private String siteId;
    private String imageUrl;
    private String pdaCode;
    private List<Integer> boxIdList;

    public List<Integer> getBoxIdList() {
        return boxIdList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through here.
     */
    public void setBoxIdList(List<Integer> boxIdList) {
        this.boxIdList = boxIdList;
    }

    public String getTagNumber() {
        return tagNumber;
    }

    public void setTagNumber(String tagNumber) {
        this.tagNumber = tagNumber;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }
}
