/*
 * Extends BaseRecordData with loading details: weight, next station, order, sender, car fields and
 * two lists. The waybill number list and the image list are not kept as lists. Their setters turn
 * a List into one String with the inherited stringListToString, and their getters rebuild a List
 * with stringToStringList, so the stored form is whatever those helpers produce.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

public class LargeLoadingData extends BaseRecordData {
    /**
     * weight is a double and the station id and type are primitive int, so unset values read as
     * 0.0 and 0, not null. orderId is a boxed Integer and can be null.
     */
    private double weight;
    private int appLocalNextStationId;
    private int appLocalNextStationType;
    private Integer orderId;
    /**
     * Holds the joined form of the image list. Changing a List returned by getAppLocalImgList does
     * not change this field, so edits must go back through setAppLocalImgList.
     */
    private String appLocalImgList;
    private String appLocalSignImgUrl;
    private String senderName;
    private String waybillNumberList;
    private String appLocalNextStationName;
    private String appLocalCarOperationType;
    private String appLocalCarVechieleType;
    private String appLocalCarVechieleNumber;

    public String getAppLocalCarId() {
        return appLocalCarId;
    }

    public void setAppLocalCarId(String appLocalCarId) {
        this.appLocalCarId = appLocalCarId;
    }

    /**
     * Declared below its accessors, but a field's position in a Java class has no effect, so it
     * behaves like any other field.
     */
    private String appLocalCarId;

    public String getAppLocalCarOperationType() {
        return appLocalCarOperationType;
    }

    public void setAppLocalCarOperationType(String appLocalCarOperationType) {
        this.appLocalCarOperationType = appLocalCarOperationType;
    }

    public String getAppLocalCarVechieleType() {
        return appLocalCarVechieleType;
    }

    public void setAppLocalCarVechieleType(String appLocalCarVechieleType) {
        this.appLocalCarVechieleType = appLocalCarVechieleType;
    }

    public String getAppLocalCarVechieleNumber() {
        return appLocalCarVechieleNumber;
    }

    public void setAppLocalCarVechieleNumber(String appLocalCarVechieleNumber) {
        this.appLocalCarVechieleNumber = appLocalCarVechieleNumber;
    }

    public int getAppLocalNextStationId() {
        return appLocalNextStationId;
    }

    public void setAppLocalNextStationId(int appLocalNextStationId) {
        this.appLocalNextStationId = appLocalNextStationId;
    }

    public int getAppLocalNextStationType() {
        return appLocalNextStationType;
    }

    public void setAppLocalNextStationType(int appLocalNextStationType) {
        this.appLocalNextStationType = appLocalNextStationType;
    }

    public String getAppLocalNextStationName() {
        return appLocalNextStationName;
    }

    public void setAppLocalNextStationName(String appLocalNextStationName) {
        this.appLocalNextStationName = appLocalNextStationName;
    }

    /**
     * Calls stringToStringList on every read, so the conversion runs each time and the result
     * reflects the string as last set.
     */
    public List<String> getWaybillNumberList() {
        return stringToStringList(waybillNumberList);
    }

    public void setWaybillNumberList(List<String> waybillNumberList) {
        this.waybillNumberList = stringListToString(waybillNumberList);
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public List<String> getAppLocalImgList() {
        return stringToStringList(appLocalImgList);
    }

    public void setAppLocalImgList(List<String> appLocalImgList) {
        this.appLocalImgList = stringListToString(appLocalImgList);
    }

    public String getAppLocalSignImgUrl() {
        return appLocalSignImgUrl;
    }

    public void setAppLocalSignImgUrl(String appLocalSignImgUrl) {
        this.appLocalSignImgUrl = appLocalSignImgUrl;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
