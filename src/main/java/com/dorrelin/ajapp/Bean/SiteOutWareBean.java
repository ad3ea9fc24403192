/*
 * Holds one outgoing scan's package number, scan time and scan record id, all as strings, through
 * plain getters and setters; nothing is derived or checked.
 */
package com.dorrelin.ajapp.Bean;

public class SiteOutWareBean {
    private String pkgNumber;
    private String scanTime;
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

    public String getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(String scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

}
