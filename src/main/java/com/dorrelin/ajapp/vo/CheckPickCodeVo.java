/*
 * Pairs one pickup code String with a list of cutoffId Strings, set through the two-argument
 * constructor or through the empty one plus setters.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class CheckPickCodeVo {

    /**
     * actPickupCode : LH1234567890
     * cutoffId : ["101287"]
     */

    private String actPickupCode;
    /**
     * Stored and returned as the same list reference, so changes made through getCutoffId show up
     * in this object.
     */
    private List<String> cutoffId;

    public CheckPickCodeVo() {
    }

    public CheckPickCodeVo(String actPickupCode, List<String> cutoffId) {
        this.actPickupCode = actPickupCode;
        this.cutoffId = cutoffId;
    }

    public String getActPickupCode() {
        return actPickupCode;
    }

    public void setActPickupCode(String actPickupCode) {
        this.actPickupCode = actPickupCode;
    }

    public List<String> getCutoffId() {
        return cutoffId;
    }

    public void setCutoffId(List<String> cutoffId) {
        this.cutoffId = cutoffId;
    }
}
