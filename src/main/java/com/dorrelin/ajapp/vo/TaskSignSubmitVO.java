/*
 * Bundles a batch sign submission: the per-waybill sign details, the signer's longitude and
 * latitude as text, a captcha, and a signUploadNode that the constructor always sets to "1".
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class TaskSignSubmitVO {
    private List<TaskPkgDetailsSignSubmitVo> waybills;

    private String signLng;
    private String signLat;
    private String captcha;

    /**
     * The waybills list is kept by reference, so entries the caller adds to it later become part
     * of this submission.
     */
    public TaskSignSubmitVO(List<TaskPkgDetailsSignSubmitVo> waybills, String signLng, String signLat, String captcha) {
        this.waybills = waybills;
        this.signLng = signLng;
        this.signLat = signLat;
        this.captcha = captcha;
        // Fixed here rather than taken as a parameter, so every new instance starts at "1"; only
        // setSignUploadNode can change it afterwards.
        this.signUploadNode = "1";
    }

    private String signUploadNode;

    public List<TaskPkgDetailsSignSubmitVo> getWaybills() {
        return waybills;
    }

    public void setWaybills(List<TaskPkgDetailsSignSubmitVo> waybills) {
        this.waybills = waybills;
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

    public String getSignUploadNode() {
        return signUploadNode;
    }

    public void setSignUploadNode(String signUploadNode) {
        this.signUploadNode = signUploadNode;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
