/*
 * Holds a driver id, package number, PDA code and operation type through plain getters and
 * setters. The numeric fields are Integer wrappers, so they stay null when unset, and unboxing
 * them into an int would then throw NullPointerException.
 */
package com.dorrelin.ajapp.Bean;

public class SellerScanCheckData {
    private Integer driverId;
    private String packageNumber;
    private String pdaCode;



    private Integer operationType;

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }
}
