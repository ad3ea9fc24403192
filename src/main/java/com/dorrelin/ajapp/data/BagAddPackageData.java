/*
 * Stores a waybill being added to a transit bag, persisted through BaseRecordData, with the bag
 * number, weight, quantity and customer name. The file's own note says the destination station,
 * provider, channel, path and system code fields are there to check that a bag is unique. Several
 * of these fields also appear in BagCheckData. Numeric fields are boxed, so each stays null until
 * set.
 */
package com.dorrelin.ajapp.data;

/**
 * @program: BagAddPackageData
 * @description:
 **/
public class BagAddPackageData extends BaseRecordData {
    //运单号
    private String waybillNumber;
    //集包号
    private String transitBagNumber;
    /**
     * Boxed Integer waybill id; ArriveGoodsData keeps its waybill id as a primitive int, so moving
     * a null value into it throws NullPointerException on unboxing.
     */
    private Integer waybillId;

    /**
     * Weight and quantity are boxed and stay null until set, so unboxing them before a setter has
     * run throws NullPointerException.
     */
    private Double weight;
    private Integer quantity;

    //集包名称
    private String customerName;
    // 系统标示码（系统唯一标识 广州:GZ 奉节:FJ）
    private String systemCode;

    //用来做校验 主要是判断集包唯一性
    //目的站点ID
    private Integer preDeliverStationId;
    //服务商ID
    private Integer providerId;
    //目的站点
    private String serverChannelName;
    //通道编码
    private String providerChannelCode;
    //渠道名称
    private String providerName;
    //运输通道
    private String pathNumber;
    //渠道ID
    private Integer serverChannelId;


    public String getWaybillNumber() {
        return waybillNumber;
    }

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

    /**
     * This holds the channel code that BagCheckData names serverChannelCode, so copying between
     * the two classes must map the names by hand.
     */
    public void setProviderChannelCode(String providerChannelCode) {
        this.providerChannelCode = providerChannelCode;
    }
}
