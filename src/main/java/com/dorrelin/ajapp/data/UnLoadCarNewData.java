/*
 * Stores one unloading record for a car locally: car, driver, tag and bag number, with ticket and
 * bag counts and the related order ids. It extends SugarRecord, so the Sugar ORM keeps each field
 * as a column and saves or queries rows through inherited methods.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class UnLoadCarNewData extends SugarRecord {
    private String carId;
    private String driverId;
    private String tagNumber;
    private String unloadBagNumber;

    /**
     * The Integer counts stay null until set, so readers must check them before unboxing.
     */
    private Integer unloadTicketCount;
    private Integer unloadBagCount;
    /**
     * Order ids are held as one string, unlike the List<Integer> in
     * UnLoadUploadSignData.UnloadBag, so moving data between the two needs a conversion.
     */
    private String orderIds;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getTagNumber() {
        return tagNumber;
    }

    public void setTagNumber(String tagNumber) {
        this.tagNumber = tagNumber;
    }

    public String getUnloadBagNumber() {
        return unloadBagNumber;
    }

    public void setUnloadBagNumber(String unloadBagNumber) {
        this.unloadBagNumber = unloadBagNumber;
    }

    public Integer getUnloadTicketCount() {
        return unloadTicketCount;
    }

    public void setUnloadTicketCount(Integer unloadTicketCount) {
        this.unloadTicketCount = unloadTicketCount;
    }

    public Integer getUnloadBagCount() {
        return unloadBagCount;
    }

    public void setUnloadBagCount(Integer unloadBagCount) {
        this.unloadBagCount = unloadBagCount;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
    }
}
