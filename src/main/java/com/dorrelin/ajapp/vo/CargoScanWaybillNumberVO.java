/*
 * Pairs a vehicle id with a waybill number, both Strings. It is built either empty and filled by
 * setters or through the two-argument constructor.
 */
package com.dorrelin.ajapp.vo;

public class CargoScanWaybillNumberVO {

    /**
     * vehicleId : 1
     * waybillNumber : 42389018202881
     */

    private String vehicleId;
    private String waybillNumber;

    public CargoScanWaybillNumberVO() {
    }

    /**
     * The order is vehicleId, then waybillNumber; both are Strings, so swapping them compiles.
     */
    public CargoScanWaybillNumberVO(String vehicleId, String waybillNumber) {
        this.vehicleId = vehicleId;
        this.waybillNumber = waybillNumber;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }
}
