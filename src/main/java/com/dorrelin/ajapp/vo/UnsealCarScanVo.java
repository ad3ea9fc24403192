/*
 * Holds one tag number, set at construction and with no accessors.
 */
package com.dorrelin.ajapp.vo;

public class UnsealCarScanVo {
    private String tagNumber;

    public UnsealCarScanVo(String tagNumber) {
        this.tagNumber = tagNumber;
    }
}
