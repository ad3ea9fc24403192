/*
 * Pairs a scan number String with an int total package count. The only constructor requires both,
 * and totalPackages is never null; it holds whatever int was passed, including 0 or a negative
 * value.
 */
package com.dorrelin.ajapp.vo;

public class CollectNumberCreatorVO {

    private String scanNumber;
    private int totalPackages;

    public CollectNumberCreatorVO(String scanNumber, int totalPackages) {
        this.scanNumber = scanNumber;
        this.totalPackages = totalPackages;
    }

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public int getTotalPackages() {
        return totalPackages;
    }

    public void setTotalPackages(int totalPackages) {
        this.totalPackages = totalPackages;
    }
}
