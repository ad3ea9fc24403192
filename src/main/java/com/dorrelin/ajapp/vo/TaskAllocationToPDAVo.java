/*
 * Wraps one waybill number with a sourceType that both constructors fix at 0 and no setter can
 * change; the no-argument form leaves the waybill number null until set.
 */
package com.dorrelin.ajapp.vo;

public class TaskAllocationToPDAVo {
    private String waybillNumber;
    private final int sourceType;

    public TaskAllocationToPDAVo(){
        this.sourceType = 0;
    }

    public TaskAllocationToPDAVo(String waybillNumber){
        this.sourceType = 0;
        this.waybillNumber = waybillNumber;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public int getSourceType() {
        return sourceType;
    }

}
