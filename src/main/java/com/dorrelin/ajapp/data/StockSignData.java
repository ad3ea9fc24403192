/*
 * Keeps one stock signing scan as string fields covering the site, master waybill, signature
 * image, scanning user, stock, scan time and subpackage. The outer class extends SugarRecord, so
 * the Sugar ORM stores these fields as columns of a local table and saves or queries rows through
 * inherited methods. The nested UploadStockSignData is a plain object the ORM does not store. It
 * carries some of the same values plus an operation type and a customer number.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class StockSignData extends SugarRecord {

    private String siteId;
    private String masterWaybillNumber;
    private String collectSignImg;
    private String scanUserId;
    private String stockId;
    /**
     * scanTime is kept as text, so its format is whatever the caller sets; nothing here parses it.
     */
    private String scanTime;
    private String subpackageNo;

    public String getMasterWaybillNumber() {
        return masterWaybillNumber;
    }

    public void setMasterWaybillNumber(String masterWaybillNumber) {
        this.masterWaybillNumber = masterWaybillNumber;
    }

    public String getCollectSignImg() {
        return collectSignImg;
    }

    public void setCollectSignImg(String collectSignImg) {
        this.collectSignImg = collectSignImg;
    }

    public String getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(String scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getSubpackageNo() {
        return subpackageNo;
    }

    public void setSubpackageNo(String subpackageNo) {
        this.subpackageNo = subpackageNo;
    }

    /**
     * Because it is static, it can be built without a StockSignData instance, and because it does
     * not extend SugarRecord, nothing saves it to the local table.
     */
    public static class UploadStockSignData {
        /**
         * Integer rather than int, so it stays null until set.
         */
        private Integer operationType;
        private String scanUserId;
        private String collectSignImg;
        private String customerNumber;

        private String siteId;

        public String getCustomerNumber() {
            return customerNumber;
        }

        public void setCustomerNumber(String customerNumber) {
            this.customerNumber = customerNumber;
        }

        public String getCollectSignImg() {
            return collectSignImg;
        }

        public void setCollectSignImg(String collectSignImg) {
            this.collectSignImg = collectSignImg;
        }

        public String getScanUserId() {
            return scanUserId;
        }

        public void setScanUserId(String scanUserId) {
            this.scanUserId = scanUserId;
        }

        public String getSiteId() {
            return siteId;
        }

        public void setSiteId(String siteId) {
            this.siteId = siteId;
        }

        public Integer getOperationType() {
            return operationType;
        }

        public void setOperationType(Integer operationType) {
            this.operationType = operationType;
        }
    }
}
