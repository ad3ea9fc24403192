/*
 * Holds one reverse sign record on top of BaseRecordData: waybill number, scan order number,
 * receiver name and scan record id, each with a plain getter and setter.
 */
package com.dorrelin.ajapp.data;

/**
 * 逆向签收记录
 */

public class ReverseSignData extends BaseRecordData {
    private String waybillNumber;
    private String scanOrderNumber;
    private String receiveName;
    /**
     * Kept as a string, unlike the int scanId of MultipleSignData, so code shared by the two
     * record types has to convert between them.
     */
    private String scanRecordId;

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(String scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getScanOrderNumber() {
        return scanOrderNumber;
    }

    public void setScanOrderNumber(String scanOrderNumber) {
        this.scanOrderNumber = scanOrderNumber;
    }

}
