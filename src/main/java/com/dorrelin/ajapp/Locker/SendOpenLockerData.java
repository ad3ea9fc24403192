package com.dorrelin.ajapp.Locker;

/**
 * Four-string holder carrying a scan number, locker number, door number and phone number. Unlike
 * OpenLockerData, the door number is a String, and every field starts null until its setter runs.
 */
public class SendOpenLockerData {
    private String scanNumber;
    private String lockerNum;
    /**
     * Held as text here, while OpenLockerData keeps the door number as an int.
     */
    private String doorNum;
    private String phoneNumber;

    public String getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(String doorNum) {
        this.doorNum = doorNum;
    }


    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }


    public String getLockerNum() {
        return lockerNum;
    }

    public void setLockerNum(String lockerNum) {
        this.lockerNum = lockerNum;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
