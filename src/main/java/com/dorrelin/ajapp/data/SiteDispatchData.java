/*
 * A Sugar ORM record for one dispatch scan, holding a package number or a bag number as told by
 * isBag, plus scan time, weight, user, site, waybill, scan record, shelf and dispatcher details.
 * Extending SugarRecord lets instances be saved and queried as rows of a local table. toString
 * prints only package, bag, isBag, scan user and shelf. equals and hashCode agree with each other
 * over the same ten fields, leaving out both dispatcher fields and the row id that SugarRecord
 * adds.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

import java.util.Objects;

public class SiteDispatchData extends SugarRecord {
    /**
     * 包裹号
     */
    private String pkgNumber;
    /**
     * 上次扫描时间
     */
    private String scanTime;
    /**
     * 袋号
     */
    private String bagNum;
    /**
     * 是否是袋号（true：袋号 false：包裹号）
     */
    private boolean isBag;
    /**
     * 重量
     */
    private String weight;
    /**
     * 扫描人ID
     */
    private String scanUserId;
    /**
     * 网点ID
     */
    private String siteId;
    /**
     * 运单id
     */
    private Integer waybillId;
    /**
     * 扫描记录id
     */
    private String scanRecordId;
    /**
     * 货架
     */
    private String shelves;
    /**
     * 派送人ID
     */
    private Integer dispatchUserId;
    /**
     * 派送人姓名
     */
    private String dispatchUserName;

    /**
     * Nullable Integer, so a record with no dispatcher assigned reads as null, not zero.
     */
    public Integer getDispatchUserId() {
        return dispatchUserId;
    }

    public void setDispatchUserId(Integer dispatchUserId) {
        this.dispatchUserId = dispatchUserId;
    }

    public String getDispatchUserName() {
        return dispatchUserName;
    }

    public void setDispatchUserName(String dispatchUserName) {
        this.dispatchUserName = dispatchUserName;
    }

    public String getPkgNumber() {
        return pkgNumber;
    }

    public void setPkgNumber(String pkgNumber) {
        this.pkgNumber = pkgNumber;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getBagNum() {
        return bagNum;
    }

    public void setBagNum(String bagNum) {
        this.bagNum = bagNum;
    }

    /**
     * The accessor pair is isBag and setBag, while the field itself also keeps the is prefix.
     */
    public boolean isBag() {
        return isBag;
    }

    public void setBag(boolean bag) {
        isBag = bag;
    }

    /**
     * Weight is a String with no numeric check, so callers must parse it and handle bad text.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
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

    /**
     * Integer, so an unset waybill id reads as null.
     */
    public Integer getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Integer waybillId) {
        this.waybillId = waybillId;
    }

    public String getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(String scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

    public String getShelves() {
        return shelves;
    }

    public void setShelves(String shelves) {
        this.shelves = shelves;
    }

    /**
     * Omits scan time, weight, site, waybill, scan record id and dispatcher, so two records
     * printing alike can still differ.
     */
    @Override
    public String toString() {
        return "{" +
                "pkgNumber='" + pkgNumber + '\'' +
                ", bagNum='" + bagNum + '\'' +
                ", isBag=" + isBag +
                ", scanUserId='" + scanUserId + '\'' +
                ", shelves='" + shelves + '\'' +
                '}';
    }

    /**
     * Uses getClass, so a subclass instance never equals a plain SiteDispatchData. Two records
     * differing only in dispatcher id or name, or only in their saved row id, compare equal, so a
     * HashSet keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SiteDispatchData that = (SiteDispatchData) o;
        return isBag == that.isBag && Objects.equals(pkgNumber, that.pkgNumber) && Objects.equals(scanTime, that.scanTime) && Objects.equals(bagNum, that.bagNum) && Objects.equals(weight, that.weight) && Objects.equals(scanUserId, that.scanUserId) && Objects.equals(siteId, that.siteId) && Objects.equals(waybillId, that.waybillId) && Objects.equals(scanRecordId, that.scanRecordId) && Objects.equals(shelves, that.shelves);
    }

    /**
     * Hashes exactly the fields equals compares, so equal objects always share a hash; changing
     * one of them while the object sits in a hash-based collection leaves it filed under its old
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pkgNumber, scanTime, bagNum, isBag, weight, scanUserId, siteId, waybillId, scanRecordId, shelves);
    }
}
