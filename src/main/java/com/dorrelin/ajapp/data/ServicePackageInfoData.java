/*
 * Holds status details for a package: the planned delivery station name, the waybill status name,
 * the last tracking time as text and a consolidated count, each with a plain getter and setter.
 */
package com.dorrelin.ajapp.data;

public class ServicePackageInfoData {
    private String preDeliverStationName;
    private String waybillStatusName;
    private String lastTrackTime;
    /**
     * Primitive int, so it reads 0 when never set and can never be null, unlike the string fields.
     */
    private int consolidatedCount;

    public String getPreDeliverStationName() {
        return preDeliverStationName;
    }

    public void setPreDeliverStationName(String preDeliverStationName) {
        this.preDeliverStationName = preDeliverStationName;
    }

    public String getWaybillStatusName() {
        return waybillStatusName;
    }

    public void setWaybillStatusName(String waybillStatusName) {
        this.waybillStatusName = waybillStatusName;
    }

    public String getLastTrackTime() {
        return lastTrackTime;
    }

    public void setLastTrackTime(String lastTrackTime) {
        this.lastTrackTime = lastTrackTime;
    }

    public int getConsolidatedCount() {
        return consolidatedCount;
    }

    public void setConsolidatedCount(int consolidatedCount) {
        this.consolidatedCount = consolidatedCount;
    }
}
