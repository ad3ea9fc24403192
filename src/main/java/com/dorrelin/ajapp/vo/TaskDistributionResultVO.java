/*
 * Holds the result of a distribution step: route entries that reuse
 * UpLoadDistributionVo.LocationInfo, and the waybill numbers that failed. Both lists are null
 * after the no-argument constructor.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class TaskDistributionResultVO {
    private List<UpLoadDistributionVo.LocationInfo> routeList;
    private List<String> errWaybillNumberList;

    public TaskDistributionResultVO(){

    }

    /**
     * Keeps the caller's list references rather than copies, so later edits to those lists are
     * visible through the getters.
     */
    public TaskDistributionResultVO(List<UpLoadDistributionVo.LocationInfo> voList, List<String> errWaybillNumberList) {
        this.routeList = voList;
        this.errWaybillNumberList = errWaybillNumberList;
    }

    public List<UpLoadDistributionVo.LocationInfo> getRouteList() {
        return routeList;
    }

    public List<String> getErrWaybillNumberList() {
        return errWaybillNumberList;
    }

    public void setRouteList(List<UpLoadDistributionVo.LocationInfo> routeList) {
        this.routeList = routeList;
    }

    public void setErrWaybillNumberList(List<String> errWaybillNumberList) {
        this.errWaybillNumberList = errWaybillNumberList;
    }
}
