/*
 * Holds one site query result: the site, a channel name, a waybill number with its package status
 * name and numeric status, and a list of check entries. The entries form a tree, because each
 * WaybillCheckData can carry its own list of WaybillCheckData. One result can therefore nest
 * details to any depth.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class SiteQueryVo {
    private String siteId;
    private String siteName;
    private String providerChannelName;
    private String waybillNumber;
    private String packageStatusName;
    /**
     * Null until set, and each element may hold further nested entries in its waybillDetailList.
     */
    private List<WaybillCheckData> waybillOrderInfoList;
    /**
     * A primitive, so it reads 0 when never set rather than null.
     */
    private int waybillStatus;

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getProviderChannelName() {
        return providerChannelName;
    }

    public void setProviderChannelName(String providerChannelName) {
        this.providerChannelName = providerChannelName;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getPackageStatusName() {
        return packageStatusName;
    }

    public void setPackageStatusName(String packageStatusName) {
        this.packageStatusName = packageStatusName;
    }

    public List<WaybillCheckData> getWaybillOrderInfoList() {
        return waybillOrderInfoList;
    }

    public void setWaybillOrderInfoList(List<WaybillCheckData> waybillOrderInfoList) {
        this.waybillOrderInfoList = waybillOrderInfoList;
    }

    public int getWaybillStatus() {
        return waybillStatus;
    }

    public void setWaybillStatus(int waybillStatus) {
        this.waybillStatus = waybillStatus;
    }

    /**
     * One node of the check tree, made of a flag, a text line and optional child nodes of the same
     * type; a node whose child list is null or empty has no children.
     */
    public static class WaybillCheckData {
        public boolean isCheck() {
            return check;
        }

        /**
         * Defaults to false, so a newly built node counts as unchecked until setCheck(true) is
         * called.
         */
        private boolean check;

        public WaybillCheckData() {

        }



        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public List<WaybillCheckData> getWaybillDetailList() {
            return waybillDetailList;
        }

        public void setWaybillDetailList(List<WaybillCheckData> waybillDetailList) {
            this.waybillDetailList = waybillDetailList;
        }

        private String info;
        private List<WaybillCheckData> waybillDetailList;

    }

}
