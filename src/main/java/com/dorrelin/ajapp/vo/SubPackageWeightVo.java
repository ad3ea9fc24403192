/*
 * Pairs a scan id with its actual weight, both as text, and the constructor sets both at once; the
 * setters can replace either value later.
 */
package com.dorrelin.ajapp.vo;

public class SubPackageWeightVo {
    /**
     * Text here, while StockScanUploadVo holds its scanId as an Integer.
     */
    private String scanId;
    private String actualWeight;

    public SubPackageWeightVo(String scanId, String actualWeight) {
        this.scanId = scanId;
        this.actualWeight = actualWeight;
    }

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }
}
