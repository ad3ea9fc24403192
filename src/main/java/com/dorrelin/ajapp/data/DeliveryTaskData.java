/*
 * Holds one delivery task's counts, identifiers and sort time as a plain object that does not
 * extend SugarRecord. Every accessor just reads or writes one field.
 */
package com.dorrelin.ajapp.data;

public class DeliveryTaskData {
    private String taskSortTime;

    /**
     * The counts are primitive int, so a value that was never set reads as 0 and cannot be told
     * apart from a real zero. Nothing checks that deliveryCount, signCount and otherCount add up
     * to packageCount.
     */
    private int packageCount;
    private int deliveryCount;
    private int signCount;
    private int otherCount;
    private String taskId;
    private String dispatchTaskNumber;
    /**
     * firstTime and auditFailure are also int with no range check, so any value, including a
     * negative one, is stored as given.
     */
    private int firstTime;
    private int auditFailure;

    public int getAuditFailure() {
        return auditFailure;
    }

    public void setAuditFailure(int auditFailure) {
        this.auditFailure = auditFailure;
    }

    public String getDispatchTaskNumber() {
        return dispatchTaskNumber;
    }

    public void setDispatchTaskNumber(String dispatchTaskNumber) {
        this.dispatchTaskNumber = dispatchTaskNumber;
    }

    public int getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskSortTime() {
        return taskSortTime;
    }

    public void setTaskSortTime(String taskSortTime) {
        this.taskSortTime = taskSortTime;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public int getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(int deliveryCount) {
        this.deliveryCount = deliveryCount;
    }

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getOtherCount() {
        return otherCount;
    }

    public void setOtherCount(int otherCount) {
        this.otherCount = otherCount;
    }
}
