/*
 * Carries a distribution upload: a package count, the waybill numbers, the located entries as
 * LocationInfo, and the assigned dispatch user, with source fixed at 0. LocationInfo describes one
 * waybill's recipient, creation time, city and state text, sort position, and a LocationVO holding
 * latitude and longitude as text. TaskDistributionResultVO reuses LocationInfo for its route list,
 * so changing LocationInfo changes the shape of both classes.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class UpLoadDistributionVo {
    /**
     * Set independently of voList and waybillNumberList, and nothing here checks that it matches
     * their sizes.
     */
    private int packageCount;//总件数
    //定义为不可更改的常量
    private final int source;
    /**
     * Null until set; TaskDistributionResultVO uses the same element type for its routeList.
     */
    private List<LocationInfo> voList;
    private List<String> waybillNumberList;
    /**
     * An int, so an unset id reads 0, not null.
     */
    private int dispatchUserId;//任务取派员Id
    private String dispatchUserName;
    /**
     * The only constructor, and it must assign source because the field is final and has no
     * setter.
     */
    public UpLoadDistributionVo(){
        source = 0;

    }

    public List<LocationInfo> getVoList() {
        return voList;
    }
    public void setVoList(List<LocationInfo> voList) {
        this.voList = voList;
    }

    public List<String> getWaybillNumberList() {
        return waybillNumberList;
    }

    public void setWaybillNumberList(List<String> waybillNumberList) {
        this.waybillNumberList = waybillNumberList;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public int getDispatchUserId() {
        return dispatchUserId;
    }

    public void setDispatchUserId(int dispatchUserId) {
        this.dispatchUserId = dispatchUserId;
    }

    public String getDispatchUserName() {
        return dispatchUserName;
    }

    public void setDispatchUserName(String dispatchUserName) {
        this.dispatchUserName = dispatchUserName;
    }

    public int getSource() {
        return source;
    }

    /**
     * Stores latitude and longitude as strings. The two-argument constructor takes lat first and
     * lng second, so a call that swaps them still compiles but stores each value on the wrong
     * axis.
     */
    public static class LocationVO{
        private String lat ;
        private String lng;

        public LocationVO() {
        }

        public LocationVO(String lat, String lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }

    /**
     * The no-argument constructor leaves every field null, while the seven-argument form sets all
     * of them at once, with the LocationVO last.
     */
    public static class LocationInfo {

        public LocationInfo() {
        }

        public LocationInfo(String waybillNumber, String receiveName, String receiveAddress, String waybillCreateTime, String receiveCityState, Integer sort, LocationVO location) {
            this.waybillNumber = waybillNumber;
            this.receiveName = receiveName;
            this.receiveAddress = receiveAddress;
            this.waybillCreateTime = waybillCreateTime;
            this.receiveCityState = receiveCityState;
            this.sort = sort;
            this.location = location;
        }

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public String getWaybillCreateTime() {
            return waybillCreateTime;
        }

        public String getReceiveCityState() {
            return receiveCityState;
        }

        public Integer getSort() {
            return sort;
        }

        public LocationVO getLocation() {
            return location;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        public void setReceiveName(String receiveName) {
            this.receiveName = receiveName;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public void setWaybillCreateTime(String waybillCreateTime) {
            this.waybillCreateTime = waybillCreateTime;
        }

        public void setReceiveCityState(String receiveCityState) {
            this.receiveCityState = receiveCityState;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public void setLocation(LocationVO location) {
            this.location = location;
        }

        private String waybillNumber;
        private String receiveName;
        private String receiveAddress;
        private String waybillCreateTime;
        private String receiveCityState;
        /**
         * Boxed, so an entry without a position reads null, and code that orders entries by it
         * must handle that case.
         */
        private  Integer sort;
        private LocationVO location;
    }
}
