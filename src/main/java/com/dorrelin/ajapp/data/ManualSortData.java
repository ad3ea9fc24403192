/*
 * Stores one manual sort scan as a Sugar ORM record, so each instance maps to a table row holding
 * the scanned number, its normalized number and the scan time.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class ManualSortData extends SugarRecord {
    private String scanNum;
    // 如果为集包号，则为转换后集包号。如果为运单号，则为隐藏运单号
    private String normNum;
    /**
     * Kept as text in whatever format the caller writes.
     */
    private String scanTime;

    public String getScanNum() {
        return scanNum;
    }

    public void setScanNum(String scanNum) {
        this.scanNum = scanNum;
    }

    public String getNormNum() {
        return normNum;
    }

    public void setNormNum(String normNum) {
        this.normNum = normNum;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
}
