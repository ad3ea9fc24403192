/*
 * A Sugar ORM record for one site scan entry, holding package number, last scan time, scanning
 * user, site, waybill id and scan record id, each behind a plain getter and setter. It has the
 * same fields as SiteScanWareData minus weight. User and site ids are Strings here, while
 * StockScanData keeps them as Integer, so values moved between the two need conversion.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

/**
 * 网点出库数据
 */
public class SiteOutWareData extends SugarRecord {
    /**
     * 包裹号
     */
    private String pkgNumber;
    /**
     * 上次扫描时间
     */
    private String scanTime;
    /**
     * 扫描人ID
     */
    private String scanUserId;
    /**
     * 网点ID
     */
    private String siteId;
    /**
     * 运单id
     */
    private Integer waybillId;
    /**
     * 扫描记录id
     */
    private String scanRecordId;

    public String getPkgNumber() {
        return pkgNumber;
    }

    public void setPkgNumber(String pkgNumber) {
        this.pkgNumber = pkgNumber;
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

    /**
     * Integer rather than int, so an unset waybill id is null instead of zero.
     */
    public Integer getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Integer waybillId) {
        this.waybillId = waybillId;
    }

    /**
     * Kept as a String, unlike the Integer waybill id.
     */
    public String getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(String scanRecordId) {
        this.scanRecordId = scanRecordId;
    }
}
