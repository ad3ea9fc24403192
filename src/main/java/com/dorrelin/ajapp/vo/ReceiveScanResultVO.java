/*
 * Result of a receive scan: ids for the scan and the waybill, a package count, total volume and
 * weight, a transfer-center name, a tip message and a map of problem-intercept prompts. It has
 * plain getters and setters with no validation. The numeric fields read 0 until they are set, and
 * the objects read null.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;
import java.util.Map;

public class ReceiveScanResultVO {
    private String scanNumber;
    private String scanRecordId;
    /**
     * The waybill id is an int, while scanRecordId is a String.
     */
    private int waybillId;
    private int totalNumber;
    /**
     * Totals are doubles, and this class fixes no unit for them.
     */
    private double totalVolume;
    private double totalWeight;
    private String transferCenterName;
    private String tipsMsg;
    /**
     * Prompts are grouped by a String key, and each key maps to a list of message lines. The map
     * is null until set, so a reader must check before iterating.
     */
    private Map<String, List<String>> problemInterceptPromptMap;

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public String getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(String scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

    public int getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(int waybillId) {
        this.waybillId = waybillId;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getTransferCenterName() {
        return transferCenterName;
    }

    public void setTransferCenterName(String transferCenterName) {
        this.transferCenterName = transferCenterName;
    }

    public String getTipsMsg() {
        return tipsMsg;
    }

    public void setTipsMsg(String tipsMsg) {
        this.tipsMsg = tipsMsg;
    }

    public Map<String, List<String>> getProblemInterceptPromptMap() {
        return problemInterceptPromptMap;
    }

    public void setProblemInterceptPromptMap(Map<String, List<String>> problemInterceptPromptMap) {
        this.problemInterceptPromptMap = problemInterceptPromptMap;
    }
}
