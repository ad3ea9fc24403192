/*
 * Carries a batch of waybill results as a list of PackageData entries plus an order source code.
 * Each PackageData describes one waybill outcome: the scanned number, signer and photo images,
 * weight, sign type and signer name, and for a failed delivery a reason, an image and a remark.
 * The constructor takes the list, and orderSource is set afterwards if needed.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

public class UploadDispatchData {

    /**
     * Holds whatever list reference was passed in, so items the caller adds to that list later
     * appear here too.
     */
    private List<PackageData> warbillList;
    /**
     * Integer, so it is null unless setOrderSource is called after construction.
     */
    private Integer orderSource;

    /**
     * There is no no-argument constructor, so every instance receives a list, possibly null, when
     * it is created.
     */
    public UploadDispatchData(List<PackageData> packageDataList) {
        this.warbillList = packageDataList;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public List<PackageData> getWarbillList() {
        return warbillList;
    }

    public void setWarbillList(List<PackageData> warbillList) {
        this.warbillList = warbillList;
    }

    /**
     * Static nested class that is built on its own and added to the outer list; all its fields
     * start null.
     */
    public static class PackageData {
        /**
         * waybillId is an Integer id, while scanWaybillNumber is the scanned number as a string;
         * both can be set on the same entry.
         */
        private Integer waybillId;
        private String scanWaybillNumber;
        private String signerImg;
        private String photograph;
        /**
         * weight is a string, unlike the double packageWeight in UploadWeighingVO.RecordData, so
         * any numeric check is up to the caller.
         */
        private String weight;
        private String deliveryScanId;
        private String signType;
        private String signUserName;
        private String signFile;
        /**
         * reason, deliveryFailedImg and deliveryFailedRemark sit alongside the signing fields;
         * nothing here requires one group or the other to be filled.
         */
        private String reason;
        private String deliveryFailedImg;
        private String deliveryFailedRemark;
        private Integer notMyselfType;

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

        public Integer getWaybillId() {
            return waybillId;
        }

        public void setWaybillId(Integer waybillId) {
            this.waybillId = waybillId;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getDeliveryScanId() {
            return deliveryScanId;
        }

        public void setDeliveryScanId(String deliveryScanId) {
            this.deliveryScanId = deliveryScanId;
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

        public Integer getNotMyselfType() {
            return notMyselfType;
        }

        public void setNotMyselfType(Integer notMyselfType) {
            this.notMyselfType = notMyselfType;
        }
    }
}
