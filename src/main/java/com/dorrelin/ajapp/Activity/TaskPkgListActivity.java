/*
 * Shows a delivery task's parcels on a map and orders them into a delivery route. loadData fetches
 * the package list. A start point then triggers address lookup on a background executor: the
 * cached last position if one exists, else the first GPS fix. The returned coordinates either keep
 * the server's sort order or are ordered by a greedy nearest-neighbour walk from the start point.
 * The resulting index is written onto each TaskPkgListData, the list is sorted and the map
 * fragment is redrawn on the UI thread. isHasCalculate and isFirstLocate decide when a calculation
 * starts, while isCalculating and mPendingQueryResult hold back a lookup result that arrives
 * mid-calculation.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.thread.ThreadUtil;
import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Base.activity.BaseAJScanActivity;
import com.dorrelin.ajapp.Fragment.TaskPkgMapFragment;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.Presenter.TaskPkgListPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GPSUtils;
import com.dorrelin.ajapp.Util.GeoDistanceCalculatorUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.MyRSA;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.data.TaskPkgSortIndexData;
import com.dorrelin.ajapp.databinding.ActivityTaskPkgListBinding;
import com.dorrelin.ajapp.event.ClearSearTextEvent;
import com.dorrelin.ajapp.event.RefreshLatLngEvent;
import com.dorrelin.ajapp.event.RefreshTaskPkgListEvent;
import com.dorrelin.ajapp.event.TaskPkgMapSearchEvent;
import com.dorrelin.ajapp.event.TaskStartSearchEvent;
import com.dorrelin.ajapp.vo.QueryAddressVo;
import com.dorrelin.ajapp.vo.TaskPkgListVo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskPkgListActivity extends BaseAJScanActivity<ActivityTaskPkgListBinding> implements TaskPkgListPresenter {
    private String mTaskId;
    private String mTaskNumber;
    private TaskPkgMapFragment mTaskPkgMapFragment;
    private TaskPkgListVo mTaskPkgListVo;
    private double mLongitude;
    private double mLatitude;
    /**
     * Stays true until loading ends; the 5-second timer in loadData dismisses the wait dialog only
     * if it is still true, and each finishing path sets it false.
     */
    private boolean locateOrGetTimeout = true; // 定位超时或者获取包裹数据超时
    /**
     * Packages from the last fetch; loadData replaces it and sortOriginalList reorders it in
     * place.
     */
    private List<TaskPkgListData> originalList = Collections.synchronizedList(new ArrayList<>());
    List<QueryAddressVo.QueryAddressData> queryAddressData = new ArrayList<>();
    /**
     * Working set for the nearest-neighbour walk; calculateLine removes each chosen entry until it
     * is empty.
     */
    private List<QueryAddressVo.QueryAddressData> arrayList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set once a calculation has started for the current data, so the cached-position path and the
     * first GPS fix don't both start one.
     */
    private boolean isHasCalculate = false;
    private boolean isFirstLocate = true;
    private boolean isRefreshLatLng = false;
    /**
     * Copied from the server response; when true, the server's own sort values are used instead of
     * computing a route.
     */
    private boolean isSorted = false;
    private static final long sMinTimeMs = 5000;
    private static final long sMinDistanceM = 1;
    /**
     * Search radius in metres for calculateLine; it grows while no address lies inside it and is
     * set to 20000 after each applied result.
     */
    private double radiusMeters = 10000;
    /**
     * Output of the nearest-neighbour walk in visiting order; showSortList clears it after
     * applying it, so the next walk starts empty.
     */
    private List<QueryAddressVo.QueryAddressData> sortAddressDataList = new ArrayList<>();
    private boolean isCalculating = false;
    /**
     * Lookup result that arrived while isCalculating was true; finishCalculate runs it later, and
     * a newer arrival replaces an older one.
     */
    private Runnable mPendingQueryResult;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_task_pkg_list);
    }

    @Override
    protected String getScanTip() {
        return getString(R.string.s_enter_or_scan_order_num);
    }

    @Override
    protected String getInputTip() {
        return getString(R.string.s_enter_order_num);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_task_pkg_list;
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Both extras are put by start().
        mTaskId = getIntent().getStringExtra("deliveryTaskDataId");
        mTaskNumber = getIntent().getStringExtra("deliveryTaskDataNumber");
        //隐藏搜索栏
        mLlSearchContainer.setVisibility(View.GONE);
        // The fragment must be created here, before initData, because the loading callbacks call
        // into it directly.
        mTaskPkgMapFragment = TaskPkgMapFragment.newInstance(mTaskId, mTaskNumber);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_map, mTaskPkgMapFragment)
                .commit();
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
        // Runs alongside loadData; the returned text is decrypted with the constant passed to
        // MyRSA.decrypt and given to the map fragment, and any failure is only logged.
        getGoogleKeyForEncrypted(new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String result) {
                // 解密地图 key
                try {
                    // The response body is a JSON string literal, so parsing it as String yields
                    // the bare encrypted text.
                    String enMsg = JSONObject.parseObject(result, String.class);
                    String mapKey = MyRSA.decrypt(enMsg, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMpkV/EUX35Lp57YaAJ34DTc7nKfDjzCX/vjAdqI57CQadoMDBzn+BbKkLEbG45D52I1ko2gLMEA/rpY/qQw1+4mvivBAl68q3SUd/c9HnqhZjKGd/fcsLnebMDns0ZeG331q0rNEmwhZB4gGwjzNMLQ1nVt1YSQLosgV4t08P0wIDAQAB");
                    if (mTaskPkgMapFragment != null) {
                        mTaskPkgMapFragment.setMapKey("" + mapKey);
                    }
                } catch (Exception e) {
                    Log.e("GoogleKeyForEncrypted", "decryptMapKey exception msg = " + e.getMessage());
                }
            }
        });
    }

    public void loadData() {
        // The dialog is dismissed by whichever comes first: a finishing path or the 5000 ms timer
        // below.
        WaitDialog.show("");
        locateOrGetTimeout = true;
        postDelayed(() -> {
            if (locateOrGetTimeout){
                WaitDialog.dismiss();
            }
        }, 5000);
        getPkgList(mTaskId, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String result) {
                // An empty body or an empty JSON string means nothing to show; loading ends
                // without requesting location.
                if (ValidationUtil.isEmpty(result) || "\"\"".equals(result)) {
                    WaitDialog.dismiss();
                    return;
                }
                mTaskPkgListVo = JSONObject.parseObject(result, TaskPkgListVo.class);
                isSorted = mTaskPkgListVo.getSortStatus();
                // The wrapper is backed by the list from getDeliveryList, so sorting originalList
                // also reorders that list inside mTaskPkgListVo.
                originalList = Collections.synchronizedList(mTaskPkgListVo.getDeliveryList());
                // First draw is unsorted (false); showSortList redraws with true once an order
                // exists.
                mTaskPkgMapFragment.setPkgDataList(mTaskPkgListVo, false);
                String longitude = com.dorrelin.ajapp.Util.MmkvUtlis.getInstance().getValues("tag_save_lon");
                // With a cached position the calculation starts at once from it instead of waiting
                // for a GPS fix.
                if (!StrUtil.isBlank(longitude)) {
                    // 本地缓存的最后一次定位坐标
                    double longitudeD = 0;
                    double latitudeD = 0;
                    // If parsing fails, the start point stays 0,0.
                    try {
                        longitudeD = Double.parseDouble(com.dorrelin.ajapp.Util.MmkvUtlis.getInstance().getValues("tag_save_lon"));
                        latitudeD = Double.parseDouble(com.dorrelin.ajapp.Util.MmkvUtlis.getInstance().getValues("tag_save_lat"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("TAG_ME", "本地已有数据---longitude:" + longitudeD + "----latitude:" + latitudeD);
                    locateOrGetTimeout = false;
                    WaitDialog.dismiss();
                    if (isHasCalculate) {
                        Log.e("TAG_ME", "①--isHasCalculate---true");
                        return;
                    } else {
                        isHasCalculate = true;
                        Log.e("TAG_ME", "触发loadData::startCalculateLine");
                        startCalculateLine(longitudeD, latitudeD);
                    }
                }
                // Location updates are requested on every non-empty load, even after a cached
                // start, so mLongitude and mLatitude keep updating; at most every 5000 ms or 1 m.
                GPSUtils.getInstance().checkAndOpenLocateService(TaskPkgListActivity.this, sMinTimeMs, sMinDistanceM);
            }
        });
    }

    @Override
    public void onGetLocation(double longitude, double latitude) {
        super.onGetLocation(longitude, latitude);
        mLongitude = longitude;
        mLatitude = latitude;
        Log.e("TAG_ME", "task Location:" + longitude + "," + latitude);
        // Every fix updates the stored position, but only the first one after a (re)load centres
        // the map and may start a calculation.
        if (!isFirstLocate) {
            return;
        }
        isFirstLocate = false;
        mTaskPkgMapFragment.setLocation(latitude, longitude);
        // The cached-position path in loadData may already have started the calculation.
        if (isHasCalculate) {
            return;
        }
        isHasCalculate = true;
        startCalculateLine(longitude, latitude);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down.
        GPSUtils.getInstance().stopLocate();
        super.onDestroy();
    }

    private void startCalculateLine(double longitude, double latitude) {
        // 先查询地址信息
        if (originalList == null){
            Log.e("TAG_ME", "originalList == null----isHasCalculate："+isHasCalculate);
            return;
        }
        // No packages means no route; end loading here.
        if (originalList.size() == 0) {
            WaitDialog.dismiss();
            locateOrGetTimeout = false;
            return;
        }
        // Address lookup and sorting run off the main thread on a new single-thread executor.
        ThreadUtil.newSingleExecutor().execute(() -> queryAddressAndSort(longitude, latitude));
    }

    private void queryAddressAndSort(double longitude, double latitude) {
        // Builds one lookup item per package, keyed by waybill number so results can be matched
        // back to packages in showSortList.
        List<QueryAddressVo.QueryAddressData> list = new ArrayList<>();
        for (TaskPkgListData originalData : originalList) {
            QueryAddressVo.QueryAddressData addressData = new QueryAddressVo.QueryAddressData();
            addressData.setAddress(originalData.getReceiveAddress());
            addressData.setId(originalData.getWaybillNumber());

            addressData.setState(originalData.getState());
            addressData.setCity(originalData.getCity());
            addressData.setZipCode(originalData.getReceiveZipcode());
            addressData.setArea(originalData.getArea());
            addressData.setStreet(originalData.getStreet());
            list.add(addressData);
        }
        queryAddressInfoForEncrypted(list, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String result) {
                // Only one calculation runs at a time; a result arriving mid-run is stored and
                // replayed from finishCalculate.
                if (isCalculating) {
                    mPendingQueryResult = () -> onResultSuccess(response, result);
                    return;
                }
                isCalculating = true;
                // queryAddressData and arrayList wrap the same parsed list, so startSort's
                // filtering also changes queryAddressData.
                queryAddressData = JSONArray.parseArray(result, QueryAddressVo.QueryAddressData.class);
                arrayList = Collections.synchronizedList(queryAddressData);
                if (isSorted) {
                    showSortList(queryAddressData);
                } else {
                    startSort(longitude, latitude);
                }
            }

            @Override
            public void onResultFail(String msg) {
                WaitDialog.dismiss();
            }
        });
    }

    /**
     * Restores a stored route for mTaskId from the TaskPkgSortIndexData table, copying
     * coordinates, distance from the given point and sort index onto matching packages, then
     * sorting. Returns false if nothing is stored or a matched record lacks coordinates, and
     * packages processed before that stay updated.
     */
    private boolean loadCacheSort(double longitude, double latitude) {
        List<TaskPkgSortIndexData> list = TaskPkgSortIndexData.find(TaskPkgSortIndexData.class, "task_id =?", mTaskId);
        if (!ValidationUtil.isEmpty(list)) {
            //添加排序相关数据
            for (TaskPkgSortIndexData taskPkgSortIndexData : list) {
                //匹配对应的原始数据
                for (TaskPkgListData originalData : originalList) {
                    if (taskPkgSortIndexData.getWaybillNumber().equals(originalData.getWaybillNumber())) {
                        if (!TextUtils.isEmpty(taskPkgSortIndexData.getLng()) && !TextUtils.isEmpty(taskPkgSortIndexData.getLat())) {
                            originalData.setAppLocalAddressLat(taskPkgSortIndexData.getLat());
                            originalData.setAppLocalAddressLng(taskPkgSortIndexData.getLng());
                            double distance = GeoDistanceCalculatorUtils.getDistance(longitude, latitude, Double.parseDouble(taskPkgSortIndexData.getLng()), Double.parseDouble(taskPkgSortIndexData.getLat()));
                            originalData.setAppLocalDistance(distance);
                            originalData.setAppLocalWayIndex(taskPkgSortIndexData.getSortIndex());
                            if (TextUtils.isEmpty(taskPkgSortIndexData.getReceiveAddress())) {

                            }
                        } else {
                            return false;
                        }
                    }
                }
            }
            sortOriginalList();
            return true;
        }
        return false;
    }

    private void startSort(double longitude, double latitude) {
        // Entries without coordinates are dropped, so their packages keep whatever index they
        // already had.
        CollectionUtil.filter(arrayList, a -> !StrUtil.isEmpty(a.getLat()) && !StrUtil.isEmpty(a.getLng()));
        new Thread(() -> {
            // delNum starts at the number of points; e.g. 3 points give 3 picking steps, and a
            // fourth call with delNum 0 shows the result.
            calculateLine(longitude, latitude, arrayList.size());
        }).start();
    }

    /**
     * Builds a greedy route recursively: from the current point, take the closest address within
     * radiusMeters, append it to sortAddressDataList, remove it from arrayList, and recurse from
     * its coordinates with delNum - 1. Recursion depth grows with the package count.
     */
    public void calculateLine(double longitude, double latitude, int delNum) {
        if (delNum == 0 || arrayList.isEmpty()) {
            showSortList(sortAddressDataList);
            return;
        }
        List<QueryAddressVo.QueryAddressData> addressDataList = new ArrayList<>();
        for (QueryAddressVo.QueryAddressData addressData : arrayList) {
            //判断当前点是否在指定半径内
            boolean b = GeoDistanceCalculatorUtils.isWithinRadius(latitude, longitude, Double.parseDouble(addressData.getLat()), Double.parseDouble(addressData.getLng()), radiusMeters);
            if (b) {
                addressDataList.add(addressData);
            }
        }
        // Nothing lies inside the radius, so it is widened using the first remaining entry; e.g.
        // radius 10000 and that entry 35000 m away gives 45000, which takes it in on the retry.
        if (addressDataList.size() == 0) {
            //需要扩大范围
            String lat = arrayList.get(0).getLat();
            double distance = GeoDistanceCalculatorUtils.getDistance(longitude, latitude, Double.parseDouble(arrayList.get(0).getLng()), Double.parseDouble(lat));
            if (distance > radiusMeters) {
                radiusMeters += distance;
            } else radiusMeters += 10000;
            calculateLine(longitude, latitude, delNum);
            return;
        }
        // Linear minimum search; on equal distances the earlier entry is kept.
        double minDistance = -1;
        QueryAddressVo.QueryAddressData minAddresData = null;
        for (int i = 0; i < addressDataList.size(); i++) {
            QueryAddressVo.QueryAddressData DAData = addressDataList.get(i);
            double temDistance = GeoDistanceCalculatorUtils.getDistance(longitude, latitude, Double.parseDouble(DAData.getLng()), Double.parseDouble(DAData.getLat()));
            if (i == 0) {
                minDistance = temDistance;
                minAddresData = DAData;
            } else if (temDistance < minDistance) {
                minDistance = temDistance;
                minAddresData = DAData;
            }
        }
        sortAddressDataList.add(minAddresData);
        QueryAddressVo.QueryAddressData finalMinAddresData = minAddresData;
        // Removes the chosen entry along with any entry sharing its id, and drops every entry with
        // an empty id at the same time.
        CollectionUtil.filter(arrayList, a -> !TextUtils.isEmpty(a.getId()) && !a.getId().equals(finalMinAddresData.getId()));
        // The next search starts from the address just chosen.
        calculateLine(Double.parseDouble(minAddresData.getLng()), Double.parseDouble(minAddresData.getLat()), delNum - 1);
    }

    /**
     * Applies an order to the packages. Each entry sets the index of the package with the same
     * waybill: the server's sort value when isSorted, else its 1-based position in the walk (the
     * third visited gets 3). Its coordinates and distance are copied onto that package.
     */
    private void showSortList(List<QueryAddressVo.QueryAddressData> querySortData) {
        Log.e("TAG_ME", "排序后经纬度数据：" + new ArrayList<>(querySortData));
        // An empty result ends loading without redrawing the map, then releases the calculation
        // gate.
        if (querySortData.size() == 0) {
            // 检索数据为零
            radiusMeters = 20000;
            querySortData.clear();
            WaitDialog.dismiss();
            locateOrGetTimeout = false;
            runOnUiThread(this::finishCalculate);
            return;
        }
        for (int i = 0; i < querySortData.size(); i++) {
            for (TaskPkgListData originalData : originalList) {
                QueryAddressVo.QueryAddressData qad = querySortData.get(i);
                if (originalData.getWaybillNumber().equals(qad.getId())) {
                    if (isSorted) {
                        originalData.setAppLocalWayIndex(originalData.getSort());
                    } else {
                        originalData.setAppLocalWayIndex(i + 1);
                    }
                    originalData.setAppLocalAddressLat(qad.getLat());
                    originalData.setAppLocalAddressLng(qad.getLng());
                    // Distance is measured from the cached MMKV position, not from the current GPS
                    // fix.
                    String longitudeD = com.dorrelin.ajapp.Util.MmkvUtlis.getInstance().getValues("tag_save_lon");
                    String latitudeD = com.dorrelin.ajapp.Util.MmkvUtlis.getInstance().getValues("tag_save_lat");
                    if (!TextUtils.isEmpty(qad.getLng()) && !TextUtils.isEmpty(qad.getLat())) {
                        double distance = GeoDistanceCalculatorUtils.getDistance(Double.parseDouble(longitudeD), Double.parseDouble(latitudeD), Double.parseDouble(qad.getLng()), Double.parseDouble(qad.getLat()));
                        originalData.setAppLocalDistance(distance);
                    }

                    // Only the first package with a matching waybill is updated.
                    break;
                }
            }
        }
        // Packages not in the result keep their earlier index; sorting happens on the calling
        // thread, and the UI work is posted below.
        sortOriginalList();
        runOnUiThread(() -> {
            mTaskPkgMapFragment.setPkgDataList(mTaskPkgListVo, true);
            WaitDialog.dismiss();
            locateOrGetTimeout = false;
            // Radius is reset so the next walk starts from a fixed size.
            radiusMeters = 20000;
            querySortData.clear();
            finishCalculate();
        });
    }

    /**
     * 对原始数据进行排序
     */
    private void sortOriginalList() {
        // Orders packages by ascending route index.
        Collections.sort(originalList, (a, b) -> a.getAppLocalWayIndex() - b.getAppLocalWayIndex());
    }

    /**
     * Clears the gate before replaying the pending result, so the replayed onResultSuccess runs
     * instead of being queued again.
     */
    private void finishCalculate() {
        isCalculating = false;
        Runnable pending = mPendingQueryResult;
        mPendingQueryResult = null;
        if (pending != null) {
            pending.run();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen opened with request code 5001 returns OK, the location service check is
        // run again.
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            GPSUtils.getInstance().checkAndOpenLocateService(this, sMinTimeMs, sMinDistanceM);
        }
    }

    /**
     * 启动切换到TaskPkgListActivity的Intent跳转请求
     */
    public static void start(Activity activity, String deliveryTaskDataId, String deliveryTaskDataNumber) {
        // Without a task id no screen is started.
        if (TextUtils.isEmpty(deliveryTaskDataId)) {
            return;
        }
        Intent intent = new Intent(activity, TaskPkgListActivity.class);
        intent.putExtra("deliveryTaskDataId", deliveryTaskDataId);
        intent.putExtra("deliveryTaskDataNumber", deliveryTaskDataNumber);
        // Request code 123 lets the calling activity recognise the return.
        activity.startActivityForResult(intent, 123);
    }

    /**
     * 扫描或输入条码结果处理
     */
    @Override
    protected void handleCode(String content) {
        // The scanned or typed code is sent over EventBus as a TaskPkgMapSearchEvent.
        EventBus.getDefault().post(new TaskPkgMapSearchEvent(content));
    }

    @Override
    public void onScanResult(String result) {
        super.onScanResult(result);
        VoiceUtils.getInstance().playSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshTaskPkgListEvent event) {
        // Clears both gates so the reload starts a fresh calculation from the cached position or
        // the next first fix.
        isHasCalculate = false;
        isFirstLocate = true;
        //需要重新调取接口更新数据
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshLatLng(RefreshLatLngEvent event) {
        // Same reset and reload as onRefreshList.
        isHasCalculate = false;
        isFirstLocate = true;
        //需要重新调取接口更新数据
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClearSearch(ClearSearTextEvent event) {
        mCetInput.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFragmentStartSearch(TaskStartSearchEvent event) {
        // A scan result goes to onScanResult, which plays the success sound.
        startScanCode(this::onScanResult);
    }

    /**
     * 返回定位的经纬度
     */
    public double[] getLocation() {
        // Longitude first, then latitude; both are 0 until the first fix.
        return new double[]{mLongitude, mLatitude};
    }

}
