/*
 * Shows the logged-in driver's two counts, the packages being dispatched and the packages signed,
 * fetched from the server when initData runs. initView binds the back icon and the two labels.
 * initDriverScanNum builds a Retrofit client from the stored login token and passes the same token
 * through DataUtils.resolveDriverId to form the request argument. It then enqueues the
 * dispatch-count call. On success the data becomes a DriverDispatchResponse and each count is
 * written into its label with only the number coloured red; failures end in a toast or a quit tip.
 */
package com.dorrelin.ajapp.Activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DriverDispatchResponse;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TodayDispatchInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.activity_today_dispatch_info;
    }

    private ImageView atdi_back;
    /**
     * Filled only by the success branch of the request callback; until then they show whatever the
     * layout sets.
     */
    private TextView atdi_dispatch_num,atdi_dispatch_sign_num;

    @Override
    public void initView() {
        atdi_back = findViewById(R.id.atdi_back);
        atdi_dispatch_num = findViewById(R.id.atdi_dispatch_num);
        atdi_dispatch_sign_num = findViewById(R.id.atdi_dispatch_sign_num);

        // Only the back icon is registered, and onClick compares views by identity against it.
        atdi_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initDriverScanNum();
    }

    /**
     * Fetches the dispatch and signed counts asynchronously; nothing is returned, and every result
     * is reported through the labels or a toast.
     */
    private void initDriverScanNum(){
        //请求参数
        Retrofit retrofit = RetrofitUtils.getInstance().getTokenRetrofit("https://api.example/", MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        ApiService apiService = retrofit.create(ApiService.class);
        // The stored login token feeds both the authenticated client and, through
        // DataUtils.resolveDriverId, the request argument.
        Call<ApiResponse<Object>> call = apiService.getDispatchDriverCount(DataUtils.resolveDriverId(
                MmkvUtlis.getInstance().getValues("tag_user_login_token")));

        // enqueue returns at once, so initData finishes before any count is shown.
        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // Retrofit leaves body() null for unsuccessful HTTP statuses, so those land in the
                // same network-failure toast as onFailure.
                if (response.body() != null) {
                    if (ResponseUtil.isSuccess(response)) {
                        // The generic data is serialised back to JSON and parsed again, which
                        // turns whatever structure the converter produced into a typed
                        // DriverDispatchResponse.
                        DriverDispatchResponse driverDispatchResponse = JSONObject.parseObject(JSONObject.toJSONString(response.body().getData()), DriverDispatchResponse.class);

                        // Wraps every view change so it runs on the UI thread, whichever thread
                        // the callback arrives on.
                        runOnUiThread(()->{
                            String pkg_period = StringUtils.getString(R.string.s_pkg_period);
                            String s_dispatching_pkg_count = StringUtils.getString(R.string.s_dispatching_pkg_count);
                            // The text is label, then count, then a space and the period string;
                            // the span below relies on the label being at the very start.
                            String s1 = s_dispatching_pkg_count+driverDispatchResponse.getDispatchCount()+" "+pkg_period;
                            SpannableString txt = new SpannableString(s1);
                            // The span starts at the label length and runs for the count's digit
                            // count, so only the number turns red; with a 10-character label and a
                            // count of 25 it covers characters 10 to 12.
                            txt.setSpan(new ForegroundColorSpan(Color.RED),
                                    StringUtils.getString(R.string.s_dispatching_pkg_count).length(),
                                    StringUtils.getString(R.string.s_dispatching_pkg_count).length()+driverDispatchResponse.getDispatchCount().toString().length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            atdi_dispatch_num.setText(txt);


                            String s_pkg_period = StringUtils.getString(R.string.s_pkg_period);
                            String s_dispatch_sign_count = StringUtils.getString(R.string.s_dispatch_sign_count);
                            String s2 = s_dispatch_sign_count+driverDispatchResponse.getSignCount()+" "+s_pkg_period;
                            SpannableString txt1 = new SpannableString(s2);
                            txt1.setSpan(new ForegroundColorSpan(Color.RED),
                                    StringUtils.getString(R.string.s_dispatch_sign_count).length(),
                                    StringUtils.getString(R.string.s_dispatch_sign_count).length()+driverDispatchResponse.getSignCount().toString().length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            atdi_dispatch_sign_num.setText(txt1);

                        });

                    }else {
                        // A failed business result whose data is the string "LOG_OUT" shows the
                        // quit tip with the server message. Any other failure just toasts that
                        // message.
                        if (response.body().getData()!=null&&response.body().getData().equals("LOG_OUT")) {
                            TipUtils.showQuitTip(response.body().getMsg());
                        } else {
                            ToastUtils.showShort(response.body().getMsg());
                        }
                    }
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.s_get_driver_today_count_fail_net));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                // Transport errors share the text used for a null body, so the user sees one
                // message for both.
                ToastUtils.showShort(StringUtils.getString(R.string.s_get_driver_today_count_fail_net));
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == atdi_back) {
            finish();
        }
    }
}
