/*
 * Holds one delivery scan of a big package: scan time, package count, outbound big-bag number and
 * the vehicle's name and number. Extending Sugar ORM's SugarRecord lets each instance be saved to
 * and loaded from a local SQLite table.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class BigPackageDeliveryData extends SugarRecord {
    private String scanTime;
    private Integer packageCount;
    private String outstoreBigBagNo;
    private String vehicleName;
    private String vehicleNumber;

    /**
     * No getter exists for scanTime here, but the ORM still stores the value because it persists
     * fields, not accessors.
     */
    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public Integer getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(Integer packageCount) {
        this.packageCount = packageCount;
    }

    public String getOutstoreBigBagNo() {
        return outstoreBigBagNo;
    }

    public void setOutstoreBigBagNo(String outstoreBigBagNo) {
        this.outstoreBigBagNo = outstoreBigBagNo;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
