/*
 * Holds one complaint work order as plain fields with getters and setters. It carries the ids of
 * the customer, station, deliverer and registering user, the waybill and scan numbers, the
 * receiver's name, address parts, zipcode and formatted mobile, and the order's type, state and
 * processing result. Yes/no facts such as time-out, pushed to deliverer, test data and provider
 * reply are stored as int, not boolean. Every int field reads 0 until it is set and every String
 * field reads null. No setter validates or converts its argument, and every field is a String or
 * an int, so Java serialization covers the whole object.
 */
package com.dorrelin.ajapp.model;

import java.io.Serializable;

public class ComplaintHandlingModel implements Serializable {

    /**
     * abortTime : 中止投递时间
     * collectStationId : 收件人所属站点id
     * customerId : 寄件客户的id
     * customerName : 客户名称
     * delivererId : 派送员id
     * id : 投诉话单id
     * isTimeOut : 是否超时
     * processingResult : 话单处理结果
     * processingState : 话单处理类型
     * pushedToDeliverer : 是否已推送派送员
     * receiveAddress : 收件人地址
     * receiveName : 收件人名称
     * receiveZipcode : 收件人邮编
     * registerTime : 登记时间（开始带件时间）
     * registerUserId : 登记员id
     * registerUserName : 登记员名称
     * scanNumber : 扫描件号
     * siteName : 收件人所属站点
     * state : 话单状态
     * testData : 是否是测试数据
     * waybillNumber : 运单号码
     * workOrderType : 话单类型
     */
    private String abortTime;
    /**
     * These related ids are ints, so an unset id reads as 0 and cannot be told apart from a real
     * id of 0.
     */
    private int collectStationId;
    private int customerId;
    private String customerName;
    private int delivererId;
    /**
     * The order's own id is kept as a String, unlike the int ids around it, so compare it with
     * equals.
     */
    private String id;
    /**
     * Stored as a plain number; this class never turns it into true or false, so callers decide
     * which numbers mean yes.
     */
    private int isTimeOut;
    /**
     * Numeric result code. processingResultStr further down holds a text form, but the two are set
     * separately and nothing here keeps them consistent.
     */
    private int processingResult;
    private int processingState;
    private int pushedToDeliverer;
    /**
     * The whole address as one String, next to the separate parts from receiveState to
     * receiveHouseNumber below; setting either side never updates the other.
     */
    private String receiveAddress;
    private String receiveName;
    private String receiveZipcode;
    private String registerTime;
    private int registerUserId;
    private String registerUserName;
    private String scanNumber;
    private String siteName;
    /**
     * A String, while processingState above is an int; they are separate fields with separate
     * setters.
     */
    private String state;
    private int testData;
    private String waybillNumber;
    /**
     * Numeric type code. workOrderTypeDesc on the next line carries text that is set on its own,
     * with no mapping between the two in this class.
     */
    private int workOrderType;
    private String workOrderTypeDesc;
    private String platform;
    /**
     * receiveArea : 镇
     * receiveCity : 市
     * receiveHouseNumber : 门牌号
     * receiveState : 省
     * receiveStreet : 街道
     */

    private String receiveArea;
    private String receiveCity;
    private String receiveHouseNumber;
    private String receiveState;
    private String receiveStreet;

    /**
     * formatReceiveMobile : 格式化后的手机号
     */

    private String formatReceiveMobile;

    /**
     * processingResultStr :话单处理结果描述
     */
    private String processingResultStr;
    /**
     * hasProviderReply : 是否有服务商回复
     */
    private int hasProviderReply;

    public String getReceiveArea() {
        return receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveHouseNumber() {
        return receiveHouseNumber;
    }

    public void setReceiveHouseNumber(String receiveHouseNumber) {
        this.receiveHouseNumber = receiveHouseNumber;
    }


    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveStreet() {
        return receiveStreet;
    }

    public void setReceiveStreet(String receiveStreet) {
        this.receiveStreet = receiveStreet;
    }

    public String getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(String receiveState) {
        this.receiveState = receiveState;
    }


    public String getProcessingResultStr() {
        return processingResultStr;
    }

    public void setProcessingResultStr(String processingResultStr) {
        this.processingResultStr = processingResultStr;
    }

    /**
     * Returns the flag as the stored int, 0 by default; there is no boolean accessor.
     */
    public int getHasProviderReply() {
        return hasProviderReply;
    }

    public void setHasProviderReply(int hasProviderReply) {
        this.hasProviderReply = hasProviderReply;
    }
    public String getAbortTime() {
        return abortTime;
    }

    public void setAbortTime(String abortTime) {
        this.abortTime = abortTime;
    }

    public int getCollectStationId() {
        return collectStationId;
    }

    public void setCollectStationId(int collectStationId) {
        this.collectStationId = collectStationId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getDelivererId() {
        return delivererId;
    }

    public void setDelivererId(int delivererId) {
        this.delivererId = delivererId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(int isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public int getProcessingResult() {
        return processingResult;
    }

    public void setProcessingResult(int processingResult) {
        this.processingResult = processingResult;
    }

    public int getProcessingState() {
        return processingState;
    }

    public void setProcessingState(int processingState) {
        this.processingState = processingState;
    }

    /**
     * Returns the stored number unchanged, 0 until set.
     */
    public int getPushedToDeliverer() {
        return pushedToDeliverer;
    }

    public void setPushedToDeliverer(int pushedToDeliverer) {
        this.pushedToDeliverer = pushedToDeliverer;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveZipcode() {
        return receiveZipcode;
    }

    public void setReceiveZipcode(String receiveZipcode) {
        this.receiveZipcode = receiveZipcode;
    }

    /**
     * Times such as registerTime and abortTime stay in whatever String format the setter received;
     * nothing here parses, compares or orders them.
     */
    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getRegisterUserId() {
        return registerUserId;
    }

    public void setRegisterUserId(int registerUserId) {
        this.registerUserId = registerUserId;
    }

    public String getRegisterUserName() {
        return registerUserName;
    }

    public void setRegisterUserName(String registerUserName) {
        this.registerUserName = registerUserName;
    }

    /**
     * scanNumber and waybillNumber are separate Strings, and nothing here links them or checks one
     * against the other.
     */
    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Another int flag; nothing in this class filters test orders out.
     */
    public int getTestData() {
        return testData;
    }

    public void setTestData(int testData) {
        this.testData = testData;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public int getWorkOrderType() {
        return workOrderType;
    }

    public void setWorkOrderType(int workOrderType) {
        this.workOrderType = workOrderType;
    }

    public String getWorkOrderTypeDesc() {
        return workOrderTypeDesc;
    }

    public void setWorkOrderTypeDesc(String workOrderTypeDesc) {
        this.workOrderTypeDesc = workOrderTypeDesc;
    }

    /**
     * Only the formatted mobile is kept, since this class has no field for an unformatted number.
     */
    public String getFormatReceiveMobile() {
        return formatReceiveMobile;
    }

    public void setFormatReceiveMobile(String formatReceiveMobile) {
        this.formatReceiveMobile = formatReceiveMobile;
    }

    /**
     * Returned exactly as set, with no default.
     */
    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
