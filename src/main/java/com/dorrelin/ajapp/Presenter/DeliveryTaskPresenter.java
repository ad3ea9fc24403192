/*
 * Fetches the task list, or a single task by its number, through SUPPLIER_REFACTOR_3021, handing
 * each call and the listener to executeApiService.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;

public interface DeliveryTaskPresenter extends BaseCallBackPresenter {

    default void getTaskList(OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().queryTaskList(), listener);
    }

    default void getTaskByNumber(String number, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().getTaskByNumber(number), listener);
    }
}
