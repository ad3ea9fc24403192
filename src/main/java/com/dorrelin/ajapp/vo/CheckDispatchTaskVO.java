/*
 * Request holder for a mode, a task type and a dispatch number, all fixed by the constructor. It
 * has no getters.
 */
package com.dorrelin.ajapp.vo;

public class CheckDispatchTaskVO {
    private int mode;
    private int taskType;
    private String dispatchNo;

    public CheckDispatchTaskVO(int mode, int taskType, String dispatchNo) {
        this.mode = mode;
        this.taskType = taskType;
        this.dispatchNo = dispatchNo;
    }
}
