/*
 * Scans a bag number and uploads a list of CreateMasterScanData. Both calls get their service from
 * buildNormalApiService rather than ApiEnums, with a different base address and argument for each,
 * so the scan and the upload reach separate services.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.data.CreateMasterScanData;
import com.dorrelin.ajapp.vo.CreateMasterNewScanVo;
import com.dorrelin.ajapp.vo.UploadCreareMasterScanVo;

import java.util.List;

public interface CreateMasterPresenter extends BaseCallBackPresenter {

    default void createMasterNewScan(String bagNo, OnResultListener listener) {
        executeApiService(buildNormalApiService("https://system.service.example/", "7070").createMasterNewScan(new CreateMasterNewScanVo(bagNo)), listener);
    }

    default void uploadMasterScan(List<CreateMasterScanData> scanList, OnResultListener listener) {
        executeApiService(buildNormalApiService("https://wms.example/", "7072").uploadMasterScan(new UploadCreareMasterScanVo(scanList)), listener);
    }
}
