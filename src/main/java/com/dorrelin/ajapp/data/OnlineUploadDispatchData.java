/*
 * Builds the request body for uploading dispatch sign results online: an order source plus a list
 * of per-waybill entries, shaped as the JSON sample in the doc comment shows. The constructor
 * takes only the waybill list, so orderSource stays null unless it is set separately. Each nested
 * OnlinePackageData entry carries the scanned waybill number, the selected waybill id, weight,
 * scan record id, signer and proof images, signer name, sign type, remark and an optional reason.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

public class OnlineUploadDispatchData {

    /**
     * {"orderSource":"订单来源",
     *   "warbillList":[
     *     {"scanWaybillNumber":"扫描的运单号",
     *       "waybillId":"扫描时选中该运单号传过来的id",
     *       "weight":"称重重量",
     *       "deliveryScanId":"扫描记录id",
     *       "signerImg":"签收人图片base64",
     *       "photograph":["签收凭证图片base64片1","签收凭证图片base64选2",...],
     *       "signUserName":"签收人名字",
     *       "signType":"签收节点",
     *       "signFile":"签收备注",
     *       "reason":"原因唯一标识\r\n外接端选 拒收、通知送货异常、问题件异常 时需传出该值"}
     *     ]
     * }
     */

    private Integer orderSource;
    /**
     * Kept as the list passed in, not a copy, so later changes to the caller's list appear in this
     * object.
     */
    private List<OnlinePackageData> warbillList;

    public OnlineUploadDispatchData(List<OnlinePackageData> warbillList){
        this.warbillList = warbillList;
    }

    public Integer getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(Integer orderSource) {
        this.orderSource = orderSource;
    }

    public List<OnlinePackageData> getWarbillList() {
        return warbillList;
    }

    public void setWarbillList(List<OnlinePackageData> warbillList) {
        this.warbillList = warbillList;
    }

    /**
     * A static nested class, so entries can be created without an outer instance and added to the
     * list one by one.
     */
    public static class OnlinePackageData{

        private String scanWaybillNumber;
        /**
         * Boxed, so it is null until set.
         */
        private Integer waybillId;
        /**
         * Weight and deliveryScanId are strings here, so numeric values must be turned into text
         * before they are set.
         */
        private String weight;
        private String deliveryScanId;
        /**
         * The images travel inline as text inside the request body, so a long photograph list
         * makes the body correspondingly larger.
         */
        private String signerImg;
        private List<String> photograph;
        private String signUserName;
        private String signType;
        private String signFile;
        private String reason; // 原因唯一标识 外接端选 拒收、通知送货异常、问题件异常 时需传出该值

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
    }
}
