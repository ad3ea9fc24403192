/*
 * Holds one manual bag-collection record on top of whatever BaseRecordData holds: the scanned
 * waybill and transit bag numbers, waybill id, weight, quantity, customer, system code, and the
 * routing details of station, provider, path and service channel. It is a plain bean with a getter
 * and setter per field and no logic of its own. Numeric fields are boxed (Integer, Double), so
 * each stays null until set, and callers that unbox them must check for null first.
 */
package com.dorrelin.ajapp.data;

public class ManualCollectBagData extends BaseRecordData {

    private String waybillNumber;
    private String transitBagNumber;
    private Integer waybillId;
    /**
     * Null means no weight was recorded, which is different from a weight of 0.0.
     */
    private Double weight;
    private Integer quantity;
    /**
     * These fields parallel those of ManualCollectScanResponse under camel-case names. Filling
     * this record from one therefore means mapping, for example, customer_name to customerName and
     * server_channel_id to serverChannelId.
     */
    private String customerName;
    private String systemCode;

    private Integer preDeliverStationId;
    private Integer providerId;
    private String providerName;
    private String pathNumber;
    private String serverChannelName;
    private Integer serverChannelId;
    private String providerChannelCode;
    /**
     * The department id accessors sit above the field they use; declaration order makes no
     * difference in Java.
     */
    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    private Integer departmentId;
    public String getWaybillNumber() {
        return waybillNumber;
    }

    /**
     * Setters store values as given, with no trimming or validation, so null or empty numbers pass
     * through unchanged.
     */
    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getTransitBagNumber() {
        return transitBagNumber;
    }

    public void setTransitBagNumber(String transitBagNumber) {
        this.transitBagNumber = transitBagNumber;
    }

    public Integer getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Integer waybillId) {
        this.waybillId = waybillId;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public Integer getPreDeliverStationId() {
        return preDeliverStationId;
    }

    public void setPreDeliverStationId(Integer preDeliverStationId) {
        this.preDeliverStationId = preDeliverStationId;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getPathNumber() {
        return pathNumber;
    }

    public void setPathNumber(String pathNumber) {
        this.pathNumber = pathNumber;
    }

    public String getServerChannelName() {
        return serverChannelName;
    }

    public void setServerChannelName(String serverChannelName) {
        this.serverChannelName = serverChannelName;
    }

    public Integer getServerChannelId() {
        return serverChannelId;
    }

    public void setServerChannelId(Integer serverChannelId) {
        this.serverChannelId = serverChannelId;
    }

    public String getProviderChannelCode() {
        return providerChannelCode;
    }

    public void setProviderChannelCode(String providerChannelCode) {
        this.providerChannelCode = providerChannelCode;
    }
}
