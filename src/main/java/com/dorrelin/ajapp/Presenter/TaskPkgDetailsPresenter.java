/*
 * Calls for one package of a task: force-sign lookup, querying other waybills, failed-delivery
 * registration, normal and forced signing, and failed-delivery reasons. All of them except
 * getDeliveryFailedReason go through SUPPLIER_REFACTOR_3021; that one uses buildNormalApiService.
 * Each listener parameter is written as BaseCallBackPresenter.OnResultListener, and this qualified
 * name picks which of the two inherited listener types these methods take.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Bean.ProblemData;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.vo.ForceSignSubmitVO;
import com.dorrelin.ajapp.vo.QueryOtherWayBillVo;
import com.dorrelin.ajapp.vo.TaskPkgDetailsSignSubmitVo;
import com.dorrelin.ajapp.vo.TaskSignSubmitVO;
import com.dorrelin.ajapp.vo.WayBillNumberVO;

import java.util.List;

/**
 * checkVerifyCode comes from DispatchPresenter, with its listener type; the other calls take
 * BaseCallBackPresenter's.
 */
public interface TaskPkgDetailsPresenter extends BaseCallBackPresenter, DispatchPresenter {

    default void forceSignWayBillInfo(String waybillNumber, BaseCallBackPresenter.OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().forceSignWayBillInfo(new WayBillNumberVO(waybillNumber)), listener);
    }

    default void getSameList(String taskId, TaskPkgListData data, BaseCallBackPresenter.OnResultListener listener) {
        // The task id and the package's TaskPkgListData travel together in QueryOtherWayBillVo.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().queryOtherWaybillInfo(new QueryOtherWayBillVo(taskId, data)), listener);
    }

    default void deliveryFailedUpload(ProblemData problemData, BaseCallBackPresenter.OnResultListener listener) {
        // Sends the same serverProblemRegistration request as
        // UnNormalPresenter.serverUploadProblemData, but reports through BaseCallBackPresenter's
        // listener instead of UnNormalPresenter's onResultListener.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().serverProblemRegistration(problemData), listener);
    }

    /**
     * The request carries no photographs; withPhotos is the caller's list that still has them.
     */
    default void signSubmit(TaskSignSubmitVO taskSignSubmitVO, List<TaskPkgDetailsSignSubmitVo> withPhotos, BaseCallBackPresenter.OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().signSubmit(taskSignSubmitVO), listener);
    }

    default void forceSignSubmit(ForceSignSubmitVO forceSignSubmitVO, BaseCallBackPresenter.OnResultListener listener) {
        // Forced signing sends its own ForceSignSubmitVO, separate from the TaskSignSubmitVO that
        // signSubmit sends.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_3021().forceSignSubmit(forceSignSubmitVO), listener);
    }

    default void getDeliveryFailedReason(String waybillNumber, BaseCallBackPresenter.OnResultListener listener) {
        // The waybill number is passed unchanged to getDeliveryFailedReason on a service built by
        // buildNormalApiService.
        executeApiService(buildNormalApiService("https://order.parcel-app.example/", "7071").getDeliveryFailedReason(waybillNumber), listener);
    }
}
