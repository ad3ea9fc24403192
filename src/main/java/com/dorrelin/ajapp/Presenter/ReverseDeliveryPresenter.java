/*
 * Gets the list of all sites from the system service on port 7070 and passes the raw reply to the
 * caller's listener.
 */
package com.dorrelin.ajapp.Presenter;

public interface ReverseDeliveryPresenter extends BaseCallBackPresenter {
    /**
     * 获取所有网点
     * @param resultListener
     */
    default void getAllSite(OnResultListener resultListener) {
        executeApiService(buildNormalApiService("https://system.service.example/", "7070").getAllSite(), resultListener);
    }

}
