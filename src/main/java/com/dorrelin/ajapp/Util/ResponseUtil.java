/*
 * Reads the body of an API response. A logout is a 401 code or data equal to LOG_OUT, and a
 * success is a 200 code or status equal to OK; either condition alone is enough, and a missing
 * body gives false for both.
 */
package com.dorrelin.ajapp.Util;

import com.dorrelin.ajapp.Http.ApiResponse;

import retrofit2.Response;

public class ResponseUtil {

    public static boolean isLogOut(Response<ApiResponse<Object>> response) {
        ApiResponse<Object> data = response.body();
        if (data == null) {
            return false;
        }
        return data.getCode() == 401 || ("LOG_OUT".equals(data.getData()));
    }

    public static boolean isSuccess(Response<ApiResponse<Object>> response) {
        ApiResponse<Object> data = response.body();
        if (data == null){
            return false;
        }
        return data.getCode() == 200 || ("OK".equals(data.getStatus()));
    }
}
