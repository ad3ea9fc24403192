/*
 * Fetches one page of communication records for a message. The page number and the message id are
 * wrapped in GetMessageRiderVO and sent through SUPPLIER_REFACTOR_6636.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.GetMessageRiderVO;

public interface ComplaintHandlingCommunicationRecordsPresenter extends BaseCallBackPresenter {

    default void getCommunicationRecordsList(int pageNum, String msgId, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().getMessageRider(new GetMessageRiderVO(pageNum, msgId)), listener);
    }
}
