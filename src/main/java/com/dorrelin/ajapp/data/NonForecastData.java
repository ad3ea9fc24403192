/*
 * Persists one scan as a Sugar ORM record holding the scanned number, the scan time as text and a
 * scan id.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class NonForecastData extends SugarRecord {
    private String scanNum;
    private String scanTime;
    /**
     * Boxed, so it stays null until set, unlike the primitive scan id of MultipleSignData.
     */
    private Integer scanId;

    public Integer getScanId() {
        return scanId;
    }

    public void setScanId(Integer scanId) {
        this.scanId = scanId;
    }

    public String getScanNum() {
        return scanNum;
    }

    public void setScanNum(String scanNum) {
        this.scanNum = scanNum;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
}
