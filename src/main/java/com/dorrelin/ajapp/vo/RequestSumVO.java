/*
 * All four request values are kept as Strings, including the two vehicle ids, so no numeric
 * parsing or range checking happens here.
 */
package com.dorrelin.ajapp.vo;

/**
 * 获取数量查询网点时的请求参数
 */
public class RequestSumVO {
    private String queryType;
    private String uf;
    private String vehicleTypeId;
    private String vehicleBrandId;

    /**
     * Arguments are stored as given, in this parameter order, with no null checks. Swapping two of
     * the four String arguments compiles silently.
     */
    public RequestSumVO(String queryType, String uf, String vehicleTypeId, String vehicleBrandId) {
        this.queryType = queryType;
        this.uf = uf;
        this.vehicleTypeId = vehicleTypeId;
        this.vehicleBrandId = vehicleBrandId;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleBrandId() {
        return vehicleBrandId;
    }

    public void setVehicleBrandId(String vehicleBrandId) {
        this.vehicleBrandId = vehicleBrandId;
    }
}
