/*
 * Loads a task's package list through SUPPLIER_REFACTOR_3021. It also makes three address calls,
 * each on a service built by buildNormalApiService with the same base address and argument:
 * fetching the map key, looking up a list of addresses, and resolving an address from query
 * parameters.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.QueryAddressVo;

import java.util.List;
import java.util.Map;

/**
 * Address calls go to the address service on port 2022.
 */
public interface TaskPkgListPresenter extends BaseCallBackPresenter {

    default void getPkgList(String taskId, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().queryWaybillInfo(taskId), listener);
    }

    /**
     * The key arrives RSA-encrypted, as a JSON string.
     */
    default void getGoogleKeyForEncrypted(OnResultListener listener) {
        executeApiService(buildNormalApiService("https://address.schedule.example/", "2022").googleMapKey(), listener);
    }

    default void queryAddressInfoForEncrypted(List<QueryAddressVo.QueryAddressData> addressList, OnResultListener listener) {
        // The address list is wrapped in QueryAddressVo. An empty list is sent as it is, because
        // nothing here checks the list.
        executeApiService(buildNormalApiService("https://address.schedule.example/", "2022").addressInfo(new QueryAddressVo(addressList)), listener);
    }

    default void getInfoByAddress(Map<String, String> paramMap, OnResultListener listener) {
        // paramMap is passed straight to infoByAddress without any change or check here.
        executeApiService(buildNormalApiService("https://address.schedule.example/", "2022").infoByAddress(paramMap), listener);
    }
}
