/*
 * A Sugar ORM record for one stock scan, with a nested UploadStockScanData holding the values sent
 * onward. The nested class lacks stockId, subpackageNo, scanTime, isNormal and key, and adds
 * operationType, so a copy from the record must set operationType on its own and leaves those
 * local fields behind. Neither class does that copying; every value moves only through its getter
 * and setter. User and site ids are Integer here, while the site scan classes keep them as
 * Strings.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

/**
 * 库存件管理
 */
public class StockScanData extends SugarRecord {
    /**
     * 库存id
     */
    private String stockId;
    /**
     * 操作人id
     */
    private Integer scanUserId;
    /**
     * 网点id
     */
    private Integer siteId;
    /**
     * 客户单号
     */
    private String customerNumber;
    /**
     * 子包号
     */
    private String subpackageNo;
    /**
     * 重量
     */
    private String actualWeight;
    /**
     * 签名图片
     */
    private String collectSignImg;
    /**
     * 图片
     */
    private String collectPhotograph;
    /**
     * 扫描时间
     */
    private String scanTime;
    /**
     * 是否正常件
     */
    private boolean isNormal;
    /**
     * Has no description; its getter and setter sit after the nested class at the end of the file.
     */
    private String key;

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    /**
     * Nullable Integer, so an unset user id reads as null, and unboxing it to int throws.
     */
    public Integer getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(Integer scanUserId) {
        this.scanUserId = scanUserId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * Stored only on this record; the upload class has no matching field.
     */
    public String getSubpackageNo() {
        return subpackageNo;
    }

    public void setSubpackageNo(String subpackageNo) {
        this.subpackageNo = subpackageNo;
    }

    /**
     * Weight as text with no numeric check, passed unchanged to the upload form's field of the
     * same name if copied.
     */
    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    /**
     * Both image fields are plain Strings; nothing here checks what form the image reference
     * takes.
     */
    public String getCollectSignImg() {
        return collectSignImg;
    }

    public void setCollectSignImg(String collectSignImg) {
        this.collectSignImg = collectSignImg;
    }

    public String getCollectPhotograph() {
        return collectPhotograph;
    }

    public void setCollectPhotograph(String collectPhotograph) {
        this.collectPhotograph = collectPhotograph;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * A primitive boolean, so a record whose flag was never set reads as false.
     */
    public boolean isNormal() {
        return isNormal;
    }

    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    /**
     * 上传用的数据
     */
    public static class UploadStockScanData {
        /**
         * 扫描人id
         */
        private Integer scanUserId;
        /**
         * 网点id
         */
        private Integer siteId;
        /**
         * 客户单号
         */
        private String customerNumber;
        /**
         * 重量
         */
        private String actualWeight;
        /**
         * 签名图片
         */
        private String collectSignImg;
        /**
         * 图片
         */
        private String collectPhotograph;
        /**
         * 库存操作类型
         */
        private Integer operationType;

        /**
         * Same Integer type as in the outer record, so it can be copied across without conversion.
         */
        public Integer getScanUserId() {
            return scanUserId;
        }

        public void setScanUserId(Integer scanUserId) {
            this.scanUserId = scanUserId;
        }

        public Integer getSiteId() {
            return siteId;
        }

        public void setSiteId(Integer siteId) {
            this.siteId = siteId;
        }

        public String getCustomerNumber() {
            return customerNumber;
        }

        public void setCustomerNumber(String customerNumber) {
            this.customerNumber = customerNumber;
        }

        public String getActualWeight() {
            return actualWeight;
        }

        public void setActualWeight(String actualWeight) {
            this.actualWeight = actualWeight;
        }

        public String getCollectSignImg() {
            return collectSignImg;
        }

        public void setCollectSignImg(String collectSignImg) {
            this.collectSignImg = collectSignImg;
        }

        public String getCollectPhotograph() {
            return collectPhotograph;
        }

        public void setCollectPhotograph(String collectPhotograph) {
            this.collectPhotograph = collectPhotograph;
        }

        /**
         * Has no counterpart on the outer record; it stays null unless set directly before the
         * object is used.
         */
        public Integer getOperationType() {
            return operationType;
        }

        public void setOperationType(Integer operationType) {
            this.operationType = operationType;
        }
    }

    /**
     * A plain String returned as stored; null until setKey runs.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
