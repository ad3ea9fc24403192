/*
 * Plain holder for one step of a shipment's scan history: the status code and text, the scan time,
 * and the current and next site names. All fields are strings and start as null.
 */
package com.dorrelin.ajapp.Base;

public class LogisticsTimeLine {
    private String statusCode;
    /**
     * Kept as text, so no date parsing or time zone handling happens in this class.
     */
    private String scanTime;
    private String status;
    private String nextSiteName;
    private String siteName;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
