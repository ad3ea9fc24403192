/*
 * Describes a reshipment upload as one header of station, transit bag, server channel, provider
 * and routing fields, plus a list of per-bag UploadBagData rows. Every field is a nullable boxed
 * or reference type with plain accessors and no constructor logic, so any value the caller leaves
 * unset stays null. totalWeight is stored apart from the per-row weights, and nothing here derives
 * it from dtoList or checks that the two agree.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class ReShipmentUploadVo {
    private Integer preDeliverStationId;
    private String transitBagNumber;
    private Integer serverChannelId;
    private String serverChannelName;
    private String serverChannelCode;
    /**
     * totalWeight is set by the caller and never computed from dtoList. If it must match rows
     * weighing 1.5 and 2.0, the caller has to set 3.5 itself.
     */
    private Double totalWeight;
    /**
     * The caller's list reference is stored directly. Null and empty lists are both accepted.
     */
    private List<UploadBagData> dtoList;
    /**
     * 航路
     */
    private String pathNumber;

    /**
     * 承运商id
     */
    private Integer providerId;

    /**
     * 承运商名称
     */
    private String providerName;

    /**
     * 系统代码
     */
    private String systemCode;

    public Integer getPreDeliverStationId() {
        return preDeliverStationId;
    }

    public void setPreDeliverStationId(Integer preDeliverStationId) {
        this.preDeliverStationId = preDeliverStationId;
    }

    public List<UploadBagData> getDtoList() {
        return dtoList;
    }

    public void setDtoList(List<UploadBagData> dtoList) {
        this.dtoList = dtoList;
    }

    public String getTransitBagNumber() {
        return transitBagNumber;
    }

    public void setTransitBagNumber(String transitBagNumber) {
        this.transitBagNumber = transitBagNumber;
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

    public String getServerChannelCode() {
        return serverChannelCode;
    }

    public void setServerChannelCode(String serverChannelCode) {
        this.serverChannelCode = serverChannelCode;
    }

    public Double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(Double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getPathNumber() {
        return pathNumber;
    }

    public void setPathNumber(String pathNumber) {
        this.pathNumber = pathNumber;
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

    /**
     * One row of the upload. quantity and weight are boxed, so null means not set rather than
     * zero, and no check ties a row's weight to its quantity.
     */
    public static class UploadBagData{
        private Integer id;

        private Integer quantity;

        private String orderWaybill;

        /**
         * Per-row weight kept separately from the header's totalWeight.
         */
        private Double weight;

        private String customerName;

        public String getOrderWaybill() {
            return orderWaybill;
        }

        public void setOrderWaybill(String orderWaybill) {
            this.orderWaybill = orderWaybill;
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

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }
    }
}
