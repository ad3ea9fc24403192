/*
 * Holds the server's reply to a dispatch scan: the waybill number and ID, the scanned waybill
 * number, the scan record ID, the receiver's name and a scan order number. Each getter and setter
 * returns or stores its field unchanged.
 */
package com.dorrelin.ajapp.Response;

public class DispatchScanResponse {

    private String waybillNumber;
    private String scanWaybillNumber;
    private Integer waybillId;
    private Integer scanRecordId;
    private String receiveName;
    private String scanOrderNumber;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getScanWaybillNumber() {
        return scanWaybillNumber;
    }

    public void setScanWaybillNumber(String scanWaybillNumber) {
        this.scanWaybillNumber = scanWaybillNumber;
    }

    public Integer getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Integer waybillId) {
        this.waybillId = waybillId;
    }

    public Integer getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(Integer scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getScanOrderNumber() {
        return scanOrderNumber;
    }

    public void setScanOrderNumber(String scanOrderNumber) {
        this.scanOrderNumber = scanOrderNumber;
    }

    /**
     * Prints only waybillId, scanRecordId and receiveName. The three number fields never appear in
     * strings built from this object, and null values print as "null".
     */
    @Override
    public String toString() {
        return "{" +
                "waybillId=" + waybillId +
                ", scanRecordId=" + scanRecordId +
                ", receiveName='" + receiveName + '\'' +
                '}';
    }
}
