/*
 * Describes one package in a delivery task: recipient contact and address parts, waybill and scan
 * order numbers, sort and priority values, signing photos and an audit remark. It travels between
 * Android components as a Parcelable, and the Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Fields marked transient with the appLocal prefix hold app-local
 * state, namely route index, distance, coordinates and a checked flag. They are never written to
 * the Parcel, so a copy rebuilt by CREATOR gets their declared defaults again. getDisplayNum
 * chooses which of the two numbers to show.
 */
package com.dorrelin.ajapp.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class TaskPkgListData implements Parcelable {
    /**
     * The empty-string defaults avoid null on a freshly built instance, but the Parcel constructor
     * replaces them with whatever readString returns, which is null if null was written.
     */
    private String waybillNumber = "";
    private String receiveName = "";
    private String receiveZipcode = "";
    private String receiveHouseNumber = "";
    private String receiveMobile = "";
    private String receiveAddress = "";
    private String state;
    private String city;
    private String area;
    private String street;
    private String scanOrderNumber = "";
    /**
     * Marker value for appLocalWayIndex meaning no route position has been assigned; it is also
     * the starting value of every new or unparceled instance, since the field initializer runs for
     * both constructors.
     */
    public static final int WAY_NONE_SORT = 999;
    @SuppressWarnings("transient")
    private transient int appLocalWayIndex = TaskPkgListData.WAY_NONE_SORT; // 送货路径中的序号
    /**
     * Not parceled; a copy made by CREATOR reads 0.0 until it is set again.
     */
    private transient double appLocalDistance;                       // 距离
    /**
     * sort, like priorityDelivery, is a primitive int, so an absent value reads as 0 and cannot be
     * told apart from a real 0.
     */
    private int sort;
    /**
     * formatReceiveMobile is a separate field from receiveMobile and is parceled on its own;
     * nothing here derives one from the other.
     */
    private String formatReceiveMobile;
    private int forceType;
    private String forceTypeName;

    public int getForceType() {
        return forceType;
    }

    public void setForceType(int forceType) {
        this.forceType = forceType;
    }

    public String getForceTypeName() {
        return forceTypeName;
    }

    public void setForceTypeName(String forceTypeName) {
        this.forceTypeName = forceTypeName;
    }

    public int getPriorityDelivery() {
        return priorityDelivery;
    }

    public void setPriorityDelivery(int priorityDelivery) {
        this.priorityDelivery = priorityDelivery;
    }

    public List<String> getSignedNamePhoto() {
        return signedNamePhoto;
    }

    public void setSignedNamePhoto(List<String> signedNamePhoto) {
        this.signedNamePhoto = signedNamePhoto;
    }

    public List<String> getSignedPhoto() {
        return signedPhoto;
    }

    public void setSignedPhoto(List<String> signedPhoto) {
        this.signedPhoto = signedPhoto;
    }

    private int priorityDelivery;
    /**
     * Both photo lists are written with writeStringList and rebuilt with createStringArrayList.
     * The copy therefore holds new ArrayList instances with the same strings, and a null list
     * comes back as null.
     */
    private List<String> signedNamePhoto;
    private List<String> signedPhoto;
    private String customerId;
    /**
     * Parceled as one byte, 1 for true and 0 for false; reading treats any non-zero byte as true.
     */
    private boolean actionable;

    @SuppressWarnings("transient")
    private transient String appLocalAddressLng;        // 地址位置
    @SuppressWarnings("transient")
    private transient String appLocalAddressLat;        // 地址位置
    @SuppressWarnings("transient")
    private transient boolean appLocalChecked = false;  // 选中

    private String auditFailedRemark;

    public TaskPkgListData() {
    }

    public String getAuditFailedRemark() {
        return auditFailedRemark;
    }

    public void setAuditFailedRemark(String auditFailedRemark) {
        this.auditFailedRemark = auditFailedRemark;
    }

    public boolean isActionable() {
        return actionable;
    }

    public void setActionable(boolean actionable) {
        this.actionable = actionable;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFormatReceiveMobile() {
        return formatReceiveMobile;
    }

    public void setFormatReceiveMobile(String formatReceiveMobile) {
        this.formatReceiveMobile = formatReceiveMobile;
    }

    public String getScanOrderNumber() {
        return scanOrderNumber;
    }

    public void setScanOrderNumber(String scanOrderNumber) {
        this.scanOrderNumber = scanOrderNumber;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getAppLocalDistance() {
        return appLocalDistance;
    }

    public void setAppLocalDistance(double appLocalDistance) {
        this.appLocalDistance = appLocalDistance;
    }

    public String getAppLocalAddressLng() {
        return appLocalAddressLng;
    }

    public void setAppLocalAddressLng(String appLocalAddressLng) {
        this.appLocalAddressLng = appLocalAddressLng;
    }

    public String getAppLocalAddressLat() {
        return appLocalAddressLat;
    }

    public void setAppLocalAddressLat(String appLocalAddressLat) {
        this.appLocalAddressLat = appLocalAddressLat;
    }

    public boolean isAppLocalChecked() {
        return appLocalChecked;
    }

    public void setAppLocalChecked(boolean appLocalChecked) {
        this.appLocalChecked = appLocalChecked;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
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

    public String getReceiveHouseNumber() {
        return receiveHouseNumber;
    }

    public void setReceiveHouseNumber(String receiveHouseNumber) {
        this.receiveHouseNumber = receiveHouseNumber;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public int getAppLocalWayIndex() {
        return appLocalWayIndex;
    }

    public void setAppLocalWayIndex(int appLocalWayIndex) {
        this.appLocalWayIndex = appLocalWayIndex;
    }

    @Override
    public String toString() {
        return "{" + "waybillNumber：" + waybillNumber + '\''+ ", appLocalWayIndex：" + appLocalWayIndex + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads must match writeToParcel field for field, including where readInt and readByte sit
     * between the strings; one misplaced read shifts every later field onto the wrong data.
     */
    protected TaskPkgListData(Parcel in) {
        this.waybillNumber = in.readString();
        this.receiveName = in.readString();
        this.receiveZipcode = in.readString();
        this.receiveHouseNumber = in.readString();
        this.receiveMobile = in.readString();
        this.receiveAddress = in.readString();
        this.state = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.street = in.readString();
        this.scanOrderNumber = in.readString();
        this.sort = in.readInt();
        this.formatReceiveMobile = in.readString();
        this.forceType = in.readInt();
        this.forceTypeName = in.readString();
        this.priorityDelivery = in.readInt();
        this.signedNamePhoto = in.createStringArrayList();
        this.signedPhoto = in.createStringArrayList();
        this.customerId = in.readString();
        this.actionable = in.readByte() != 0;
        this.auditFailedRemark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.waybillNumber);
        dest.writeString(this.receiveName);
        dest.writeString(this.receiveZipcode);
        dest.writeString(this.receiveHouseNumber);
        dest.writeString(this.receiveMobile);
        dest.writeString(this.receiveAddress);
        dest.writeString(this.state);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.street);
        dest.writeString(this.scanOrderNumber);
        dest.writeInt(this.sort);
        dest.writeString(this.formatReceiveMobile);
        dest.writeInt(this.forceType);
        dest.writeString(this.forceTypeName);
        dest.writeInt(this.priorityDelivery);
        dest.writeStringList(this.signedNamePhoto);
        dest.writeStringList(this.signedPhoto);
        dest.writeString(this.customerId);
        dest.writeByte((byte) (this.actionable ? 1 : 0));
        dest.writeString(this.auditFailedRemark);
    }

    /**
     * Returns the scan order number when it is neither null nor empty, since TextUtils.isEmpty
     * covers both cases, and otherwise the waybill number. Example: scanOrderNumber "" and
     * waybillNumber "W100" give "W100", while scanOrderNumber "S7" gives "S7". The fallback can
     * itself be null after unparceling a null waybill.
     */
    public String getDisplayNum() {
        if (!TextUtils.isEmpty(getScanOrderNumber())) {
            return getScanOrderNumber();
        }
        return getWaybillNumber();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<TaskPkgListData> CREATOR = new Creator<TaskPkgListData>() {
        @Override
        public TaskPkgListData createFromParcel(Parcel source) {
            return new TaskPkgListData(source);
        }

        @Override
        public TaskPkgListData[] newArray(int size) {
            return new TaskPkgListData[size];
        }
    };
}
