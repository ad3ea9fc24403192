/*
 * Holds a scanned car tag number and its scan time as two strings. Both stay null until their
 * setters run, since there is no constructor.
 */
package com.dorrelin.ajapp.vo;

public class ScanCarTagNumberResultVO {
    private String carTagNumber;
    private String scanTime;

    public String getCarTagNumber() {
        return carTagNumber;
    }

    public void setCarTagNumber(String carTagNumber) {
        this.carTagNumber = carTagNumber;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
}
