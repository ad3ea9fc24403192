/*
 * Wraps a list of per-package sign records with one longitude and latitude pair for the whole
 * batch. The constructor sets all three values, and setters allow each one to be replaced.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class ServerOfflineDispatchSignUploadVo {

    private List<PackageData> waybills;
    /**
     * Coordinates are Strings, so no numeric range is enforced. The single pair applies to every
     * entry in waybills, not to each package.
     */
    private String signLng;
    private String signLat;


    public ServerOfflineDispatchSignUploadVo(List<PackageData> waybills, String signLng, String signLat) {
        this.waybills = waybills;
        this.signLng = signLng;
        this.signLat = signLat;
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

    public List<PackageData> getWaybills() {
        return waybills;
    }

    public void setWaybills(List<PackageData> waybills) {
        this.waybills = waybills;
    }

    /**
     * One package's offline sign record. All fields start null because there is no constructor.
     * signType is a String here, unlike the int in ReverseSignSubmitVo.SubmitData, and
     * operationType is a boxed Integer, so unset means null rather than 0.
     */
    public static class PackageData {
        private String offlineScanTime;
        private String signType;
        private String signUserName;
        private String signFile;
        private String signerImg;
        /**
         * A single String here, whereas OfflineDispatchSignUploadVo.PackageData holds a list of
         * photograph strings.
         */
        private String photograph;
        private Integer operationType;
        private String notMyselfType;
        private String scanWaybillNumber;

        public String getOfflineScanTime() {
            return offlineScanTime;
        }

        public void setOfflineScanTime(String offlineScanTime) {
            this.offlineScanTime = offlineScanTime;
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

        public String getNotMyselfType() {
            return notMyselfType;
        }

        public void setNotMyselfType(String notMyselfType) {
            this.notMyselfType = notMyselfType;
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

        public Integer getOperationType() {
            return operationType;
        }

        public void setOperationType(Integer operationType) {
            this.operationType = operationType;
        }
    }
}
