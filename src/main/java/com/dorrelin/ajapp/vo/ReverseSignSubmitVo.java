/*
 * Submits reverse sign data as two lists: SubmitData waybill entries and Integer scan ids. Nothing
 * here links an entry to a scan id by position or checks that the lists are the same length. The
 * no-argument constructors on both classes leave every reference null, for setter-based filling.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class ReverseSignSubmitVo {

    private List<SubmitData> waybills;
    /**
     * Stored by reference; null and empty lists are accepted without checks.
     */
    private List<Integer> scanIds;

    public ReverseSignSubmitVo(){}
    public ReverseSignSubmitVo(List<SubmitData> waybills, List<Integer> scanIds) {
        this.waybills = waybills;
        this.scanIds = scanIds;
    }

    public List<Integer> getScanIds() {
        return scanIds;
    }

    public void setScanIds(List<Integer> scanIds) {
        this.scanIds = scanIds;
    }

    public List<SubmitData> getWaybills() {
        return waybills;
    }

    public void setWaybills(List<SubmitData> waybills) {
        this.waybills = waybills;
    }

    /**
     * One waybill to sign. Apart from signType, every field is a String, so image and file values
     * are passed as text, such as paths or encoded data, in whatever form the caller provides.
     */
    public static class SubmitData
    {
        private String photograph;
        private String signerImg;
        private String signFile;
        /// <summary>
        /// 签收类型
        /// </summary>
        private int signType;
        /// <summary>
        /// 签收人
        /// </summary>
        private String signUserName;
        /// <summary>
        /// 签收单号
        /// </summary>
        private String scanWaybillNumber;

        public SubmitData() {
        }

        /**
         * Parameter order runs opposite to the field declarations: waybill number first and
         * photograph last. Five of the six parameters are Strings, so swapping adjacent arguments
         * compiles without error.
         */
        public SubmitData(String scanWaybillNumber, String signUserName, int signType, String signFile, String signerImg, String photograph) {
            this.scanWaybillNumber = scanWaybillNumber;
            this.signUserName = signUserName;
            this.signType = signType;
            this.signFile = signFile;
            this.signerImg = signerImg;
            this.photograph = photograph;
        }

        public String getScanWaybillNumber() {
            return scanWaybillNumber;
        }

        public void setScanWaybillNumber(String scanWaybillNumber) {
            this.scanWaybillNumber = scanWaybillNumber;
        }

        public String getSignUserName() {
            return signUserName;
        }

        public void setSignUserName(String signUserName) {
            this.signUserName = signUserName;
        }

        public int getSignType() {
            return signType;
        }

        public void setSignType(int signType) {
            this.signType = signType;
        }

        public String getSignFile() {
            return signFile;
        }

        public void setSignFile(String signFile) {
            this.signFile = signFile;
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
    }
}
