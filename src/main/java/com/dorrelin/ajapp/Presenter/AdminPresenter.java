/*
 * Log and server queries built on BaseCallBackPresenter. Each method builds a request from a
 * service object and passes it, together with the listener, to the inherited executeApiService.
 * The result reaches the listener, and none of these methods returns a value.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.vo.LogVo;

public interface AdminPresenter extends BaseCallBackPresenter {
    default void addLog(LogVo vo, OnResultListener resultListener) {
        executeApiService(buildLogApiService().addLog(vo), resultListener);
    }

    default void queryAllLog(String state, OnResultListener resultListener) {
        executeApiService(buildLogApiService().queryAllLog(state), resultListener);
    }

    default void queryLogByUser(String name, OnResultListener resultListener) {
        executeApiService(buildLogApiService().queryLogByUser(name), resultListener);
    }

    default void updateStatus(String id, String state, OnResultListener resultListener) {
        executeApiService(buildLogApiService().updateStatus(id, state), resultListener);
    }

    /**
     * Unlike the other methods, this one builds its request from buildTestServerService rather
     * than the log service.
     */
    default void queryPdaIp(OnResultListener resultListener) {
        executeApiService(buildTestServerService().queryPdaIp(), resultListener);
    }
}
