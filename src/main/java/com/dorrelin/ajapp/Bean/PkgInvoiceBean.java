/*
 * Holds one package record as plain fields. Its accessors only read and write those fields and do
 * no checks or conversions. The sender block and the receiver block each carry the same eight
 * parts: name, phone, zip code, state, city, area, address and street. After them come weight and
 * declared value as text, goods name and count, and two invoice numbers, each paired with a secret
 * key. The record ends with a logistics invoice type, a status name and a numeric waybill status.
 * Only goodsNumber and waybillStatus are not strings.
 */
package com.dorrelin.ajapp.Bean;

public class PkgInvoiceBean {
    /**
     * The sender fields and the receiver fields starting at receiveName match one for one, so code
     * that copies or swaps the two parties can go field by field.
     */
    private String senderName;
    private String senderPhone;
    private String senderZipcode;
    private String senderState;
    private String senderCity;
    private String senderArea;
    private String senderAddress;
    private String senderStreet;
    private String receiveName;
    private String receivePhone;
    private String receiveZipcode;
    private String receiveState;
    private String receiveCity;
    private String receiveArea;
    private String receiveAddress;
    private String receiveStreet;
    /**
     * Weight and declared value are strings, so a value such as "1.50" keeps its exact form. Parse
     * them before comparing or adding, and expect a parse failure on empty or non-numeric text.
     */
    private String weight;
    private String declaredValue;
    private String goodsName;
    /**
     * A boxed Integer, so it is null until set, unlike the int waybillStatus.
     */
    private Integer goodsNumber;
    /**
     * The accessor names follow these field names, so renaming a field changes the bean property
     * name that reflection-based mapping sees.
     */
    private String goodsInvoicNo;
    private String logisticsInvoiceType;
    /**
     * Each secret key sits next to its own invoice number: goodsInvoicNo goes with
     * goodsInvoiceSecretKey, and logisticsInvoiceNo with logisticsInvoiceSecretKey.
     */
    private String goodsInvoiceSecretKey;
    private String logisticsInvoiceNo;
    private String logisticsInvoiceSecretKey;
    /**
     * A status name held as text, separate from waybillStatus. Nothing in this class keeps the two
     * in step.
     */
    private String packageStatusName;
    /**
     * A primitive int, so it is 0 until set and can never be null. An absent value and a real 0
     * therefore look the same.
     */
    private int waybillStatus;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderZipcode() {
        return senderZipcode;
    }

    public void setSenderZipcode(String senderZipcode) {
        this.senderZipcode = senderZipcode;
    }

    public String getSenderState() {
        return senderState;
    }

    public void setSenderState(String senderState) {
        this.senderState = senderState;
    }

    public String getSenderCity() {
        return senderCity;
    }

    public void setSenderCity(String senderCity) {
        this.senderCity = senderCity;
    }

    public String getSenderArea() {
        return senderArea;
    }

    public void setSenderArea(String senderArea) {
        this.senderArea = senderArea;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getSenderStreet() {
        return senderStreet;
    }

    public void setSenderStreet(String senderStreet) {
        this.senderStreet = senderStreet;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveZipcode() {
        return receiveZipcode;
    }

    public void setReceiveZipcode(String receiveZipcode) {
        this.receiveZipcode = receiveZipcode;
    }

    public String getReceiveState() {
        return receiveState;
    }

    public void setReceiveState(String receiveState) {
        this.receiveState = receiveState;
    }

    public String getReceiveCity() {
        return receiveCity;
    }

    public void setReceiveCity(String receiveCity) {
        this.receiveCity = receiveCity;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveStreet() {
        return receiveStreet;
    }

    public void setReceiveStreet(String receiveStreet) {
        this.receiveStreet = receiveStreet;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDeclaredValue() {
        return declaredValue;
    }

    public void setDeclaredValue(String declaredValue) {
        this.declaredValue = declaredValue;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException.
     */
    public Integer getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(Integer goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsInvoicNo() {
        return goodsInvoicNo;
    }

    public void setGoodsInvoicNo(String goodsInvoicNo) {
        this.goodsInvoicNo = goodsInvoicNo;
    }

    public String getLogisticsInvoiceType() {
        return logisticsInvoiceType;
    }

    public void setLogisticsInvoiceType(String logisticsInvoiceType) {
        this.logisticsInvoiceType = logisticsInvoiceType;
    }

    public String getGoodsInvoiceSecretKey() {
        return goodsInvoiceSecretKey;
    }

    public void setGoodsInvoiceSecretKey(String goodsInvoiceSecretKey) {
        this.goodsInvoiceSecretKey = goodsInvoiceSecretKey;
    }

    public String getLogisticsInvoiceNo() {
        return logisticsInvoiceNo;
    }

    public void setLogisticsInvoiceNo(String logisticsInvoiceNo) {
        this.logisticsInvoiceNo = logisticsInvoiceNo;
    }

    public String getLogisticsInvoiceSecretKey() {
        return logisticsInvoiceSecretKey;
    }

    public void setLogisticsInvoiceSecretKey(String logisticsInvoiceSecretKey) {
        this.logisticsInvoiceSecretKey = logisticsInvoiceSecretKey;
    }

    public String getPackageStatusName() {
        return packageStatusName;
    }

    public void setPackageStatusName(String packageStatusName) {
        this.packageStatusName = packageStatusName;
    }

    /**
     * Returns 0 for a record whose status was never set.
     */
    public int getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(int waybillStatus) {
        this.waybillStatus = waybillStatus;
    }
}
