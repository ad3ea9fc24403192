/*
 * Stores one fast-scan package record through Sugar ORM by extending SugarRecord. It repeats most
 * of CoverPkgData's fields: package and bag numbers with their scan times, customer name, order
 * and customer ids, PDA code and cut-off id. It adds a package image, measured weight, signUrl,
 * seller id, sender address, a second-collect flag and a collection section. Sugar ORM derives
 * column names from field names, so renaming or retyping a field changes the stored table.
 */
package com.dorrelin.ajapp.Bean;

import com.orm.SugarRecord;

import java.math.BigDecimal;

public class FastPkgData extends SugarRecord {
    private String packageNumber;
    private String bagNumber;
    private String scanTime;
    private String cusName;
    private String packageScanTime;
    private String bagScanTime;
    private String packageImg;
    /**
     * orderId is a primitive long and reads 0 when unset. customerId, cutOffId, collectSection and
     * isSecondCollect are boxed and stay null.
     */
    private long orderId;//运单id
    private String pdaCode;//pda标识码
    private Integer cutOffId;//截单ID
    /**
     * BigDecimal keeps the weighed value's exact decimal digits instead of rounding it to binary
     * floating point.
     */
    private BigDecimal weighingWeight;//实际称重
    private String signUrl;
    private String sellerId;//客户编码
    private String senderAddress;//运单寄件人地址
    private Long customerId;//客户Id
    /**
     * A boxed Boolean has three states: true, false, and null when never set. Its accessors are
     * getSecondCollect and setSecondCollect, not an is-style getter.
     */
    private Boolean isSecondCollect;
    private Integer collectSection;//揽件批次



    public Integer getCollectSection() {
        return collectSection;
    }

    public void setCollectSection(Integer collectSection) {
        this.collectSection = collectSection;
    }

    /**
     * Returns the Boolean itself, so a caller that unboxes it in an if test throws
     * NullPointerException while it is null.
     */
    public Boolean getSecondCollect() {
        return isSecondCollect;
    }

    public void setSecondCollect(Boolean secondCollect) {
        isSecondCollect = secondCollect;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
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

    public String getBagScanTime() {
        return bagScanTime;
    }

    public void setBagScanTime(String bagScanTime) {
        this.bagScanTime = bagScanTime;
    }

    public String getPackageImg() {
        return packageImg;
    }

    public void setPackageImg(String packageImg) {
        this.packageImg = packageImg;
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

    public BigDecimal getWeighingWeight() {
        return weighingWeight;
    }

    public void setWeighingWeight(BigDecimal weighingWeight) {
        this.weighingWeight = weighingWeight;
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
