/*
 * Holds a manual collect-bag upload: the transit bag number, channel, provider, path, station and
 * seal type, plus a list of UploadManualBagData lines. Each line has an id, department, customer
 * name, order waybill, quantity and weight. totalWeight is stored exactly as given. Nothing here
 * adds up the lines' weights, so the total and the line weights can differ. Every field is a boxed
 * or reference type, so each one is null until its setter is called.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class UploadManualCollectBagVo {
    private String transitBagNumber;
    /**
     * The setter keeps the caller's list reference rather than copying it, so the caller's later
     * changes to that list show up here.
     */
    private List<UploadManualBagData> dtoList;
    private Integer serverChannelId;
    private String serverChannelName;
    private String serverChannelCode;
    /**
     * Held separately from the per-line weight values, and never recalculated from them here.
     */
    private Double totalWeight;
    private String pathNumber;
    private Integer providerId;
    private String providerName;
    private String systemCode;
    private Integer preDeliverStationId;
    /**
     * Boxed Integer, so an unset seal type is null rather than 0.
     */
    private Integer sealType;

    public Integer getSealType() {
        return sealType;
    }

    public void setSealType(Integer sealType) {
        this.sealType = sealType;
    }

    public List<UploadManualBagData> getDtoList() {
        return dtoList;
    }

    public void setDtoList(List<UploadManualBagData> dtoList) {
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

    public Integer getPreDeliverStationId() {
        return preDeliverStationId;
    }

    public void setPreDeliverStationId(Integer preDeliverStationId) {
        this.preDeliverStationId = preDeliverStationId;
    }

    /**
     * Static nested class, so a line can be created without an enclosing bag object, for example
     * new UploadManualCollectBagVo.UploadManualBagData().
     */
    public static class UploadManualBagData {
        private Integer id;
        private Integer departmentId;
        private String customerName;
        private String orderWaybill;
        /**
         * quantity and weight are stored as given, with no check for null, zero or negative
         * values.
         */
        private Integer quantity;
        private Double weight;

        public Integer getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(Integer departmentId) {
            this.departmentId = departmentId;
        }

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
