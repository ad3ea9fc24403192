package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.vo.SendMessageRiderProviderVO;

public interface ComplaintHandlingProofPresenter extends BaseCallBackPresenter {

    /**
     * imgPaths holds the uploaded image paths joined with ",", or "" without images.
     */
    default void uploadMessageData(String msgId, String content, String imgPaths, OnResultListener listener) {
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().sendMessageRiderProvider(new SendMessageRiderProviderVO(msgId, content, imgPaths)), listener);
    }
}
