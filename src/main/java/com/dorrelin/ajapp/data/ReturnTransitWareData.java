/*
 * Persists one scan as a Sugar ORM record holding the scanned number, a boxed scan id that may be
 * null, and the scan time as text. Its fields match NonForecastData, but Sugar ORM maps the two
 * classes to separate tables.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class ReturnTransitWareData extends SugarRecord {
    private String scanNum;
    private Integer scanId;
    private String scanTime;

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
