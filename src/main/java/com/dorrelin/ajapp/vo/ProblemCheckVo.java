/*
 * Pairs a scanned number with an optional number type. The one-argument constructor leaves
 * numberType null, and the two-argument constructor sets both fields.
 */
package com.dorrelin.ajapp.vo;

public class ProblemCheckVo {

    private String scanNumber;
    private String numberType;

    public ProblemCheckVo(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public ProblemCheckVo(String scanNumber, String numberType) {
        this.scanNumber = scanNumber;
        this.numberType = numberType;
    }

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public String getNumberType() {
        return numberType;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }
}
