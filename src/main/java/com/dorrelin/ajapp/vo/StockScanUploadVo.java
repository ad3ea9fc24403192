/*
 * Carries the data for one stock scan upload: the scan and site, who scanned, the sub-package
 * number, the operation type and order state, a weight, and two image references. Each field has a
 * plain getter and setter, and no value is checked or derived here.
 */
package com.dorrelin.ajapp.vo;

public class StockScanUploadVo {

    /**
     * Kept as text, so whatever format the caller puts in is returned unchanged; no unit or number
     * check happens in this class.
     */
    private String actualWeight;
    private String collectPhotograph;
    private String collectSignImg;
    private String operationType;
    private String orderState;
    /**
     * Boxed Integer, like siteId, so an unset scanId or siteId reads as null rather than 0 and
     * must be null-checked before unboxing.
     */
    private Integer scanId;
    private String scanUserId;
    private Integer siteId;
    private String subpackageNo;

    public String getSubpackageNo() {
        return subpackageNo;
    }

    public void setSubpackageNo(String subpackageNo) {
        this.subpackageNo = subpackageNo;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public String getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(String scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public Integer getScanId() {
        return scanId;
    }

    public void setScanId(Integer scanId) {
        this.scanId = scanId;
    }

    public String getCollectSignImg() {
        return collectSignImg;
    }

    public void setCollectSignImg(String collectSignImg) {
        this.collectSignImg = collectSignImg;
    }

    public String getCollectPhotograph() {
        return collectPhotograph;
    }

    public void setCollectPhotograph(String collectPhotograph) {
        this.collectPhotograph = collectPhotograph;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }
}
