/*
 * Read-only result with three int counts and a list of Long entries. The counts default to 0 and
 * the list to null when not set, so the list needs a null check, and its boxed elements may be
 * null too.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class GetComplaintWorkOrderResultVO {
    private int selectCountDelivererId;
    private int processingCount;
    private int completedCount;
    private List<Long> complaintWorkOrderList;

    public int getSelectCountDelivererId() {
        return selectCountDelivererId;
    }

    public int getProcessingCount() {
        return processingCount;
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public List<Long> getComplaintWorkOrderList() {
        return complaintWorkOrderList;
    }
}
