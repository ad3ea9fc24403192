/*
 * Wraps a list of ListDataBean entries for a big package delivery upload, one entry per outbound
 * bag with its package count and vehicle details. Callers either use the no-argument constructor
 * and the setter, or pass the list at construction; either way the list reference is stored as
 * given.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class BigPackageDeliveryUploadVo {

    private List<ListDataBean> scanOutDTOList;

    public BigPackageDeliveryUploadVo() {
    }

    public BigPackageDeliveryUploadVo(List<ListDataBean> scanOutDTOList) {
        this.scanOutDTOList = scanOutDTOList;
    }

    public List<ListDataBean> getScanOutDTOList() {
        return scanOutDTOList;
    }

    public void setScanOutDTOList(List<ListDataBean> scanOutDTOList) {
        this.scanOutDTOList = scanOutDTOList;
    }

    /**
     * Static nested, so entries are created on their own and then collected into scanOutDTOList.
     */
    public static class ListDataBean {

        private String outstoreBigBagNo;
        /**
         * Boxed Integer, so it may be null; unboxing a null into an int throws
         * NullPointerException.
         */
        private Integer packageCount;
        private String vehicleNumber;
        private String vehicleName;


        public ListDataBean() {
        }

        /**
         * Argument order is bag number, count, vehicle number, then vehicle name; the two vehicle
         * Strings compile even if swapped.
         */
        public ListDataBean(String outstoreBigBagNo, Integer packageCount, String vehicleNumber, String vehicleName) {
            this.outstoreBigBagNo = outstoreBigBagNo;
            this.packageCount = packageCount;
            this.vehicleNumber = vehicleNumber;
            this.vehicleName = vehicleName;
        }

        public String getOutstoreBigBagNo() {
            return outstoreBigBagNo;
        }

        public void setOutstoreBigBagNo(String outstoreBigBagNo) {
            this.outstoreBigBagNo = outstoreBigBagNo;
        }

        public Integer getPackageCount() {
            return packageCount;
        }

        public void setPackageCount(Integer packageCount) {
            this.packageCount = packageCount;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getVehicleName() {
            return vehicleName;
        }

        public void setVehicleName(String vehicleName) {
            this.vehicleName = vehicleName;
        }
    }
}
