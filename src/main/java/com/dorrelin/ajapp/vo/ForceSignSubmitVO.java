/*
 * Carries a forced sign submission: the ordinary sign parameters in a TaskSignSubmitVO plus the
 * task id, receiving address, house number and dispatch task number. The single constructor needs
 * all five values, so there is no no-argument way to build it.
 */
package com.dorrelin.ajapp.vo;

public class ForceSignSubmitVO {
    /**
     * Stores each argument as given without null checks; signParam is kept by reference, so it
     * shares state with the caller's object.
     */
    public ForceSignSubmitVO(TaskSignSubmitVO signParam, String taskId, String receiveAddr,
                             String receiveHouseNumber, String dispatchTaskNumber) {
        this.signParam = signParam;
        this.taskId = taskId;
        this.receiveAddr = receiveAddr;
        this.receiveHouseNumber = receiveHouseNumber;
        this.dispatchTaskNumber = dispatchTaskNumber;
    }

    public String getDispatchTaskNumber() {
        return dispatchTaskNumber;
    }

    public void setDispatchTaskNumber(String dispatchTaskNumber) {
        this.dispatchTaskNumber = dispatchTaskNumber;
    }

    private TaskSignSubmitVO signParam;
    private String taskId;
    private String receiveAddr;
    private String receiveHouseNumber;
    private String dispatchTaskNumber;

    public TaskSignSubmitVO getSignParam() {
        return signParam;
    }

    public void setSignParam(TaskSignSubmitVO signParam) {
        this.signParam = signParam;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public void setReceiveAddr(String receiveAddr) {
        this.receiveAddr = receiveAddr;
    }

    public String getReceiveHouseNumber() {
        return receiveHouseNumber;
    }

    public void setReceiveHouseNumber(String receiveHouseNumber) {
        this.receiveHouseNumber = receiveHouseNumber;
    }

}
