/*
 * Holds one quick-pickup package as a Sugar ORM record. Each instance maps to a table row whose
 * columns follow the fields below, and SugarRecord supplies the row id and the save and query
 * calls. The class has no logic of its own: callers fill it through the setters and read it back
 * through the getters. Many of its fields share names and types with ApartPackageData and
 * ApartFastScanBean. Unlike those beans, it is not Parcelable and adds bag, ticket, customer-name
 * and seller fields.
 */
package com.dorrelin.ajapp.Bean;

import com.orm.SugarRecord;

/**
 * No constructor is declared, so Sugar ORM builds instances from rows through the implicit
 * no-argument constructor.
 */
public class ApartFastPkgData extends SugarRecord {
    private String pdaCode;
    /**
     * orderId is a primitive long, so a record whose order was never set stores 0 rather than
     * null.
     */
    private long orderId;
    private String scanTime;
    private String packageNumber;
    private String signUrl;
    private String packageScanTime;
    /**
     * bagCount and ticketCount are primitives and read as 0 until a setter is called.
     */
    private int bagCount;
    private int ticketCount;
    /**
     * collectSection, tfkBagId, cutOffId and customerId are boxed, so null marks a value that was
     * never set, and callers unboxing them must allow for it.
     */
    private Integer collectSection;
    private String cusName;
    private String senderAddress;
    /**
     * The boolean fields carry an is- prefix, while their accessors follow the JavaBean boolean
     * style: isSecondCollect goes with setSecondCollect, and isTfkCollect with setTfkCollect.
     */
    private boolean isSecondCollect;
    private boolean isTfkCollect;
    private String tfkBagNumber;
    private Integer tfkBagId;
    private String sellerId;
    private Integer cutOffId;
    private Long customerId;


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

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }


    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getCusName() {
        return cusName;
    }

    public void setCusName(String cusName) {
        this.cusName = cusName;
    }

    public String getPackageScanTime() {
        return packageScanTime;
    }

    public void setPackageScanTime(String packageScanTime) {
        this.packageScanTime = packageScanTime;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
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
