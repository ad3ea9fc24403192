/*
 * Fetches data for task distribution. getDispatch calls one supplier host with no parameters, and
 * getTaskSender loads senders for a pageId from another host. Both pass their call and listener to
 * executeApiService.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.data.QueryTaskSenderData;

public interface TaskDistributionPresenter extends BaseCallBackPresenter {

    //获取运力服务波次
    default void getDispatch(OnResultListener resultListener) {
                // Uses the two-argument buildNormalApiService overload without the boolean flag,
                // unlike getTaskSender.
                executeApiService(buildNormalApiService(  "https://supplierapi.example/", "7091")
                        .getDispatch(), resultListener);
    }

    //获取配送员
    default void getTaskSender(String pageId, OnResultListener resultListener) {
        // pageId is wrapped in QueryTaskSenderData as the only request field.
        executeApiService(buildNormalApiService( "https://newsupplier.example/", true, "6100")
                        .getTaskSender(new QueryTaskSenderData(pageId)), resultListener);
    }
}
