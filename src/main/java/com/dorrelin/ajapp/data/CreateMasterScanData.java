/*
 * Holds one scan record with counts, status codes, vehicle, channel and loading and unloading
 * details, and stores it through Sugar ORM. Extending SugarRecord maps each instance to a row of a
 * local SQLite table and each instance field to a column. Each accessor is a plain get or set of
 * one field with no validation or conversion, so nothing ties related fields together and callers
 * must keep them consistent. All numeric fields are boxed Integer, so any of them may be null, and
 * unboxing one into an int throws NullPointerException.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class CreateMasterScanData extends SugarRecord {
    /**
     * Time values here and in scanTime, loadingTime and unloadingTime are kept as strings, so this
     * class does no parsing or format check. Comparing them as strings orders them by characters,
     * which matches time order only when every value uses the same fixed-width format.
     */
    private String packageTime;
    private String packageUser;
    private String routeNumber;
    private String scanTime;
    private String baseCode;
    private String vehicleNumber;
    private String systemCode;
    private String systemProviderName;
    /**
     * packageCount, noDeclareCount and operateSuccessCount are set independently. Nothing checks
     * that the latter two stay at or below the first, so 10 packages with 12 successes would be
     * stored as given.
     */
    private Integer packageCount;
    private Integer noDeclareCount;
    private Integer operateSuccessCount;
    private Integer serverChannelType;
    private String providerName;
    private String loadingTime;
    /**
     * shippingStatus and shippingStatusName are separate columns, and so are declareStatus and
     * declareStatusName. Changing a code through its setter leaves its name unchanged, so both
     * must be set together to stay in step.
     */
    private Integer shippingStatus;
    private String vehicleTagNumber;
    private String logisticsMdfeCostId;
    private String transitBagNumber;
    private String shippingStatusName;
    private String unloadingTime;
    private String declareStatusName;
    private String instoreBigBagNo;
    /**
     * Each loading and unloading user is kept as an Integer id plus a String name. Nothing links
     * the two beyond the caller setting both.
     */
    private Integer loadingUserId;
    private Integer unloadingUserId;
    private String unloadingUserName;
    private Integer declareStatus;
    private String loadingUserName;
    private Integer vehicleId;
    /**
     * totalWeight holds only whole numbers, so a fractional weight has to be rounded or truncated
     * by whoever converts it before calling the setter.
     */
    private Integer totalWeight;
    private String serverChannelName;
    /**
     * serverChannelId is a String while the other ids in this class are Integer, so a numeric
     * channel id must be converted to text before it is stored.
     */
    private String serverChannelId;
    private String serverChannelCode;

    /**
     * Declared apart from the other fields but persisted the same way, since Sugar ORM finds
     * fields by reflection regardless of where they sit in the class.
     */
    private Integer preDeliverStationId;

    public Integer getPreDeliverStationId() {
        return preDeliverStationId;
    }

    public void setPreDeliverStationId(Integer preDeliverStationId) {
        this.preDeliverStationId = preDeliverStationId;
    }

    /**
     * totalSingleState is an Integer like the other state fields and stays null until its setter
     * is called.
     */
    private Integer totalSingleState;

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

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * The cost id is stored as text and returned unchanged. A null from here means the setter was
     * never called or was passed null.
     */
    public String getLogisticsMdfeCostId() {
        return logisticsMdfeCostId;
    }

    public void setLogisticsMdfeCostId(String logisticsMdfeCostId) {
        this.logisticsMdfeCostId = logisticsMdfeCostId;
    }
}
