/*
 * Holds the sign-off data for one waybill: the waybill number, the sign file and signer details,
 * and a signing photo. For failed or problem cases it also holds the reason, a failure photo, a
 * remark and a sub-type. It implements Cloneable, so clone gives a copy whose fields can be
 * reassigned without touching the source object.
 */
package com.dorrelin.ajapp.vo;

public class TaskPkgDetailsSignSubmitVo implements Cloneable {

    private String scanWaybillNumber;
    private String signFile;
    private String reason;//问题件原因
    private String deliveryFailedImg;//取件失败照片
    private String deliveryFailedRemark;//取件失败备注
    private String photograph;//签收照片
    private String notMyselfType;//非本人签收类型：门卫代收 亲戚朋友代收 邻居代收 其他:送货上门
    private String problemTypeSub;//问题件拍照的是: 《地址不存在》/《修改电话》问题件类型
    /**
     * signType, signUserName and signerImg start as null and change only through their setters.
     */
    private String signType;
    private String signUserName;
    private String signerImg;

    public String getNotMyselfType() {
        return notMyselfType;
    }

    public void setNotMyselfType(String notMyselfType) {
        this.notMyselfType = notMyselfType;
    }

    public String getProblemTypeSub() {
        return problemTypeSub;
    }

    public void setProblemTypeSub(String problemTypeSub) {
        this.problemTypeSub = problemTypeSub;
    }

    public String getScanWaybillNumber() {
        return scanWaybillNumber;
    }

    public void setScanWaybillNumber(String scanWaybillNumber) {
        this.scanWaybillNumber = scanWaybillNumber;
    }

    public String getSignerImg() {
        return signerImg;
    }

    public void setSignerImg(String signerImg) {
        this.signerImg = signerImg;
    }

    public String getPhotograph() {
        return photograph;
    }

    public void setPhotograph(String photograph) {
        this.photograph = photograph;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDeliveryFailedImg() {
        return deliveryFailedImg;
    }

    public void setDeliveryFailedImg(String deliveryFailedImg) {
        this.deliveryFailedImg = deliveryFailedImg;
    }

    public String getDeliveryFailedRemark() {
        return deliveryFailedRemark;
    }

    public void setDeliveryFailedRemark(String deliveryFailedRemark) {
        this.deliveryFailedRemark = deliveryFailedRemark;
    }

    /**
     * Object.clone makes a field-by-field copy, and since every field is an unchangeable String,
     * the copy and the source share no state that an edit could alter.
     */
    @Override
    public TaskPkgDetailsSignSubmitVo clone()  {
        try {
            return (TaskPkgDetailsSignSubmitVo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached in practice, because the class implements Cloneable and super.clone
            // therefore does not throw; the AssertionError marks that assumption.
            throw new AssertionError();
        }
    }
}
