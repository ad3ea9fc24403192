/*
 * Sends one waybill number for a transit-warehouse sign-and-upload scan through the 6101 order
 * endpoint and reports back through the given listener.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;

public interface SignReturnWarePresenter extends BaseCallBackPresenter {

    default void scanAndUpload(String wayBillNo ,OnResultListener listener) {

        executeApiService(ApiEnums.ORDER_REFACTOR_6101().transitWarehouseSignScanAndUpload(wayBillNo), listener);
    }
}
