/*
 * Stores one dispatch sign result offline as a Sugar ORM record. It holds sign type, signer name,
 * remark, not-myself type, longitude and latitude, package number, sign and proof images, site,
 * scan time and scanning user, all as strings, plus a showInList flag. The class only holds and
 * exposes these values; toString prints just the package number and the two image fields.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class ServerDispatchSignOfflineData extends SugarRecord {
    /**
     * signType： 202x签收类型 1: 无扫描本人签收 2: 揽件 3: 三方代收 4: 他人代收 5: 超区关戳  6: 站内自提 7: 员工代收 8：仓库交接
     * <p>
     * 9：站点收件 ，此种签收 扫描运单号 | 扫描集包号 任意，无签收图片，签收名称传 收件 ，签收备注随意
     * showInList 是否显示在待签收的列表当中
     */
    private boolean showInList = true;

    /**
     * New records appear in the pending list by default; setting the flag to false hides one
     * without deleting it.
     */
    public boolean isShowInList() {
        return showInList;
    }

    public void setShowInList(boolean showInList) {
        this.showInList = showInList;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    /**
     * The numeric codes listed in the comment above are held as strings, so comparisons need
     * equals rather than ==.
     */
    private String signType;
    private String signUserName;
    private String signFile;
    private String notMyselfType;
    /**
     * Coordinates are kept as strings, so no numeric parsing or range check happens here.
     */
    private String signLng;
    private String signLat;
    private String packageNumber;
    private String dispatchSignImg;
    private String dispatchPhotograph;
    private String siteId;
    private String scanTime;
    private String scanUserId;

    public String getSignUserName() {
        return signUserName;
    }

    public void setSignUserName(String signUserName) {
        this.signUserName = signUserName;
    }

    public String getSignFile() {
        return signFile;
    }

    public void setSignFile(String signFile) {
        this.signFile = signFile;
    }

    public String getNotMyselfType() {
        return notMyselfType;
    }

    public void setNotMyselfType(String notMyselfType) {
        this.notMyselfType = notMyselfType;
    }

    public String getSignLng() {
        return signLng;
    }

    public void setSignLng(String signLng) {
        this.signLng = signLng;
    }

    public String getSignLat() {
        return signLat;
    }

    public void setSignLat(String signLat) {
        this.signLat = signLat;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getDispatchSignImg() {
        return dispatchSignImg;
    }

    public void setDispatchSignImg(String dispatchSignImg) {
        this.dispatchSignImg = dispatchSignImg;
    }

    public String getDispatchPhotograph() {
        return dispatchPhotograph;
    }

    public void setDispatchPhotograph(String dispatchPhotograph) {
        this.dispatchPhotograph = dispatchPhotograph;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(String scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    @Override
    public String toString() {
        // Unset fields print as "null" through string concatenation; signer, site, time and the
        // other fields are left out.
        return "{ pkg: " + getPackageNumber() +
                ", photo: " + getDispatchPhotograph() +
                ", signImg: " + getDispatchSignImg() + "}";
    }

}
