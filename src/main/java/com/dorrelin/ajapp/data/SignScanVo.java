/*
 * Pairs a bag number with a device code; the no-argument constructor leaves both null until their
 * setters run.
 */
package com.dorrelin.ajapp.data;

public class SignScanVo {
    // 袋号
    private String bagNumber;
    // PDA编码
    private String pdaCode;

    public SignScanVo() {
    }

    /**
     * Sets both fields at once, in the order bag number, then device code.
     */
    public SignScanVo(String bagNumber, String pdaCode) {
        this.bagNumber = bagNumber;
        this.pdaCode = pdaCode;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }
}
