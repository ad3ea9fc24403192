/*
 * Groups, for upload, one signature image, the vehicle number and id, and a list of UnloadBag
 * entries. Each UnloadBag holds a bag's tag and number, its ticket and bag counts and the order
 * ids it covers, so one outer object carries many bags for one vehicle.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

/**
 * 签收签封
 */
public class UnLoadUploadSignData {

    private String unloadSignImg;
    private String vehicleNumber;
    private Integer vehicleId;

    /**
     * The list is stored and returned as the same reference, with no copy, and stays null until
     * setUnloadBags is called.
     */
    private List<UnloadBag> unloadBags;

    public String getUnloadSignImg() {
        return unloadSignImg;
    }

    public void setUnloadSignImg(String unloadSignImg) {
        this.unloadSignImg = unloadSignImg;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public List<UnloadBag> getUnloadBags() {
        return unloadBags;
    }

    public void setUnloadBags(List<UnloadBag> unloadBags) {
        this.unloadBags = unloadBags;
    }

    /**
     * Static, so bags can be built and filled on their own before being added to the outer list.
     */
    public static class UnloadBag {

        private String tagNumber;
        private String unloadBagNumber;

        private Integer unloadTicketCount;
        private Integer unloadBagCount;
        /**
         * Order ids are Integers in a list here, whereas UnLoadCarNewData keeps them as one
         * string.
         */
        private List<Integer> orderIds;

        public List<Integer> getOrderIds() {
            return orderIds;
        }

        public void setOrderIds(List<Integer> orderIds) {
            this.orderIds = orderIds;
        }

        public String getTagNumber() {
            return tagNumber;
        }

        public void setTagNumber(String tagNumber) {
            this.tagNumber = tagNumber;
        }

        public Integer getUnloadBagCount() {
            return unloadBagCount;
        }

        public void setUnloadBagCount(Integer unloadBagCount) {
            this.unloadBagCount = unloadBagCount;
        }

        public Integer getUnloadTicketCount() {
            return unloadTicketCount;
        }

        public void setUnloadTicketCount(Integer unloadTicketCount) {
            this.unloadTicketCount = unloadTicketCount;
        }

        public String getUnloadBagNumber() {
            return unloadBagNumber;
        }

        public void setUnloadBagNumber(String unloadBagNumber) {
            this.unloadBagNumber = unloadBagNumber;
        }
    }

}
