/*
 * Problem-item requests: problem types, checks and registrations, each with a plain variant and a
 * server-prefixed variant on different ApiEnums services. Every request goes through
 * executeProblemCall. That method adapts the local onResultListener to BaseCallBackPresenter's
 * listener, so callers receive the data object and the failure message instead of the JSON string.
 */
package com.dorrelin.ajapp.Presenter;

import android.content.Context;

import com.dorrelin.ajapp.Bean.ProblemData;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.vo.ProblemCheckVo;

import retrofit2.Call;

/**
 * Problem items. The listener gets the response data as it is (it may be null), not JSON.
 */
public interface UnNormalPresenter extends BaseCallBackPresenter {

    /**
     * This type differs from the inherited OnResultListener only in its lower-case first letter,
     * and the two cannot be used in place of each other.
     */
    interface onResultListener {
        void onResult(Object data);

        void onFail(String msg);
    }

    default void getSpinnerList(String type, String numberType, Context context, onResultListener listener) {
        executeProblemCall(ApiEnums.SUPPLIER_REFACTOR_6636().getAllProblemType(type, numberType), listener);
    }

    default void serverGetProblemType(String type, String numberType, onResultListener listener) {
        // getAllProblemType and serverGetProblemType both take the same type and numberType pair
        // through SUPPLIER_REFACTOR_6636.
        executeProblemCall(ApiEnums.SUPPLIER_REFACTOR_6636().serverGetProblemType(type, numberType), listener);
    }

    default void checkProblemOrder(String number, String problemItemType, String numberType, onResultListener listener) {
        // The plain check sends three raw strings to ORDER_REFACTOR_6686. serverProblemCheck wraps
        // only number and numberType in ProblemCheckVo for SUPPLIER_REFACTOR_3021 and takes no
        // problem item type.
        executeProblemCall(ApiEnums.ORDER_REFACTOR_6686().checkProblemPdaPackageNumber(number, problemItemType, numberType), listener);
    }

    default void serverProblemCheck(String number, String numberType, onResultListener listener) {
        executeProblemCall(ApiEnums.SUPPLIER_REFACTOR_3021().serverProblemCheck(new ProblemCheckVo(number, numberType)), listener);
    }

    default void uploadProblemData(ProblemData problemData, onResultListener listener) {
        executeProblemCall(ApiEnums.ORDER_REFACTOR_6686().problemPdaRegistration(problemData), listener);
    }

    default void serverUploadProblemData(ProblemData problemData, onResultListener listener) {
        // Both registrations send the same ProblemData; only the service differs.
        executeProblemCall(ApiEnums.SUPPLIER_REFACTOR_3021().serverProblemRegistration(problemData), listener);
    }

    default void executeProblemCall(Call<ApiResponse<Object>> call, onResultListener listener) {
        executeApiService(call, new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String json) {
                // The json argument is not passed on; only getData reaches the caller.
                listener.onResult(response.getData());
            }

            @Override
            public void onResultFail(String msg) {
                listener.onFail(msg);
            }
        });
    }
}
