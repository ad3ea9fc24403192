/*
 * Sends the collected car-tag scan data to the order service to finish a pickup, and passes the
 * reply straight to the listener.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.CargoScanCarTagNumberVO;

public interface LargeLoadingPresenter extends BaseCallBackPresenter {
    /**
     * 完成提车
     * @param resultListener
     */
    default void finishCollect(CargoScanCarTagNumberVO param, OnResultListener resultListener) {
        executeApiService(ApiEnums.ORDER_REFACTOR_6686().cargoScanCarTagNumber(param), resultListener);
    }


}
