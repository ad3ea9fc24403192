/*
 * Holds one forward multi-piece sign record on top of BaseRecordData: waybill and scan order
 * numbers, receiver name, waybill id and scan id, each with a plain getter and setter.
 */
package com.dorrelin.ajapp.data;

/**
 * 正向多件签收记录
 */

public class MultipleSignData extends BaseRecordData {
    private String waybillNumber;
    private String scanOrderNumber;
    private String receiveName;
    /**
     * Primitive int, so an unset waybill id reads as 0 rather than null, and callers cannot tell
     * zero from missing.
     */
    private int waybillId;

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getScanOrderNumber() {
        return scanOrderNumber;
    }

    public void setScanOrderNumber(String scanOrderNumber) {
        this.scanOrderNumber = scanOrderNumber;
    }

    public int getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(int waybillId) {
        this.waybillId = waybillId;
    }

    /**
     * Also a primitive that defaults to 0; it is declared after the other accessors but is part of
     * the same record.
     */
    private int scanId;

    public int getScanId() {
        return scanId;
    }

    public void setScanId(int scanId) {
        this.scanId = scanId;
    }
}
