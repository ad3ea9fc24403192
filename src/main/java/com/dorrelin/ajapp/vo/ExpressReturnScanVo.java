/*
 * Value object for an express-return scan. It carries the source, waybill number and operation
 * type of one scan, and its nested type holds what a scan returns: scan id, waybill number, scan
 * time and scan record id. A caller that passes only a waybill number gets fixed values for the
 * other two fields. The no-argument constructor leaves all three null for the setters to fill.
 */
package com.dorrelin.ajapp.vo;

public class ExpressReturnScanVo {
    // 来源
    private Integer sourceType;
    // 面单号
    private String waybillNumber;
    // 操作类型13PDA快递退回
    private String operationType;


    public ExpressReturnScanVo() {

    }

    /**
     * Sets sourceType to 0 and operationType to "13" beside the given waybill number; only this
     * constructor supplies these values.
     */
    public ExpressReturnScanVo(String waybillNumber) {
        this.sourceType = 0;
        this.waybillNumber = waybillNumber;
        this.operationType = "13";
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    /**
     * Has only the implicit constructor, so every field is null until it is set.
     */
    public static class RetrunScanResponse {
        private Integer scanId;
        private String waybillNumber;
        private String scanTime;
        // 扫描记录id
        private Integer scanRecordId;

        public Integer getScanId() {
            return scanId;
        }

        public void setScanId(Integer scanId) {
            this.scanId = scanId;
        }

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
