/*
 * Holds one dispatch storage entry: creation time and reservation number as strings, and bag and
 * receivable package counts as Integer wrappers.
 */
package com.dorrelin.ajapp.Bean;

public class SiteDispatchWareBean {
    private String storageCreateTime;
    /**
     * Integer rather than int, so a count that was never set reads as null, not zero; unboxing
     * that null into an int throws NullPointerException.
     */
    private Integer bagCount;
    private Integer receivablePackageCount;
    private String storageReservationNumber;

    public String getStorageReservationNumber() {
        return storageReservationNumber;
    }

    public void setStorageReservationNumber(String storageReservationNumber) {
        this.storageReservationNumber = storageReservationNumber;
    }

    public Integer getReceivablePackageCount() {
        return receivablePackageCount;
    }

    public void setReceivablePackageCount(Integer receivablePackageCount) {
        this.receivablePackageCount = receivablePackageCount;
    }

    public Integer getBagCount() {
        return bagCount;
    }

    public void setBagCount(Integer bagCount) {
        this.bagCount = bagCount;
    }

    public String getStorageCreateTime() {
        return storageCreateTime;
    }

    public void setStorageCreateTime(String storageCreateTime) {
        this.storageCreateTime = storageCreateTime;
    }
}
