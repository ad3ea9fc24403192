/*
 * Bundles a task id with one TaskPkgListData waybill record. The empty constructor leaves both
 * fields null. The record is stored by reference, so later changes to it show through this object.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.data.TaskPkgListData;

public class QueryOtherWayBillVo {
    private String taskId;
    private TaskPkgListData waybillInfoData;

    public QueryOtherWayBillVo() {
    }

    public QueryOtherWayBillVo(String taskId, TaskPkgListData waybillInfoData) {
        this.taskId = taskId;
        this.waybillInfoData = waybillInfoData;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public TaskPkgListData getWaybillInfoData() {
        return waybillInfoData;
    }

    public void setWaybillInfoData(TaskPkgListData waybillInfoData) {
        this.waybillInfoData = waybillInfoData;
    }
}
