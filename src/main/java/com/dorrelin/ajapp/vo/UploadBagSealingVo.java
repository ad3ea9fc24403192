/*
 * Holds the data for uploading one sealed transit bag: the bag number, the list of collected items
 * in it, and the channel, provider, station, grid and sorter details that go with it. Every field
 * starts as null and is filled only through its setter, so a field left unset stays null in the
 * object. The object keeps no logic of its own, and callers read back exactly what they stored.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.data.CollectBagData;

import java.util.List;

public class UploadBagSealingVo {
    private String transitBagNumber;
    /**
     * The setter stores the caller's list itself rather than a copy, so later changes made to that
     * list by the caller show up here as well.
     */
    private List<CollectBagData> dtoList;
    private Integer serverChannelId;
    private String serverChannelName;
    private String serverChannelCode;
    private Integer preDeliverStationId;
    private Integer providerId;
    private String providerName;
    private String systemCode;
    /**
     * gridNumberCode, gridId and gridNumber are three separate fields, and none is derived from
     * another.
     */
    private String gridNumberCode;
    private String siteState;
    /**
     * gridId is a String while gridNumber is an Integer, so a value cannot move between the two
     * without converting it first.
     */
    private String gridId;
    private Integer gridNumber;
    private String sorterCode;

    public String getTransitBagNumber() {
        return transitBagNumber;
    }

    public void setTransitBagNumber(String transitBagNumber) {
        this.transitBagNumber = transitBagNumber;
    }

    public List<CollectBagData> getDtoList() {
        return dtoList;
    }

    public void setDtoList(List<CollectBagData> dtoList) {
        this.dtoList = dtoList;
    }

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

    public String getGridNumberCode() {
        return gridNumberCode;
    }

    public void setGridNumberCode(String gridNumberCode) {
        this.gridNumberCode = gridNumberCode;
    }

    public String getSiteState() {
        return siteState;
    }

    public void setSiteState(String siteState) {
        this.siteState = siteState;
    }

    public String getGridId() {
        return gridId;
    }

    public void setGridId(String gridId) {
        this.gridId = gridId;
    }

    public Integer getGridNumber() {
        return gridNumber;
    }

    public void setGridNumber(Integer gridNumber) {
        this.gridNumber = gridNumber;
    }

    public String getSorterCode() {
        return sorterCode;
    }

    public void setSorterCode(String sorterCode) {
        this.sorterCode = sorterCode;
    }
}
