/*
 * Bundles a bag number and an id with a code taken from PDAUtils when the object is built.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.Util.PDAUtils;

public class DeleteSignOrderScanVo {
    private String bagNumber;
    private String pdaCode;
    private String id;

    public DeleteSignOrderScanVo(String bagNumber, String id) {
        this.bagNumber = bagNumber;
        // Read once, here, so a later change in what getPDACode returns does not reach an existing
        // object, though setPdaCode can overwrite the value.
        this.pdaCode = PDAUtils.getPDACode();
        this.id = id;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
