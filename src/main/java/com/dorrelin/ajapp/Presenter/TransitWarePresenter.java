/*
 * Transit warehouse requests: site lists, scans, deletes and uploads, plus the latest vehicle
 * load. Each method passes one Retrofit call and the listener to executeApiService, so the caller
 * chooses the backend purely by which method of a pair it calls.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.TransitWareUploadVo;

/**
 * Scans, deletes and uploads come in pairs: the express system's on the order service (6101), the
 * service system's on the supplier service (3021). The caller picks one.
 */
public interface TransitWarePresenter extends ReverseDeliveryPresenter {

    default void getExpressSite(OnResultListener listener) {
        // Delegates to the inherited getAllSite, while getSupplierSite asks SUPPLIER_REFACTOR_3021
        // for serverGetAllSite instead.
        getAllSite(listener);
    }

    default void getSupplierSite(OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().serverGetAllSite(), listener);
    }

    default void transitWarehouseSendScan(String waybillNumber, OnResultListener listener) {
        // Both scan variants send the waybill number raw, not wrapped in a value object.
        executeApiService(ApiEnums.ORDER_REFACTOR_6101().transitWarehouseSendScan(waybillNumber), listener);
    }

    default void returnTransitWarehouseScan(String waybillNumber, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().returnTransitWarehouseScan(waybillNumber), listener);
    }

    default void deleteTransitWareScanRecord(String scanId, OnResultListener listener) {
        // The ORDER_REFACTOR_6101 delete calls deleteFinalScanRecordById with the scan id. Its
        // SUPPLIER_REFACTOR_3021 counterpart is delReturnTransitWarehouseScan.
        executeApiService(ApiEnums.ORDER_REFACTOR_6101().deleteFinalScanRecordById(scanId), listener);
    }

    default void delReturnTransitWarehouseScan(String scanId, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().delReturnTransitWarehouseScan(scanId), listener);
    }

    default void transitWarehouseSendSubmit(TransitWareUploadVo uploadVo, OnResultListener listener) {
        // Both uploads take the same TransitWareUploadVo, so one body built by the caller serves
        // either backend.
        executeApiService(ApiEnums.ORDER_REFACTOR_6101().transitWarehouseSendSubmit(uploadVo), listener);
    }

    default void transitWarehouseUpload(TransitWareUploadVo uploadVo, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().transitWarehouseUpload(uploadVo), listener);
    }

    default void getLatestVehicleLoad(String id, OnResultListener listener) {
        // The id goes to SUPPLIER_REFACTOR_6636, outside the scan pairs.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().getLatestVehicleLoad(id), listener);
    }
}
