/*
 * Holds the reply to the newer unloading scan: the scanned order, ticket and box counts, the tag
 * and box numbers, the IDs of the unloaded orders, the upstream transfer centre's name and
 * problem-item prompts. Each accessor stores or returns its field directly, with no copying or
 * checks.
 */
package com.dorrelin.ajapp.Response;

import java.util.List;
import java.util.Map;

public class UnloadCarScanNewResponse {

    /**
     * 扫描单量
     */
    private int unloadNum;


    /**
     * 标签号
     */
    private String tagNumber;


    /**
     * 卸车运单id列表
     */
    private List<Integer> unloadOrderIdList;

    /**
     * 卸车票数
     */
    private int unloadTicketCount;

    /**
     * 箱号
     */
    private String unloadBagNumber;

    /**
     * 上站名称
     */
    private String upTransferCenterName;

    /**
     * 扫描箱数量
     */
    private int unloadBagCount;

    /**
     * 问题件拦截提示
     */
    private Map<String, List<String>> problemInterceptPromptMap;

    public Map<String, List<String>> getProblemInterceptPromptMap() {
        return problemInterceptPromptMap;
    }

    public void setProblemInterceptPromptMap(Map<String, List<String>> problemInterceptPromptMap) {
        this.problemInterceptPromptMap = problemInterceptPromptMap;
    }

    /**
     * The three counts are primitive int, so an unset count reads as 0 rather than null, while the
     * strings, list and map read as null. A 0 here cannot be told apart from a value that was
     * never set.
     */
    public int getUnloadNum() {
        return unloadNum;
    }

    public void setUnloadNum(int unloadNum) {
        this.unloadNum = unloadNum;
    }

    public String getTagNumber() {
        return tagNumber;
    }

    public void setTagNumber(String tagNumber) {
        this.tagNumber = tagNumber;
    }

    /**
     * Returns the held list itself. Nothing ties its size to unloadNum or unloadTicketCount, which
     * are stored separately.
     */
    public List<Integer> getUnloadOrderIdList() {
        return unloadOrderIdList;
    }

    public void setUnloadOrderIdList(List<Integer> unloadOrderIdList) {
        this.unloadOrderIdList = unloadOrderIdList;
    }

    public int getUnloadTicketCount() {
        return unloadTicketCount;
    }

    public void setUnloadTicketCount(int unloadTicketCount) {
        this.unloadTicketCount = unloadTicketCount;
    }

    public String getUnloadBagNumber() {
        return unloadBagNumber;
    }

    public void setUnloadBagNumber(String unloadBagNumber) {
        this.unloadBagNumber = unloadBagNumber;
    }

    public String getUpTransferCenterName() {
        return upTransferCenterName;
    }

    public void setUpTransferCenterName(String upTransferCenterName) {
        this.upTransferCenterName = upTransferCenterName;
    }

    public int getUnloadBagCount() {
        return unloadBagCount;
    }

    public void setUnloadBagCount(int unloadBagCount) {
        this.unloadBagCount = unloadBagCount;
    }
}
