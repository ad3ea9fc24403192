/*
 * Pairs a record id with a waybill number, both set at construction. The nested ScanResponse
 * carries a scan id and a scan time back.
 */
package com.dorrelin.ajapp.vo;

public class SubPackageScanVo {
    private String recordId;
    private String waybillNo;

    public SubPackageScanVo(String recordId, String waybillNo) {
        this.recordId = recordId;
        this.waybillNo = waybillNo;
    }

    public static class ScanResponse {
        /**
         * Boxed Long, so it reads null until set, not 0.
         */
        private Long scanId;
        private String scanTime;

        public Long getScanId() {
            return scanId;
        }

        public void setScanId(Long scanId) {
            this.scanId = scanId;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }
    }
}
