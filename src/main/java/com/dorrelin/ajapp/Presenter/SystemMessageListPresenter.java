/*
 * Loads one page of system messages from the supplier 6636 endpoint.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.GetUserMessageVO;

public interface SystemMessageListPresenter extends BaseCallBackPresenter {

    default void getSystemMessageList(int offset, OnResultListener listener) {
        // Only offset varies between calls; the second GetUserMessageVO argument is always 20, so
        // callers choose the page only through offset.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().getUserMessage(new GetUserMessageVO(offset,20)), listener);
    }

}
