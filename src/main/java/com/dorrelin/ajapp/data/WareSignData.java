/*
 * Sugar ORM entity with the same six string fields as WareScanData (scan id and number, sign URL,
 * box id, car number and scan time), but as its own class it is kept in a separate table; unlike
 * WareScanData it does not override toString.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class WareSignData extends SugarRecord {
    private String scanId;
    private String scanNum;
    private String signUrl;
    /**
     * A String here, while WareScanVo.WareScanResponse carries box ids as Integer.
     */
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
}
