/*
 * Describes one package in a distribution task: its scan id, waybill number and creation time,
 * plus the receiver's name and address, on top of the fields from BaseRecordData. The address is
 * kept both as a whole and split into state, city, zip code, area and street, all as Strings.
 */
package com.dorrelin.ajapp.data;

public class TaskDistributionData extends BaseRecordData {
    /**
     * None of the fields is validated, so an empty or null value is kept exactly as given.
     */
    private String scanId;
    private String waybillNumber;
    private String receiveName;
    /**
     * The full receiver address as one string; the split fields below are set separately, so
     * nothing here keeps them consistent with it.
     */
    private String receiveAddress;
    /**
     * The creation time stays as text; no date parsing or format check happens in this class.
     */
    private String waybillCreateTime;
    /**
     * A combined city-and-state value kept alongside the separate receiveState and receiveCity
     * fields; each has its own setter and none is derived from another.
     */
    private String receiveCityState;
    private String receiveState;
    private String receiveCity;
    private String receiveZipCode;
    private String receiveArea;
    private String receiveStreet;

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getWaybillCreateTime() {
        return waybillCreateTime;
    }

    public void setWaybillCreateTime(String waybillCreateTime) {
        this.waybillCreateTime = waybillCreateTime;
    }

    public String getReceiveCityState() {
        return receiveCityState;
    }

    public void setReceiveCityState(String receiveCityState) {
        this.receiveCityState = receiveCityState;
    }

    public String getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(String receiveState) {
        this.receiveState = receiveState;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveZipCode() {
        return receiveZipCode;
    }

    public void setReceiveZipCode(String receiveZipCode) {
        this.receiveZipCode = receiveZipCode;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveStreet() {
        return receiveStreet;
    }

    public void setReceiveStreet(String receiveStreet) {
        this.receiveStreet = receiveStreet;
    }
}
