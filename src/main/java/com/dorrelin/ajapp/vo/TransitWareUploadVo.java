/*
 * Transit upload data. The constructor fixes the waybill numbers, scan ids and next site id, while
 * the vehicle, driver name, return code, source type and driver sign image come in through
 * setters. Only waybillNumbers and vehicleNumber can be read back.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class TransitWareUploadVo {
    private List<String> waybillNumbers;
    private List<Integer> scanIds;
    /**
     * Boxed, so the next site can be null, whereas sourceType defaults to 0.
     */
    private Integer nextSiteId;
    private String vehicleNumber;
    private int sourceType;
    private String driverName;
    private String returnCode;
    private String driverSignImg;

    public TransitWareUploadVo(List<String> waybillNumbers, List<Integer> scanIds, Integer nextSiteId) {
        this.waybillNumbers = waybillNumbers;
        this.scanIds = scanIds;
        this.nextSiteId = nextSiteId;
    }

    public List<String> getWaybillNumbers() {
        return waybillNumbers;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setDriverSignImg(String driverSignImg) {
        this.driverSignImg = driverSignImg;
    }
}
