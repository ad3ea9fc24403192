/*
 * Carries one collection plan for a client: address parts, phone and mobile, expected and real
 * times, forecast and real piece counts and weights, status, driver id and remark. It is marked
 * @Table for Sugar ORM, extends BaseBean, and implements Parcelable so it can move between Android
 * components inside an Intent or Bundle. writeToParcel flattens the fields in a fixed order. The
 * Parcel constructor and readFromParcel read them back in that same order. Android calls CREATOR
 * to rebuild instances from a parcel.
 */
package com.dorrelin.ajapp.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.orm.dsl.Table;

import java.math.BigDecimal;

@Table
public class CustomerPlan extends BaseBean implements Parcelable {
    /**
     * id is a boxed Long, so a plan that has not been given one holds null. It is the first value
     * written to and read from a parcel.
     */
    private Long id;
    private String collectNumber;
    private Long clientId;
    private String clientName;
    private String clientZipcode;
    private String clientState;
    private String clientCity;
    private String clientArea;
    private String clientStreet;
    private String clientHouseNumber;
    private String clientPhone;
    private String clientMobile;
    private String expectTime;
    private String realTime;
    private Integer forecastNumber;
    private Integer realNumber;
    private Integer collectStatus;
    private Long driverId;
    /**
     * The weights are BigDecimal so decimal values keep their exact digits. Parcel has no
     * BigDecimal writer, so they are parcelled through writeSerializable.
     */
    private BigDecimal forecastWeight;
    private BigDecimal realWeight;
    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(String collectNumber) {
        this.collectNumber = collectNumber;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getClientZipcode() {
        return clientZipcode;
    }

    public void setClientZipcode(String clientZipcode) {
        this.clientZipcode = clientZipcode;
    }

    public String getClientState() {
        return clientState;
    }

    public void setClientState(String clientState) {
        this.clientState = clientState;
    }

    public String getClientCity() {
        return clientCity;
    }

    public void setClientCity(String clientCity) {
        this.clientCity = clientCity;
    }

    public String getClientArea() {
        return clientArea;
    }

    public void setClientArea(String clientArea) {
        this.clientArea = clientArea;
    }

    public String getClientStreet() {
        return clientStreet;
    }

    public void setClientStreet(String clientStreet) {
        this.clientStreet = clientStreet;
    }

    public String getClientHouseNumber() {
        return clientHouseNumber;
    }

    public void setClientHouseNumber(String clientHouseNumber) {
        this.clientHouseNumber = clientHouseNumber;
    }

    public String getClientPhone() {
        return clientPhone;
    }

    public void setClientPhone(String clientPhone) {
        this.clientPhone = clientPhone;
    }

    public String getClientMobile() {
        return clientMobile;
    }

    public void setClientMobile(String clientMobile) {
        this.clientMobile = clientMobile;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public String getRealTime() {
        return realTime;
    }

    public void setRealTime(String realTime) {
        this.realTime = realTime;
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

    public Integer getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(Integer collectStatus) {
        this.collectStatus = collectStatus;
    }

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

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

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed numbers go through writeValue, which writes a type tag and supports null, so a
        // missing id comes back as null rather than 0. writeString also preserves null.
        dest.writeValue(this.id);
        dest.writeString(this.collectNumber);
        dest.writeValue(this.clientId);
        dest.writeString(this.clientName);
        dest.writeString(this.clientZipcode);
        dest.writeString(this.clientState);
        dest.writeString(this.clientCity);
        dest.writeString(this.clientArea);
        dest.writeString(this.clientStreet);
        dest.writeString(this.clientHouseNumber);
        dest.writeString(this.clientPhone);
        dest.writeString(this.clientMobile);
        dest.writeString(this.expectTime);
        dest.writeString(this.realTime);
        dest.writeValue(this.forecastNumber);
        dest.writeValue(this.realNumber);
        dest.writeValue(this.collectStatus);
        dest.writeValue(this.driverId);
        // Each BigDecimal is stored through Java serialization; a null weight is written as null
        // and reads back as null.
        dest.writeSerializable(this.forecastWeight);
        dest.writeSerializable(this.realWeight);
        // This sequence is the parcel format. A new field must be inserted at the same position
        // here, in readFromParcel and in the Parcel constructor, or every later field is read from
        // the wrong bytes.
        dest.writeString(this.remark);
    }

    /**
     * Refills an existing instance from a parcel, overwriting all 21 fields in the order
     * writeToParcel used. It repeats the Parcel constructor's steps, so the two must change
     * together.
     */
    public void readFromParcel(Parcel source) {
        // readValue uses the class loader to resolve the tagged type. If the parcel order does not
        // match, the mismatch can surface here as a ClassCastException or as wrong values.
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.collectNumber = source.readString();
        this.clientId = (Long) source.readValue(Long.class.getClassLoader());
        this.clientName = source.readString();
        this.clientZipcode = source.readString();
        this.clientState = source.readString();
        this.clientCity = source.readString();
        this.clientArea = source.readString();
        this.clientStreet = source.readString();
        this.clientHouseNumber = source.readString();
        this.clientPhone = source.readString();
        this.clientMobile = source.readString();
        this.expectTime = source.readString();
        this.realTime = source.readString();
        this.forecastNumber = (Integer) source.readValue(Integer.class.getClassLoader());
        this.realNumber = (Integer) source.readValue(Integer.class.getClassLoader());
        this.collectStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.driverId = (Long) source.readValue(Long.class.getClassLoader());
        // readSerializable returns a Serializable, so this cast relies on writeToParcel having put
        // a BigDecimal or null at this position.
        this.forecastWeight = (BigDecimal) source.readSerializable();
        this.realWeight = (BigDecimal) source.readSerializable();
        this.remark = source.readString();
    }

    /**
     * Leaves every field null, since all of them are reference types. Persistence libraries that
     * build instances by reflection, such as Sugar ORM, need a no-argument constructor.
     */
    public CustomerPlan() {
    }

    /**
     * Rebuilds a plan from a parcel, reading the fields in exactly writeToParcel's order. It is
     * protected, so code outside the package and its subclasses goes through CREATOR.
     */
    protected CustomerPlan(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.collectNumber = in.readString();
        this.clientId = (Long) in.readValue(Long.class.getClassLoader());
        this.clientName = in.readString();
        this.clientZipcode = in.readString();
        this.clientState = in.readString();
        this.clientCity = in.readString();
        this.clientArea = in.readString();
        this.clientStreet = in.readString();
        this.clientHouseNumber = in.readString();
        this.clientPhone = in.readString();
        this.clientMobile = in.readString();
        this.expectTime = in.readString();
        this.realTime = in.readString();
        this.forecastNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.realNumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.collectStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.driverId = (Long) in.readValue(Long.class.getClassLoader());
        this.forecastWeight = (BigDecimal) in.readSerializable();
        this.realWeight = (BigDecimal) in.readSerializable();
        this.remark = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling a CustomerPlan,
     * so both the name and the static modifier must stay.
     */
    public static final Parcelable.Creator<CustomerPlan> CREATOR = new Parcelable.Creator<CustomerPlan>() {
        @Override
        public CustomerPlan createFromParcel(Parcel source) {
            return new CustomerPlan(source);
        }

        @Override
        public CustomerPlan[] newArray(int size) {
            return new CustomerPlan[size];
        }
    };
}
