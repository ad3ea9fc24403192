/*
 * Stores one offline dispatch signing as a row in a local SQLite table through Sugar ORM. It holds
 * the package and scan numbers, image fields, receiver names, locker fields, a reason and an
 * operation type. Each accessor reads or writes one field and does no checking, so callers decide
 * which fields a given type needs. The boxed Integer fields waybillId and nonselftype may be null;
 * all other fields are strings.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

/**
 * 派件扫描离线签收数据
 */
public class DispatchSignScanData extends SugarRecord {
    /**
     * packageNumber and scanOrderNumber are separate columns, and nothing here requires them to
     * match or to be unique. Saving two new instances for the same package creates two rows.
     */
    private String packageNumber; // 运单编号
    private String scanOrderNumber; // 扫描单号
    /**
     * The image and photograph sets are each held in one String column, so the caller decides how
     * several entries are joined and split.
     */
    private String dispatchSignImg; // 离线签收图片集
    private String dispatchPhotograph; // 离线签收拍照集
    private String scanTime; // 扫描时间
    private String scanUserId; // 扫描用户ID
    private String siteId; // 站点Id
    private Integer waybillId; // 运单Id
    private String scanRecordId;
    private String receiveName; // 接收人姓名
    private String otherReceiveName; // 其他接收人姓名
    /**
     * nonselftype is the only boxed Integer besides waybillId, so a missing value reads as null
     * rather than 0.
     */
    private Integer nonselftype; // 非自助柜签收类型
    private String selfer; // 自提柜编号
    private String selffile; // 自提柜主文件编号
    private String reason; // 理由
    /**
     * type is free text, and this class enforces no fixed set of values for it.
     */
    private String type; // 操作类型

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public String getScanOrderNumber() {
        return scanOrderNumber;
    }

    public void setScanOrderNumber(String scanOrderNumber) {
        this.scanOrderNumber = scanOrderNumber;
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

    public Integer getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Integer waybillId) {
        this.waybillId = waybillId;
    }

    public String getScanRecordId() {
        return scanRecordId;
    }

    public void setScanRecordId(String scanRecordId) {
        this.scanRecordId = scanRecordId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getOtherReceiveName() {
        return otherReceiveName;
    }

    public void setOtherReceiveName(String otherReceiveName) {
        this.otherReceiveName = otherReceiveName;
    }

    public String getSelfer() {
        return selfer;
    }

    public void setSelfer(String selfer) {
        this.selfer = selfer;
    }

    public String getSelffile() {
        return selffile;
    }

    public void setSelffile(String selffile) {
        this.selffile = selffile;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getNonselftype() {
        return nonselftype;
    }

    public void setNonselftype(Integer nonselftype) {
        this.nonselftype = nonselftype;
    }
}
