/*
 * Plain value object for one scanned bag tied to a vehicle, with the vehicle id and tag, the
 * scanning user, the scan time and the bag number, plus getters, setters and a toString.
 */
package com.dorrelin.ajapp.data;

/**
 * 车封口
 */
public class UnLoadUploadCarBag {
    private Integer vehicleId;
    private String vehicleTag;
    /**
     * scanUserId is an Integer here, while StockSignData uses a String for the field of the same
     * name.
     */
    private Integer scanUserId;
    private String scanTime;
    private String bagNumber;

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

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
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
