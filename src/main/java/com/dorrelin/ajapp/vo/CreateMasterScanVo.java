/*
 * Builds a paged query for one transit bag number and models the paged reply to it. A new instance
 * always starts on page 1 with 10 per page, and its ScanParams holds a channel type of 2, no
 * channel id, and a one-element list with the given bag number. ScanResponse wraps a ScanPageVo
 * and a scanning time, and ScanPageVo holds the ScanRecordsVo rows with a separate total. Every
 * reply class is filled only through setters, so a field that was never set reads as null.
 */
package com.dorrelin.ajapp.vo;

import java.util.ArrayList;
import java.util.List;

public class CreateMasterScanVo {
    /**
     * The field initializers run before the constructor body, so every new instance starts with
     * pageSize 10 and pageNumber 1. The setters accept any Integer, including null, 0 or negative
     * values, without checking.
     */
    private Integer pageSize = 10;
    private Integer pageNumber = 1;
    /**
     * Never null right after construction, because the constructor always assigns it; only
     * setParams(null) can clear it.
     */
    private ScanParams params;

    /**
     * For example, new CreateMasterScanVo("B1") yields pageSize 10, pageNumber 1, serverChannelId
     * null, serverChannelType 2 and transitBagNumbers ["B1"].
     */
    public CreateMasterScanVo(String transitBagNumber) {
        params = new ScanParams(transitBagNumber);
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public ScanParams getParams() {
        return params;
    }

    public void setParams(ScanParams params) {
        this.params = params;
    }

    /**
     * Static nested class, so it can be created and reused without an outer CreateMasterScanVo.
     */
    public static class ScanParams {
        /**
         * The explicit null equals Java's default for the field. The value is an Integer here,
         * while each ScanRecordsVo reports serverChannelId as a String.
         */
        private Integer serverChannelId = null;
        /**
         * Every new ScanParams starts with serverChannelType 2 until setServerChannelType changes
         * it.
         */
        private Integer serverChannelType = 2;
        private List<String> transitBagNumbers;

        /**
         * Builds a fresh ArrayList, so the list belongs to this object and can grow. A null
         * argument gives the list [null], which has size 1 and is not empty.
         */
        public ScanParams(String transitBagNumber) {
            List<String> bagList = new ArrayList<>();
            bagList.add(transitBagNumber);
            this.transitBagNumbers = bagList;
        }

        public Integer getServerChannelId() {
            return serverChannelId;
        }

        public void setServerChannelId(Integer serverChannelId) {
            this.serverChannelId = serverChannelId;
        }

        public Integer getServerChannelType() {
            return serverChannelType;
        }

        public void setServerChannelType(Integer serverChannelType) {
            this.serverChannelType = serverChannelType;
        }

        /**
         * Returns the live list rather than a copy, so a caller can add more bag numbers through
         * it and change this object's state.
         */
        public List<String> getTransitBagNumbers() {
            return transitBagNumbers;
        }

        /**
         * Stores the caller's list reference as given. Later edits to that list show up here, and
         * null is accepted.
         */
        public void setTransitBagNumbers(List<String> transitBagNumbers) {
            this.transitBagNumbers = transitBagNumbers;
        }
    }

    /**
     * No constructor is declared, so page and scanningTime stay null until set. Code reading rows
     * should check getPage() for null first.
     */
    public static class ScanResponse {
        private ScanPageVo page;
        private String scanningTime;
        public ScanPageVo getPage() {
            return page;
        }

        public void setPage(ScanPageVo page) {
            this.page = page;
        }

        public String getScanningTime() {
            return scanningTime;
        }

        public void setScanningTime(String scanningTime) {
            this.scanningTime = scanningTime;
        }
    }

    /**
     * total is stored apart from records and is not computed from records.size(). Nothing here
     * checks that the two agree.
     */
    public static class ScanPageVo {
        private List<ScanRecordsVo> records;
        private Integer total;

        /**
         * Returns null when no list was set, so iterating needs a null check first.
         */
        public List<ScanRecordsVo> getRecords() {
            return records;
        }

        public void setRecords(List<ScanRecordsVo> records) {
            this.records = records;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }
    }

    /**
     * Same 32 fields, in the same order, as CreateMasterNewScanVo.ScanResponse, minus
     * logisticsMdfeCostId and preDeliverStationId.
     */
    public static class ScanRecordsVo {
        private Integer id;
        private String transitBagNumber;
        private Integer packageCount;
        private String serverChannelName;
        /**
         * A String, unlike the Integer serverChannelId in ScanParams, so matching a record against
         * the query needs a conversion.
         */
        private String serverChannelId;
        private String serverChannelCode;
        private String instoreBigBagNo;
        private String vehicleNumber;
        private Integer serverChannelType;
        private Integer declareStatus;
        private Integer totalSingleState;
        private Integer operateSuccessCount;
        private Integer noDeclareCount;
        private String systemProviderName;
        private String systemCode;
        private String declareStatusName;
        private String packageUser;
        /**
         * The time fields are unparsed strings, so any comparison or arithmetic on them depends on
         * a format the caller must know.
         */
        private String packageTime;
        private Integer totalWeight;
        private String routeNumber;
        private String providerName;
        /**
         * shippingStatus and its name are set separately, and nothing keeps them in step.
         */
        private Integer shippingStatus;
        private String shippingStatusName;
        private Integer loadingUserId;
        private String loadingUserName;
        private Integer unloadingUserId;
        private String unloadingUserName;
        private String loadingTime;
        private String unloadingTime;
        private Integer vehicleId;
        private String vehicleTagNumber;
        private String baseCode;

        /**
         * The accessors below neither validate nor copy. Boxed Integer getters return null when
         * unset, and unboxing that null throws NullPointerException.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getTransitBagNumber() {
            return transitBagNumber;
        }

        public void setTransitBagNumber(String transitBagNumber) {
            this.transitBagNumber = transitBagNumber;
        }

        public Integer getPackageCount() {
            return packageCount;
        }

        public void setPackageCount(Integer packageCount) {
            this.packageCount = packageCount;
        }

        public String getServerChannelName() {
            return serverChannelName;
        }

        public void setServerChannelName(String serverChannelName) {
            this.serverChannelName = serverChannelName;
        }

        public String getServerChannelId() {
            return serverChannelId;
        }

        public void setServerChannelId(String serverChannelId) {
            this.serverChannelId = serverChannelId;
        }

        public String getServerChannelCode() {
            return serverChannelCode;
        }

        public void setServerChannelCode(String serverChannelCode) {
            this.serverChannelCode = serverChannelCode;
        }

        public String getInstoreBigBagNo() {
            return instoreBigBagNo;
        }

        public void setInstoreBigBagNo(String instoreBigBagNo) {
            this.instoreBigBagNo = instoreBigBagNo;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public Integer getServerChannelType() {
            return serverChannelType;
        }

        public void setServerChannelType(Integer serverChannelType) {
            this.serverChannelType = serverChannelType;
        }

        public Integer getDeclareStatus() {
            return declareStatus;
        }

        public void setDeclareStatus(Integer declareStatus) {
            this.declareStatus = declareStatus;
        }

        public Integer getTotalSingleState() {
            return totalSingleState;
        }

        public void setTotalSingleState(Integer totalSingleState) {
            this.totalSingleState = totalSingleState;
        }

        public Integer getOperateSuccessCount() {
            return operateSuccessCount;
        }

        public void setOperateSuccessCount(Integer operateSuccessCount) {
            this.operateSuccessCount = operateSuccessCount;
        }

        public Integer getNoDeclareCount() {
            return noDeclareCount;
        }

        public void setNoDeclareCount(Integer noDeclareCount) {
            this.noDeclareCount = noDeclareCount;
        }

        public String getSystemProviderName() {
            return systemProviderName;
        }

        public void setSystemProviderName(String systemProviderName) {
            this.systemProviderName = systemProviderName;
        }

        public String getSystemCode() {
            return systemCode;
        }

        public void setSystemCode(String systemCode) {
            this.systemCode = systemCode;
        }

        public String getDeclareStatusName() {
            return declareStatusName;
        }

        public void setDeclareStatusName(String declareStatusName) {
            this.declareStatusName = declareStatusName;
        }

        public String getPackageUser() {
            return packageUser;
        }

        public void setPackageUser(String packageUser) {
            this.packageUser = packageUser;
        }

        public String getPackageTime() {
            return packageTime;
        }

        public void setPackageTime(String packageTime) {
            this.packageTime = packageTime;
        }

        public Integer getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(Integer totalWeight) {
            this.totalWeight = totalWeight;
        }

        public String getRouteNumber() {
            return routeNumber;
        }

        public void setRouteNumber(String routeNumber) {
            this.routeNumber = routeNumber;
        }

        public String getProviderName() {
            return providerName;
        }

        public void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        public Integer getShippingStatus() {
            return shippingStatus;
        }

        public void setShippingStatus(Integer shippingStatus) {
            this.shippingStatus = shippingStatus;
        }

        public String getShippingStatusName() {
            return shippingStatusName;
        }

        public void setShippingStatusName(String shippingStatusName) {
            this.shippingStatusName = shippingStatusName;
        }

        public Integer getLoadingUserId() {
            return loadingUserId;
        }

        public void setLoadingUserId(Integer loadingUserId) {
            this.loadingUserId = loadingUserId;
        }

        public String getLoadingUserName() {
            return loadingUserName;
        }

        public void setLoadingUserName(String loadingUserName) {
            this.loadingUserName = loadingUserName;
        }

        public Integer getUnloadingUserId() {
            return unloadingUserId;
        }

        public void setUnloadingUserId(Integer unloadingUserId) {
            this.unloadingUserId = unloadingUserId;
        }

        public String getUnloadingUserName() {
            return unloadingUserName;
        }

        public void setUnloadingUserName(String unloadingUserName) {
            this.unloadingUserName = unloadingUserName;
        }

        public String getLoadingTime() {
            return loadingTime;
        }

        public void setLoadingTime(String loadingTime) {
            this.loadingTime = loadingTime;
        }

        public String getUnloadingTime() {
            return unloadingTime;
        }

        public void setUnloadingTime(String unloadingTime) {
            this.unloadingTime = unloadingTime;
        }

        public Integer getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(Integer vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getVehicleTagNumber() {
            return vehicleTagNumber;
        }

        public void setVehicleTagNumber(String vehicleTagNumber) {
            this.vehicleTagNumber = vehicleTagNumber;
        }

        public String getBaseCode() {
            return baseCode;
        }

        public void setBaseCode(String baseCode) {
            this.baseCode = baseCode;
        }
    }
}
