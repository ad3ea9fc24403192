/*
 * Adds a waybill number and a scan record id to the fields inherited from BaseRecordData, for a
 * reverse-delivery scan; both are boxed, so unset values are null.
 */
package com.dorrelin.ajapp.data;

public class ReverseDeliveryData extends BaseRecordData {
    private String waybillNumber;
    private Integer scanRecordId;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public Integer getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(Integer scanRecordId) {
        this.scanRecordId = scanRecordId;
    }
}
