/*
 * Holds the reply to a send-goods scan: problem-item prompts, the scanned number, the scan time
 * and record ID, the not-yet-arrived numbers, and the next site as both an ID and a
 * NextStationData object. Each accessor stores or returns its field directly, so the lists, map
 * and next-site object handed out are the held instances.
 */
package com.dorrelin.ajapp.Response;

import com.dorrelin.ajapp.data.NextStationData;

import java.util.List;
import java.util.Map;

public class SendGoodsScanResponse {

    /**
     * 问题件拦截提示
     */
    private Map<String, List<String>> problemInterceptPromptMap;

    /**
     * 扫描单号
     */
    private String scanNumber;

    /**
     * 扫描时间
     */
    private String scanTime;

    /**
     * 扫描记录id
     */
    private Long scanId;

    /**
     * 下站id
     */
    private Integer nextSiteId;

    /**
     * 未到件的单号
     */
    private List<String> noArrivalsNumbers;

    /**
     * 下站
     */
    private NextStationData nextSite;

    public Map<String, List<String>> getProblemInterceptPromptMap() {
        return problemInterceptPromptMap;
    }

    public void setProblemInterceptPromptMap(Map<String, List<String>> problemInterceptPromptMap) {
        this.problemInterceptPromptMap = problemInterceptPromptMap;
    }

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    /**
     * The scan record ID is a Long here, while the other scan responses use Integer IDs. It needs
     * a conversion wherever an Integer is expected.
     */
    public Long getScanId() {
        return scanId;
    }

    public void setScanId(Long scanId) {
        this.scanId = scanId;
    }

    /**
     * nextSiteId and nextSite are set independently, and nothing keeps this ID equal to the one
     * held inside the NextStationData.
     */
    public Integer getNextSiteId() {
        return nextSiteId;
    }

    public void setNextSiteId(Integer nextSiteId) {
        this.nextSiteId = nextSiteId;
    }

    public List<String> getNoArrivalsNumbers() {
        return noArrivalsNumbers;
    }

    public void setNoArrivalsNumbers(List<String> noArrivalsNumbers) {
        this.noArrivalsNumbers = noArrivalsNumbers;
    }

    public NextStationData getNextSite() {
        return nextSite;
    }

    public void setNextSite(NextStationData nextSite) {
        this.nextSite = nextSite;
    }
}
