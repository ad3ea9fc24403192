/*
 * Holds the receiving party's contact, tax, address and identity details as plain mutable fields
 * with one getter and one setter each. Every setter stores its argument as given, with no
 * trimming, format check or null guard, and every getter returns the stored reference, so a field
 * never set reads as null. The address is carried both as one whole receiveAddress string and as
 * separate state, city, area, street, house number, neighborhood and complement parts, and nothing
 * here keeps the two forms consistent. It matches the sender class, except that it has no
 * counterpart to senderCountryCn.
 */
package com.dorrelin.ajapp.data;

public class ServiceReceiverInfoData {
    /**
     * 收货人姓名
     */
    private String receiveName;
    /**
     * 收货人固定电话
     */
    private String receivePhone;
    /**
     * 收货人手机
     */
    private String receiveMobile;
    /**
     * 收货人CPF或CNPJ
     */
    private String receiveTax;
    /**
     * 收货人邮箱
     */
    private String receiveMail;
    /**
     * 收货人公司
     */
    private Object receiveCompany;
    /**
     * 收货邮编
     */
    private String receiveZipcode;
    /**
     * 收货人州/省
     */
    private String receiveState;
    /**
     * 收货人城市
     */
    private String receiveCity;
    /**
     * 收货人地址
     */
    private String receiveAddress;
    /**
     * 收货人区域
     */
    private String receiveArea;
    /**
     * 收货人街道
     */
    private String receiveStreet;
    /**
     * 收货人门牌号
     */
    private String receiveHouseNumber;

    /**
     * 收货人社区
     */
    private String receiveNeighborhood;
    /**
     * 收货人地址补充
     */
    private String receiveComplement;
    /**
     * 收货人证件类型
     */
    private Object receiveCertificateType;
    /**
     * 收货人证件代码
     */
    private Object receiveCertificateCode;

    /**
     * 收货人国家
     */
    private String receiveCountry;
    /**
     * 收货人城市编码
     */
    private Object receiveCityCode;
    /**
     * 收货人州税务代码
     */
    private String receiveIeNumber;

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    /**
     * Fixed phone and mobile are separate fields, and neither is required to be set when the other
     * is.
     */
    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    /**
     * Kept as a String, so leading zeros and punctuation in the number survive unchanged.
     */
    public String getReceiveTax() {
        return receiveTax;
    }

    public void setReceiveTax(String receiveTax) {
        this.receiveTax = receiveTax;
    }

    public String getReceiveMail() {
        return receiveMail;
    }

    public void setReceiveMail(String receiveMail) {
        this.receiveMail = receiveMail;
    }

    /**
     * Typed as Object rather than String, so the getter returns whatever was stored and a caller
     * must check the runtime type before casting.
     */
    public Object getReceiveCompany() {
        return receiveCompany;
    }

    public void setReceiveCompany(Object receiveCompany) {
        this.receiveCompany = receiveCompany;
    }

    /**
     * A String rather than a number, so codes with leading zeros or a hyphen keep their exact
     * form.
     */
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

    /**
     * This whole-address string is independent of the street, house number and neighborhood parts;
     * setting one does not update the others.
     */
    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveArea() {
        return receiveArea;
    }

    public void setReceiveArea(String receiveArea) {
        this.receiveArea = receiveArea;
    }

    public String getReceiveStreet() {
        return receiveStreet;
    }

    public void setReceiveStreet(String receiveStreet) {
        this.receiveStreet = receiveStreet;
    }

    public String getReceiveHouseNumber() {
        return receiveHouseNumber;
    }

    public void setReceiveHouseNumber(String receiveHouseNumber) {
        this.receiveHouseNumber = receiveHouseNumber;
    }

    public String getReceiveNeighborhood() {
        return receiveNeighborhood;
    }

    public void setReceiveNeighborhood(String receiveNeighborhood) {
        this.receiveNeighborhood = receiveNeighborhood;
    }

    public String getReceiveComplement() {
        return receiveComplement;
    }

    public void setReceiveComplement(String receiveComplement) {
        this.receiveComplement = receiveComplement;
    }

    /**
     * Certificate type and code are both Object, so each may hold a different runtime type, and a
     * cast to String can fail.
     */
    public Object getReceiveCertificateType() {
        return receiveCertificateType;
    }

    public void setReceiveCertificateType(Object receiveCertificateType) {
        this.receiveCertificateType = receiveCertificateType;
    }

    public Object getReceiveCertificateCode() {
        return receiveCertificateCode;
    }

    public void setReceiveCertificateCode(Object receiveCertificateCode) {
        this.receiveCertificateCode = receiveCertificateCode;
    }

    public String getReceiveCountry() {
        return receiveCountry;
    }

    public void setReceiveCountry(String receiveCountry) {
        this.receiveCountry = receiveCountry;
    }

    /**
     * Stored apart from receiveCity, so the city name and this code can disagree; it is an Object
     * and needs a type check before use.
     */
    public Object getReceiveCityCode() {
        return receiveCityCode;
    }

    public void setReceiveCityCode(Object receiveCityCode) {
        this.receiveCityCode = receiveCityCode;
    }

    /**
     * Plain String with no length or format check.
     */
    public String getReceiveIeNumber() {
        return receiveIeNumber;
    }

    public void setReceiveIeNumber(String receiveIeNumber) {
        this.receiveIeNumber = receiveIeNumber;
    }
}
