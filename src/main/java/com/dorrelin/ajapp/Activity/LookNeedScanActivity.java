/*
 * Shows the driver's scan plans in a list. Each time the screen resumes, or a UI message with id 3
 * arrives while it is in the foreground, it shows a loading indicator. A worker thread then either
 * requests the order list from the server, when the network is available, or reads the plans
 * stored through DataUtils. The result is parsed into ScanPlan items and shown through
 * NewScanListAdapter, or the empty-data view is shown when there are none; server results are also
 * saved locally. A collapsible panel holds a start and end date, and pressing query checks their
 * order and rewrites the header label.
 */
package com.dorrelin.ajapp.Activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.NewScanListAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.QueryOrderBean;
import com.dorrelin.ajapp.Bean.ScanPlan;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.widget.ColorTextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;

import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every click listener set in initView points here, so onClick tells the views apart by reference,
 * and handleMessage receives global UiMessageUtils messages between onResume and onPause.
 */
public class LookNeedScanActivity extends BaseActivity implements View.OnClickListener, UiMessageUtils.UiMessageCallback {

    //扫码列表的容器以及数据为空时展示的view
    private NestedScrollView alns_nested;
    private TextView alns_no_data;

    //头部返回按钮
    private ImageView alns_back;

    //查询时间的内容
    private TextView alns_time;
    private LinearLayout alns_change_time;

    //需要扫码的列表
    private RecyclerView alns_list;
    private NewScanListAdapter mScanAdapter;

    //日历选择提交按钮
    private TextView alns_query;

    //选择开始时间和结束时间
    private LinearLayout alns_linear_choose_time, alns_choose_start, alns_choose_end;
    private ColorTextView alns_start_time, alns_end_time;

    /**
     * Tracks whether the date panel is open; it starts false, so the first tap on alns_change_time
     * sets the panel to VISIBLE.
     */
    private boolean isChangeVisible = false;

    /**
     * Filled from TimeUtils.date2String in initData and parsed back later with only the yyyy-MM-dd
     * pattern, so range checks compare whole days.
     */
    private String chooseStartTime = "", chooseEndTime = "";

    @Override
    public int getLayout() {
        return R.layout.activity_look_need_scan;
    }

    @Override
    public void initView() {
        // The views are looked up before initData runs, because initData writes into
        // alns_start_time and alns_end_time.
        alns_back = findViewById(R.id.alns_back);
        alns_time = findViewById(R.id.alns_time);
        alns_change_time = findViewById(R.id.alns_change_time);
        alns_linear_choose_time = findViewById(R.id.alns_linear_choose_time);
        alns_choose_start = findViewById(R.id.alns_choose_start);
        alns_start_time = findViewById(R.id.alns_start_time);
        alns_choose_end = findViewById(R.id.alns_choose_end);
        alns_end_time = findViewById(R.id.alns_end_time);
        alns_list = findViewById(R.id.alns_list);
        alns_query = findViewById(R.id.alns_query);
        alns_nested = findViewById(R.id.alns_nested);
        alns_no_data = findViewById(R.id.alns_no_data);

        alns_back.setOnClickListener(this);
        alns_change_time.setOnClickListener(this);
        alns_choose_start.setOnClickListener(this);
        alns_choose_end.setOnClickListener(this);
        alns_query.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Both ends start at the current date, so the default range is a single day and query
        // labels it as today.
        chooseStartTime = TimeUtils.date2String(TimeUtils.getNowDate());
        chooseEndTime = TimeUtils.date2String(TimeUtils.getNowDate());

        alns_start_time.setText(DateUtils.toDateStr(DateUtils.toDate(chooseStartTime, "yyyy-MM-dd")));
        alns_end_time.setText(DateUtils.toDateStr(DateUtils.toDate(chooseEndTime, "yyyy-MM-dd")));
    }

    /**
     * 获取扫码列表
     */
    private void GetScanList() {
        // The loading indicator opens before the worker thread starts, and every exit path below
        // calls showComplete to close it again.
        showLoading(this, StringUtils.getString(R.string.s_loading));

        // The network check and the request setup run off the main thread; all view changes are
        // posted back with runOnUiThread.
        new Thread(() -> {
            if (NetworkUtils.isAvailable()) {
                QueryOrderBean queryBean = new QueryOrderBean();
                queryBean.setTimeType(2);
                // The request range runs from midnight of the day given by
                // DateUtils.dayReduceNum(now, 2) to the last second of today. It does not come
                // from chooseStartTime or chooseEndTime.
                queryBean.setStartTime(DateUtils.toDateStr(DateUtils.dayReduceNum(new Date(), 2), "yyyy-MM-dd") + " 00:00:00");
                queryBean.setEndTime(DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + " 23:59:59");
                queryBean.setDriverId(Long.valueOf(DataUtils.resolveDriverId(MmkvUtlis.getInstance().getValues("tag_user_login_token"))));

                // A Retrofit instance is built on each refresh with the stored login token. The
                // driver id above is resolved from the same stored value.
                RetrofitUtils.getInstance().getTokenRetrofit("https://logistics-api.example/", MmkvUtlis.getInstance().getValues("tag_user_login_token"))
                        .create(ApiService.class).getOrderList(queryBean)
                        .enqueue(new Callback<ApiResponse<Object>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                // When there is no response or no body, the loading indicator
                                // closes with no message and the list keeps what it showed before.
                                if (response == null) {
                                    showComplete();
                                    return;
                                }

                                if (response.body() == null) {
                                    showComplete();
                                    return;
                                }

                                if (ResponseUtil.isSuccess(response)) {
                                    runOnUiThread(() -> {
                                        // The untyped data payload is serialized back to JSON and
                                        // re-parsed as a ScanPlan array. A new adapter and layout
                                        // manager replace the old ones on every successful
                                        // refresh.
                                        List<ScanPlan> mList = JSONArray.parseArray(JSON.toJSON(response.body().getData()).toString(), ScanPlan.class);
                                        if (mList.size() > 0) {
                                            //有扫码计划
                                            alns_nested.setVisibility(View.VISIBLE);
                                            alns_no_data.setVisibility(View.GONE);

                                            //扫码计划适配器
                                            mScanAdapter = new NewScanListAdapter(mList, LookNeedScanActivity.this);

                                            alns_list.setLayoutManager(new LinearLayoutManager(LookNeedScanActivity.this));
                                            alns_list.setAdapter(mScanAdapter);

                                            // Saves the fetched list so that the offline branch
                                            // can read it back through DataUtils.findScanPlans.
                                            DataUtils.saveScanPlanList(mList);
                                        } else {//无扫码计划
                                            alns_nested.setVisibility(View.GONE);
                                            alns_no_data.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    showComplete();
                                } else {//请求失败，需退出登录时提示退出
                                    // The quit tip appears only when data is the string LOG_OUT.
                                    // Any other failed result, including a null data, shows the
                                    // server message as a short toast.
                                    if (response.body().getData() != null && response.body().getData().equals("LOG_OUT")) {
                                        TipUtils.showQuitTip(response.body().getMsg());
                                        showComplete();
                                    } else {
                                        ToastUtils.showShort(response.body().getMsg());
                                        showComplete();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                // Called when the request itself fails, for example on a
                                // connection error, rather than on an unsuccessful server result.
                                ToastUtils.showShort(R.string.s_load_scan_list_error);
                                showComplete();
                            }
                        });
            } else {//网络不可用的时候读取本地保存的扫码计划
                // Offline path: shows whatever plans DataUtils.findScanPlans returns, using the
                // same visible/empty switching as the online path, and logs them as JSON.
                runOnUiThread(() -> {
                    List<ScanPlan> mList = DataUtils.findScanPlans();
                    Log.e("TAG_ME", "--" + JSON.toJSON(mList));
                    if (mList.size() > 0) {
                        //有扫码计划
                        alns_nested.setVisibility(View.VISIBLE);
                        alns_no_data.setVisibility(View.GONE);

                        //扫码计划适配器
                        mScanAdapter = new NewScanListAdapter(mList, this);

                        alns_list.setLayoutManager(new LinearLayoutManager(this));
                        alns_list.setAdapter(mScanAdapter);
                    } else {//无扫码计划
                        alns_nested.setVisibility(View.GONE);
                        alns_no_data.setVisibility(View.VISIBLE);
                    }
                });

                showComplete();
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        if (view == alns_back) {
            //返回
            finish();
        } else if (view == alns_change_time) {
            // Flips the panel between VISIBLE and GONE on each tap.
            isChangeVisible = !isChangeVisible;
            alns_linear_choose_time.setVisibility(isChangeVisible ? View.VISIBLE : View.GONE);
        } else if (view == alns_choose_start) {

        } else if (view == alns_choose_end) {

        } else if (view == alns_query) {
            // Reads back the stored date strings at day precision for the checks below.
            Date one = TimeUtils.string2Date(chooseStartTime, "yyyy-MM-dd");
            Date two = TimeUtils.string2Date(chooseEndTime, "yyyy-MM-dd");

            // This check and the next one reject the same case, a start date later than the end
            // date (for example start on the 12th and end on the 10th). A rejected query leaves
            // the panel open and the header label unchanged.
            if (DateUtils.after(one, two)) {
                ToastUtils.showShort("开始时间不得早于结束时间！");
                return;
            }

            if (DateUtils.before(two, one)) {
                ToastUtils.showShort("结束时间不得晚于开始时间！");
                return;
            }

            // Flips isChangeVisible the same way alns_change_time does, so a query made from the
            // open panel closes it.
            isChangeVisible = !isChangeVisible;
            alns_linear_choose_time.setVisibility(isChangeVisible ? View.VISIBLE : View.GONE);

            // Label rules: if start equals end and both are today, the label is 今天; if start
            // equals end on another day, it is that date; otherwise it is start ～ end. For
            // example, the default today–today range gives 今天.
            if (DateUtils.equals(one, two)) {
                if (DateUtils.equals(one, TimeUtils.string2Date(TimeUtils.getNowString(), "yyyy-MM-dd"))) {
                    alns_time.setText("今天");
                } else {
                    alns_time.setText(DateUtils.toDateStr(one));
                }
            } else {
                alns_time.setText(DateUtils.toDateStr(one) + " ～ " + DateUtils.toDateStr(two));
            }

            // Shows the raw stored start and end strings in a short toast.
            ToastUtils.showShort("chooseStartTime:" + chooseStartTime + "---chooseEndTime:" + chooseEndTime);
        }
    }

    @Override
    protected void onResume() {
        // Refetches on every resume, so returning from another screen reloads the list.
        super.onResume();
        //获取扫码列表
        GetScanList();
        //注册全局消息订阅
        UiMessageUtils.getInstance().addListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消全局消息订阅
        UiMessageUtils.getInstance().removeListener(this);
    }

    @Override
    public void handleMessage(UiMessageUtils.UiMessage uiMessage) {
        // Only message id 3 triggers a reload; all other ids are ignored.
        if (uiMessage.getId() == 3) {
            //更新扫码列表
            GetScanList();
        }
    }
}
