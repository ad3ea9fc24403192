/*
 * Carries one transit bag number, set by the only constructor and changeable through its setter,
 * and defines the nested ScanResponse, a flat holder of 34 bag-level fields. ScanResponse is
 * static, so it has no link to an outer instance and shares no state with it. It is filled only
 * through setters and read through getters that return fields exactly as stored. None of the
 * accessors in either class check, convert or copy values, so nulls and empty strings pass
 * straight through.
 */
package com.dorrelin.ajapp.vo;

public class CreateMasterNewScanVo {
    /**
     * The outer class's only state. Neither the constructor nor the setter checks it, so a null or
     * blank bag number is kept as given.
     */
    private String transitBagNumber;

    /**
     * Because this constructor is declared, Java adds no no-argument constructor to the outer
     * class, so every instance is created with a bag number argument, even if that argument is
     * null.
     */
    public CreateMasterNewScanVo(String transitBagNumber) {
        this.transitBagNumber = transitBagNumber;
    }

    public String getTransitBagNumber() {
        return transitBagNumber;
    }

    public void setTransitBagNumber(String transitBagNumber) {
        this.transitBagNumber = transitBagNumber;
    }

    /**
     * Its implicit no-argument constructor leaves every field null. Its field list matches
     * CreateMasterScanVo.ScanRecordsVo field for field and in the same order, with
     * logisticsMdfeCostId and preDeliverStationId added at the end. Code that copies one into the
     * other must handle those two fields separately.
     */
    public static class ScanResponse {
        /**
         * Every numeric field is a boxed Integer, so an unset value reads back as null rather than
         * 0. For example, int n = r.getPackageCount() throws NullPointerException when
         * packageCount was never set.
         */
        private Integer id;
        private String transitBagNumber;
        private Integer packageCount;
        private String serverChannelName;
        /**
         * serverChannelId is a String here but an Integer in CreateMasterScanVo.ScanParams. Moving
         * a value between them needs an explicit conversion such as Integer.valueOf, which throws
         * NumberFormatException on text that is not digits.
         */
        private String serverChannelId;
        private String serverChannelCode;
        private String instoreBigBagNo;
        private String vehicleNumber;
        private Integer serverChannelType;
        /**
         * declareStatus and declareStatusName are stored independently. Setting one never updates
         * the other, so whoever fills this object keeps the pair consistent.
         */
        private Integer declareStatus;
        /**
         * totalSingleState, operateSuccessCount and noDeclareCount are separate values. Nothing
         * here derives one from another or from packageCount.
         */
        private Integer totalSingleState;
        private Integer operateSuccessCount;
        private Integer noDeclareCount;
        private String systemProviderName;
        private String systemCode;
        private String declareStatusName;
        private String packageUser;
        /**
         * packageTime, loadingTime and unloadingTime are plain strings with no parsing or format
         * check. Sorting them as strings matches time order only when every value uses one
         * fixed-width format.
         */
        private String packageTime;
        /**
         * Held as an Integer, so a fractional weight cannot be represented here. The code does not
         * fix a unit.
         */
        private Integer totalWeight;
        private String routeNumber;
        private String providerName;
        /**
         * shippingStatus and shippingStatusName form the same kind of unlinked pair as the declare
         * status fields.
         */
        private Integer shippingStatus;
        private String shippingStatusName;
        /**
         * Loading and unloading each keep a numeric user id and a separate name string, and
         * neither is looked up from the other.
         */
        private Integer loadingUserId;
        private String loadingUserName;
        private Integer unloadingUserId;
        private String unloadingUserName;
        private String loadingTime;
        private String unloadingTime;
        /**
         * vehicleId, vehicleNumber and vehicleTagNumber are three independent fields, and none is
         * computed from the others.
         */
        private Integer vehicleId;
        private String vehicleTagNumber;
        private String baseCode;
        /**
         * This field and preDeliverStationId are the two that ScanRecordsVo lacks, so they stay
         * null when a ScanResponse is filled only from a ScanRecordsVo's values.
         */
        private String logisticsMdfeCostId;
        private Integer preDeliverStationId;

        /**
         * Every getter and setter below is plain field access. Setters accept null, and getters
         * return the stored reference unchanged.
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

        public String getLogisticsMdfeCostId() {
            return logisticsMdfeCostId;
        }

        public void setLogisticsMdfeCostId(String logisticsMdfeCostId) {
            this.logisticsMdfeCostId = logisticsMdfeCostId;
        }

        public Integer getPreDeliverStationId() {
            return preDeliverStationId;
        }

        /**
         * As with every setter here, null is accepted and later read back by the getter as null.
         */
        public void setPreDeliverStationId(Integer preDeliverStationId) {
            this.preDeliverStationId = preDeliverStationId;
        }
    }
}
