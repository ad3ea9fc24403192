/*
 * Builds a scan request from a waybill number, with source preset to 0. ScanResponse defines the
 * reply: a message, the deliverer's id and name, a scan record id, the waybill number, the scan
 * time and shelves. The request and the reply only share a waybill number field name, and nothing
 * here links one object to the other.
 */
package com.dorrelin.ajapp.vo;

public class SuppilerSiteScanVo {
    private String waybillNumber;
    private Integer source;

    /**
     * The only constructor, so every request starts with source 0; setSource can change it
     * afterwards.
     */
    public SuppilerSiteScanVo(String waybillNumber) {
        this.waybillNumber = waybillNumber;
        this.source =  0;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * A plain holder whose fields all stay null until set. The boxed Integer ids read as null
     * rather than 0 when missing, and scanTime stays unparsed text.
     */
    public static class ScanResponse {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Integer getDelivererId() {
            return delivererId;
        }

        public void setDelivererId(Integer delivererId) {
            this.delivererId = delivererId;
        }

        public String getDelivererName() {
            return delivererName;
        }

        public void setDelivererName(String delivererName) {
            this.delivererName = delivererName;
        }

        private Integer delivererId;
        private String delivererName;

        private Integer scanRecordId;
        private String waybillNumber;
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

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }

        public String getShelves() {
            return shelves;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        private String shelves;
    }
}
