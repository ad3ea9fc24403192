/*
 * Identifies one scan against a transit bag. The constructor fills the device code from
 * PDAUtils.getPDACode() each time an instance is built. The setters can later replace that code,
 * the bag number or the scan number.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.Util.PDAUtils;

public class WareScanNoBagVo {
    private String pdaCode;
    private String transitBagNumber;
    private String scanNumber;

    public WareScanNoBagVo(String transitBagNumber, String scanNumber) {
        this.transitBagNumber = transitBagNumber;
        this.scanNumber = scanNumber;
        // Read at construction time, so the object keeps the code as it was when created;
        // setPdaCode can replace it.
        this.pdaCode = PDAUtils.getPDACode();
    }

    public String getTransitBagNumber() {
        return transitBagNumber;
    }

    public void setTransitBagNumber(String transitBagNumber) {
        this.transitBagNumber = transitBagNumber;
    }

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public String getPdaCode() {
        return pdaCode;
    }

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }
}
