/*
 * Sends unseal scans and uploads. For each call it chooses between the SUPPLIER_REFACTOR_3021
 * provider endpoints and the ORDER_REFACTOR_6101 ones.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.data.UnsealUploadData;
import com.dorrelin.ajapp.vo.UnsealCarScanVo;

/**
 * Like SealCarPresenter, the service-system flag picks the backend.
 */
public interface UnSealCarPresenter extends BaseCallBackPresenter {

    default void unsealCarScan(String tagNumber, OnResultListener listener) {
        UnsealCarScanVo scanVo = new UnsealCarScanVo(tagNumber);
        // PDAUtils.isServiceSystem is read on every call, and only the chosen branch builds a
        // call. The same UnsealCarScanVo feeds either branch.
        executeApiService(PDAUtils.isServiceSystem() ? ApiEnums.SUPPLIER_REFACTOR_3021().unsealCarProviderScan(scanVo) :
                ApiEnums.ORDER_REFACTOR_6101().unsealCarScan(scanVo), listener);
    }

    default void unsealCarUpload(UnsealUploadData uploadData, OnResultListener listener) {
        executeApiService(PDAUtils.isServiceSystem() ? ApiEnums.SUPPLIER_REFACTOR_3021().unsealCarProviderUpload(uploadData) :
                ApiEnums.ORDER_REFACTOR_6101().unsealCarUpload(uploadData), listener);
    }
}
