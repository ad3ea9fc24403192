/*
 * Sends one seal-vehicle scan to the server, tagging the scanned code with whether it is a vehicle
 * tag or a seal number. The call is routed by PDAUtils.isServiceSystem().
 */
package com.dorrelin.ajapp.Presenter;

import androidx.annotation.IntDef;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.vo.SealVehicleScanVO;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SealCarPresenter extends BaseCallBackPresenter {

    /**
     * These two values are the only ones ScanType lists, and the chosen one is passed unchanged
     * into SealVehicleScanVO.
     */
    int SCAN_TYPE_CAR_TAG = 1;
    int SCAN_TYPE_SEAL_NUM = 2;

    /**
     * Source retention makes this a lint-time check only; at runtime any int passed in reaches the
     * server.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SCAN_TYPE_CAR_TAG, SCAN_TYPE_SEAL_NUM})
    @interface ScanType {}

    default void scanSealVehicle(String scanCode, @ScanType int scanType, OnResultListener listener) {

        SealVehicleScanVO scanVO = new SealVehicleScanVO(scanCode, scanType);

        // Only the endpoint differs between the branches; the VO and listener are the same.
        executeApiService(PDAUtils.isServiceSystem() ? ApiEnums.SUPPLIER_REFACTOR_3021().serviceSealVehicleScan(scanVO) :
                ApiEnums.ORDER_REFACTOR_6101().sealVehicleScan(scanVO), listener);
    }
}
