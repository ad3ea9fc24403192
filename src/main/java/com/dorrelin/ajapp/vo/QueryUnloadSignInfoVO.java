/*
 * Builds an unload sign query from a list of bag records and a vehicle id. The driver and site ids
 * are filled from PDAUtils at construction time, so callers never pass them.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.data.UnLoadCarNewData;

import java.util.List;

public class QueryUnloadSignInfoVO {
    private List<UnLoadCarNewData> bagNumberList;
    private Integer driverId , siteId , vehicleId;

    public QueryUnloadSignInfoVO(List<UnLoadCarNewData> bagNumberList , Integer vehicleId){
        this.bagNumberList = bagNumberList;
        this.vehicleId = vehicleId;
        // Integer.parseInt throws NumberFormatException if the returned string is null, empty or
        // not a base-10 integer, so construction fails outright. Both ids are read once here and
        // do not follow later changes in PDAUtils.
        this.driverId = Integer.parseInt(PDAUtils.getDriverId());
        this.siteId = Integer.parseInt(PDAUtils.getSiteId());
    }


    public List<UnLoadCarNewData> getBagNumberList() {
        return bagNumberList;
    }

    public void setBagNumberList(List<UnLoadCarNewData> bagNumberList) {
        this.bagNumberList = bagNumberList;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }
}
