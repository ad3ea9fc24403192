/*
 * Describes one detained bag scan (bag and scan numbers, a remark, an order id and a scan time as
 * text) on top of the fields it inherits from BaseRecordData.
 */
package com.dorrelin.ajapp.data;

public class DetainedBagData extends BaseRecordData {
    private String remark;
    private String bagNumber;
    private String scanNumber;
    /**
     * Boxed Long, so it is null when no order id was set, rather than 0.
     */
    private Long orderId;
    /**
     * The time is kept as a preformatted String; nothing here parses it.
     */
    private String scanTimeStr;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getScanTimeStr() {
        return scanTimeStr;
    }

    public void setScanTimeStr(String scanTimeStr) {
        this.scanTimeStr = scanTimeStr;
    }
}
