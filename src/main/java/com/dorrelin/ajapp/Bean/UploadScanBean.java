/*
 * Groups the five string values for one scan upload as a plain mutable bean. Each getter returns
 * exactly what its setter stored, with no trimming, validation or default values, so any field
 * left unset stays null.
 */
package com.dorrelin.ajapp.Bean;

public class UploadScanBean {
    private String equipmentNum;
    private String clientCustomerCode;
    /**
     * Held as text like the other identifiers, so any numeric meaning or formatting is up to the
     * caller.
     */
    private String batchNum;
    private String packageNum;
    private String operationId;

    public String getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public String getEquipmentNum() {
        return equipmentNum;
    }

    public void setEquipmentNum(String equipmentNum) {
        this.equipmentNum = equipmentNum;
    }

    public String getClientCustomerCode() {
        return clientCustomerCode;
    }

    public void setClientCustomerCode(String clientCustomerCode) {
        this.clientCustomerCode = clientCustomerCode;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }
}
