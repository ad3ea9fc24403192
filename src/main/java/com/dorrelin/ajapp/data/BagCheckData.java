/*
 * Holds the destination station, provider, channel and system code values used to check that a bag
 * is unique. It has no waybill, weight or local record fields. It does not extend BaseRecordData,
 * so it is not stored through SugarRecord.
 */
package com.dorrelin.ajapp.data;

/**
 * @program: BagCheckData
 * @description:
 **/
public class BagCheckData {
    //目的站点
    private String serverChannelName;
    //目的站点ID
    private Integer preDeliverStationId;
    //服务商ID
    private Integer providerId;
    //渠道名称
    private String providerName;

    //用来做校验 主要是判断集包唯一性
    // 系统标示码（系统唯一标识 广州:GZ 奉节:FJ）
    private String systemCode;
    //渠道ID
    private Integer serverChannelId;
    //通道编码
    private String serverChannelCode;


    /**
     * serverChannelId, like the other ids here, is a boxed Integer that stays null when unset.
     */
    public Integer getServerChannelId() {
        return serverChannelId;
    }

    public void setServerChannelId(Integer serverChannelId) {
        this.serverChannelId = serverChannelId;
    }

    public String getServerChannelName() {
        return serverChannelName;
    }

    public void setServerChannelName(String serverChannelName) {
        this.serverChannelName = serverChannelName;
    }

    /**
     * Channel code; BagAddPackageData stores the matching value under providerChannelCode.
     */
    public String getServerChannelCode() {
        return serverChannelCode;
    }

    public void setServerChannelCode(String serverChannelCode) {
        this.serverChannelCode = serverChannelCode;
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

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }
}
