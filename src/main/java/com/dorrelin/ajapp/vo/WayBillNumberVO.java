/*
 * Holds a single waybill number that is set once in the constructor and, having no setter, can't
 * change.
 */
package com.dorrelin.ajapp.vo;

public class WayBillNumberVO {
    private final String wayBillNumber;

    public WayBillNumberVO(String wayBillNumber) {
        this.wayBillNumber = wayBillNumber;
    }

    public String getWayBillNumber() {
        return wayBillNumber;
    }

}
