/*
 * Confirms dispatch tasks against the supplier 3021 endpoint. getTaskConfirmData checks a task by
 * mode, task type and dispatch number, and confirmTask submits it by dispatch number alone. Both
 * report through the listener via executeApiService.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.CheckDispatchTaskVO;

public interface TaskConfirmPresenter extends BaseCallBackPresenter {

    default void getTaskConfirmData(int mode, int taskType, String dispatchNo, OnResultListener listener) {
        // mode and taskType go into the VO as given, with no range check here.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().checkDispatchTask(new CheckDispatchTaskVO(mode, taskType, dispatchNo)), listener);
    }

    default void confirmTask(String dispatchNo, OnResultListener listener) {
        // The submit sends only the dispatch number; no mode or task type is sent with it.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().checkDispatchTaskSubmit(dispatchNo), listener);
    }
}
