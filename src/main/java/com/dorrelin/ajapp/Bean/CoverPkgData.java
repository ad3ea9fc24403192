/*
 * Holds one scan record that pairs a package number with a bag number, along with their scan
 * times, customer name, order and customer ids, PDA code, cut-off id and a data tag. Extending
 * SugarRecord lets Sugar ORM persist each instance as a table row. Sugar ORM derives column names
 * from field names, so renaming or retyping a field changes the stored schema. Every accessor is a
 * plain get/set pair with no checks.
 */
package com.dorrelin.ajapp.Bean;

import com.orm.SugarRecord;

public class CoverPkgData extends SugarRecord {
    private String packageNumber;
    private String bagNumber;
    private String scanTime;
    private String cusName;
    private String packageScanTime;
    private String bagScanTime;
    /**
     * orderId is a primitive long, so a record that never had it set reads back 0. The boxed
     * Integer and Long fields below stay null instead.
     */
    private long orderId;//运单id
    private String pdaCode;//pda标识码
    private Integer cutOffId;//截单ID
    private String dataTag;//操作标签
    private Integer orderTypeCode;
    private Long customerId;//客户Id

    public Integer getOrderTypeCode() {
        return orderTypeCode;
    }

    public void setOrderTypeCode(Integer orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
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

    public long getOrderId() {
        return orderId;
    }

    /**
     * The parameter is a primitive long, so passing a null Long unboxes and throws
     * NullPointerException before this setter body runs.
     */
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

    public String getDataTag() {
        return dataTag;
    }

    public void setDataTag(String dataTag) {
        this.dataTag = dataTag;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }
}
