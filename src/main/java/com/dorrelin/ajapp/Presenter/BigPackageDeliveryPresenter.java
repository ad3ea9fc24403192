/*
 * Sends transit-bag scan-out queries and scan-out uploads to one fixed host and port through the
 * inherited executeApiService. Results therefore arrive on BaseCallBackPresenter.OnResultListener,
 * including its onOtherCode step.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.data.BigPackageDeliveryData;
import com.dorrelin.ajapp.vo.BigPackageDeliveryUploadVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface BigPackageDeliveryPresenter extends BaseCallBackPresenter{

    /**
     * bigBagNo goes into a map with a single entry under the key transitBagNumber, which
     * getScanOut receives as its only input.
     */
    default void scanOut(String bigBagNo, OnResultListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("transitBagNumber", bigBagNo);
        ApiService service = buildNormalApiService("https://wms.example/", "7072");

        Call<ApiResponse<Object>> call = service.getScanOut(map);
        executeApiService(call, listener);
    }

    default void uploadDelivery(List<BigPackageDeliveryData> items, OnResultListener listener) {
        // Null or empty items return at once without calling the listener, so the caller gets
        // neither a success nor a failure callback.
        if (items == null || items.isEmpty()) {
            return;
        }
        List<BigPackageDeliveryUploadVo.ListDataBean> list = new ArrayList<>();
        // Each item becomes one ListDataBean built from its outbound bag number, package count,
        // vehicle number and vehicle name, in input order.
        for (BigPackageDeliveryData item: items) {
            list.add(new BigPackageDeliveryUploadVo.ListDataBean(
                    item.getOutstoreBigBagNo(),
                    item.getPackageCount(),
                    item.getVehicleNumber(),
                    item.getVehicleName()
            ));
        }
        BigPackageDeliveryUploadVo v = new BigPackageDeliveryUploadVo(list);
        ApiService service = buildNormalApiService("https://wms.example/", "7072");
        executeApiService(service.saveScanOut(v), listener);
    }
}
