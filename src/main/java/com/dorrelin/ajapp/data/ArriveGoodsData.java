/*
 * Stores one arrival scan record for a waybill. It is persisted through BaseRecordData, which
 * extends SugarRecord. Alongside the waybill and local group id, it keeps piece, volume and weight
 * totals across the waybill's arrival groups, a tip message and a transfer center name. scanNumber
 * holds arrival progress as a string. Values arrive through the eight-argument constructor or
 * through setters.
 */
package com.dorrelin.ajapp.data;

/**
 * @program: ArriveGoodsData
 * @description:
 **/
public class ArriveGoodsData extends BaseRecordData {

    //运单号
    private String waybillNumber;

    //本地关联到到件组ID
    private Integer scanRecordId;

    //提示中心名称
    private String transferCenterName;

    //提示信息内容
    private String tipsMsg;

    //关联的运单一共几件
    private int totalNumber;

    //运单关联所有到件组累计体积
    private double totalVolume;

    //运单关联所有到件组累计重量
    private double totalWeight;

    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int waybillId;

    //扫描到件数据，已到件-[1,4,8]分别代表，1/4,4/4,8/8，0:仅录入到件组
    private String scanNumber;

    /**
     * SugarRecord builds instances by reflection when reading rows, and that needs this empty
     * constructor.
     */
    public ArriveGoodsData() {
    }

    /**
     * Sets every field except scanNumber, which stays null until setScanNumber is called; the scan
     * time and local fields from BaseRecordData keep their defaults.
     */
    public ArriveGoodsData(String waybillNumber, Integer scanRecordId, String transferCenterName, String tipsMsg, int totalNumber, double totalVolume, double totalWeight, int waybillId) {
        this.waybillNumber = waybillNumber;
        this.scanRecordId = scanRecordId;
        this.transferCenterName = transferCenterName;
        this.tipsMsg = tipsMsg;
        this.totalNumber = totalNumber;
        this.totalVolume = totalVolume;
        this.totalWeight = totalWeight;
        this.waybillId = waybillId;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public Integer getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(Integer scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

    public String getTransferCenterName() {
        return transferCenterName;
    }

    public void setTransferCenterName(String transferCenterName) {
        this.transferCenterName = transferCenterName;
    }

    public String getTipsMsg() {
        return tipsMsg;
    }

    public void setTipsMsg(String tipsMsg) {
        this.tipsMsg = tipsMsg;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public double getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(double totalVolume) {
        this.totalVolume = totalVolume;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public int getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(int waybillId) {
        this.waybillId = waybillId;
    }
}
