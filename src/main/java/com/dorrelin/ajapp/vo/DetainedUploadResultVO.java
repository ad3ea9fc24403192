/*
 * Holds a batch number, an audit status, a package number and a list of ExceptOrder entries, each
 * carrying a scan number, a collect status and a bag number. No constructors are declared, so both
 * classes start empty and are filled through setters.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class DetainedUploadResultVO {
    private String batchNumber;
    /**
     * A primitive int, unlike the boxed fields elsewhere, so an instance whose status was never
     * set reads 0. That unset 0 cannot be told apart from a real status of 0.
     */
    private int auditStatus;
    private String packageNumer;
    /**
     * Stays null until set, so iterating it needs a null check. The setter keeps the caller's list
     * reference rather than a copy.
     */
    private List<ExceptOrder> exceptOrderList;

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPackageNumer() {
        return packageNumer;
    }

    public void setPackageNumer(String packageNumer) {
        this.packageNumer = packageNumer;
    }

    public List<ExceptOrder> getExceptOrderList() {
        return exceptOrderList;
    }

    public void setExceptOrderList(List<ExceptOrder> exceptOrderList) {
        this.exceptOrderList = exceptOrderList;
    }

    public static class ExceptOrder {
        private String scanNumber;
        /**
         * Held as a String, not a number, so comparisons against it are text comparisons.
         */
        private String collectStatus;
        private String bagNumber;

        public String getScanNumber() {
            return scanNumber;
        }

        public void setScanNumber(String scanNumber) {
            this.scanNumber = scanNumber;
        }

        public String getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(String collectStatus) {
            this.collectStatus = collectStatus;
        }

        public String getBagNumber() {
            return bagNumber;
        }

        public void setBagNumber(String bagNumber) {
            this.bagNumber = bagNumber;
        }
    }
}
