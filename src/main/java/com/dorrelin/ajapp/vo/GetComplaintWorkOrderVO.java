/*
 * Builds the paged query that fetches complaint work orders for the current driver. The
 * constructor fixes the page size, reads the driver id from PDAUtils when the object is built, and
 * packs the time range, filter flags and waybill list into a nested ParamsBean. The setters let
 * callers change any of these afterwards. The isAll flag picks which one of two filters is set and
 * leaves the other null.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.Util.PDAUtils;

import java.util.List;

/**
 * 获取投诉工单
 */
public class GetComplaintWorkOrderVO {
    private int pagesize;
    private int pageNumber;
    private ParamsBean params;

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    /**
     * When isAll is true, params gets appFlag null and processingState 2; when false, it gets
     * appFlag 1 and processingState null, so exactly one filter is set either way.
     * pushedToDeliverer is always 1 here.
     */
    public GetComplaintWorkOrderVO(int pageNumber, String registerTime, String registerTimeEnd, boolean isAll, List<String> waybillList) {
        this.pageNumber = pageNumber;
        // Page size is fixed at 20 regardless of input; pageNumber is stored without any range
        // check.
        this.pagesize = 20;
        ParamsBean params= new ParamsBean(1, registerTime, registerTimeEnd, isAll ? null : 1,
                isAll ? 2 : null, PDAUtils.getDriverId(), waybillList);
        this.params = params;
    }

    /**
     * Filter set for the query; appFlag and processingState are Integer, so either can stay null.
     */
    public static class ParamsBean {
        private int pushedToDeliverer;
        private String registerTime;
        private String registerTimeEnd;
        private Integer appFlag;
        private Integer processingState;
        private String delivererId;
        /**
         * Holds the waybill list, though its accessors are named getWaybillNumberList and
         * setWaybillNumberList.
         */
        private List<String> idList;

        public ParamsBean(int pushedToDeliverer, String registerTime, String registerTimeEnd, Integer appFlag, Integer processingState, String delivererId, List<String> waybillNumberList) {
            this.pushedToDeliverer = pushedToDeliverer;
            this.registerTime = registerTime;
            this.registerTimeEnd = registerTimeEnd;
            this.appFlag = appFlag;
            this.processingState = processingState;
            this.delivererId = delivererId;
            this.idList = waybillNumberList;
        }

        public List<String> getWaybillNumberList() {
            return idList;
        }

        public void setWaybillNumberList(List<String> waybillNumberList) {
            this.idList = waybillNumberList;
        }

        public Integer getAppFlag() {
            return appFlag;
        }

        public void setAppFlag(Integer appFlag) {
            this.appFlag = appFlag;
        }

        public Integer getProcessingState() {
            return processingState;
        }

        public void setProcessingState(Integer processingState) {
            this.processingState = processingState;
        }

        public int getPushedToDeliverer() {
            return pushedToDeliverer;
        }

        public void setPushedToDeliverer(int pushedToDeliverer) {
            this.pushedToDeliverer = pushedToDeliverer;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public String getRegisterTimeEnd() {
            return registerTimeEnd;
        }

        public void setRegisterTimeEnd(String registerTimeEnd) {
            this.registerTimeEnd = registerTimeEnd;
        }

        public String getDelivererId() {
            return delivererId;
        }

        public void setDelivererId(String delivererId) {
            this.delivererId = delivererId;
        }
    }
}
