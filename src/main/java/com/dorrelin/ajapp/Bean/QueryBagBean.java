/*
 * Holds one row of a bag or waybill query result. It stores the waybill number, the collect status
 * code and text, the bag number, receiver details, scan time, seal number, the loading user, site
 * and time, an unload status, and a tracking timeline. It also keeps isOpenChild, a flag for
 * whether the row is expanded. That flag is view state, separate from the queried data.
 */
package com.dorrelin.ajapp.Bean;

import com.dorrelin.ajapp.Base.LogisticsTimeLine;

import java.util.List;
import java.util.Objects;

public class QueryBagBean extends BaseBean {

    //运单号
    private String packageNumber;

    //收件状态-描述-文本
    private String collectStatusName;

    //所在包号
    private String orderBagNumber;

    public QueryBagBean() {
    }

    /**
     * Fills only the waybill number and collect status; every other field stays null or false
     * until set.
     */
    public QueryBagBean(String packageNumber, Integer collectStatus) {
        this.packageNumber = packageNumber;
        this.collectStatus = collectStatus;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    /**
     * collectStatus is an Integer, so a missing status is null rather than 0, and Objects.equals
     * in equals treats two nulls as equal.
     */
    private Integer collectStatus;

    public String getCollectStatusName() {
        return collectStatusName;
    }

    public void setCollectStatusName(String collectStatusName) {
        this.collectStatusName = collectStatusName;
    }

    public Integer getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(Integer collectStatus) {
        this.collectStatus = collectStatus;
    }

    public String getOrderBagNumber() {
        return orderBagNumber;
    }

    public void setOrderBagNumber(String orderBagNumber) {
        this.orderBagNumber = orderBagNumber;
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

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getTagDetailNumber() {
        return tagDetailNumber;
    }

    public void setTagDetailNumber(String tagDetailNumber) {
        this.tagDetailNumber = tagDetailNumber;
    }

    public String getLoadedUserName() {
        return loadedUserName;
    }

    public void setLoadedUserName(String loadedUserName) {
        this.loadedUserName = loadedUserName;
    }

    public String getLoadedSiteName() {
        return loadedSiteName;
    }

    public void setLoadedSiteName(String loadedSiteName) {
        this.loadedSiteName = loadedSiteName;
    }

    public String getLoadedTime() {
        return loadedTime;
    }

    public void setLoadedTime(String loadedTime) {
        this.loadedTime = loadedTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isOpenChild() {
        return isOpenChild;
    }

    public void setOpenChild(boolean openChild) {
        isOpenChild = openChild;
    }

    public List<LogisticsTimeLine> getTrackStatuses() {
        return trackStatuses;
    }

    public void setTrackStatuses(List<LogisticsTimeLine> trackStatuses) {
        this.trackStatuses = trackStatuses;
    }

    //收方姓名
    private String receiveName;

    //收方电话
    private String receivePhone;

    //收件时间
    private String scanTime;

    //封签编号
    private String tagDetailNumber;

    //装车员工
    private String loadedUserName;

    //装车装车点
    private String loadedSiteName;

    //装车时间
    private String loadedTime;

    //是否已卸车
    private String status;

    /**
     * isOpenChild and trackStatuses take no part in equals or hashCode, so expanding a row or
     * loading its timeline does not change how it compares or hashes.
     */
    private boolean isOpenChild;

    private List<LogisticsTimeLine> trackStatuses;

    /**
     * Compares twelve fields one by one with null-safe Objects.equals: eleven strings plus the
     * Integer collectStatus. Because it checks getClass() rather than instanceof, a subclass
     * instance never equals a plain QueryBagBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QueryBagBean that = (QueryBagBean) o;
        return
                Objects.equals(packageNumber, that.packageNumber) &&
                Objects.equals(collectStatus, that.collectStatus) &&
                Objects.equals(collectStatusName, that.collectStatusName) &&
                Objects.equals(orderBagNumber, that.orderBagNumber) &&
                Objects.equals(receiveName, that.receiveName) &&
                Objects.equals(receivePhone, that.receivePhone) &&
                Objects.equals(scanTime, that.scanTime) &&
                Objects.equals(tagDetailNumber, that.tagDetailNumber) &&
                Objects.equals(loadedUserName, that.loadedUserName) &&
                Objects.equals(loadedSiteName, that.loadedSiteName) &&
                Objects.equals(loadedTime, that.loadedTime) &&
                Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        // Hashes eleven of the twelve fields that equals compares and leaves out status. Equal
        // rows still get equal hashes, since every hashed field is also compared. Rows that differ
        // only in status land in the same bucket.
        return Objects.hash(packageNumber, collectStatus, collectStatusName, orderBagNumber, receiveName, receivePhone, scanTime, tagDetailNumber, loadedUserName, loadedSiteName, loadedTime);
    }
}
