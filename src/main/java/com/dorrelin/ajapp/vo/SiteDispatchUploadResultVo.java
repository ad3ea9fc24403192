/*
 * Reports an upload outcome as three counts (total, success, fail) and two waybill number lists.
 * Each value is set independently.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class SiteDispatchUploadResultVo {
    private List<String> signWaybillNumberList;

    /**
     * Nothing ties these counts together or to the lists. A total of 5 with 3 successes does not
     * force fail to 2 or the failed list to hold two numbers, and unset counts are null rather
     * than 0.
     */
    private Integer uploadsTotal;
    private Integer success;
    private Integer fail;

    private List<String> failWaybillNumberList;

    public List<String> getSignWaybillNumberList() {
        return signWaybillNumberList;
    }

    public void setSignWaybillNumberList(List<String> signWaybillNumberList) {
        this.signWaybillNumberList = signWaybillNumberList;
    }

    public Integer getUploadsTotal() {
        return uploadsTotal;
    }

    public void setUploadsTotal(Integer uploadsTotal) {
        this.uploadsTotal = uploadsTotal;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Integer getFail() {
        return fail;
    }

    public void setFail(Integer fail) {
        this.fail = fail;
    }

    public List<String> getFailWaybillNumberList() {
        return failWaybillNumberList;
    }

    public void setFailWaybillNumberList(List<String> failWaybillNumberList) {
        this.failWaybillNumberList = failWaybillNumberList;
    }
}
