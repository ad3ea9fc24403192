/*
 * Pairs a problem type with a waybill number, both set through the only constructor. problemType
 * is a primitive int, so it is always present and cannot be null, while waybillNumber can be.
 */
package com.dorrelin.ajapp.vo;

public class ProblemTypesNewVO {

    private int problemType;
    private String waybillNumber;

    public ProblemTypesNewVO(int problemType, String waybillNumber) {
        this.problemType = problemType;
        this.waybillNumber = waybillNumber;
    }

    public int getProblemType() {
        return problemType;
    }

    public void setProblemType(int problemType) {
        this.problemType = problemType;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }
}
