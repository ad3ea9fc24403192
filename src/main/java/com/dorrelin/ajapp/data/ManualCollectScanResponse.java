/*
 * Holds the result of a manual collection scan: the scanned order number, record and department
 * ids, weight, customer, system code, station, provider, path and service channel details, plus a
 * map of problem or interception prompts. It has only a getter and setter per field and no logic.
 * Several fields keep underscored names (customer_name, server_channel_id and others), and their
 * accessors keep them too. Anything that maps this class by field or property name therefore sees
 * those exact spellings, and renaming one changes that mapping.
 */
package com.dorrelin.ajapp.data;

import java.util.List;
import java.util.Map;

public class ManualCollectScanResponse {
    private String scanOrderNumber;
    /**
     * id and departmentId are boxed and stay null until set.
     */
    private Integer id;
    private Integer departmentId;
    /**
     * Boxed Double, so a missing weight reads as null rather than 0.0.
     */
    private Double weight;
    private String customer_name;
    private String systemCode;
    private Integer preDeliverStationId;
    private Integer providerId;
    private String providerName;
    private String pathNumber;
    private String server_channel_name;
    private Integer server_channel_id;
    private String provider_channel_code;
    /**
     * Each key maps to a list of prompt strings; the map is null when never set, so callers should
     * check it before iterating.
     */
    private Map<String, List<String>> problemInterceptPromptMap;
    /**
     * Separate from scanOrderNumber, so the two fields can hold different values.
     */
    private String waybill_number;

    public String getWaybill_number() {
        return waybill_number;
    }

    public void setWaybill_number(String waybill_number) {
        this.waybill_number = waybill_number;
    }

    /**
     * Returns the stored map itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public Map<String, List<String>> getProblemInterceptPromptMap() {
        return problemInterceptPromptMap;
    }

    public void setProblemInterceptPromptMap(Map<String, List<String>> problemInterceptPromptMap) {
        this.problemInterceptPromptMap = problemInterceptPromptMap;
    }

    public String getScanOrderNumber() {
        return scanOrderNumber;
    }

    public void setScanOrderNumber(String scanOrderNumber) {
        this.scanOrderNumber = scanOrderNumber;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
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

    public String getServer_channel_name() {
        return server_channel_name;
    }

    public void setServer_channel_name(String server_channel_name) {
        this.server_channel_name = server_channel_name;
    }

    public Integer getServer_channel_id() {
        return server_channel_id;
    }

    public void setServer_channel_id(Integer server_channel_id) {
        this.server_channel_id = server_channel_id;
    }

    public String getProvider_channel_code() {
        return provider_channel_code;
    }

    public void setProvider_channel_code(String provider_channel_code) {
        this.provider_channel_code = provider_channel_code;
    }
}
