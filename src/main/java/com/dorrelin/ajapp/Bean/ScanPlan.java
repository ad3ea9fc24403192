/*
 * Holds one scan plan (list number, site, bag, status, expected times, scan user, forecast and
 * real counts and weights, driver, cancellation, signature URL, sender address parts, package
 * numbers and merchant details) and passes it between Android components as a Parcelable.
 * writeToParcel writes every field in declaration order. The protected constructor, reached
 * through CREATOR, and readFromParcel read them back in exactly that order with a matching read
 * call for each type. Long and Integer fields use writeValue/readValue, the BigDecimal weights use
 * Serializable, and the rest are strings.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * Extends BaseBean, whose id accessors are overridden below, and implements Parcelable so an
 * instance can be put into Intents and Bundles.
 */
public class ScanPlan extends BaseBean implements Parcelable {

    /**
     * Backs the overridden getId/setId and is the first value written to the parcel.
     */
    private Long id;
    private String listNumber;
    private Long siteId;
    private String bagNumber;
    /**
     * Numbers use wrapper types, so an unset value stays null; a primitive would read as 0 and
     * could not be told apart from a real zero.
     */
    private Integer listStatus;
    private String expectTimeQuantum;
    private String expectStartTime;
    private Long scanUserId;
    private String scanTime;
    /**
     * forecastNumber and realNumber are separate nullable counts; this class never compares them
     * or derives one from the other.
     */
    private Integer forecastNumber;
    private Integer realNumber;
    private Long driverId;
    private String driverName;
    private String driverCode;
    /**
     * BigDecimal keeps decimals exact: 0.1 plus 0.2 is exactly 0.3, where double gives
     * 0.30000000000000004.
     */
    private BigDecimal forecastWeight;
    private BigDecimal realWeight;
    private String remark;
    /**
     * Like the other times in this class, the cancellation time is a String that is never parsed
     * here.
     */
    private String cancelTime;
    private String cancelUser;
    private String signUrl;
    private String senderName;
    private String senderPhone;
    private String senderMail;
    private String senderZipcode;
    private String senderState;
    private String senderCity;
    private String senderArea;
    private String senderStreet;
    private String senderHouseNumber;
    /**
     * senderAddress and address are independent strings; neither is built from the separate sender
     * parts above.
     */
    private String senderAddress;
    private String address;
    private String senderNeighborhood;
    /**
     * Package numbers are held in one String, not a list; this class neither splits nor parses it.
     */
    private String packageNumberList;
    private String customerName;
    private String merchantCode;
    private String merchantName;
    private String telephone;

    /**
     * Returns this class's own id field, which is the value written to and read from the parcel.
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Writes only this class's id field; the base type's setId does not run.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getListNumber() {
        return listNumber;
    }

    public void setListNumber(String listNumber) {
        this.listNumber = listNumber;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public Integer getListStatus() {
        return listStatus;
    }

    public void setListStatus(Integer listStatus) {
        this.listStatus = listStatus;
    }

    public String getExpectTimeQuantum() {
        return expectTimeQuantum;
    }

    public void setExpectTimeQuantum(String expectTimeQuantum) {
        this.expectTimeQuantum = expectTimeQuantum;
    }

    public String getExpectStartTime() {
        return expectStartTime;
    }

    public void setExpectStartTime(String expectStartTime) {
        this.expectStartTime = expectStartTime;
    }

    public Long getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(Long scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public Integer getForecastNumber() {
        return forecastNumber;
    }

    public void setForecastNumber(Integer forecastNumber) {
        this.forecastNumber = forecastNumber;
    }

    public Integer getRealNumber() {
        return realNumber;
    }

    public void setRealNumber(Integer realNumber) {
        this.realNumber = realNumber;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    /**
     * BigDecimal is immutable, so handing out the stored instance lets callers read the weight but
     * not change it.
     */
    public BigDecimal getForecastWeight() {
        return forecastWeight;
    }

    public void setForecastWeight(BigDecimal forecastWeight) {
        this.forecastWeight = forecastWeight;
    }

    public BigDecimal getRealWeight() {
        return realWeight;
    }

    public void setRealWeight(BigDecimal realWeight) {
        this.realWeight = realWeight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCancelUser() {
        return cancelUser;
    }

    public void setCancelUser(String cancelUser) {
        this.cancelUser = cancelUser;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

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

    public String getSenderMail() {
        return senderMail;
    }

    public void setSenderMail(String senderMail) {
        this.senderMail = senderMail;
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

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSenderNeighborhood() {
        return senderNeighborhood;
    }

    public void setSenderNeighborhood(String senderNeighborhood) {
        this.senderNeighborhood = senderNeighborhood;
    }

    public String getPackageNumberList() {
        return packageNumberList;
    }

    public void setPackageNumberList(String packageNumberList) {
        this.packageNumberList = packageNumberList;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of these calls is the parcel layout, and the constructor and readFromParcel must
     * make matching reads in the same order. Swapping two writes without swapping the reads moves
     * every later field onto the wrong data.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue writes a type tag before the value, so a null Long is stored as a null marker
        // and read back as null; writeLong would throw on unboxing a null.
        parcel.writeValue(id);
        // writeString accepts null and marks it, so readString returns null for an unset string.
        parcel.writeString(listNumber);
        parcel.writeValue(siteId);
        parcel.writeString(bagNumber);
        parcel.writeValue(listStatus);
        parcel.writeString(expectTimeQuantum);
        parcel.writeString(expectStartTime);
        parcel.writeValue(scanUserId);
        parcel.writeString(scanTime);
        parcel.writeValue(forecastNumber);
        parcel.writeValue(realNumber);
        parcel.writeValue(driverId);
        parcel.writeString(driverName);
        parcel.writeString(driverCode);
        // BigDecimal is not a parcel primitive, so it goes through Java serialization; a null
        // weight is written as null and readSerializable returns null for it.
        parcel.writeSerializable(forecastWeight);
        parcel.writeSerializable(realWeight);
        parcel.writeString(remark);
        parcel.writeString(cancelTime);
        parcel.writeString(cancelUser);
        parcel.writeString(signUrl);
        parcel.writeString(senderName);
        parcel.writeString(senderPhone);
        parcel.writeString(senderMail);
        parcel.writeString(senderZipcode);
        parcel.writeString(senderState);
        parcel.writeString(senderCity);
        parcel.writeString(senderArea);
        parcel.writeString(senderStreet);
        parcel.writeString(senderHouseNumber);
        parcel.writeString(senderAddress);
        parcel.writeString(address);
        parcel.writeString(senderNeighborhood);
        parcel.writeString(packageNumberList);
        parcel.writeString(customerName);
        parcel.writeString(merchantCode);
        parcel.writeString(merchantName);
        // telephone is the last value; a new field added after it must also be added at the end of
        // both readers.
        parcel.writeString(telephone);
    }
    /**
     * Parcelable requires this public static CREATOR; the framework calls createFromParcel to
     * rebuild a ScanPlan and newArray when it reads arrays.
     */
    public static final Creator<ScanPlan> CREATOR = new Creator<ScanPlan>() {
        @Override
        public ScanPlan createFromParcel(Parcel parcel) {
            // Delegates to the protected constructor, which reads fields in write order.
            return new ScanPlan(parcel);
        }

        @Override
        public ScanPlan[] newArray(int i) {
            // Returns an array of the requested length with every element null.
            return new ScanPlan[i];
        }
    };

    /**
     * Refills an existing instance from a parcel whose read position is at the start of this
     * object's data. It makes the same reads as the protected constructor, so both must change
     * together when the layout changes.
     */
    public void readFromParcel(Parcel in) {
        // readValue returns an Object whose type follows the stored tag, and the cast checks it.
        // For example, id written as 42L reads back as Long 42, but an Integer written in this
        // slot would throw ClassCastException here.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.listNumber = in.readString();
        this.siteId = (Long) in.readValue(Long.class.getClassLoader());
        this.bagNumber = in.readString();
        this.listStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expectTimeQuantum = in.readString();
        this.expectStartTime = in.readString();
        this.scanUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanTime = in.readString();
        this.forecastNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.realNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driverId = (Long) in.readValue(Long.class.getClassLoader());
        this.driverName = in.readString();
        this.driverCode = in.readString();
        // readSerializable returns Object, which is cast back to BigDecimal; a weight written as
        // 12.50 comes back as 12.50 with its scale kept.
        this.forecastWeight = (BigDecimal) in.readSerializable();
        this.realWeight = (BigDecimal) in.readSerializable();
        this.remark = in.readString();
        this.cancelTime = in.readString();
        this.cancelUser = in.readString();
        this.signUrl = in.readString();
        this.senderName = in.readString();
        this.senderPhone = in.readString();
        this.senderMail = in.readString();
        this.senderZipcode = in.readString();
        this.senderState = in.readString();
        this.senderCity = in.readString();
        this.senderArea = in.readString();
        this.senderStreet = in.readString();
        this.senderHouseNumber = in.readString();
        this.senderAddress = in.readString();
        this.address = in.readString();
        this.senderNeighborhood = in.readString();
        this.packageNumberList = in.readString();
        this.customerName = in.readString();
        this.merchantCode = in.readString();
        this.merchantName = in.readString();
        this.telephone = in.readString();
    }

    /**
     * Leaves every field null, for callers that fill the plan through setters.
     */
    public ScanPlan() {
    }

    /**
     * Reads the 37 values written by writeToParcel in the same order, using the same kind of read
     * call for each type.
     */
    protected ScanPlan(Parcel in) {
        // id is read first because it was written first; wrapper fields use readValue and strings
        // use readString, matching their writes.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.listNumber = in.readString();
        this.siteId = (Long) in.readValue(Long.class.getClassLoader());
        this.bagNumber = in.readString();
        this.listStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.expectTimeQuantum = in.readString();
        this.expectStartTime = in.readString();
        this.scanUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.scanTime = in.readString();
        this.forecastNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.realNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driverId = (Long) in.readValue(Long.class.getClassLoader());
        this.driverName = in.readString();
        this.driverCode = in.readString();
        // Both weights must be read with readSerializable because they were written with
        // writeSerializable; any other read call would misread these entries and everything after
        // them.
        this.forecastWeight = (BigDecimal) in.readSerializable();
        this.realWeight = (BigDecimal) in.readSerializable();
        this.remark = in.readString();
        this.cancelTime = in.readString();
        this.cancelUser = in.readString();
        this.signUrl = in.readString();
        this.senderName = in.readString();
        this.senderPhone = in.readString();
        this.senderMail = in.readString();
        this.senderZipcode = in.readString();
        this.senderState = in.readString();
        this.senderCity = in.readString();
        this.senderArea = in.readString();
        this.senderStreet = in.readString();
        this.senderHouseNumber = in.readString();
        this.senderAddress = in.readString();
        this.address = in.readString();
        this.senderNeighborhood = in.readString();
        this.packageNumberList = in.readString();
        this.customerName = in.readString();
        this.merchantCode = in.readString();
        this.merchantName = in.readString();
        // The last read matches the last write. The parcel position then sits just past this
        // object's data, which matters when a plan is read from inside a larger parcel.
        this.telephone = in.readString();
    }

}
