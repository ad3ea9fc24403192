/*
 * Pairs a scanned waybill or bag number with its NextStationData site; both fields are final, set
 * once in the constructor, and exposed through getters only.
 */
package com.dorrelin.ajapp.data;

public class ScanShipmentVO {
    private final String waybillBagNumber;
    private final NextStationData site;
    public ScanShipmentVO(String waybillBagNumber, NextStationData site){
        this.waybillBagNumber = waybillBagNumber;
        this.site = site;
    }

    public String getWaybillBagNumber() {
        return waybillBagNumber;
    }

    public NextStationData getSite() {
        return site;
    }
}
