/*
 * Looks up a site by its code on the newmanage host and passes the built call and listener to
 * executeApiService.
 */
package com.dorrelin.ajapp.Presenter;

public interface SiteQueryPresenter extends BaseCallBackPresenter {

    /**
     * 站点查询
     */
    default void querySite(String siteCode, OnResultListener resultListener) {
        // Uses the same host, flag and "6636" argument as the non-express branch of
        // ScanReturnCodePresenter.
        executeApiService(buildNormalApiService("https://newmanage.example/", true, "6636").
                querySiteInfo(siteCode), resultListener);
    }
}
