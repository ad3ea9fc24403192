/*
 * Carries a scan record id and a waybill number. The two-argument constructor sets both, while the
 * empty one leaves them null for the setters to fill.
 */
package com.dorrelin.ajapp.vo;

public class DeleteScanRecordVo {
    private Integer scanRecordId;
    private String waybillNumber;

    public DeleteScanRecordVo(){

    }

    /**
     * The recordId argument is stored as scanRecordId, so the id comes first and the waybill
     * number second.
     */
    public DeleteScanRecordVo(Integer recordId, String waybillNumber) {
        this.scanRecordId = recordId;
        this.waybillNumber = waybillNumber;
    }

    public Integer getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(Integer scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }
}
