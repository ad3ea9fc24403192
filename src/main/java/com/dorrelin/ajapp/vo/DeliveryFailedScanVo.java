/*
 * Builds a scan request around one waybill number, with fixed operation and source type values,
 * and defines ScanResponse for a reply holding a record id, waybill number, waybill id and scan
 * time. The only constructor takes the waybill number, so Java adds no empty constructor for the
 * outer class. Its two fixed values can still be replaced through the setters.
 */
package com.dorrelin.ajapp.vo;

public class DeliveryFailedScanVo {
    private String scanWaybillNumber;
    private Integer operationType;
    private Integer sourceType;

    public DeliveryFailedScanVo(String waybillNumber) {
        this.scanWaybillNumber = waybillNumber;
        // Every new instance gets operationType 14 and sourceType 3, both as Integer.
        // ExpressReturnNewScanVo, by contrast, keeps its operationType as the String "13".
        this.operationType = 14;
        this.sourceType = 3;
    }

    public String getScanWaybillNumber() {
        return scanWaybillNumber;
    }

    public void setScanWaybillNumber(String scanWaybillNumber) {
        this.scanWaybillNumber = scanWaybillNumber;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * scanRecordId and waybillNumber have the same types, Integer then String, as the arguments of
     * DeleteScanRecordVo's two-argument constructor. All four fields start null.
     */
    public static class ScanResponse {
        private Integer scanRecordId;
        private String waybillNumber;
        private Integer waybillId;
        private String scanTime;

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

        public Integer getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(Integer waybillId) {
            this.waybillId = waybillId;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }
    }
}
