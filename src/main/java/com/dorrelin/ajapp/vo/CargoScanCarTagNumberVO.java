/*
 * Describes a scanned vehicle: its id, tag, operation mode, type, number and scanning user, plus a
 * list of CargoOrderImgParamVO entries. Each entry carries one waybill's images, sign image, order
 * id, next site and scan time. Both classes implement Serializable, so the whole object graph can
 * go through Java serialization as long as every list inside it is serializable. Neither class
 * declares serialVersionUID, so the runtime derives one from the class shape, and changing fields
 * can make earlier serialized data unreadable.
 */
package com.dorrelin.ajapp.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 卡班/货运 扫描货车车牌返回实体
 */

public class CargoScanCarTagNumberVO implements Serializable {
    /**
     * A String here, while CarActionUploadVo keeps its vehicleId as Integer, so values passed
     * between them need conversion.
     */
    private String vehicleId;
    private String vehicleTag;
    private String operationMode;
    private String vehicleType;
    private String vehicleNumber;
    private String scanUserId;

    /**
     * Declared as ArrayList rather than List, which keeps the field's own type serializable.
     */
    private ArrayList<CargoOrderImgParamVO> cargoOrderImgParam;

    public CargoScanCarTagNumberVO() {
    }

    /**
     * Six Strings come before the list, in the order vehicleId, vehicleTag, operationMode,
     * vehicleType, vehicleNumber, scanUserId; swapping two compiles and only shows up in the data.
     */
    public CargoScanCarTagNumberVO(String vehicleId, String vehicleTag, String operationMode, String vehicleType, String vehicleNumber, String scanUserId, ArrayList<CargoOrderImgParamVO> cargoOrderImgParam) {
        this.vehicleId = vehicleId;
        this.vehicleTag = vehicleTag;
        this.operationMode = operationMode;
        this.vehicleType = vehicleType;
        this.vehicleNumber = vehicleNumber;
        this.scanUserId = scanUserId;
        this.cargoOrderImgParam = cargoOrderImgParam;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleTag() {
        return vehicleTag;
    }

    public void setVehicleTag(String vehicleTag) {
        this.vehicleTag = vehicleTag;
    }

    public String getOperationMode() {
        return operationMode;
    }

    public void setOperationMode(String operationMode) {
        this.operationMode = operationMode;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(String scanUserId) {
        this.scanUserId = scanUserId;
    }

    /**
     * Returns the ArrayList typed as List, while the setter accepts only ArrayList, so a list read
     * here must be cast or copied into an ArrayList before it can be set back.
     */
    public List<CargoOrderImgParamVO> getCargoOrderImgParam() {
        return cargoOrderImgParam;
    }

    public void setCargoOrderImgParam(ArrayList<CargoOrderImgParamVO> cargoOrderImgParam) {
        this.cargoOrderImgParam = cargoOrderImgParam;
    }

    /**
     * Static nested and Serializable, so its instances can sit in cargoOrderImgParam and be
     * serialized with the outer object.
     */
    public static class CargoOrderImgParamVO implements Serializable {
        /**
         * Declared as the List interface, so serialization succeeds only if the list instance
         * passed in is serializable, as ArrayList is.
         */
        private List<String> imgList;
        private String loadSignImg;
        private String waybillNumber;
        private String orderId;
        private Integer nextSiteId;
        private String nextSiteName;
        private String scanTime;

        public CargoOrderImgParamVO() {
        }

        /**
         * Parameter order is imgList, loadSignImg, waybillNumber, orderId, nextSiteId,
         * nextSiteName, scanTime; the adjacent String pairs still compile if swapped.
         */
        public CargoOrderImgParamVO(List<String> imgList, String loadSignImg, String waybillNumber, String orderId, Integer nextSiteId, String nextSiteName, String scanTime) {
            this.imgList = imgList;
            this.loadSignImg = loadSignImg;
            this.waybillNumber = waybillNumber;
            this.orderId = orderId;
            this.nextSiteId = nextSiteId;
            this.nextSiteName = nextSiteName;
            this.scanTime = scanTime;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }

        public String getLoadSignImg() {
            return loadSignImg;
        }

        public void setLoadSignImg(String loadSignImg) {
            this.loadSignImg = loadSignImg;
        }

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public Integer getNextSiteId() {
            return nextSiteId;
        }

        public void setNextSiteId(Integer nextSiteId) {
            this.nextSiteId = nextSiteId;
        }

        public String getNextSiteName() {
            return nextSiteName;
        }

        public void setNextSiteName(String nextSiteName) {
            this.nextSiteName = nextSiteName;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }
    }
}
