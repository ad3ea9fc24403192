/*
 * Holds one delivery scan as a transit bag number, a scanned number, and a device code taken from
 * PDAUtils when the object is built. The only constructor needs both numbers, so every instance
 * starts with all three fields filled, though the setters may overwrite any of them later. The
 * nested ScanResponse shares no state with the outer class and is filled only through its setters,
 * so every field it has stays null until set.
 */
package com.dorrelin.ajapp.data;

import com.dorrelin.ajapp.Util.PDAUtils;

public class SiteDeliveryScanData {

    /**
     * PDAUtils.getPDACode() runs once per object here; a later change in what it returns does not
     * reach objects already built unless setPdaCode is called.
     */
    public SiteDeliveryScanData(String transitBagNumber, String scanNumber) {
        this.transitBagNumber = transitBagNumber;
        this.scanNumber = scanNumber;
        this.pdaCode = PDAUtils.getPDACode();
    }
    /**
     * 中转包号
     */
    private String transitBagNumber;

    /**
     * 包裹号
     */
    private String scanNumber;
    /**
     * PDA编码
     */
    private String pdaCode;

    public String getTransitBagNumber() {
        return transitBagNumber;
    }

    public void setTransitBagNumber(String transitBagNumber) {
        this.transitBagNumber = transitBagNumber;
    }

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    /**
     * Its ids and existWaybill are Integer, so an unset value is null, and unboxing it into an int
     * throws NullPointerException.
     */
    public static class ScanResponse {
        private Integer scanId;
        private Integer existWaybill;
        private String transitBagNumber;
        private String waybillNumber;
        private String scanTime;
        private Integer waybillId;

        public Integer getScanId() {
            return scanId;
        }

        public void setScanId(Integer scanId) {
            this.scanId = scanId;
        }

        public Integer getExistWaybill() {
            return existWaybill;
        }

        public void setExistWaybill(Integer existWaybill) {
            this.existWaybill = existWaybill;
        }

        public String getTransitBagNumber() {
            return transitBagNumber;
        }

        public void setTransitBagNumber(String transitBagNumber) {
            this.transitBagNumber = transitBagNumber;
        }

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        /**
         * The scan time is kept as a String and is not parsed or checked here.
         */
        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }

        public Integer getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(Integer waybillId) {
            this.waybillId = waybillId;
        }
    }
}
