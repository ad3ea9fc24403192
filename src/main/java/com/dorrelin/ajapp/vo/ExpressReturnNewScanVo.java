/*
 * Builds a scan request around one waybill number and defines RetrunScanResponse for a reply
 * carrying a waybill number, a scan time and a scan record id. The empty constructor leaves every
 * field null, while the one-argument constructor also fills in fixed source and operation values.
 */
package com.dorrelin.ajapp.vo;

public class ExpressReturnNewScanVo {
    private Integer sourceType;
    private String scanWaybillNumber;
    private String operationType;

    public ExpressReturnNewScanVo(){
    }

    /**
     * Sets sourceType to 0 and operationType to the String "13". Code comparing this operationType
     * with DeliveryFailedScanVo's Integer operationType needs a conversion first.
     */
    public ExpressReturnNewScanVo(String waybillNumber) {
        this.sourceType = 0;
        this.scanWaybillNumber = waybillNumber;
        this.operationType = "13";
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getScanWaybillNumber() {
        return scanWaybillNumber;
    }

    public void setScanWaybillNumber(String scanWaybillNumber) {
        this.scanWaybillNumber = scanWaybillNumber;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    /**
     * Has the same fields as DeliveryFailedScanVo.ScanResponse except waybillId. All three start
     * null until set.
     */
    public static class RetrunScanResponse {
        private String waybillNumber;
        private String scanTime;
        private Integer scanRecordId;

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }

        public Integer getScanRecordId() {
            return scanRecordId;
        }

        public void setScanRecordId(Integer scanRecordId) {
            this.scanRecordId = scanRecordId;
        }
    }
}
