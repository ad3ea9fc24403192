/*
 * Bundles the waybill numbers of one site, and optionally their scan ids, into a single
 * express-return upload whose sourceType starts at 0. Both lists are kept by reference, so later
 * changes the caller makes to them appear in this object.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class ExpressReturnUploadVo {

    public ExpressReturnUploadVo(Integer siteId, List<String> wayillNumerList) {
        this.siteId = siteId;
        this.wayillNumerList = wayillNumerList;
    }

    /**
     * Use this form when scan ids are known; the two-argument form leaves scanIds null.
     */
    public ExpressReturnUploadVo(Integer siteId, List<String> wayillNumerList, List<Integer> scanIds) {
        this.siteId = siteId;
        this.wayillNumerList = wayillNumerList;
        this.scanIds = scanIds;
    }

    public List<Integer> getScanIds() {
        return scanIds;
    }

    public void setScanIds(List<Integer> scanIds) {
        this.scanIds = scanIds;
    }

    // 来源
    private Integer sourceType = 0;

    private Integer siteId;

    private List<String> wayillNumerList;

    private List<Integer> scanIds;

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }

    public List<String> getWayillNumerList() {
        return wayillNumerList;
    }

    public void setWayillNumerList(List<String> wayillNumerList) {
        this.wayillNumerList = wayillNumerList;
    }
}
