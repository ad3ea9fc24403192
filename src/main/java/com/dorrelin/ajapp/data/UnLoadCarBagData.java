/*
 * Records one bag scanned while unloading a car, saved locally through Sugar ORM. It keeps the car
 * number and id, the bag number, the scan time and the driver id, all as Strings, but unlike
 * LoadCarBagData it has no type or next-site fields.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class UnLoadCarBagData extends SugarRecord {
    private String carNumber;
    private String bagNumber;
    private String scanTime;
    private String carId;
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

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
