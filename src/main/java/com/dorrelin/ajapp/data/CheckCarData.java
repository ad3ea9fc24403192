/*
 * Plain holder for one vehicle record: an Integer id, the vehicle's number, type and driver, its
 * operation mode name and the site it belongs to. It does not extend SugarRecord, so the ORM does
 * not store it.
 */
package com.dorrelin.ajapp.data;

public class CheckCarData {
    /**
     * Boxed Integer, so it stays null until set.
     */
    private Integer id;
    private String operationModeName;
    private String vehicleTypeName;
    private String vehicleNumber;
    /**
     * Raw vehicle type value, while vehicleTypeName holds the text shown for it; the two are set
     * separately, so nothing here keeps them in step.
     */
    private String vehicleType;
    private String vehicleDriver;
    private String siteIdName;
    /**
     * siteId is a String here, paired with siteIdName; no conversion or check links the two.
     */
    private String siteId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOperationModeName() {
        return operationModeName;
    }

    public void setOperationModeName(String operationModeName) {
        this.operationModeName = operationModeName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleDriver() {
        return vehicleDriver;
    }

    public void setVehicleDriver(String vehicleDriver) {
        this.vehicleDriver = vehicleDriver;
    }

    public String getSiteIdName() {
        return siteIdName;
    }

    public void setSiteIdName(String siteIdName) {
        this.siteIdName = siteIdName;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
