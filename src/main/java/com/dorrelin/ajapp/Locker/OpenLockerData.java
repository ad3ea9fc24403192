package com.dorrelin.ajapp.Locker;

/**
 * Immutable-by-construction pair of a door number and a locker number, though both fields also
 * have setters.
 */
public class OpenLockerData {
    /**
     * Both values must be given here; there is no empty constructor.
     */
    public OpenLockerData(int doorNum, String lockerNum){
        this.doorNum = doorNum;
        this.lockerNum = lockerNum;
    }

    private int doorNum;

    private String lockerNum;

    public int getDoorNum() {
        return doorNum;
    }

    public void setDoorNum(int doorNum) {
        this.doorNum = doorNum;
    }

    public String getLockerNum() {
        return lockerNum;
    }

    public void setLockerNum(String lockerNum) {
        this.lockerNum = lockerNum;
    }
}
