/*
 * Default methods that send express-return and non-forecast collection requests. Each one builds a
 * single Retrofit call, taken either from an ApiEnums service or from buildNormalApiService, and
 * hands it with the caller's listener to the inherited executeApiService. Express returns come in
 * matched scan, delete and upload pairs: a plain variant and a server-prefixed variant that goes
 * through SUPPLIER_REFACTOR_3021. Non-forecast records are read through SUPPLIER_REFACTOR_6636 and
 * are written through ORDER_REFACTOR_6686.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.vo.DeleteScanRecordVo;
import com.dorrelin.ajapp.vo.ExpressReturnNewScanVo;
import com.dorrelin.ajapp.vo.ExpressReturnUploadVo;
import com.dorrelin.ajapp.vo.NonForecastScanUploadData;
import com.dorrelin.ajapp.vo.NonForecastScanVo;

import java.util.List;

/**
 * Express returns and non-forecast collection. getAllSite comes from ReverseDeliveryPresenter.
 */
public interface CollectPresenter extends ReverseDeliveryPresenter {

    /**
     * Makes the same request as TransitWarePresenter.getSupplierSite: both ask
     * SUPPLIER_REFACTOR_3021 for serverGetAllSite.
     */
    default void serverGetAllSite(OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().serverGetAllSite(), listener);
    }

    /**
     * Takes its service from buildNormalApiService rather than ApiEnums, and sends the scanned
     * number wrapped in an ExpressReturnNewScanVo body.
     */
    default void expressNewReturnScan(String scanNum, OnResultListener listener) {
        executeApiService(buildNormalApiService("https://order.parcel-app.example/", "7071").expressNewReturnScan(new ExpressReturnNewScanVo(scanNum)), listener);
    }

    /**
     * Server-prefixed counterpart of expressNewReturnScan, sending the same ExpressReturnNewScanVo
     * body through SUPPLIER_REFACTOR_3021.
     */
    default void serverExpressReturnScan(String scanNum, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().serverExpressReturnScan(new ExpressReturnNewScanVo(scanNum)), listener);
    }

    /**
     * Deletes by the scan id alone, passed as a String. The server-prefixed delete instead needs
     * the Integer id and the scanned number together in a DeleteScanRecordVo.
     */
    default void delNewExpressReturnScan(String scanId, OnResultListener listener) {
        executeApiService(ApiEnums.ORDER_REFACTOR_6101().delNewExpressReturnScan(scanId), listener);
    }

    default void serverDelExpressReturnScan(Integer scanId, String scanNum, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().deleteScanRecordByIdNew(new DeleteScanRecordVo(scanId, scanNum)), listener);
    }

    /**
     * The site id and all scanned numbers go in one ExpressReturnUploadVo.
     * serverExpressReturnUpload sends the same body through SUPPLIER_REFACTOR_3021.
     */
    default void expressReturnNewUpload(Integer siteId, List<String> scanNums, OnResultListener listener) {
        executeApiService(buildNormalApiService("https://order.parcel-app.example/", "7071").expressReturnNewUpload(new ExpressReturnUploadVo(siteId, scanNums)), listener);
    }

    default void serverExpressReturnUpload(Integer siteId, List<String> scanNums, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().serverExpressReturnUpload(new ExpressReturnUploadVo(siteId, scanNums)), listener);
    }

    /**
     * The records of the logged-in driver.
     */
    default void getNonForecastScanData(OnResultListener listener) {
        // PDAUtils.getDriverId is read each time the method runs; nothing is cached here.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().getNonForecastScanData(PDAUtils.getDriverId()), listener);
    }

    default void unForecastOrderScan(NonForecastScanVo scanVo, OnResultListener listener) {
        executeApiService(ApiEnums.ORDER_REFACTOR_6686().unForecastOrderScan(scanVo), listener);
    }

    /**
     * The scan, the delete and the upload all go through ORDER_REFACTOR_6686, and the delete takes
     * the scan id as a String.
     */
    default void deleteForecastScan(String scanId, OnResultListener listener) {
        executeApiService(ApiEnums.ORDER_REFACTOR_6686().deleteForecastScan(scanId), listener);
    }

    default void uploadNonForecastData(NonForecastScanUploadData data, OnResultListener listener) {
        executeApiService(ApiEnums.ORDER_REFACTOR_6686().uploadNonForecastData(data), listener);
    }
}
