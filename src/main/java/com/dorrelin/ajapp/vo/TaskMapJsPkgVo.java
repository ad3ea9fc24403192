/*
 * Describes one package as shown on a task map: waybill and order numbers, the recipient's name,
 * phone and address, state and city, a route position, two coordinate pairs, a distance, signing
 * photo lists, and a force type with its name and a priority value. Most text fields start as
 * empty strings, so they read as "" before being set. state, city, the coordinates,
 * formatReceiveMobile and both photo lists start as null instead. Only getters and setters touch
 * the data, and no field is derived from another inside the class.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class TaskMapJsPkgVo {
    private String waybillNumber = "";
    private String receiveHouseNumber = "";
    private String receiveAddress = "";
    /**
     * Kept apart from receiveAddress, so the shown text and the stored address can differ; both
     * start empty.
     */
    private String displayReceiveAddress = "";
    private String state;
    private String city;
    /**
     * Boxed, so an unset route position reads as null, and code that orders packages by it must
     * handle that case.
     */
    private Integer wayIndex;
    /**
     * Coordinates are strings, not numbers, so callers must parse them before any arithmetic; an
     * unset value is null.
     */
    private String addressLng;
    private String addressLat;
    /**
     * A second lat/lng pair held next to the first one; this class never copies either pair into
     * the other.
     */
    private String newAddressLng;
    private String newAddressLat;
    /**
     * A double, so it reads 0.0 when never set, which cannot be told apart from a real zero
     * distance.
     */
    private double distance;//取件距离
    private String scanOrderNumber = "";//订单号
    private String receiveZipcode = "";//邮编
    private String receiveMobile = "";//收件人电话
    private String receiveName = "";//收件人姓名


    /**
     * Both photo lists are null until set, unlike the string fields that start empty.
     */
    private List<String> signedNamePhoto;
    private List<String> signedPhoto;


    private String formatReceiveMobile;//加星号的电话

    //1、普通件
    //2、领取件
    //3、Cpass
    //4、中件标
    //5、自提件
    private int forceType;
    /**
     * Starts empty and is set separately; nothing in this class keeps it in step with forceType.
     */
    private String forceTypeName = "";
    /**
     * An int, so it reads 0 when never set.
     */
    private int priorityDelivery;






    public TaskMapJsPkgVo(){

    }

    public int getForceType() {
        return forceType;
    }

    public void setForceType(int forceType) {
        this.forceType = forceType;
    }

    public String getForceTypeName() {
        return forceTypeName;
    }

    public void setForceTypeName(String forceTypeName) {
        this.forceTypeName = forceTypeName;
    }

    public int getPriorityDelivery() {
        return priorityDelivery;
    }

    public void setPriorityDelivery(int priorityDelivery) {
        this.priorityDelivery = priorityDelivery;
    }

    public List<String> getSignedNamePhoto() {
        return signedNamePhoto;
    }

    public void setSignedNamePhoto(List<String> signedNamePhoto) {
        this.signedNamePhoto = signedNamePhoto;
    }

    public List<String> getSignedPhoto() {
        return signedPhoto;
    }

    public void setSignedPhoto(List<String> signedPhoto) {
        this.signedPhoto = signedPhoto;
    }

    public String getFormatReceiveMobile() {
        return formatReceiveMobile;
    }

    public void setFormatReceiveMobile(String formatReceiveMobile) {
        this.formatReceiveMobile = formatReceiveMobile;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveZipcode() {
        return receiveZipcode;
    }

    public void setReceiveZipcode(String receiveZipcode) {
        this.receiveZipcode = receiveZipcode;
    }

    public String getScanOrderNumber() {
        return scanOrderNumber;
    }

    public void setScanOrderNumber(String scanOrderNumber) {
        this.scanOrderNumber = scanOrderNumber;
    }

    public String getDisplayReceiveAddress() {
        return displayReceiveAddress;
    }

    public void setDisplayReceiveAddress(String displayReceiveAddress) {
        this.displayReceiveAddress = displayReceiveAddress;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getReceiveHouseNumber() {
        return receiveHouseNumber;
    }

    public void setReceiveHouseNumber(String receiveHouseNumber) {
        this.receiveHouseNumber = receiveHouseNumber;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getWayIndex() {
        return wayIndex;
    }

    public void setWayIndex(Integer wayIndex) {
        this.wayIndex = wayIndex;
    }

    public String getAddressLng() {
        return addressLng;
    }

    public void setAddressLng(String addressLng) {
        this.addressLng = addressLng;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public void setAddressLat(String addressLat) {
        this.addressLat = addressLat;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getNewAddressLng() {
        return newAddressLng;
    }

    public void setNewAddressLng(String newAddressLng) {
        this.newAddressLng = newAddressLng;
    }

    public String getNewAddressLat() {
        return newAddressLat;
    }

    public void setNewAddressLat(String newAddressLat) {
        this.newAddressLat = newAddressLat;
    }
}
