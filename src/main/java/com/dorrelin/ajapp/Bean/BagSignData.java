/*
 * Plain holder for a bag signing record: expected and actual counts, signing time, picture URLs
 * and a verification code, with no parceling or persistence of its own. The counts are boxed
 * Integers, so an unset count is null rather than 0, and callers unboxing them into int must
 * handle that.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class BagSignData {
    private Integer expectedNumber;
    private Integer realityNumber;
    private String signerTime;
    /**
     * The setter keeps the given list itself, so later changes to that list are visible here.
     */
    private List<String> picsUrlList;
    private String verifyCode;

    public Integer getExpectedNumber() {
        return expectedNumber;
    }

    public void setExpectedNumber(Integer expectedNumber) {
        this.expectedNumber = expectedNumber;
    }

    public Integer getRealityNumber() {
        return realityNumber;
    }

    public void setRealityNumber(Integer realityNumber) {
        this.realityNumber = realityNumber;
    }

    public String getSignerTime() {
        return signerTime;
    }

    public void setSignerTime(String signerTime) {
        this.signerTime = signerTime;
    }

    public List<String> getPicsUrlList() {
        return picsUrlList;
    }

    public void setPicsUrlList(List<String> picsUrlList) {
        this.picsUrlList = picsUrlList;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
