/*
 * Fetches the option lists for the invitation registration form, looks up addresses by zip code
 * and submits the stored registration data. Every option list goes through getAllOptions, which
 * sends one requestSum call whose key picks the list and whose other arguments filter it, parses
 * the reply into GetAllOptionsResultVO and hands it to the callback on the UI thread. The typed
 * wrappers unwrap one list from that result and pass an empty list instead of null. UF and vehicle
 * type lists are served from static lists on InvitationRegisterHelper when those are non-empty, so
 * those callers may get their answer at once, without a request or a dialog.
 */
package com.dorrelin.ajapp.Presenter;

import android.util.ArrayMap;

import androidx.core.util.Consumer;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Util.COSEncryptUtil;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.InvitationRegisterHelper;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.model.BankModel;
import com.dorrelin.ajapp.vo.GetAllOptionsResultVO;
import com.dorrelin.ajapp.vo.QueryAddressVo;
import com.dorrelin.ajapp.vo.RegisterSubmitVO;
import com.dorrelin.ajapp.vo.RequestSumVO;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementers get executeApiService, convertJson and convertJsonList from BaseCallBackPresenter,
 * and every request here relies on them.
 */
public interface InvitationRegisterFormPresenter extends BaseCallBackPresenter {


    /**
     * 通用获取 公共选项
     * @param key bodyworks 车身类型,  ufs 省份,  cities 城市,  vehicle_types 车辆类型,  vehicle_brands 品牌,  vehicle_models 车型
     * @param ufName 提供 key == cities（确认 uf code） 搜索条件，传进来：ufCode
     * @param vehicleTypeId 提供 key == vehicle_brands（确认 vehicle type id） 搜索条件
     * @param vehicleBrandId 提供 key == vehicle_models（确认 vehicle brand id） 搜索条件
     * @param callBack 回调数据
     */
    default void getAllOptions(String key, String ufName, String vehicleTypeId, String vehicleBrandId, Consumer<GetAllOptionsResultVO> callBack) {
        // The wait dialog is closed in onResultSuccess before the reply is parsed.
        WaitDialog.show("");
        // All four filters always go into the request; the wrappers pass null for the ones their
        // key does not use.
        RequestSumVO requestSumVO = new RequestSumVO(key, ufName, vehicleTypeId, vehicleBrandId);
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6100().requestSum(requestSumVO), new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                WaitDialog.dismiss();
                // The reply body arrives as a JSON string. The wrappers below treat a null result
                // the same as an empty list.
                GetAllOptionsResultVO result = InvitationRegisterFormPresenter.this.convertJson(data, GetAllOptionsResultVO.class);
                // The callback is posted to the UI thread, so the wrappers' lambdas and the
                // callers' code can touch views.
                GlobalUtil.runOnUIThread(() -> callBack.accept(result));
            }
        });
    }

    /**
     * 获取BodyWork 列表
     *
     */
    default void getBodyWorkList(Consumer<List<GetAllOptionsResultVO.BodyworkModel>> callBack) {
        WaitDialog.show("");
        // Sends no filters. A null result or an empty bodywork list gives the caller a new empty
        // list, never null.
        getAllOptions("bodyworks", null, null, null, result -> {
            if (result == null || CollectionUtil.isEmpty(result.getBodyworkList())) {
                callBack.accept(new ArrayList<>());
            } else {
                callBack.accept(result.getBodyworkList());
            }
        });
    }

    /**
     * 获取UF 列表 优先使用缓存
     */
    default void getUFList(Consumer<List<String>> callBack) {
        // When the shared cache holds entries, the callback runs at once on the calling thread.
        // When a request is made, it runs later on the UI thread instead.
        if (!ValidationUtil.isEmpty(InvitationRegisterHelper.cacheUFList)) {
            callBack.accept(InvitationRegisterHelper.cacheUFList);
            return;
        }

        WaitDialog.show("");
        getAllOptions("ufs", null, null, null, result -> {
            if (result == null || CollectionUtil.isEmpty(result.getUfList())) {
                // Stores an empty list rather than null, so the cache field and the callback
                // argument are never null after a fetch.
                InvitationRegisterHelper.cacheUFList = new ArrayList<>();
            } else {
                InvitationRegisterHelper.cacheUFList = result.getUfList();
            }

            // The callback receives the cached list object itself, which every later caller
            // shares, so it should not be changed in place.
            callBack.accept(InvitationRegisterHelper.cacheUFList);
        });
    }

    /**
     * 获取城市列表
     *
     */
    default void getCityList(String ufName ,Consumer<List<String>> callBack) {
        WaitDialog.show("");
        // The UF name goes in the second slot, the one the cities key filters by, so callers must
        // pass a value taken from getUFList.
        getAllOptions("cities", ufName, null, null, result -> {
            if (result == null || CollectionUtil.isEmpty(result.getCityList())) {
                callBack.accept(new ArrayList<>());
            } else {
                callBack.accept(result.getCityList());
            }
        });
    }

    /**
     * 获取车辆类型列表 （先读取缓存）
     *
     *
     */
    default void getVehicleTypeList(Consumer<List<GetAllOptionsResultVO.VehicleTypeModel>> callBack) {
        // Reads the same helper cache pattern as getUFList. A non-empty cached list is returned
        // synchronously.
        if (!ValidationUtil.isEmpty(InvitationRegisterHelper.cacheVehicleTypeList)) {
            callBack.accept(InvitationRegisterHelper.cacheVehicleTypeList);
            return;
        }
        WaitDialog.show("");
        getAllOptions("vehicle_types", null, null, null, result -> {
            if (result == null || CollectionUtil.isEmpty(result.getVehicleTypeList())) {
                callBack.accept(new ArrayList<>());
            } else {
                callBack.accept(result.getVehicleTypeList());
            }
        });
    }

    /**
     * 获取车辆品牌列表
     *
     * @param callBack
     */
    default void getVehicleBrandList(String vehicleTypeId, Consumer<List<GetAllOptionsResultVO.VehicleBrandModel>> callBack) {
        WaitDialog.show("");
        // An id of "0" is sent as null, which means no type filter: "0" becomes null, while "12"
        // is sent as "12".
        getAllOptions("vehicle_brands", null, "0".equals(vehicleTypeId) ? null : vehicleTypeId, null, result -> {
            if (result == null || CollectionUtil.isEmpty(result.getVehicleBrandList())) {
                callBack.accept(new ArrayList<>());
            } else {
                callBack.accept(result.getVehicleBrandList());
            }
        });
    }

    /**
     * 获取车辆型号列表
     *
     * @param vehicleBrandId 品牌id
     * @param callBack
     */
    default void getVehicleModelsList(String vehicleBrandId, Consumer<List<GetAllOptionsResultVO.VehicleModelsModel>> callBack) {
        WaitDialog.show("");
        // Same rule as for brands: a brand id of "0" is sent as null, so no brand filter is
        // applied.
        getAllOptions("vehicle_models", null, null, "0".equals(vehicleBrandId) ? null : vehicleBrandId, result -> {
            if (result == null || CollectionUtil.isEmpty(result.getVehicleModelsList())) {
                callBack.accept(new ArrayList<>());
            } else {
                callBack.accept(result.getVehicleModelsList());
            }
        });
    }


    /**
     * 获取银行列表
     * @param callBack
     */
    default void getBankList(Consumer<List<BankModel>> callBack) {
        WaitDialog.show("");
        // Banks come from their own endpoint, not from requestSum, so the key-based caching and
        // unwrapping above do not apply.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6100().getBanks(), new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                WaitDialog.dismiss();
                // The data is parsed as a BankModel array into a list. Unlike the option wrappers,
                // nothing here replaces a null or empty result.
                List<BankModel> banks = InvitationRegisterFormPresenter.this.convertJsonList(data, BankModel[].class);
                GlobalUtil.runOnUIThread(() -> callBack.accept(banks));
            }
        });
    }


    /**
     * 通过邮政码获取地址
     * @param zipCode 邮政码
     * @param resultListener
     */
    default void getAddressInfoForZipCode(String zipCode, OnResultListener resultListener) {
        QueryAddressVo.QueryAddressData queryRequest = new QueryAddressVo.QueryAddressData();
        // The single zip code is wrapped in a one-element list. The request goes to its own host
        // and port through a token Retrofit built with getHeader, and the raw listener is passed
        // on without parsing.
        queryRequest.setZipCode(zipCode);

        //执行请求邮政编码api端接口
        executeApiService(
                //创建独立的 api接口data
                RetrofitUtils.getInstance()
                        .getTokenPortRetrofit("https://address.schedule.example/",
                                "2022",
                                getHeader()).create(ApiService.class)
                        .addressInfoV2(new QueryAddressVo(Collections.singletonList(queryRequest))),
                resultListener);
    }

    /**
     * 通用邀请信息填写接口
     * @param resultListener
     */
    default void submitInfo(OnResultListener resultListener) {
        // The invitation code and form data are read from storage through
        // InvitationRegisterHelper, so both must be saved there before this is called. The
        // device's PDA code is added to the request.
        executeApiService(ApiEnums.SUPPLIER_REFACTOR_6100().submitInfo(new RegisterSubmitVO(InvitationRegisterHelper.getMMKVInvitationCode(), PDAUtils.getPDACode(), InvitationRegisterHelper.getMMKVSubmitInfo())), resultListener);
    }

    //特殊用法
    default ArrayMap<String, String> getHeader() {
        // Starts from the default headers built with the user token, then sets the "token" key to
        // the COS token; put replaces any "token" entry the defaults already had.
        ArrayMap<String, String> map = RetrofitUtils.getInstance().getDefaultHeaders(PDAUtils.getUserToken());
        map.put("token", COSEncryptUtil.INSTANCE.getToken());
        return map;
    }

}
