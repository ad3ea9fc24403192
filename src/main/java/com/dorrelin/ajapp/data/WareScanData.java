/*
 * Sugar ORM entity for one warehouse scan: scan id and number, sign URL, box id, car number and
 * scan time, all stored as strings through plain getters and setters.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class WareScanData extends SugarRecord {
    /**
     * Kept as text, so any ordering by this field is by string, where "10" comes before "9".
     */
    private String scanId;
    private String scanNum;
    private String signUrl;
    private String boxId;
    private String carNum;
    private String scanTime;

    public String getScanNum() {
        return scanNum;
    }

    public void setScanNum(String scanNum) {
        this.scanNum = scanNum;
    }

    public String getScanId() {
        return scanId;
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Shows only scanNum, carNum and scanTime and leaves out the ids and sign URL; an unset field
     * prints as null, e.g. {scanNum='A1', carNum='null', scanTime='null'}.
     */
    @Override
    public String toString() {
        return "{" +
                "scanNum='" + scanNum + '\'' +
                ", carNum='" + carNum + '\'' +
                ", scanTime='" + scanTime + '\'' +
                '}';
    }

}
