/*
 * Holds the reply to a loading scan: problem-item prompts, the pre-delivery station's ID and name,
 * the scan time, a type string and a new bag number. Every field except the prompt map is kept as
 * a string.
 */
package com.dorrelin.ajapp.Response;

import java.util.List;
import java.util.Map;

public class LoadCarScanResponse {

    /**
     * Maps each string key to a list of prompt strings. The getter returns this same map instance,
     * so a change made by one caller is seen by every other holder of this object.
     */
    private Map<String, List<String>> problemInterceptPromptMap;

    private String preDeliverStationId;

    private String preDeliverStationName;

    private String scanTime;

    private String type;

    private String newBagNumber;

    public Map<String, List<String>> getProblemInterceptPromptMap() {
        return problemInterceptPromptMap;
    }

    public void setProblemInterceptPromptMap(Map<String, List<String>> problemInterceptPromptMap) {
        this.problemInterceptPromptMap = problemInterceptPromptMap;
    }

    public String getPreDeliverStationId() {
        return preDeliverStationId;
    }

    public void setPreDeliverStationId(String preDeliverStationId) {
        this.preDeliverStationId = preDeliverStationId;
    }

    public String getPreDeliverStationName() {
        return preDeliverStationName;
    }

    public void setPreDeliverStationName(String preDeliverStationName) {
        this.preDeliverStationName = preDeliverStationName;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNewBagNumber() {
        return newBagNumber;
    }

    public void setNewBagNumber(String newBagNumber) {
        this.newBagNumber = newBagNumber;
    }
}
