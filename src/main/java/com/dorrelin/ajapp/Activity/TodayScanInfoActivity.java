/*
 * Shows the logged-in driver's three totals for today: scanned packages, uploaded packages and
 * bagged packages. initView binds the back icon and three labels. initData starts one request
 * whose client and argument both come from the stored login token. When the server reports
 * success, the data is reparsed into a DriverScanCount and each total is written into its label
 * with the number coloured red. A missing body or a transport error shows a network-failure toast.
 * A business failure shows either the quit tip, when the data is "LOG_OUT", or the server message.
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
import com.dorrelin.ajapp.Bean.DriverScanCount;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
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

public class TodayScanInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.activity_today_scan_info;
    }

    private ImageView atsi_back;
    /**
     * These three labels are written together in one UI-thread block, so they always change at the
     * same moment.
     */
    private TextView atsi_today_scan_num,atsi_today_upload_num,atsi_today_cover_num;

    @Override
    public void initView() {
        atsi_back = findViewById(R.id.atsi_back);
        atsi_today_scan_num = findViewById(R.id.atsi_today_scan_num);
        atsi_today_upload_num = findViewById(R.id.atsi_today_upload_num);
        atsi_today_cover_num = findViewById(R.id.atsi_today_cover_num);

        atsi_back.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initDriverScanNum();
    }

    /**
     * Requests today's scan, upload and bag totals asynchronously; the result only reaches the
     * screen through the callback below.
     */
    private void initDriverScanNum(){
        //请求参数
        Retrofit retrofit = RetrofitUtils.getInstance().getTokenRetrofit("https://api.example/", MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        ApiService apiService = retrofit.create(ApiService.class);
        // The driver argument comes from passing the stored login token through
        // DataUtils.resolveDriverId, the same token that authenticates the client.
        Call<ApiResponse<Object>> call = apiService.getDriverCount(DataUtils.resolveDriverId(
                MmkvUtlis.getInstance().getValues("tag_user_login_token")));

        call.enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                // A null body, which Retrofit gives for non-successful HTTP statuses, is reported
                // the same way as a network failure.
                if (response.body() != null) {
                    if (ResponseUtil.isSuccess(response)) {
                        // The untyped data is turned into JSON text and parsed again, which is how
                        // it becomes a typed DriverScanCount.
                        DriverScanCount driverScanCount = JSONObject.parseObject(JSONObject.toJSONString(response.body().getData()), DriverScanCount.class);

                        // The label updates are posted to the UI thread regardless of which thread
                        // delivered the callback.
                        runOnUiThread(()->{
                                // Builds the label, then the count, then a space and the period
                                // text; the colour span below depends on the label coming first.
                                String v = StringUtils.getString(R.string.s_today_scan_num) + driverScanCount.getScanCount() + " " + StringUtils.getString(R.string.s_pkg_period);
                                SpannableString txt = new SpannableString(v);
                                // The span runs from the end of the label for as many characters
                                // as the count has. With a 12-character label and a count of 308,
                                // characters 12 to 15 turn red.
                                txt.setSpan(new ForegroundColorSpan(Color.RED),
                                        StringUtils.getString(R.string.s_today_scan_num).length(),
                                        StringUtils.getString(R.string.s_today_scan_num).length() + driverScanCount.getScanCount().toString().length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                atsi_today_scan_num.setText(txt);

                                String v1 = StringUtils.getString(R.string.s_today_upload_num) + driverScanCount.getUploadCount() + " " + StringUtils.getString(R.string.s_pkg_period);
                                SpannableString txt1 = new SpannableString(v1);
                                txt1.setSpan(new ForegroundColorSpan(Color.RED),
                                        StringUtils.getString(R.string.s_today_upload_num).length(),
                                        StringUtils.getString(R.string.s_today_upload_num).length() + driverScanCount.getUploadCount().toString().length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                atsi_today_upload_num.setText(txt1);

                                // The third label shows the bag count from getUpBagCount, using
                                // the same label, count and period layout as the two above.
                                String v2 = StringUtils.getString(R.string.s_today_cover_num) + driverScanCount.getUpBagCount() + " " + StringUtils.getString(R.string.s_pkg_period);
                                SpannableString txt2 = new SpannableString(v2);
                                txt2.setSpan(new ForegroundColorSpan(Color.RED),
                                        StringUtils.getString(R.string.s_today_cover_num).length(),
                                        StringUtils.getString(R.string.s_today_cover_num).length() + driverScanCount.getUpBagCount().toString().length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                atsi_today_cover_num.setText(txt2);
                            });

                    }else {
                        // When the data is exactly "LOG_OUT" the quit tip is shown with the server
                        // message; any other unsuccessful result only toasts that message.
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
                // Same text as the null-body case, so network and HTTP failures look alike to the
                // user.
                ToastUtils.showShort(StringUtils.getString(R.string.s_get_driver_today_count_fail_net));
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v == atsi_back) {
            finish();
        }
    }
}
