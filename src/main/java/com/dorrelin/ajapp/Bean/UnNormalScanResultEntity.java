/*
 * Carries one abnormal scan result as a plain bean of five string identifiers and an int id. Each
 * field is exposed through a getter and setter that pass the value through unchanged, and nothing
 * here links or validates the numbers against each other.
 */
package com.dorrelin.ajapp.Bean;

public class UnNormalScanResultEntity {
    /**
     * The string fields stay null until set, and each getter returns whatever was last stored.
     */
    private String packageNumber;
    private String appLocalDisplayNumber;
    /**
     * Primitive int, so a record built without setId reports 0, which cannot be told apart from a
     * real id of 0.
     */
    private int id;
    private String waybillNumber;
    private String scanOrderNumber;
    private String transitBagNumber;

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getAppLocalDisplayNumber() {
        return appLocalDisplayNumber;
    }

    public void setAppLocalDisplayNumber(String appLocalDisplayNumber) {
        this.appLocalDisplayNumber = appLocalDisplayNumber;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getScanOrderNumber() {
        return scanOrderNumber;
    }

    public void setScanOrderNumber(String scanOrderNumber) {
        this.scanOrderNumber = scanOrderNumber;
    }

    public String getTransitBagNumber() {
        return transitBagNumber;
    }

    public void setTransitBagNumber(String transitBagNumber) {
        this.transitBagNumber = transitBagNumber;
    }
}
