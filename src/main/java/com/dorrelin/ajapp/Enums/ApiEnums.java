/*
 * Builds ApiService clients for several backend hosts. Each public factory passes a base URL, a
 * port string and a flag to the three-argument getApiService, which adds the current user token
 * and asks RetrofitUtils for a Retrofit instance. The deprecated factories go through the
 * two-argument overload, which always passes false for the flag. The token is read again on every
 * call, so a client built after the token changes carries the new value.
 */
package com.dorrelin.ajapp.Enums;

import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.RetrofitUtils;

public class ApiEnums {
    @Deprecated
    public static ApiService CARGO_9529(){
        // Passes port "7070", the same host and port as SERVER_SYSTEM_7070; the number in the
        // method name is not the port that is sent.
        return getApiService("https://system.logistics.example/", "7070");
    }

    @Deprecated
    public static ApiService CARGO_7075(){
        return getApiService("https://collection.logistics.example/", "7075");
    }
    /**
     * The refactor factories pass true as the flag; the three SUPPLIER_REFACTOR ones share one
     * host and differ only in the port string.
     */
    public static ApiService SUPPLIER_REFACTOR_6636(){
        return getApiService("https://newsupplier.logistics.example/", true, "6636");
    }
    public static ApiService SUPPLIER_REFACTOR_3021(){
        return getApiService("https://newsupplier.logistics.example/", true, "3021");
    }
    public static ApiService SUPPLIER_REFACTOR_6100(){
        return getApiService("https://newsupplier.logistics.example/", true, "6100");
    }
    public static ApiService ORDER_REFACTOR_6101(){
        return getApiService("https://newmanage.logistics.example/", true, "6101");
    }
    public static ApiService ORDER_REFACTOR_6686(){
        return getApiService("https://newmanage.logistics.example/", true, "6686");
    }
    public static ApiService ORDER_REFACTOR_6636(){
        return getApiService("https://newmanage.logistics.example/", true, "6636");
    }



    /**
     * Used only by the deprecated factories and always passes false for the flag.
     */
    @Deprecated
    private static ApiService getApiService(String url, String port){
        return getApiService(url, false, port);
    }
    private static ApiService getApiService(String url, boolean isRefactor, String port){
        // Reads PDAUtils.getUserToken() at call time, so the Retrofit instance gets the token that
        // is current at that moment; Retrofit's create then builds the ApiService implementation
        // from it.
        return RetrofitUtils.getInstance().getTokenPortRetrofit(url, isRefactor, port, PDAUtils.getUserToken()).create(ApiService.class);
    }
    @Deprecated
    public static ApiService SERVER_SYSTEM_7070(){
        return getApiService("https://system.logistics.example/", "7070");
    }
    @Deprecated
    public static ApiService SERVER_COLLECT_7075(){
        return getApiService("https://collection.logistics.example/", "7075");
    }
    @Deprecated
    public static ApiService SERVER_SUPPLIER_WMS_3021(){
        return getApiService("https://supplierapi.logistics.example/wms/", "3021");
    }
    @Deprecated
    public static ApiService SERVER_WMS_7072(){
        return getApiService("https://wms.logistics.example/", "7072");
    }
    @Deprecated
    public static ApiService SERVER_ORDER_7071(){
        return getApiService("https://order.logistics.example/", "7071");
    }
}
