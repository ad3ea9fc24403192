/*
 * Mutable holder pairing a scanned number with a locker number. It can be built empty and filled
 * through setters, or set whole through the two-argument constructor.
 */
package com.dorrelin.ajapp.Locker;

public class DeliveryScanData {
    private String scanNumber;
    private String lockerNumber;

    /**
     * Leaves both fields null until the setters run.
     */
    public DeliveryScanData(){

    }

    public DeliveryScanData(String scanNumber, String lockerNumber) {
        this.scanNumber = scanNumber;
        this.lockerNumber = lockerNumber;
    }


    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public String getLockerNumber() {
        return lockerNumber;
    }

    public void setLockerNumber(String lockerNumber) {
        this.lockerNumber = lockerNumber;
    }
}
