/*
 * Records one bag scanned while loading a car, saved locally through Sugar ORM's SugarRecord. Each
 * row ties the bag to the car (number and id), the driver, the next site and a pre-delivery
 * station, with each site given as an id plus a display name, along with a scan time and a type
 * string.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class LoadCarBagData extends SugarRecord {
    private String carNumber;
    private String bagNumber;
    private String scanTime;
    /**
     * A type string that this class does not restrict to any fixed set of values.
     */
    private String type;
    private String carId;
    /**
     * Primitive int, so an unset next site reads as 0, whereas the String ids in this class read
     * as null.
     */
    private int nextSiteId;
    private String nextSiteName;
    /**
     * The pre-delivery station id is a String even though nextSiteId is an int; no conversion
     * between them happens here.
     */
    private String preDeliverStationId;
    private String preDeliverStationName;
    private String driverId;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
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

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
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

    public String getPreDeliverStationId() {
        return preDeliverStationId;
    }

    public void setPreDeliverStationId(String preDeliverStationId) {
        this.preDeliverStationId = preDeliverStationId;
    }

    public String getPreDeliverStationName() {
        return preDeliverStationName;
    }

    public void setPreDeliverStationName(String preDeliverStationName) {
        this.preDeliverStationName = preDeliverStationName;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
