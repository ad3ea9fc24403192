/*
 * Value object for one bag scanned against a vehicle, with the scanning user, scan time, a type
 * string and the next site's id and name. It has only getters, setters and a toString, and callers
 * fill it through the setters.
 */
package com.dorrelin.ajapp.data;

public class UploadCarBag {
    private Integer vehicleId;
    private String vehicleTag;
    private Integer scanUserId;
    private String scanTime;
    private String bagNumber;
    /**
     * type is free text; nothing here restricts its values.
     */
    private String type;
    /**
     * nextSiteId is a primitive int, so an unset id reads 0, while vehicleId and scanUserId are
     * Integers that read null when unset.
     */
    private int nextSiteId;
    private String nextSiteName;

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleTag() {
        return vehicleTag;
    }

    public void setVehicleTag(String vehicleTag) {
        this.vehicleTag = vehicleTag;
    }

    public Integer getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(Integer scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public int getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(int nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    @Override
    public String toString() {
        return "UploadCarBag{" +
                "vehicleId=" + vehicleId +
                ", vehicleTag='" + vehicleTag + '\'' +
                ", scanUserId=" + scanUserId +
                ", scanTime='" + scanTime + '\'' +
                ", bagNumber='" + bagNumber + '\'' +
                '}';
    }
}
