/*
 * Holds the reply to a return-transit warehouse scan: the scan record's ID, the resulting number
 * and the scan time as text. Each field is stored and returned unchanged.
 */
package com.dorrelin.ajapp.Response;

public class ReturnTransitWareScanResponse {

    //扫描id
    private Integer scanId;

    //单号
    private String resultNumber;

    //扫描时间
    private String scanTime;

    public Integer getScanId() {
        return scanId;
    }

    public void setScanId(Integer scanId) {
        this.scanId = scanId;
    }

    public String getResultNumber() {
        return resultNumber;
    }

    public void setResultNumber(String resultNumber) {
        this.resultNumber = resultNumber;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
}
