/*
 * Pages log records from queryAllLog into a RecyclerView, lets the user search records by user
 * name, and sets up three MPAndroidChart line charts. initView binds the views, configures the
 * charts and wires the search box, row clicks, pull-to-refresh and load-more; initData then
 * fetches the first page. Every page request sends pageNum as a string and advances it by one on
 * success, so the first load, refresh (which resets it to 1 and clears the list) and load-more
 * share one cursor. A search replaces the list with its matches and turns load-more off until the
 * next refresh turns it back on. The chart loaders count records per day over seven days by
 * characters 5 to 9 of the log time, or per app version for yesterday.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.AdminLogAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.AdminPresenter;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.TimeUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.data.AdminLogData;
import com.dorrelin.ajapp.data.LogPlatData;
import com.dorrelin.ajapp.widget.ChartMarkerView;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Serves as its own click listener for the back and to-top buttons, and as the AdminPresenter
 * through which queryAllLog and queryLogByUser are called.
 */
public class AdminManagerActivity extends BaseActivity implements View.OnClickListener, AdminPresenter {

    private ImageView aam_back, aam_to_top, aam_search;
    private ClearEditText aam_edit_search;
    private SmartRefreshLayout aam_smart;
    private LinearLayout aam_linear_log;
    private NestedScrollView aam_nested;
    private RecyclerView aam_list;

    private LineChart aam_chart_1, aam_chart_2, aam_chart_3;

    private boolean isShowChart = false;
    /**
     * Holds the rows on screen: the first load and load-more append to it, refresh clears it
     * before appending page 1, and a search replaces its whole contents.
     */
    private AdminLogAdapter adminLogAdapter;
    /**
     * Page number for the next queryAllLog call. It starts at 1 and goes up by one after each
     * successful page, so after the first load it is 2 and the first load-more asks for "2". A
     * failed request leaves it unchanged, so a retry asks for the same page.
     */
    private Integer pageNum = 1;

    /**
     * Versions shown on chart 3, kept as a field because the x-axis formatter reads it each time
     * labels are drawn, so reassigning it in initAndLoadChart3 changes the labels. It starts
     * empty, so the formatter returns "" for every value until data is loaded.
     */
    private String[] versionArray = new String[0];

    @Override
    public int getLayout() {
        return R.layout.activity_admin_manager;
    }

    @Override
    public void initView() {
        // The views must be bound before the chart setup and listener wiring below, which
        // dereference these fields, and before initData runs loadData, which uses aam_edit_search
        // and adminLogAdapter.
        aam_back = (ImageView) findViewById(R.id.aam_back);
        aam_to_top = (ImageView) findViewById(R.id.aam_to_top);
        aam_edit_search = (ClearEditText) findViewById(R.id.aam_edit_search);
        aam_search = (ImageView) findViewById(R.id.aam_search);
        aam_smart = (SmartRefreshLayout) findViewById(R.id.aam_smart);
        aam_list = (RecyclerView) findViewById(R.id.aam_list);
        aam_linear_log = (LinearLayout) findViewById(R.id.aam_linear_log);
        aam_nested = (NestedScrollView) findViewById(R.id.aam_nested);
        aam_chart_1 = (LineChart) findViewById(R.id.aam_chart_1);
        aam_chart_2 = (LineChart) findViewById(R.id.aam_chart_2);
        aam_chart_3 = (LineChart) findViewById(R.id.aam_chart_3);

        //图表初始化
        initChart1();
        initChart2();
        initChart3();

        //搜索
        aam_edit_search.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME Done action triggers a search. Returning false for other actions, or
            // for blank input, leaves the event to the default handling; true marks it consumed.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String s = aam_edit_search.getText().toString().trim();
                // A query that is empty after trim sends no request, so the current list stays as
                // it is.
                if (s.equals("")) {
                    return false;
                }
                searchLogByUser(s);
                return true;
            }
            return false;
        });
        // The search icon applies the same blank-input rule as the keyboard action.
        aam_search.setOnClickListener(v -> {
            String s = aam_edit_search.getText().toString().trim();
            if (s.equals("")) {
                return;
            }
            searchLogByUser(s);
        });

        //日志列表
        adminLogAdapter = new AdminLogAdapter(AdminManagerActivity.this, new ArrayList<>());
        // Tapping a row opens AdminLookLogActivity and passes that row's object under the extra
        // key "TAG_LOG_DATA".
        adminLogAdapter.setOnClickListener((data,position)->{
            Intent intent = new Intent(this,AdminLookLogActivity.class);
            intent.putExtra("TAG_LOG_DATA",data);
            startActivity(intent);
        });
        aam_list.setLayoutManager(new LinearLayoutManager(AdminManagerActivity.this));
        aam_list.setAdapter(adminLogAdapter);

        //srf布局
        aam_smart.setRefreshHeader(new ClassicsHeader(this));
        aam_smart.setRefreshFooter(new ClassicsFooter(this));
        //加载完数据 再拉内容
        aam_smart.setEnableScrollContentWhenLoaded(true);
        // Pull-to-refresh starts again from page 1 and rebuilds the list from that page's result.
        aam_smart.setOnRefreshListener(refreshLayout -> {
            //下拉刷新
            pageNum = 1;
            if (adminLogAdapter != null) {
                //获取数据
                queryAllLog(String.valueOf(pageNum), new SimpleResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String data) {
                        AdminLogData adminLogData = JSONObject.parseObject(data, AdminLogData.class);
                        // Advancing the cursor only after page 1 succeeds makes the next load-more
                        // ask for page 2.
                        pageNum += 1;
                        // Clearing the list before adding makes a refresh replace the rows instead
                        // of appending page 1 again.
                        adminLogAdapter.setData(new ArrayList<>());
                        // Turns load-more back on, because a search turns it off.
                        aam_smart.setEnableLoadMore(true);
                        // A total size of zero leaves the just-cleared list empty and shows a
                        // toast instead.
                        if (adminLogData.getTotalSize() > 0) {
                            adminLogAdapter.addAll(adminLogData.getPageData());
                            adminLogAdapter.loadMore();
                        } else {
                            PDAUtils.showErrorToast("无数据~");
                        }
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onResultFail(String msg) {
                        // On failure only a toast is shown; the list was not cleared and pageNum
                        // was reset to 1, so the next load-more asks for page 1.
                        PDAUtils.showErrorToast(msg);
                    }
                });

                // finishRefresh is called right after queryAllLog returns, not from the callback,
                // so the header closes whatever the request's outcome.
                aam_smart.finishRefresh();
            } else {
                aam_smart.finishRefresh();
            }
        });
        //监听上拉加载更多
        aam_smart.setOnLoadMoreListener(refreshLayout -> {
            if (adminLogAdapter != null) {
                //获取数据
                queryAllLog(String.valueOf(pageNum), new SimpleResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String data) {
                        AdminLogData adminLogData = JSONObject.parseObject(data, AdminLogData.class);
                        // The cursor moves forward on every successful response, including one
                        // that adds no rows.
                        pageNum += 1;
                        // The check uses the total size rather than the size of this page, so any
                        // page fetched while the total is above zero is passed to addAll.
                        if (adminLogData.getTotalSize() > 0) {
                            adminLogAdapter.addAll(adminLogData.getPageData());
                            adminLogAdapter.loadMore();
                        } else {
                            PDAUtils.showErrorToast("无数据~");
                        }
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onResultFail(String msg) {
                        PDAUtils.showErrorToast(msg);
                    }
                });

                // Closes the footer 500 ms after the request is issued, again without waiting for
                // the callback.
                aam_smart.finishLoadMore(500);
            } else {
                aam_smart.finishLoadMore();
            }
        });

        aam_back.setOnClickListener(this);
        aam_to_top.setOnClickListener(this);
    }

    /**
     * Sets up chart 1 as a fixed, non-draggable, non-zoomable seven-day chart whose x positions 0
     * to 6 are labelled with dates.
     */
    private void initChart1() {
        aam_chart_1.getDescription().setEnabled(false);
        aam_chart_1.setTouchEnabled(true);
        aam_chart_1.setDragDecelerationFrictionCoef(0.9f);
        aam_chart_1.setNoDataText("无发生次数数据！");
        // Animates both axes over 2000 ms when data is shown.
        aam_chart_1.animateXY(2000, 2000);
        aam_chart_1.setDrawBorders(false);
        // 是否可以拖拽
        aam_chart_1.setDragEnabled(false);
        // 是否可以缩放,x和y轴,默认是true
        aam_chart_1.setScaleEnabled(false);
        // 设置背景
        aam_chart_1.setDrawGridBackground(false);
        // enable / disable highlight indicators (the lines that indicate the
        // highlighted Entry)
        aam_chart_1.setHighlightPerDragEnabled(true);

        ChartMarkerView mv = new ChartMarkerView(this, R.layout.chart_marker_view, aam_chart_1, 0);
        mv.setChartView(aam_chart_1); // For bounds control
        aam_chart_1.setMarker(mv); // Set the marker to the chart

        //获取此图表的图例
        Legend legend = aam_chart_1.getLegend();
        legend.setDrawInside(false);
        //作用：设置图例文字的大小
        legend.setTextSize(15.0F);
        //作用：设置字体的样式属性
        legend.setTypeface(Typeface.DEFAULT);
        //作用：设置图例图形的大小
        legend.setFormSize(20.0F);
        //作用：设置显示图例文字的颜色
        legend.setTextColor(Color.BLUE);
        //作用：图例图形与文字之间的间距
        legend.setFormToTextSpace(20.0F);
        //作用：设置图例显示的形状：默认为方形
        //方形：Legend.LegendForm.SQUARE
        //点形：Legend.LegendForm.CIRCLE
        //线形：Legend.LegendForm.LINE
        legend.setForm(Legend.LegendForm.LINE);
        //作用：设置图例在图像下方时Y轴的偏移量
        legend.setYOffset(20.0F);
        //作用：设置图例标签所居的位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //作用：设置图例标签在图例中所在的水平位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        //x轴的相关设置
        XAxis xAxis = aam_chart_1.getXAxis();
        //设置x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置坐标大小
        xAxis.setTextSize(14.0F);
        //设置是否绘制x轴
        xAxis.setDrawAxisLine(false);
        //设置是否绘制网格线
        xAxis.setDrawGridLines(false);
        //字体颜色设置
        xAxis.setTextColor(Color.rgb(255, 192, 56));
        xAxis.setCenterAxisLabels(false);

        // The seven labels are built once, from the date when initView runs. The loaders build
        // their own arrays from a fresh Date, so label j and bucket j stay matched only while both
        // are built on the same day.
        String[] times = TimeUtils.generateDateArray(new Date(), 7);
        //设置X轴的刻度数量
        xAxis.setGranularity(1);
        // With granularity 1 and seven labels, each integer x value from 0 to 6 gets exactly one
        // label.
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float is truncated, so 3.0 gives times[3]. Values of 7 or more return "" so
                // the array is not indexed past its end.
                int val = (int) value;
                if (val >= 7) {
                    return "";
                }
                return times[val];
            }
        });

        YAxis leftAxis = aam_chart_1.getAxisLeft();
        // 设置刻度坐标标签的位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);//开启细粒度
        leftAxis.setTextSize(14.0F);
        // This call overrides the holo-blue text colour set a few lines above, so the left axis
        // labels end up orange.
        leftAxis.setTextColor(Color.rgb(255, 192, 56));

        YAxis rightAxis = aam_chart_1.getAxisRight();
        // Only the left axis is drawn; every data set below is tied to AxisDependency.LEFT.
        rightAxis.setEnabled(false);
    }

    /**
     * Same setup as initChart1 for chart 2, with its own seven date labels built from the current
     * date.
     */
    private void initChart2() {
        aam_chart_2.getDescription().setEnabled(false);
        aam_chart_2.setTouchEnabled(true);
        aam_chart_2.setDragDecelerationFrictionCoef(0.9f);
        aam_chart_2.setNoDataText("无发生次数数据！");
        aam_chart_2.animateXY(2000, 2000);
        aam_chart_2.setDrawBorders(false);
        // 是否可以拖拽
        aam_chart_2.setDragEnabled(false);
        // 是否可以缩放,x和y轴,默认是true
        aam_chart_2.setScaleEnabled(false);
        // 设置背景
        aam_chart_2.setDrawGridBackground(false);
        // enable / disable highlight indicators (the lines that indicate the
        // highlighted Entry)
        aam_chart_2.setHighlightPerDragEnabled(true);

        ChartMarkerView mv = new ChartMarkerView(this, R.layout.chart_marker_view, aam_chart_2, 0);
        mv.setChartView(aam_chart_2); // For bounds control
        aam_chart_2.setMarker(mv); // Set the marker to the chart

        //获取此图表的图例
        Legend legend = aam_chart_2.getLegend();
        legend.setDrawInside(false);
        //作用：设置图例文字的大小
        legend.setTextSize(15.0F);
        //作用：设置字体的样式属性
        legend.setTypeface(Typeface.DEFAULT);
        //作用：设置图例图形的大小
        legend.setFormSize(20.0F);
        //作用：设置显示图例文字的颜色
        legend.setTextColor(Color.BLUE);
        //作用：图例图形与文字之间的间距
        legend.setFormToTextSpace(20.0F);
        //作用：设置图例显示的形状：默认为方形
        //方形：Legend.LegendForm.SQUARE
        //点形：Legend.LegendForm.CIRCLE
        //线形：Legend.LegendForm.LINE
        legend.setForm(Legend.LegendForm.LINE);
        //作用：设置图例在图像下方时Y轴的偏移量
        legend.setYOffset(20.0F);
        //作用：设置图例标签所居的位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //作用：设置图例标签在图例中所在的水平位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        //x轴的相关设置
        XAxis xAxis = aam_chart_2.getXAxis();
        //设置x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置坐标大小
        xAxis.setTextSize(14.0F);
        //设置是否绘制x轴
        xAxis.setDrawAxisLine(false);
        //设置是否绘制网格线
        xAxis.setDrawGridLines(false);
        //字体颜色设置
        xAxis.setTextColor(Color.rgb(255, 192, 56));
        xAxis.setCenterAxisLabels(false);

        String[] times = TimeUtils.generateDateArray(new Date(), 7);
        //设置X轴的刻度数量
        xAxis.setGranularity(1);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int val = (int) value;
                if (val >= 7) {
                    return "";
                }
                return times[val];
            }
        });

        YAxis leftAxis = aam_chart_2.getAxisLeft();
        // 设置刻度坐标标签的位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);//开启细粒度
        leftAxis.setTextSize(14.0F);
        leftAxis.setTextColor(Color.rgb(255, 192, 56));

        YAxis rightAxis = aam_chart_2.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Sets up chart 3 like the others, except that its x axis is set up in initAndLoadChart3,
     * because its labels depend on which app versions appear in the data.
     */
    private void initChart3() {
        aam_chart_3.getDescription().setEnabled(false);
        aam_chart_3.setTouchEnabled(true);
        aam_chart_3.setDragDecelerationFrictionCoef(0.9f);
        aam_chart_3.setNoDataText("无数据！");
        aam_chart_3.animateXY(2000, 2000);
        aam_chart_3.setDrawBorders(false);
        // 是否可以拖拽
        aam_chart_3.setDragEnabled(false);
        // 是否可以缩放,x和y轴,默认是true
        aam_chart_3.setScaleEnabled(false);
        // 设置背景
        aam_chart_3.setDrawGridBackground(false);
        // enable / disable highlight indicators (the lines that indicate the
        // highlighted Entry)
        aam_chart_3.setHighlightPerDragEnabled(true);
        //自定义标记
        ChartMarkerView mv = new ChartMarkerView(this, R.layout.chart_marker_view, aam_chart_3, 1);
        mv.setChartView(aam_chart_3); // For bounds control
        aam_chart_3.setMarker(mv); // Set the marker to the chart

        //获取此图表的图例
        Legend legend = aam_chart_3.getLegend();
        legend.setDrawInside(false);
        //作用：设置图例文字的大小
        legend.setTextSize(15.0F);
        //作用：设置字体的样式属性
        legend.setTypeface(Typeface.DEFAULT);
        //作用：设置图例图形的大小
        legend.setFormSize(20.0F);
        //作用：设置显示图例文字的颜色
        legend.setTextColor(Color.BLUE);
        //作用：图例图形与文字之间的间距
        legend.setFormToTextSpace(20.0F);
        //作用：设置图例显示的形状：默认为方形
        //方形：Legend.LegendForm.SQUARE
        //点形：Legend.LegendForm.CIRCLE
        //线形：Legend.LegendForm.LINE
        legend.setForm(Legend.LegendForm.LINE);
        //作用：设置图例在图像下方时Y轴的偏移量
        legend.setYOffset(20.0F);
        //作用：设置图例标签所居的位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        //作用：设置图例标签在图例中所在的水平位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        YAxis leftAxis = aam_chart_3.getAxisLeft();
        // 设置刻度坐标标签的位置
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);//开启细粒度
        leftAxis.setTextSize(14.0F);
        leftAxis.setTextColor(Color.rgb(255, 192, 56));

        YAxis rightAxis = aam_chart_3.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Shows a wait dialog and asks queryLogByUser for the given name. On success the JSON array in
     * the second argument is parsed into LogPlatData rows, which replace the list contents.
     * pageNum is left unchanged.
     */
    private void searchLogByUser(String name) {
        WaitDialog.show("");
        queryLogByUser(name, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {
                WaitDialog.dismiss();
                List<LogPlatData> list = JSONArray.parseArray(msg, LogPlatData.class);
                // The adapter and layout changes are posted to the UI thread because they touch
                // views from inside the callback.
                runOnUiThread(() -> {
                    adminLogAdapter.setData(list);
                    // Turns load-more off so paging cannot append unrelated pages below the search
                    // results; pull-to-refresh turns it back on.
                    aam_smart.setEnableLoadMore(false);
                });
            }

            @Override
            public void onResultFail(String msg) {
                WaitDialog.dismiss();
                TipUtils.showTip(msg);
            }
        });
    }

    @Override
    public void initData() {
        // Fetches the first page once the views exist; see loadData.
        loadData();
    }

    /**
     * Clears the search box and loads the page at pageNum (1 on the first call), appending the
     * rows to the adapter. It does not clear the list first, so it relies on the adapter starting
     * empty.
     */
    private void loadData() {
        aam_edit_search.setText("");
        WaitDialog.show("");
        //获取列表数据
        queryAllLog(String.valueOf(pageNum), new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                AdminLogData adminLogData = JSONObject.parseObject(data, AdminLogData.class);
                // Moves the cursor so the first load-more after this asks for page 2.
                pageNum += 1;
                if (adminLogData.getTotalSize() > 0) {
                    adminLogAdapter.addAll(adminLogData.getPageData());
                } else {
                    PDAUtils.showErrorToast("无数据~");
                }

                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(String msg) {
                WaitDialog.dismiss();
                PDAUtils.showErrorToast(msg);
            }
        });
    }

    /**
     * 近七天每日新增异常数量图
     */
    private void initAndLoadChart(List<LogPlatData> listData) {
        // One counter per day, at the same index as the matching entry in times and the chart's x
        // value.
        float dateList[] = new float[]{0, 0, 0, 0, 0, 0, 0};
        //生成近七天日期数据
        String[] times = TimeUtils.generateDateArray(new Date(), 7);
        for (int i = 0; i < listData.size(); i++) {
            // Takes characters 5 to 9 of the log time, the month-day part of a "yyyy-MM-dd..."
            // string, which must match the format of the generated labels. A log time shorter than
            // 10 characters throws StringIndexOutOfBoundsException.
            String timeData = listData.get(i).getLogtime().substring(5, 10);
            // Each record adds 1 to the day it matches. For example, three records from the day at
            // times[6] plus one from ten days ago give 3 at index 6 and 0 everywhere else.
            for (int j = 0; j < times.length; j++) {
                if (times[j].equals(timeData)) {
                    dateList[j] += 1;
                }
            }
        }
        ArrayList<Entry> values1 = new ArrayList<>();
        // The float loop variable serves both as the entry's x value and, once cast, as the
        // counter index, giving x from 0 to 6 to match the formatter.
        for (float j = 0; j < 7; j++) {
            values1.add(new Entry(j, dateList[(int) j]));
        }

        LineDataSet set1;
        set1 = new LineDataSet(values1, "新增异常折线图");
        set1.setCircleRadius(3f);//设置圆环大小
        set1.setDrawCircles(true);//设置是否绘制圆环
        set1.setLineWidth(2f);//设置线宽
        set1.setDrawCircleHole(false);//设置圆环中间位置不绘制圆心
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setFillColor(Color.GRAY);
        // Draws a horizontal Bezier curve with a light smoothing of 0.1 instead of straight
        // segments.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);//设置曲线平滑度
        set1.setColor(Color.RED);
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setDrawValues(true);//设置是否绘制折线上坐标文字
        set1.setFillAlpha(65);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        aam_chart_1.setData(data);
    }

    /**
     * 近七天历史数量图
     */
    private void initAndLoadChart2(List<LogPlatData> listData) {
        float dateList[] = new float[]{0, 0, 0, 0, 0, 0, 0};
        //生成近七天日期数据
        String[] times = TimeUtils.generateDateArray(new Date(), 7);
        for (int i = 0; i < listData.size(); i++) {
            String timeData = listData.get(i).getLogtime().substring(5, 10);
            for (int j = 0; j < times.length; j++) {
                if (times[j].equals(timeData)) {
                    // logcount is parsed as a float and added to its day, so records on one day
                    // with counts "3" and "4" give 7. A non-numeric value throws
                    // NumberFormatException, and null throws NullPointerException.
                    dateList[j] += Float.parseFloat(listData.get(i).getLogcount());
                }
            }
        }
        ArrayList<Entry> values1 = new ArrayList<>();
        for (float j = 0; j < 7; j++) {
            values1.add(new Entry(j, dateList[(int) j]));
        }

        LineDataSet set1;
        set1 = new LineDataSet(values1, "闪退次数折线图");
        set1.setCircleRadius(3f);//设置圆环大小
        set1.setDrawCircles(true);//设置是否绘制圆环
        set1.setLineWidth(2f);//设置线宽
        set1.setDrawCircleHole(false);//设置圆环中间位置不绘制圆心
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setFillColor(Color.GRAY);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);//设置曲线平滑度
        set1.setColor(Color.RED);
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setDrawValues(true);//设置是否绘制折线上坐标文字
        set1.setFillAlpha(65);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        aam_chart_2.setData(data);
    }

    /**
     * 昨日各版本（最新5个）错误数量图
     */
    private void initAndLoadChart3(List<LogPlatData> listData) {
        // LinkedHashSet drops repeated versions; the order is then set by the sort below.
        LinkedHashSet<String> versionList = new LinkedHashSet<>();
        for (LogPlatData logPlatData : listData) {
            versionList.add(logPlatData.getLogappversion());
        }
        // The field is reassigned before the formatter is installed, so the formatter reads the
        // trimmed, sorted array.
        versionArray = versionList.toArray(new String[0]);
        // The sort compares strings, so "1.10" comes before "1.2" and "1.9" rather than after
        // them.
        Arrays.sort(versionArray, String::compareTo);
        // Keeps the five versions that sort last. With seven versions it copies indexes 2 to 6.
        if (versionArray.length > 5) {
            versionArray = Arrays.copyOfRange(versionArray, versionArray.length - 5, versionArray.length);
        }
        Log.e("TAG_ME", "versionArray: ===" + Arrays.toString(versionArray));
        XAxis xAxis = aam_chart_3.getXAxis();
        //设置x轴的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置坐标大小
        xAxis.setTextSize(14.0F);
        //设置是否绘制x轴
        xAxis.setDrawAxisLine(false);
        //设置是否绘制网格线
        xAxis.setDrawGridLines(false);
        //字体颜色设置
        xAxis.setTextColor(Color.BLACK);
        xAxis.setCenterAxisLabels(false);

        //设置X轴的刻度数量
        xAxis.setGranularity(1);
        // One label per kept version, each one x step apart.
        xAxis.setLabelCount(versionArray.length);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int val = (int) value;
                // Indexes at or past the number of versions return "" so the formatter stays
                // within versionArray.
                if (val >= versionArray.length) {
                    return "";
                }
                return versionArray[val];
            }
        });
        // Sized by every distinct version, which can be more than five; only the first
        // versionArray.length slots are filled and plotted.
        float dateList[] = new float[versionList.size()];
        //昨日日期（MM-dd）
        String yesterday = DateUtils.toDateStr(DateUtils.dayReduceNum(new Date(), 1)).substring(5, 10);
        for (int i = 0; i < listData.size(); i++) {
            String version = listData.get(i).getLogappversion();
            String timeData = listData.get(i).getLogtime().substring(5, 10);
            for (int j = 0; j < versionArray.length; j++) {
                Log.e("TAG_ME", "logtime: " + timeData + "---time: " + yesterday);
                // A record counts only if its version is one of the kept versions and its day is
                // yesterday; records for other versions or days add nothing.
                if (versionArray[j].equals(version) && timeData.equals(yesterday)) {
                    dateList[j] += 1;
                }
            }
        }
        ArrayList<Entry> values1 = new ArrayList<>();
        // One entry per kept version, with x equal to its index in versionArray so each point sits
        // under its label.
        for (float j = 0; j < versionArray.length; j++) {
            values1.add(new Entry(j, dateList[(int) j]));
        }

        LineDataSet set1;
        // The legend label starts with yesterday's month-day and breaks onto a second line.
        set1 = new LineDataSet(values1, yesterday + "版本错误分布\n(推迟24小时)");
        set1.setCircleRadius(3f);//设置圆环大小
        set1.setDrawCircles(true);//设置是否绘制圆环
        set1.setLineWidth(2f);//设置线宽
        set1.setDrawCircleHole(false);//设置圆环中间位置不绘制圆心
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setFillColor(Color.GRAY);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setCubicIntensity(0.1f);//设置曲线平滑度
        set1.setColor(Color.RED);
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setDrawValues(true);//设置是否绘制折线上坐标文字
        set1.setFillAlpha(65);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        LineData data = new LineData(set1);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(9f);
        aam_chart_3.setData(data);
    }

    @Override
    public void onClick(View view) {
        // Compares by view identity against the two buttons registered in initView; other views
        // are ignored.
        if (view == aam_back) {
            this.finish();
        } else if (view == aam_to_top) {
            // Jumps the list back to its first row without animation.
            aam_list.scrollToPosition(0);
        }
    }
}
