/*
 * Carries one box scan as sent: bar code, operation type, device code, user and site, with getters
 * and setters; the nested WareScanResponse holds what comes back for that scan, which is its scan
 * id, box id, bar code and time.
 */
package com.dorrelin.ajapp.data;

public class WareScanVo {

    private String boxBarCode;
    /**
     * A boxed Integer, so it stays null when never set instead of defaulting to 0 as an int would.
     */
    private Integer operationType;
    private String pdaCode;
    private String scanUserId;
    private Integer siteId;

    public String getBoxBarCode() {
        return boxBarCode;
    }

    public void setBoxBarCode(String boxBarCode) {
        this.boxBarCode = boxBarCode;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    public String getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(String scanUserId) {
        this.scanUserId = scanUserId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    /**
     * Static nested, so it can be built on its own without a WareScanVo instance; its ids are
     * Integer here, while WareScanData stores them as strings.
     */
    public static class WareScanResponse {

        private Integer scanId;
        private Integer boxId;
        private String boxBarCode;
        private String scanTime;

        public Integer getScanId() {
            return scanId;
        }

        public void setScanId(Integer scanId) {
            this.scanId = scanId;
        }

        public Integer getBoxId() {
            return boxId;
        }

        public void setBoxId(Integer boxId) {
            this.boxId = boxId;
        }

        public String getBoxBarCode() {
            return boxBarCode;
        }

        public void setBoxBarCode(String boxBarCode) {
            this.boxBarCode = boxBarCode;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }
    }
}
