/*
 * Holds a vehicle inspection record: plate, vehicle id and type, scanning user, vehicle number,
 * operation mode and an optional list of image URLs. The two filled constructors differ only in
 * whether the image list is supplied, and the fields are declared after the constructors.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

/**
 * @program: CheckVehicleData
 * @description: 车辆出车检车集团接口检车数据
 **/
public class CheckVehicleData {

    /**
     * Leaves every field null.
     */
    public CheckVehicleData() {
    }

    /**
     * Leaves imgUrl null, so callers reading getImgUrl must allow for null.
     */
    public CheckVehicleData(String carTag, String vehicleId, Integer scanUserId, String vehicleNumber, String operationMode, String vehicleType) {
        this.carTag = carTag;
        this.vehicleId = vehicleId;
        this.scanUserId = scanUserId;
        this.vehicleNumber = vehicleNumber;
        this.operationMode = operationMode;
        this.vehicleType = vehicleType;
    }

    /**
     * Also stores the image URL list reference as given; in this argument order imgUrl comes
     * before vehicleNumber.
     */
    public CheckVehicleData(String carTag, String vehicleId, Integer scanUserId, List<String> imgUrl, String vehicleNumber, String operationMode, String vehicleType) {
        this.carTag = carTag;
        this.vehicleId = vehicleId;
        this.scanUserId = scanUserId;
        this.imgUrl = imgUrl;
        this.vehicleNumber = vehicleNumber;
        this.operationMode = operationMode;
        this.vehicleType = vehicleType;
    }

    //车辆车牌号码
    private String carTag;
    //车辆编号
    private String vehicleId;
    //车辆类型
    private String vehicleType;
    //扫描人员
    private Integer scanUserId;

    /**
     * Null unless set by the seven-argument constructor or setImgUrl.
     */
    private List<String> imgUrl;

    /**
     * vehicleNumber is separate from vehicleId; both are strings, so swapping them in a
     * constructor call still compiles.
     */
    private String vehicleNumber;

    private String operationMode;

    public String getCarTag() {
        return carTag;
    }

    public void setCarTag(String carTag) {
        this.carTag = carTag;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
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

    public Integer getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(Integer scanUserId) {
        this.scanUserId = scanUserId;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }
}
