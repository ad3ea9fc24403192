/*
 * Stores one dispatch scan in a local SQLite table through Sugar ORM so it can be kept offline.
 * Each accessor reads or writes one field without checks.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

/**
 * 派件扫描离线数据
 */
public class DispatchScanData extends SugarRecord {
    private String packageNumber; // 运单号
    private String scanTime; // 扫描时间
    private String scanUserId; // 扫描用户ID
    private String siteId; // 站点Id
    /**
     * waybillId is a boxed Integer, so it stays null until set, while the user and site ids are
     * kept as strings.
     */
    private Integer waybillId; // 运单Id
    /**
     * scanRecordId is text and has no link to the Long id column that SugarRecord itself provides.
     */
    private String scanRecordId;

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(String scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public Integer getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Integer waybillId) {
        this.waybillId = waybillId;
    }

    public String getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(String scanRecordId) {
        this.scanRecordId = scanRecordId;
    }
}
