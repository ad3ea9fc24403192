/*
 * Holds a batch of scanned package records for an offline dispatch sign upload. The constructor
 * stores the caller's list reference directly, so later changes to that list show through this
 * object. Each PackageData entry is a plain settable record with no validation.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class OfflineDispatchSignUploadVo {
    /**
     * Null and empty lists are both accepted, and nothing here checks for duplicate waybill
     * numbers.
     */
    private List<PackageData> warbillList;

    public OfflineDispatchSignUploadVo(List<PackageData> warbillList) {
        this.warbillList = warbillList;
    }

    public List<PackageData> getWarbillList() {
        return warbillList;
    }

    public void setWarbillList(List<PackageData> warbillList) {
        this.warbillList = warbillList;
    }

    /**
     * One scanned package. Here photograph is a list of strings, not the single String used by
     * ServerOfflineDispatchSignUploadVo.PackageData. operationType is a boxed Integer, so an unset
     * value is null rather than 0.
     */
    public static class PackageData {
        private String scanTime;
        private String scanWaybillNumber;
        private String signerImg;
        private List<String> photograph;
        private Integer operationType;

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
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

        public List<String> getPhotograph() {
            return photograph;
        }

        public void setPhotograph(List<String> photograph) {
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
