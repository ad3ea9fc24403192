/*
 * Looks up an order item by waybill number through SUPPLIER_REFACTOR_6636, passing the raw number
 * and the caller's listener to executeApiService.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;

public interface ComplaintHandlingDetailPresenter extends BaseCallBackPresenter {

    default void getOrderItemByWaybill(String waybillNumber, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().getOrderItemByWaybill(waybillNumber), listener);
    }
}
