/*
 * Fetches a remote JSON config asynchronously and stores its verification switch locally, and also
 * holds the detection threshold and a shared Gson instance. refreshDetectConfig calls
 * loadDetectConfig, which passes the global section, or null, to its callback once the request
 * finishes.
 */
@file:JvmName("SignatureDetectorKt")

package com.dorrelin.ajapp.kt

import android.util.ArrayMap
import com.dorrelin.ajapp.Http.ApiService
import com.dorrelin.ajapp.Util.MmkvUtlis
import com.dorrelin.ajapp.Util.RetrofitUtils
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// 检测阈值
const val THRESHOLD = 0.7f

val gson = Gson()

/**
 * Refresh config
 *
 */
fun refreshDetectConfig() {
    // A failed or unparsable load stores false, so verification stays off until a later refresh
    // succeeds.
    loadDetectConfig { global ->
        MmkvUtlis.getInstance()
            .setValues("signature_detector_enable_verification", global != null && global.enable_verification)
    }
}

/**
 * Load config
 */
fun loadDetectConfig(callBack: (ConfigGlobal?) -> Unit) {
    RetrofitUtils.getInstance().getTokenPortRetrofit(
        "https://config-bucket.example",
        "",
        ArrayMap<String, String>().apply { put("Content-Type", "application/json") }).create(
        ApiService::class.java
    ).download("https://config-bucket.example/express/signature-control-system.json")
        .enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // runCatching turns malformed JSON or a read error into null instead of
                    // throwing inside the callback.
                    val result = runCatching {
                        response.body()?.let {
                            gson.fromJson(it.byteString().string(Charsets.UTF_8), ConfigModel::class.java)
                        }
                    }.getOrNull()
                    callBack(result?.global)
                } else {
                    // Non-2xx responses and network failures both report null.
                    callBack(null)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                callBack(null)
            }

        })
}
