/*
 * Holds the sending party's contact, tax, address and identity details as plain mutable fields,
 * each with one getter and one setter that store and return the reference unchanged. Nothing is
 * validated, so a field never set reads as null. It matches the receiver class, plus
 * senderCountryCn, which is stored separately from senderCountry and is not derived from it. The
 * address exists both as the whole senderAddress string and as area, street, house number,
 * neighborhood and complement parts; no method links them.
 */
package com.dorrelin.ajapp.data;

public class ServiceSenderInfoData {
    /**
     * 寄件人姓名
     */
    private String senderName;
    /**
     * 寄件人固定电话
     */
    private String senderPhone;
    /**
     * 寄件人手机
     */
    private String senderMobile;
    /**
     * 寄件人CPF或CNPJ
     */
    private String senderTax;
    /**
     * 寄件人邮箱
     */
    private String senderMail;
    /**
     * 寄件人公司
     */
    private Object senderCompany;
    /**
     * 寄件邮编
     */
    private String senderZipcode;
    /**
     * 寄件人州/省
     */
    private String senderState;
    /**
     * 寄件人城市
     */
    private String senderCity;
    /**
     * 寄件人国家
     */
    private String senderCountry;
    /**
     * 寄件人国家中文名称
     */
    private String senderCountryCn;
    /**
     * 寄件人区域
     */
    private String senderArea;
    /**
     * 寄件人街道
     */
    private String senderStreet;
    /**
     * 寄件人门牌号
     */
    private String senderHouseNumber;
    /**
     * 寄件人地址
     */
    private String senderAddress;

    /**
     * 寄件人社区
     */
    private String senderNeighborhood;
    /**
     * 寄件人地址补充
     */
    private String senderComplement;
    /**
     * 寄件人证件类型
     */
    private Object senderCertificateType;
    /**
     * 寄件人证件代码
     */
    private Object senderCertificateCode;

    /**
     * 寄件人城市编码
     */
    private Object senderCityCode;
    /**
     * 寄件人州税务代码
     */
    private String senderIeNumber;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Phone and mobile are independent; either may be null while the other is set.
     */
    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getSenderMobile() {
        return senderMobile;
    }

    public void setSenderMobile(String senderMobile) {
        this.senderMobile = senderMobile;
    }

    /**
     * A String, so leading zeros and separators in the tax number are kept.
     */
    public String getSenderTax() {
        return senderTax;
    }

    public void setSenderTax(String senderTax) {
        this.senderTax = senderTax;
    }

    public String getSenderMail() {
        return senderMail;
    }

    public void setSenderMail(String senderMail) {
        this.senderMail = senderMail;
    }

    /**
     * Declared as Object, so callers get back exactly what was stored and must test its type
     * before casting.
     */
    public Object getSenderCompany() {
        return senderCompany;
    }

    public void setSenderCompany(Object senderCompany) {
        this.senderCompany = senderCompany;
    }

    /**
     * Kept as text so postal codes with leading zeros or hyphens are not altered.
     */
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

    /**
     * senderCountry and senderCountryCn are set separately; changing one leaves the other as it
     * was.
     */
    public String getSenderCountry() {
        return senderCountry;
    }

    public void setSenderCountry(String senderCountry) {
        this.senderCountry = senderCountry;
    }

    public String getSenderCountryCn() {
        return senderCountryCn;
    }

    public void setSenderCountryCn(String senderCountryCn) {
        this.senderCountryCn = senderCountryCn;
    }

    public String getSenderArea() {
        return senderArea;
    }

    public void setSenderArea(String senderArea) {
        this.senderArea = senderArea;
    }

    public String getSenderStreet() {
        return senderStreet;
    }

    public void setSenderStreet(String senderStreet) {
        this.senderStreet = senderStreet;
    }

    public String getSenderHouseNumber() {
        return senderHouseNumber;
    }

    public void setSenderHouseNumber(String senderHouseNumber) {
        this.senderHouseNumber = senderHouseNumber;
    }

    /**
     * The combined address is not built from, or checked against, the separate street and
     * house-number fields.
     */
    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getSenderNeighborhood() {
        return senderNeighborhood;
    }

    public void setSenderNeighborhood(String senderNeighborhood) {
        this.senderNeighborhood = senderNeighborhood;
    }

    public String getSenderComplement() {
        return senderComplement;
    }

    public void setSenderComplement(String senderComplement) {
        this.senderComplement = senderComplement;
    }

    /**
     * Both certificate fields are Object, so their runtime types can differ and a String cast may
     * throw ClassCastException.
     */
    public Object getSenderCertificateType() {
        return senderCertificateType;
    }

    public void setSenderCertificateType(Object senderCertificateType) {
        this.senderCertificateType = senderCertificateType;
    }

    public Object getSenderCertificateCode() {
        return senderCertificateCode;
    }

    public void setSenderCertificateCode(Object senderCertificateCode) {
        this.senderCertificateCode = senderCertificateCode;
    }

    /**
     * Separate from senderCity, and an Object, so the code and the city name may disagree.
     */
    public Object getSenderCityCode() {
        return senderCityCode;
    }

    public void setSenderCityCode(Object senderCityCode) {
        this.senderCityCode = senderCityCode;
    }

    /**
     * Plain String stored without any format check.
     */
    public String getSenderIeNumber() {
        return senderIeNumber;
    }

    public void setSenderIeNumber(String senderIeNumber) {
        this.senderIeNumber = senderIeNumber;
    }
}
