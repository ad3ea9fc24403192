/*
 * Requests one page of complaint work orders. The page number, the start and end dates, a finished
 * flag and a waybill list are all packed into GetComplaintWorkOrderVO and sent through
 * SUPPLIER_REFACTOR_6636.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.GetComplaintWorkOrderVO;

import java.util.List;

public interface ComplaintHandlingListPresenter extends BaseCallBackPresenter {

    default void getComplaintHandlingList(int pageNum, String startDate, String endDate, boolean isFinished, List<String> waybills, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().getComplaintWorkOrder(new GetComplaintWorkOrderVO(pageNum, startDate, endDate, isFinished, waybills)), listener);
    }
}
