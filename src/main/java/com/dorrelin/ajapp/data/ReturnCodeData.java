/*
 * Holds a vehicle driver and a vehicle number as two strings with plain accessors; both stay null
 * until set.
 */
package com.dorrelin.ajapp.data;

public class ReturnCodeData {
    private String vehicleDriver;
    private String vehicleNumber;

    public String getVehicleDriver() {
        return vehicleDriver;
    }

    public void setVehicleDriver(String vehicleDriver) {
        this.vehicleDriver = vehicleDriver;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
