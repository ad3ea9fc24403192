/*
 * Bundles the values tied to one direct package scan: driver, PDA code, package number, operation
 * type, site, customer and order ids, seller id, sender address and a cut-off flag. The nested
 * static ScanDataResponse holds a separate set of values: collection section and flags, a bag
 * number and id, timestamp and date, order and cut-off ids, customer fields, order type, and bag
 * and ticket counts. Neither class validates input. Every member is a plain get/set pair.
 */
package com.dorrelin.ajapp.Bean;

public class DirectScanData {

    /**
     * driverId and siteId are boxed Integer, while customerId and orderId below are boxed Long.
     * Each stays null until set.
     */
    private Integer driverId;//司机Id
    private String pdaCode;//pda标识码
    private String packageNumber;//包裹号
    private Integer operationType;//操作类型
    private Integer siteId;//站点ID
    private Long customerId;//客户Id
    private String sellerId;//客户编号
    private String senderAddress;//运单寄件人地址
    private Long orderId;//运单ID
    /**
     * A primitive boolean reads false when never set, so "not set" cannot be told apart from
     * false.
     */
    private boolean cutOffOrderBool;//是否截单

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public boolean isCutOffOrderBool() {
        return cutOffOrderBool;
    }

    public void setCutOffOrderBool(boolean cutOffOrderBool) {
        this.cutOffOrderBool = cutOffOrderBool;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    /**
     * Because the class is static, it needs no DirectScanData instance and holds no reference to
     * one, so it can be created on its own.
     */
    public static class ScanDataResponse {
        private Integer collectSection;
        /**
         * Both flags are primitive booleans whose accessors are isSecondCollect/setSecondCollect
         * and isTfkCollect/setTfkCollect. Bean-style property names therefore drop the "is"
         * prefix, while the field names keep it.
         */
        private boolean isSecondCollect;
        private boolean isTfkCollect;
        private String tfkBagNumber;
        private Integer tfkBagId;//天府快所属揽件袋id
        /**
         * timestamp and date are stored separately; nothing here keeps them consistent with each
         * other.
         */
        private long timestamp;
        private String date;
        /**
         * orderId is a primitive long here, unlike the boxed Long in the outer class, so it
         * defaults to 0. Passing a null Long to setOrderId throws NullPointerException on
         * unboxing.
         */
        private long orderId;
        private Integer cutOffId;
        private String sellerId;//客户编号
        private Long customerId;//客户Id
        private String senderAddress;//运单寄件人地址
        /**
         * orderTypeCode, bagCount and ticketCount are primitive ints, so each reads 0 when never
         * set.
         */
        private int orderTypeCode;//运单类型
        private int bagCount;
        private int ticketCount;

        public int getOrderTypeCode() {
            return orderTypeCode;
        }

        public void setOrderTypeCode(int orderTypeCode) {
            this.orderTypeCode = orderTypeCode;
        }

        public int getBagCount() {
            return bagCount;
        }

        public void setBagCount(int bagCount) {
            this.bagCount = bagCount;
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public void setTicketCount(int ticketCount) {
            this.ticketCount = ticketCount;
        }

        public Integer getCollectSection() {
            return collectSection;
        }

        public void setCollectSection(Integer collectSection) {
            this.collectSection = collectSection;
        }

        public boolean isSecondCollect() {
            return isSecondCollect;
        }

        public void setSecondCollect(boolean secondCollect) {
            isSecondCollect = secondCollect;
        }

        public boolean isTfkCollect() {
            return isTfkCollect;
        }

        public void setTfkCollect(boolean tfkCollect) {
            isTfkCollect = tfkCollect;
        }

        public String getTfkBagNumber() {
            return tfkBagNumber;
        }

        public void setTfkBagNumber(String tfkBagNumber) {
            this.tfkBagNumber = tfkBagNumber;
        }

        public Integer getTfkBagId() {
            return tfkBagId;
        }

        public void setTfkBagId(Integer tfkBagId) {
            this.tfkBagId = tfkBagId;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public Integer getCutOffId() {
            return cutOffId;
        }

        public void setCutOffId(Integer cutOffId) {
            this.cutOffId = cutOffId;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public Long getCustomerId() {
            return customerId;
        }

        public void setCustomerId(Long customerId) {
            this.customerId = customerId;
        }

        public String getSenderAddress() {
            return senderAddress;
        }

        public void setSenderAddress(String senderAddress) {
            this.senderAddress = senderAddress;
        }
    }

}
