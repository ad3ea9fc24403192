/*
 * Queries tracking through SUPPLIER_REFACTOR_6636, either by a waybill number wrapped in
 * WayBillNumberVO or by a bag number passed raw, each with the caller's listener.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.WayBillNumberVO;

public interface TrackQueryPresenter extends BaseCallBackPresenter {

    default void queryTrack(String waybillNumber, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().trackQuery(new WayBillNumberVO(waybillNumber)), listener);
    }

    default void queryBag(String bagNumber, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().bagTrack(bagNumber), listener);
    }
}
