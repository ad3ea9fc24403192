/*
 * Holds the scan id, result number and scan time returned for a return-slip scan. There is no
 * constructor, so all three start null until a setter runs, and scanTime keeps whatever string
 * format the source supplies.
 */
package com.dorrelin.ajapp.vo;

/**
 * 回单扫描返回数据VO
 */
public class ReturnWareVo {

    /**
     * 扫描回单返回扫描id
     */
    private Integer scanId;

    /**
     * 回单扫描结果单号
     */
    private String resultNumber;

    /**
     * 回单扫描扫描时间
     */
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
