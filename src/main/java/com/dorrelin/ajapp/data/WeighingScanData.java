/*
 * Weighing scan record that adds a waybill number, a scan order number, a locally shown number and
 * a locally recorded weight to what BaseRecordData holds.
 */
package com.dorrelin.ajapp.data;

public class WeighingScanData extends BaseRecordData {

    private String waybillNumber;
    private String scanOrderNumber;
    private String appLocalDisplayNum;
    /**
     * A primitive double, so it reads 0.0 until set, and an unset weight cannot be told apart from
     * a zero reading.
     */
    private double appLocalWeight;

    public String getAppLocalDisplayNum() {
        return appLocalDisplayNum;
    }

    public void setAppLocalDisplayNum(String appLocalDisplayNum) {
        this.appLocalDisplayNum = appLocalDisplayNum;
    }

    public double getAppLocalWeight() {
        return appLocalWeight;
    }

    public void setAppLocalWeight(double appLocalWeight) {
        this.appLocalWeight = appLocalWeight;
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
}
