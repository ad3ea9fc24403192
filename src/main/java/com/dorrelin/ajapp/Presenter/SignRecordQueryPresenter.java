/*
 * Fetches one page of signed records from the supplier 6636 endpoint, filtered by takeCode and a
 * date range.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.GetSignedRecordsVO;

public interface SignRecordQueryPresenter extends BaseCallBackPresenter {

    default void getSignRecordQueryList(String startDate, String endDate, String takeCode, int pageNum, OnResultListener listener) {

        // The start date gets " 00:00:00" and the end date " 23:59:59", so both days are covered
        // whole. Both arguments must therefore arrive without a time part.
        GetSignedRecordsVO vo = new GetSignedRecordsVO(pageNum, takeCode, startDate + " 00:00:00", endDate + " 23:59:59");

        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().getSignedRecords(vo), listener);
    }
}
