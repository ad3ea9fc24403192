/*
 * Carries a dispatch sign submission: the waybills being signed, optional scan ids, a captcha, a
 * delivery-task flag and the sign position. The three constructors differ only in which of
 * waybills and scanIds they fill, and the rest is set through setters. The nested UploadResponse
 * and UploadResData classes describe a result that holds a list of sign numbers plus a source type
 * with its own waybill list.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.data.UploadDispatchData;

import java.util.List;

public class UploadDispatchSignSubmitVo {
    private String captcha;
    /**
     * Starts as "2" in every instance, whichever constructor is used, and changes only when
     * setSignUploadNode is called.
     */
    private String signUploadNode = "2";
    /**
     * Boxed Integer, so it stays null until it is set, unlike a primitive that would default to 0.
     */
    private Integer isDeliveryTask;
    private List<Integer> scanIds;
    private List<UploadDispatchData.PackageData> waybills;
    /**
     * Longitude and latitude are kept as strings and are never parsed or range-checked here.
     */
    private String signLng;
    private String signLat;

    public UploadDispatchSignSubmitVo() {
    }

    /**
     * Leaves scanIds null, so code that reads getScanIds after this constructor must handle null.
     */
    public UploadDispatchSignSubmitVo(List<UploadDispatchData.PackageData> data) {
        this.waybills = data;
    }

    public UploadDispatchSignSubmitVo(List<UploadDispatchData.PackageData> waybills, List<Integer> scanIds) {
        this.waybills = waybills;
        this.scanIds = scanIds;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getSignUploadNode() {
        return signUploadNode;
    }

    public void setSignUploadNode(String signUploadNode) {
        this.signUploadNode = signUploadNode;
    }

    public Integer getIsDeliveryTask() {
        return isDeliveryTask;
    }

    public void setIsDeliveryTask(Integer isDeliveryTask) {
        this.isDeliveryTask = isDeliveryTask;
    }

    public List<Integer> getScanIds() {
        return scanIds;
    }

    public void setScanIds(List<Integer> scanIds) {
        this.scanIds = scanIds;
    }

    public List<UploadDispatchData.PackageData> getWaybills() {
        return waybills;
    }

    public void setWaybills(List<UploadDispatchData.PackageData> waybills) {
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

    public static class UploadResponse {
        /**
         * Nests the submitted waybill data under its own type, separate from the signNumbers list.
         */
        private UploadResData signUploadParam;
        private List<String> signNumbers;

        public List<String> getSignNumbers() {
            return signNumbers;
        }

        public void setSignNumbers(List<String> signNumbers) {
            this.signNumbers = signNumbers;
        }

        public UploadResData getSignUploadParam() {
            return signUploadParam;
        }

        public void setSignUploadParam(UploadResData signUploadParam) {
            this.signUploadParam = signUploadParam;
        }
    }

    public static class UploadResData {
        private Integer sourceType;
        private List<UploadDispatchData.PackageData> waybills;

        public List<UploadDispatchData.PackageData> getWaybills() {
            return waybills;
        }

        public void setWaybills(List<UploadDispatchData.PackageData> waybills) {
            this.waybills = waybills;
        }

        public Integer getSourceType() {
            return sourceType;
        }

        public void setSourceType(Integer sourceType) {
            this.sourceType = sourceType;
        }
    }
}
