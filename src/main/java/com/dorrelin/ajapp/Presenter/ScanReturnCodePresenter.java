/*
 * Asks the server whether a scanned return code is valid. The code goes into a one-entry map under
 * "returnCode", and the resulting call runs through the shared executeApiService with the caller's
 * listener.
 */
package com.dorrelin.ajapp.Presenter;

import com.dorrelin.ajapp.Util.DebugUtils;

import java.util.HashMap;

public interface ScanReturnCodePresenter extends BaseCallBackPresenter {

    default void checkValidReturnCode(String returnCode, OnResultListener listener) {
        HashMap<String, String> map = new HashMap<>();

        map.put("returnCode", returnCode);

        // Only the base address depends on DebugUtils.isExpressSystem(); the boolean flag and
        // "6636" are the same in both branches.
        executeApiService(buildNormalApiService(DebugUtils.getInstance().isExpressSystem()
                ? "https://newsupplier.example/" : "https://newmanage.example/", true, "6636").
                checkValidReturnCode(map), listener);
    }
}
