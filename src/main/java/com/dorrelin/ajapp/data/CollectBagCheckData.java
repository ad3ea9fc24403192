/*
 * Pairs a waybill number with a site name for a bag check; both are Strings and stay null until
 * their setters run.
 */
package com.dorrelin.ajapp.data;

public class CollectBagCheckData {
    private String waybillNumber;
    private String siteName;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
