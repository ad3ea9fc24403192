/*
 * Collects the values of a vehicle action upload: vehicle and site ids, a vehicle number, an
 * operation type code, a driver, image URLs and reachOrLeaveSiteId. The class has only the
 * implicit no-argument constructor, so each value is set through a setter, and any field left
 * unset stays null.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class CarActionUploadVo {

    /**
     * vehicleId :
     * siteId :
     * vehicleNumber :
     * operationType :
     * vehicleDriver :
     * imgUrls : ["1.jpg","2.jpg"]
     */

    private Integer vehicleId;
    /**
     * Kept as a String while vehicleId and reachOrLeaveSiteId are Integer, so the id types differ
     * within one object.
     */
    private String siteId;
    private String vehicleNumber;
    private Integer operationType;
    private String vehicleDriver;
    /**
     * The list reference is stored and returned as is, with no copy.
     */
    private List<String> imgUrls;
    private Integer reachOrLeaveSiteId;


    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getVehicleDriver() {
        return vehicleDriver;
    }

    public void setVehicleDriver(String vehicleDriver) {
        this.vehicleDriver = vehicleDriver;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public Integer getReachOrLeaveSiteId() {
        return reachOrLeaveSiteId;
    }

    public void setReachOrLeaveSiteId(Integer reachOrLeaveSiteId) {
        this.reachOrLeaveSiteId = reachOrLeaveSiteId;
    }
}
