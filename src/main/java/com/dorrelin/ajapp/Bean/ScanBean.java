/*
 * Stores one package scan as a Sugar ORM record: the class maps to a database table, and each
 * instance becomes a row holding package number, equipment number, client customer code, batch
 * number, operation id and scan time, all as strings. The six-argument constructor fills every
 * column before a save. Sugar ORM needs the empty constructor to build instances when it loads
 * rows.
 */
package com.dorrelin.ajapp.Bean;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class ScanBean extends SugarRecord {
    /**
     * The column carries a UNIQUE constraint, so two rows in the table cannot share the same
     * packageNum.
     */
    @Unique
    private String packageNum;
    private String equipmentNum;
    private String clientCustomerCode;
    private String batchNum;
    private String operationId;
    private String scanTime;

    public ScanBean() {
    }

    /**
     * Assigns all six fields directly without checks, so null or empty values are stored exactly
     * as given.
     */
    public ScanBean(String packageNum, String equipmentNum, String clientCustomerCode, String batchNum, String operationId, String scanTime) {
        super();
        this.packageNum = packageNum;
        this.equipmentNum = equipmentNum;
        this.clientCustomerCode = clientCustomerCode;
        this.batchNum = batchNum;
        this.operationId = operationId;
        this.scanTime = scanTime;
    }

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

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * Prints every field with its value in quotes; a null field shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ScanBean{" +
                "packageNum='" + packageNum + '\'' +
                ", equipmentNum='" + equipmentNum + '\'' +
                ", clientCustomerCode='" + clientCustomerCode + '\'' +
                ", batchNum='" + batchNum + '\'' +
                ", operationId='" + operationId + '\'' +
                ", scanTime='" + scanTime + '\'' +
                '}';
    }
}
