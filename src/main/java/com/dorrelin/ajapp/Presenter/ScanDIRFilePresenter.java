/*
 * Asks the order service on port 6636 for the DIR record of a waybill number and passes the reply
 * to the caller's listener.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;

public interface ScanDIRFilePresenter extends BaseCallBackPresenter {
    /**
     * 扫描DIR文件
     * @param param 接口说明 运单号
     * @param resultListener
     */
    default void getWaybillDirByWayNum(String param, OnResultListener resultListener) {
        executeApiService(ApiEnums.ORDER_REFACTOR_6636().getWaybillDirByWayNum(param), resultListener);
    }

}
