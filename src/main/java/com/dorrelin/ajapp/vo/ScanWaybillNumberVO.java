/*
 * Wraps one scanned waybill number in a final field that is set once by the constructor and has no
 * setter.
 */
package com.dorrelin.ajapp.vo;

public class ScanWaybillNumberVO {
    private final String scanWaybillNumber;

    public ScanWaybillNumberVO(String scanWaybillNumber) {
        this.scanWaybillNumber = scanWaybillNumber;
    }

    public String getScanWaybillNumber() {
        return scanWaybillNumber;
    }
}
