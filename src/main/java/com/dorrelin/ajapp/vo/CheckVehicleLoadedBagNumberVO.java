/*
 * Holds five String values for a loaded-bag check: a bag number, a vehicle id, a site type, a site
 * id and preDeliverStationId. The only constructor takes all five, so there is no empty instance
 * to fill through setters.
 */
package com.dorrelin.ajapp.vo;

public class CheckVehicleLoadedBagNumberVO {

    /**
     * bagNumber :
     * vehicleId :
     * siteType :
     * siteId :
     * preDeliverStationId :
     */

    private String bagNumber;
    private String vehicleId;
    private String siteType;
    private String siteId;
    /**
     * Nothing in this class checks any of the five values, so a null passed in stays null.
     */
    private String preDeliverStationId;

    /**
     * All five parameters are Strings, in the order bagNumber, vehicleId, siteType, siteId,
     * preDeliverStationId; any two swapped compile, so call sites must follow this order.
     */
    public CheckVehicleLoadedBagNumberVO(String bagNumber, String vehicleId, String siteType, String siteId, String preDeliverStationId) {
        this.bagNumber = bagNumber;
        this.vehicleId = vehicleId;
        this.siteType = siteType;
        this.siteId = siteId;
        this.preDeliverStationId = preDeliverStationId;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getPreDeliverStationId() {
        return preDeliverStationId;
    }

    public void setPreDeliverStationId(String preDeliverStationId) {
        this.preDeliverStationId = preDeliverStationId;
    }
}
