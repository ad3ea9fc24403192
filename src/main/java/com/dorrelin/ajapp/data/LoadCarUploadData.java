/*
 * Gathers everything for one car loading upload: image list, vehicleLoadedParams entries,
 * operation mode, vehicle number and type, and a signature image. The empty constructor leaves all
 * six fields null. The six-argument constructor fills them in parameter order.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

public class LoadCarUploadData {
    private List<String> imgList;

    private List<UploadCarBag> vehicleLoadedParams;

    private String operationMode;

    /**
     * vehicleNumber and loadSignImg have no getter or setter in this class, so within it they are
     * assigned only by the six-argument constructor.
     */
    private String vehicleNumber;

    private String vehicleType;

    private String loadSignImg;

    public LoadCarUploadData() {
    }

    public LoadCarUploadData(List<String> imgList, List<UploadCarBag> vehicleLoadedParams, String operationMode, String vehicleNumber, String vehicleType, String loadSignImg) {
        this.imgList = imgList;
        this.vehicleLoadedParams = vehicleLoadedParams;
        this.operationMode = operationMode;
        this.vehicleNumber = vehicleNumber;
        this.vehicleType = vehicleType;
        this.loadSignImg = loadSignImg;
    }

    /**
     * Returns the list held, not a copy, because the constructor and setImgList store the caller's
     * list directly.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<UploadCarBag> getVehicleLoadedParams() {
        return vehicleLoadedParams;
    }

    public void setVehicleLoadedParams(List<UploadCarBag> vehicleLoadedParams) {
        this.vehicleLoadedParams = vehicleLoadedParams;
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
}
