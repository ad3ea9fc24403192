/*
 * Holds one scan record: package number, scan time, bag number, weight, shelves and scan record id
 * as strings, plus a flag that says whether the scanned item is a bag.
 */
package com.dorrelin.ajapp.Bean;

public class SiteScanWareBean {

    private String pkgNumber;
    private String scanTime;
    private String bagNum;
    /**
     * Weight is kept as a String, so any numeric use must parse it and handle null or malformed
     * text.
     */
    private String weight;
    private boolean isBag;
    private String scanRecordId;
    private String shelves;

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

    public String getBagNum() {
        return bagNum;
    }

    public void setBagNum(String bagNum) {
        this.bagNum = bagNum;
    }

    public boolean isBag() {
        return isBag;
    }

    public void setBag(boolean bag) {
        isBag = bag;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(String scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    /**
     * The text lists pkgNumber, bagNum, isBag, scanRecordId under the label scanId, and shelves;
     * scanTime and weight are not included.
     */
    @Override
    public String toString() {
        return "{" +
                "pkgNumber='" + pkgNumber + '\'' +
                ", bagNum='" + bagNum + '\'' +
                ", isBag=" + isBag +
                ", scanId='" + scanRecordId + '\'' +
                ", shelves='" + shelves + '\'' +
                '}';
    }
}
