/*
 * Fetches and marks as read the in-app messages for the logged-in driver from two message
 * services, reads one dictionary flag and lists complaint work orders. Each call builds a
 * parameter map or value object, picks a client through buildNormalApiService or ApiEnums, and
 * hands the reply to the listener with executeApiService. The driver id always comes from
 * PDAUtils.getDriver(), so a driver must be logged in before the message calls are made.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.vo.GetComplaintWorkOrderByRiderIdVO;

import java.util.HashMap;
import java.util.List;

public interface MainPresenter extends BaseCallBackPresenter {

    /**
     * 获取系统消息
     * @param resultListener
     */
    default void getSystemAppMessage(OnResultListener resultListener) {
        // The map is passed as the API method's argument. The systemType value here is 1, while
        // the provider message calls below send 2.
        HashMap<String, Object> header = new HashMap<>();
        header.put("receiveId", PDAUtils.getDriver().getId());
        header.put("systemType", 1);
        header.put("clientType", 2);
        // System messages use the system host on port 7070 through the two-argument builder, while
        // provider messages use the three-argument builder with true and port 6636.
        executeApiService(buildNormalApiService("https://system.service.example/", "7070").getSystemAppMessage(header), resultListener);
    }

    /**
     * 阅读系统消息
     * @param resultListener
     */
    default void readSystemAppMessage(int id, OnResultListener resultListener) {
        HashMap<String, Object> header = new HashMap<>();
        // Marks a single message id as read, while readProviderAppMessage sends a list of ids in
        // one request.
        header.put("messageId", id);
        header.put("receiveId", PDAUtils.getDriver().getId());
        header.put("clientType", 2);
        executeApiService(buildNormalApiService("https://system.service.example/", "7070").readSystemAppMessage(header), resultListener);
    }

    /**
     * 获取新接口消息
     * @param resultListener
     */
    default void getProviderAppMessage(OnResultListener resultListener) {
        HashMap<String, Object> header = new HashMap<>();
        header.put("receiveId", PDAUtils.getDriver().getId());
        header.put("systemType", 2);
        header.put("clientType", 2);
        executeApiService(buildNormalApiService("https://newsupplier.service.example/", true, "6636").getProviderAppMessage(header), resultListener);
    }

    /**
     * 阅读新接口消息
     * @param resultListener
     */
    default void readProviderAppMessage(List<Integer> id, OnResultListener resultListener) {
        HashMap<String, Object> header = new HashMap<>();
        // The whole id list goes in one request under messageIdList.
        header.put("messageIdList", id);
        header.put("receiveId", PDAUtils.getDriver().getId());
        header.put("clientType", 2);
        header.put("systemType", 2);
        executeApiService(buildNormalApiService("https://newsupplier.service.example/", true, "6636").readProviderAppMessage(header), resultListener);
    }

    /**
     * 获取字典表
     * @param resultListener
     */
    default void existDict(OnResultListener resultListener){
        // The host depends on DebugUtils.isExpressSystem(): the supplier host when it is true,
        // otherwise the manage host. Both use port 6636.
        String url = DebugUtils.getInstance().isExpressSystem() ? "https://newsupplier.service.example/" : "https://newmanage.service.example/";
        executeApiService(buildNormalApiService(url, true, "6636").existDict("USE_RETURN_CODE_SITE_NAME"), resultListener);
    }

    /**
     * 获取工单任务列表
     * @param resultListener
     */
    default void getComplaintWorkOrder(OnResultListener resultListener){
        // Sends a new, unfilled VO, so any rider filter comes from that object's defaults or from
        // the server.
        GetComplaintWorkOrderByRiderIdVO param = new GetComplaintWorkOrderByRiderIdVO();
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6636().getComplaintWorkOrderByRiderId(param), resultListener);
    }


}
