/*
 * Carries one sign record: the dispatch task number and id, the sign time and the waybill number,
 * each with a plain getter and setter and no checks.
 */
package com.dorrelin.ajapp.model;

public class SignRecordQueryModel {

    /**
     * dispatchTaskNumber : 派件任务号
     * dispatchTaskId : 派件任务id
     * signTime : 签收时间
     * waybillNumber : 运单号
     */

    private String dispatchTaskNumber;
    /**
     * The task id is an int and reads 0 until set, while the task number beside it is a String
     * that reads null.
     */
    private int dispatchTaskId;
    private String signTime;
    private String waybillNumber;

    public String getDispatchTaskNumber() {
        return dispatchTaskNumber;
    }

    public void setDispatchTaskNumber(String dispatchTaskNumber) {
        this.dispatchTaskNumber = dispatchTaskNumber;
    }

    public int getDispatchTaskId() {
        return dispatchTaskId;
    }

    public void setDispatchTaskId(int dispatchTaskId) {
        this.dispatchTaskId = dispatchTaskId;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }
}
