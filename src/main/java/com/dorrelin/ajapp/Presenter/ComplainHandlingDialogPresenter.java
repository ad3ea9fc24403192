package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.vo.ComplaintReadMessageVO;

import java.util.List;

public interface ComplainHandlingDialogPresenter extends BaseCallBackPresenter {

    /**
     * Marks the work orders as read. The reply is ignored, but MyCallBack needs a listener.
     */
    default void readMessage(List<Long> ids) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().complaintReadMessage(new ComplaintReadMessageVO(ids)), new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String json) {
            }

            @Override
            public void onResultFail(String msg) {
            }
        });
    }
}
