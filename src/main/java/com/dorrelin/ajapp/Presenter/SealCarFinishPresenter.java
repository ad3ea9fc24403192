/*
 * Uploads a finished vehicle seal. The photo URL list becomes one JSON string via Gson and is
 * packed with the dispatch number, scanned seal count and seal codes into a SealVehicleUploadVO,
 * which goes through executeApiService.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.vo.SealVehicleUploadVO;
import com.google.gson.Gson;

import java.util.List;

public interface SealCarFinishPresenter extends BaseCallBackPresenter {

    default void sealCarUpload(String vehicleDispatchNo, Integer scanSealVehicleQty, List<String> sealVehicle, List<String> photoUrl, OnResultListener listener) {
        // The photos travel as a single string field, so a list of "a.jpg" and "b.jpg" is sent as
        // the text ["a.jpg","b.jpg"] rather than as a list.
        String photoStr = new Gson().toJson(photoUrl);
        SealVehicleUploadVO sealVehicleUploadVO = new SealVehicleUploadVO(vehicleDispatchNo, scanSealVehicleQty, sealVehicle, photoStr);

        // PDAUtils.isServiceSystem() picks the endpoint; both branches receive the same VO and the
        // same listener.
        executeApiService(PDAUtils.isServiceSystem() ? ApiEnums.SUPPLIER_REFACTOR_3021().serviceSealVehicleUpload(sealVehicleUploadVO) :
                ApiEnums.ORDER_REFACTOR_6101().sealVehicleUpload(sealVehicleUploadVO), listener);

    }
}
