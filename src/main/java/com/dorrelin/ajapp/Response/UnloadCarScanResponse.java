/*
 * Holds the reply to the older unloading scan: the scanned count, the car tag number and the scan
 * time. unloadNum is a primitive int, so an unset count reads as 0.
 */
package com.dorrelin.ajapp.Response;

public class UnloadCarScanResponse {

    /**
     * 扫描单量
     */
    private int unloadNum;

    /**
     * 车标签号
     */
    private String carTag;

    /**
     * 扫描时间
     */
    private String scanTime;

    public int getUnloadNum() {
        return unloadNum;
    }

    public void setUnloadNum(int unloadNum) {
        this.unloadNum = unloadNum;
    }

    public String getCarTag() {
        return carTag;
    }

    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
}
