/*
 * Holds a seal scan number and its number type. Both are assigned only in the constructor since
 * there are no setters, and the int type can never be null.
 */
package com.dorrelin.ajapp.vo;

/**
 * 封车任务扫描vo
 */
public class SealVehicleScanVO {

    /**
     * 封车扫描结果单号
     */
    private String scanNumber;
    /**
     * 封车扫描单号类型
     */
    private int numberType;

    public SealVehicleScanVO(String scanNumber,int numberType){
        this.scanNumber = scanNumber;
        this.numberType = numberType;
    }

    public String getScanNumber() {
        return scanNumber;
    }

    public int getNumberType() {
        return numberType;
    }
}
