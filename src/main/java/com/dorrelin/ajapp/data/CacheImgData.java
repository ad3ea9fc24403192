/*
 * Each row, a SugarRecord, tracks one cached image: its local path, watermarked copy path, image
 * type, upload and async status and remote URL, plus the waybill numbers it belongs to. Waybill
 * and delete number lists are each held as one string. Extra fields support constrained signing.
 * Only getters and setters are defined, and the status codes are the ones listed on the fields.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

/**
 * @program: CacheImgData
 * @description: 缓存图片表
 **/
public class CacheImgData extends SugarRecord {

    //图片本地路径
    private String imgLocalPath;
    //水印地址
    private String haveWaterMarkFilePath;
    //图片类型 0:电子回单1:电子签名 2:objectId 下的图片 3:业务纠错凭证（上传问题件） 4:特快电子回单
    private int imgType;

    /**
     * Primitive int that reads 0 when unset.
     */
    private int taskType;

    private String scanWaybillNumber;
    /**
     * Number lists are kept as single strings; this class extends SugarRecord directly, so it does
     * not inherit the comma helpers in BaseRecordData.
     */
    private String scanWaybillNumberList;
    private String delNumberList;

    //0:待上传 1:完成 2:上传异常
    private int uploadStatus;

    /**
     * Remote address of the image; null until set.
     */
    private String imgUrl;
    //异步标记
    private int asyncStatus;
    //以下关联添加电子面单兼容字段
    //批量对应的约束收件表Id
    private boolean isConstrainSign;
    /**
     * Kept as a String, unlike the numeric ids elsewhere in this package.
     */
    private String forceSignId;

    public int getAsyncStatus() {
        return asyncStatus;
    }

    public void setAsyncStatus(int asyncStatus) {
        this.asyncStatus = asyncStatus;
    }

    public String getImgLocalPath() {
        return imgLocalPath;
    }

    public void setImgLocalPath(String imgLocalPath) {
        this.imgLocalPath = imgLocalPath;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getScanWaybillNumber() {
        return scanWaybillNumber;
    }

    public void setScanWaybillNumber(String scanWaybillNumber) {
        this.scanWaybillNumber = scanWaybillNumber;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getHaveWaterMarkFilePath() {
        return haveWaterMarkFilePath;
    }

    public void setHaveWaterMarkFilePath(String haveWaterMarkFilePath) {
        this.haveWaterMarkFilePath = haveWaterMarkFilePath;
    }

    public String getScanWaybillNumberList() {
        return scanWaybillNumberList;
    }

    public void setScanWaybillNumberList(String scanWaybillNumberList) {
        this.scanWaybillNumberList = scanWaybillNumberList;
    }

    public String getDelNumberList() {
        return delNumberList;
    }

    public void setDelNumberList(String delNumberList) {
        this.delNumberList = delNumberList;
    }

    public boolean isConstrainSign() {
        return isConstrainSign;
    }

    public void setConstrainSign(boolean constrainSign) {
        isConstrainSign = constrainSign;
    }

    public String getForceSignId() {
        return forceSignId;
    }

    public void setForceSignId(String forceSignId) {
        this.forceSignId = forceSignId;
    }
}
