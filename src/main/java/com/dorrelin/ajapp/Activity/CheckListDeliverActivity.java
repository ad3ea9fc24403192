/*
 * Shows the delivery orders assigned for the day in a pull-to-refresh list, with the day's date in
 * the header. initData starts the refresh spinner, asks the server for its time to fill the header
 * and fetches the order list; a pull on the list fetches the list again. On a failed fetch the
 * error body is read by getResData and turned into a toast: status 400 and 401 get fixed texts for
 * the "pt" and "zh" app languages, and any other case gets the server's message.
 */
package com.dorrelin.ajapp.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrelin.ajapp.Adapter.CheckListAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DeliveryPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.CheckListResponse;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Response;

public class CheckListDeliverActivity extends BaseActivity implements View.OnClickListener, DeliveryPresenter {

    private ImageView acld_back;
    private TextView acld_order_time;
    private SwipeRefreshLayout acld_swipe;
    private RecyclerView acld_list;
    private CheckListAdapter mAdapter;

    @Override
    public void initView() {
        acld_back = (ImageView) findViewById(R.id.acld_back);
        acld_order_time = (TextView) findViewById(R.id.acld_order_time);
        acld_swipe = (SwipeRefreshLayout) findViewById(R.id.acld_swipe);
        acld_list = (RecyclerView) findViewById(R.id.acld_list);

        acld_back.setOnClickListener(this);
        // Refreshing reloads only the list; the header date is set once, in initData.
        acld_swipe.setOnRefreshListener(this::loadData);
    }

    @Override
    public void initData() {
        acld_swipe.setRefreshing(true);
        loadTime();
        loadData();
    }

    /**
     * Builds 100 placeholder orders, numbered by the hash of their index, and shows them through
     * showDataList.
     */
    private void mockData() {
        List<CheckListResponse.CheckListOrder> data = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            CheckListResponse.CheckListOrder order = new CheckListResponse.CheckListOrder();
            order.setOrder_number("AJ_" + String.valueOf(i).hashCode());
            order.setReceive_address("地址...");
            order.setReceive_city("城市...");
            order.setReceive_complement("补充...");
            data.add(order);
        }
        showDataList(data);
    }

    private void loadTime() {
        getServerTime(new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> body, String msg) {
                acld_order_time.setText(getDateInfo(body.getData().toString()));
            }

            @Override
            public void onResultFail(Response<ApiResponse<Object>> body, String msg) {
                // When the server time can't be fetched, the device's current time is formatted by
                // DateUtils.toDateStr and passed through the same parser.
                acld_order_time.setText(getDateInfo(DateUtils.toDateStr(new Date())));
            }
        });
    }

    //获取年月日
    public String getDateInfo(String timestamp) {
        // Input must match "yyyy-MM-dd HH:mm:ss"; otherwise the ParseException is caught and "" is
        // returned.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(timestamp));
            String year = calendar.get(Calendar.YEAR) + "";
            // Calendar.MONTH counts from 0, hence the +1. Parts are not zero-padded, so day 5 of
            // month 3 becomes "5-3-" followed by the year.
            String month = (calendar.get(Calendar.MONTH) + 1) + "";
            String day = calendar.get(Calendar.DAY_OF_MONTH) + "";
            return day + "-" + month + "-" + year;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 加载送货单列表
     */
    public void loadData() {
        getDeliveryList(new OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> body, String msg) {
                // The list is parsed from msg, not from body, as a CheckListResponse.
                CheckListResponse checkListResponse = JSONObject.parseObject(msg, CheckListResponse.class);
                showDataList(checkListResponse.getOrders());
                DebugUtils.getInstance().debug("有数据：" + msg);
                acld_swipe.setRefreshing(false);
            }

            @Override
            public void onResultFail(Response<ApiResponse<Object>> body, String msg) {
                // A null result means the error body gave no details, so the generic msg is shown
                // instead.
                CheckListResponse checkListResponse = getResData(body);
                if (checkListResponse == null) {
                    acld_swipe.setRefreshing(false);
                    ToastUtils.show(msg);
                    return;
                }
                String lang = PDAUtils.getAppLanguage();
                // Only 400 and 401 have fixed texts; for any other language the server's own
                // message is shown.
                if (checkListResponse.getStatusCode() == 400) {
                    switch (lang) {
                        case "pt":
                            ToastUtils.show("Esse usuário de PDA não tinha pedidos de entrega naquele dia (horário padrão brasileiro)!");
                            break;
                        case "zh":
                            ToastUtils.show("该PDA用户在当天（中国标准时间）没有送货订单！");
                            break;
                        default:
                            ToastUtils.show(checkListResponse.getMessage());
                            break;
                    }
                } else if (checkListResponse.getStatusCode() == 401) {
                    switch (lang) {
                        case "pt":
                            ToastUtils.show("Erro de privilégio de usuário!");
                            break;
                        case "zh":
                            ToastUtils.show("用户权限错误");
                            break;
                        default:
                            ToastUtils.show(checkListResponse.getMessage());
                            break;
                    }
                } else {
                    ToastUtils.show(checkListResponse.getMessage());
                }
                // The spinner is stopped on every failure path, including the early return above.
                acld_swipe.setRefreshing(false);
            }
        });
    }

    private void showDataList(List<CheckListResponse.CheckListOrder> data) {
        // Each load builds a new adapter, so the old list is replaced rather than added to.
        this.mAdapter = new CheckListAdapter(this, data);
        acld_list.setLayoutManager(new LinearLayoutManager(this));
        acld_list.setAdapter(mAdapter);
    }

    public CheckListResponse getResData(Response<ApiResponse<Object>> response) {
        ResponseBody body = response.errorBody();
        // OkHttp reports -1 when the length is unknown; that is not 0, so such a body is still
        // read.
        long contentLength = body.contentLength();
        BufferedSource source = body.source();
        String p = null;
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                // UTF-8 is used unless the Content-Type header names a charset.
                charset = contentType.charset(charset);
            }

            if (contentLength != 0) {
                // Reading from a clone leaves the buffered bytes in the source untouched.
                p = buffer.clone().readString(charset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // p stays null when the length is 0 or reading fails; the caller checks the result for
        // null.
        return JSONObject.parseObject(p, CheckListResponse.class);
    }

    @Override
    public void onClick(View v) {
        if (v == acld_back) {
            finish();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_check_list_deliver;
    }
}
