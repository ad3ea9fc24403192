/*
 * Shows a task's packages on a web map page loaded into a WebView, and links that page to native
 * screens. The native side pushes the map key, package lists, current location, language and
 * search results by calling the page's JavaScript functions. The page calls back through the
 * "appHandler" bridge to open package details, open the dialer or WhatsApp, start a scan search,
 * or look up coordinates for an address. The page and the map inside it finish loading at
 * different times, so two flags gate the script calls. Data that arrives early is kept in fields
 * and sent again from onPageFinished and onMapLoadFinished.
 */
package com.dorrelin.ajapp.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Filter;

import com.dorrelin.ajapp.Activity.TaskPkgDetailsActivity;
import com.dorrelin.ajapp.Activity.TaskPkgListActivity;
import com.dorrelin.ajapp.Base.fragment.BaseAJFragment;
import com.dorrelin.ajapp.Dialog.TaskPkgMapGuideDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.TaskPkgListPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DeliveryTaskUtils;
import com.dorrelin.ajapp.Util.IntentUtil;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.databinding.FragmentTaskPkgMapBinding;
import com.dorrelin.ajapp.event.RefreshTaskPkgListEvent;
import com.dorrelin.ajapp.event.TaskPkgMapSearchEvent;
import com.dorrelin.ajapp.event.TaskStartSearchEvent;
import com.dorrelin.ajapp.vo.TaskMapJsPkgVo;
import com.dorrelin.ajapp.vo.TaskPkgListVo;
import com.dorrelin.ajapp.vo.UpLoadDistributionVo;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonPrimitive;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskPkgMapFragment extends BaseAJFragment<FragmentTaskPkgMapBinding> implements TaskPkgListPresenter {

    private TaskPkgMapGuideDialog mTaskPkgMapGuideDialog;//地图引导弹窗

    /**接口返回的可投派的包裹列表*/
    private List<TaskPkgListData> mPkgList;
    /**
     * Latest full list result, with the delivery, signed and problem lists and their counts. A
     * non-null value also tells the page callbacks that data has arrived and should be sent again.
     */
    private TaskPkgListVo mTaskPkgListVo;//推送进来的最新数据
    /**
     * Volatile because the bridge callback onMapLoadFinished runs on a WebView background thread,
     * while setters read these flags on the main thread. The page being ready only means setMapKey
     * can run; calls that need the map wait for mIsMapLoadFinished.
     */
    private volatile boolean mIsPageFinished = false;//web页面是否已加载完成
    private volatile boolean mIsMapLoadFinished = false;//地图是否加载完成
    /**
     * Copy of the delivery list that stays after mPkgList is cleared. It is the source for
     * restoring the pending list when the map loads and for finding a package when the page asks
     * for details.
     */
    private ArrayList<TaskPkgListData> mOriginalPkgList = new ArrayList<>();//原始的包裹列表
    /**
     * A latitude and longitude of 0,0 are treated as "no location yet": navigation is refused and
     * the location is not pushed while they are 0.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLng = 0.0;
    /**
     * The map is centred on the first delivery package only on the first list send. Later
     * refreshes keep the user's view.
     */
    private boolean mIsFirstMovingCenter = true;
    private String mMapKey = "";//地图key
    private String mTaskId = "";
    private String mTaskNumber = "";
    /**
     * Bound to the main looper so scripts sent from bridge threads still run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed to the page's setCurrentLocation as its third argument. It is true for the first call
     * only.
     */
    private boolean isFirstSetLocation = true;

    /**
     * The argument keys must match those read back in initView.
     */
    public static TaskPkgMapFragment newInstance(String taskId, String taskNumber) {
        Bundle args = new Bundle();
        args.putString("deliveryTaskDataId", taskId);
        args.putString("deliveryTaskDataNumber", taskNumber);
        TaskPkgMapFragment fragment = new TaskPkgMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave both ids as empty strings. They are only passed on to
            // TaskPkgDetailsActivity.
            mTaskId = bundle.getString("deliveryTaskDataId","");
            mTaskNumber = bundle.getString("deliveryTaskDataNumber","");
        }
        WebSettings settings = mBinding.wvMap.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置页面中的js中的一些操如  打开新窗口  window.open();
        // The page is always fetched from the network, never from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBinding.wvMap.setWebViewClient(new MyClient());
        // "appHandler" is the object name the page uses to reach the JavascriptHandler methods.
        mBinding.wvMap.addJavascriptInterface(new JavascriptHandler(), "appHandler");
        mBinding.wvMap.loadUrl("https://map-page.example/html/index.html");
        initGuideDialog();
    }

    /**
     * 指导地图引导弹窗
     */
    private void initGuideDialog() {
        mBinding.tvGuide.setOnClickListener(v -> showGuideDialog());
        //是否需要显示地图说明
        String tag_task_pkg_map_guide_shown = MmkvUtlis.getInstance().getValues("tag_user_account") + "_task_pkg_map_guide_shown";
        boolean value = MmkvUtlis.getInstance().getBoolValues(tag_task_pkg_map_guide_shown);
        if (!value) {
            showGuideDialog();
            // The flag is written as soon as the dialog is shown, not when it is closed. Leaving
            // the screen early still counts as seen.
            MmkvUtlis.getInstance().setValues(tag_task_pkg_map_guide_shown, true);
        }
    }

    private void showGuideDialog() {
        // Created lazily and reused by the guide button, so repeated taps show the same dialog.
        if (mTaskPkgMapGuideDialog == null) {
            mTaskPkgMapGuideDialog = new TaskPkgMapGuideDialog(requireContext());
        }
        mTaskPkgMapGuideDialog.show();
    }

    private class MyClient extends WebViewClient {
        public MyClient() {}

        @Override
        public void onPageFinished(WebView view, String url) {// 页面加载完成
            super.onPageFinished(view, url);
            // Set before the replay so that any later setMapKey or setPkgDataList calls send their
            // scripts directly instead of waiting.
            mIsPageFinished = true;
            if (!ValidationUtil.isEmpty(mMapKey)) {//页面加载前已设置的key，这里加载key
                evaluateSetKey();
            }
            // evaluateLoadList returns early if mPkgList was already cleared, so this replay sends
            // data only if nothing was sent yet.
            if (mTaskPkgListVo != null) {//页面加载前已设置的列表，这里加载列表
                evaluateLoadList();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Logger.e(error.getDescription().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logger.e(description);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Logger.e("webView HttpErrorCode：" + errorResponse.getStatusCode());
        }
    }

    @SuppressWarnings("unused")
    private class JavascriptHandler {
        /**
         *
         * @param n    姓名
         * @param la   地址纬度
         * @param ln  地址经度
         */
        @JavascriptInterface
        public void navigationToMap(String n, String la, String ln) {
            // With no location fix (both 0), the page's navigation request is ignored. Otherwise
            // the page's coordinates and name go to the navigation helper unchanged.
            if (mCurrentLat == 0 && mCurrentLng == 0) return;
            String nLat = la;
            String nLng = ln;
            IntentUtil.startNavigationForMap(requireContext(), nLat, nLng, n, "", "");
        }

        @JavascriptInterface
        public void onMapLoadFinished(String n){
            mIsMapLoadFinished = true;
            if (mTaskPkgListVo != null) {
                // Restores the pending list, because an earlier send from onPageFinished or
                // setLocation may have cleared mPkgList. The map then gets the full delivery list
                // once it can draw it.
                mPkgList = mOriginalPkgList;
                evaluateLoadList();
            }
            if (mCurrentLat != 0 && mCurrentLng != 0) {
                evaluateSetCurrentLocation();
            }
            // The language is sent on every map load, whether or not package data exists yet.
            evaluateSetLanguage();
        }

        //包裹详情
        @JavascriptInterface
        public void packageReceipt(String jsonParam){
            try {
                TaskMapJsPkgVo jsVO = JSONObject.parseObject(jsonParam, TaskMapJsPkgVo.class);
                if (jsVO == null) return;
                //匹配任务包裹列表
                Filter<TaskPkgListData> filter = listData -> (listData.getWaybillNumber().equals(jsVO.getWaybillNumber()) ||
                        (!TextUtils.isEmpty(listData.getScanOrderNumber()) && listData.getScanOrderNumber().equals(jsVO.getWaybillNumber())));

                // The delivery list is searched first and the problem list second. Signed packages
                // are never opened from here.
                TaskPkgListData data = CollectionUtil.findOne(mOriginalPkgList, filter);
                if (data != null) {
                    TaskPkgDetailsActivity.start(getContext(), false, data,mTaskId,mTaskNumber);
                }else if(mTaskPkgListVo != null){//若未在“需处理包裹”里，则在不妥投列表里
                    TaskPkgListData data1 =
                            CollectionUtil.findOne(mTaskPkgListVo.getProblematicPiecesList(), filter);
                    if (data1 != null) {
                        TaskPkgDetailsActivity.start(getContext(), false, data1,mTaskId,mTaskNumber);
                    }
                }
            }catch (Exception ex){
                // A malformed JSON payload from the page is caught here, so a bad click only logs
                // a stack trace.
                ex.printStackTrace();
            }
        }
        //拨打电话
        @JavascriptInterface
        public void callPhone(String phone){
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the dialer and needs no call permission. The user still
            // has to press call.
            callIntent.setData(Uri.parse("tel:" + "00" + phone));
            startActivity(callIntent);
        }
        /**
         * 开始扫描搜索
         * @param ss
         */
        @JavascriptInterface
        public void scanSearch(String ss){
            // Only posts an event; whoever receives TaskStartSearchEvent starts the scan. The
            // result comes back through onSearchEvent.
            EventBus.getDefault().post(new TaskStartSearchEvent());
        }
        /**
         * 打开 WhatsApp
         * @param phone
         */
        @JavascriptInterface
        public void startWhatsApp(String phone){
            startWhatsAppIntent(phone);
        }

        /**
         * 根据地址请求经纬度（信息补充）
         * @param add
         */
        @JavascriptInterface
        public void queryAddress(String add) {
            Log.e("updateAddressInfo","addr = "+add);
            try {
                TaskMapJsPkgVo jsVO = JSONObject.parseObject(add, TaskMapJsPkgVo.class);
                if (jsVO == null) return;
                String waybillNumber = jsVO.getWaybillNumber();//运单号
                // If no list has been received yet, the request is dropped without feedback.
                if (mTaskPkgListVo != null) {
                    //从包裹列表里查找目标包裹数据
                    List<TaskPkgListData> deliveryList = mTaskPkgListVo.getDeliveryList();
                    List<TaskPkgListData> signList = mTaskPkgListVo.getSignList();
                    List<TaskPkgListData> problematicPiecesList = mTaskPkgListVo.getProblematicPiecesList();

                    //在需处理、已妥投和问题件列表里查找数据
                    TaskPkgListData targetData = findTaskPkgListData(deliveryList, signList, problematicPiecesList, waybillNumber);
                    if (targetData != null) {
                        Map<String,String> paramMap = new HashMap<>();
                        // Null address parts are sent as empty strings, so every key is always
                        // present in the request.
                        paramMap.put("state", targetData.getState()==null?"":targetData.getState());
                        paramMap.put("city", targetData.getCity()==null?"":targetData.getCity());
                        paramMap.put("area", targetData.getArea()==null?"":targetData.getArea());
                        paramMap.put("street", targetData.getStreet()==null?"":targetData.getStreet());
                        paramMap.put("address", targetData.getReceiveAddress()==null?"":targetData.getReceiveAddress());
                        paramMap.put("zipCode", targetData.getReceiveZipcode()==null?"":targetData.getReceiveZipcode());
                        paramMap.put("houseNumber", targetData.getReceiveHouseNumber()==null?"":targetData.getReceiveHouseNumber());
                        paramMap.put("waybillNumber", targetData.getWaybillNumber()==null?"":targetData.getWaybillNumber());
                        // Sort coordinates are added only when the host is TaskPkgListActivity.
                        // Index 0 of its location array goes to sortLng and index 1 to sortLat.
                        if(getActivity() instanceof TaskPkgListActivity) {
                            double[] location = ((TaskPkgListActivity) getActivity()).getLocation();
                            paramMap.put("sortLng", location[0] + "");
                            paramMap.put("sortLat", location[1] + "");
                        }
                        infoByAddress(paramMap, jsVO);
                    }
                }
            } catch (Exception e) {//异常情况下才可能执行到这里
                e.printStackTrace();
            }
        }
    }

    private void infoByAddress(Map<String, String> paramMap,TaskMapJsPkgVo jsVO){
        // The wait dialog is shown before the request and dismissed in both the success and
        // failure callbacks.
        WaitDialog.show("");
        getInfoByAddress(paramMap, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> options, String jsonObj) {
                WaitDialog.dismiss();

                // The response body is parsed as an array of locations and only the first entry is
                // used. For example, [{"lat":"1.5","lng":"2.5"}] centres the map on 1.5,2.5. An
                // empty or null array just closes the dialog with no toast.
                List<UpLoadDistributionVo.LocationVO> list = JSONObject.parseArray(jsonObj, UpLoadDistributionVo.LocationVO.class);
                if (list != null&&!list.isEmpty()) {
                    ToastUtils.show(getString(R.string.s_get_success));
                    //移动中心点并刷新列表数据
                    evaluateMovingCenterPoint(list.get(0).getLat(),list.get(0).getLng());
                    // This fragment also receives this event in onRefreshList, which closes the
                    // page's package detail panel.
                    EventBus.getDefault().post(new RefreshTaskPkgListEvent());
                }
            }

            @Override
            public void onResultFail(String msg) {
                ToastUtils.show(msg);
                WaitDialog.dismiss();
            }
        });
    }

    private TaskPkgListData findTaskPkgListData(
            List<TaskPkgListData> deliveryList,
            List<TaskPkgListData> signList,
            List<TaskPkgListData> problematicPiecesList,
            String orderNumberManual) {
        List<List<TaskPkgListData>> lsts = new ArrayList<>();
        lsts.add(deliveryList);
        lsts.add(signList);
        lsts.add(problematicPiecesList);
        // Returns the first match across the three lists in order. A null waybill number never
        // matches.
        for (List<TaskPkgListData> list : lsts) {
            for (TaskPkgListData data : list) {
                if (orderNumberManual != null && orderNumberManual.equals(data.getWaybillNumber())) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * 执行js代码
     * @param js
     */
    private void evaluateJavascript(String js) {
        // WebView.evaluateJavascript must run on the UI thread, but bridge methods run on a
        // WebView background thread, so every script is posted to the main Handler. The callback
        // is null because no script's return value is used.
        mHandler.post(() -> mBinding.wvMap.evaluateJavascript("javascript:" + js, null));
    }

    /**
     * 打开 WhatsApp（需已安装 WhatsApp）
     *
     * @param phone 收消息的手机号码
     */
    private void startWhatsAppIntent(String phone) {
        Uri uri = Uri.parse("https://wa.me/" + phone);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starts the view only if some installed activity can handle the link; otherwise a toast
        // is shown.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {//是否安装WhatsApp
            startActivity(intent);
        } else {
            ToastUtils.show(R.string.s_not_install_whatsapp);
        }
    }

    /**
     * 设置地图的key
     */
    private void evaluateSetKey(){
        // The key is placed inside single quotes in the script text.
        evaluateJavascript(String.format("setMapKey('%s')", mMapKey));
    }

    /**
     * 设置包裹列表
     */
    private void evaluateLoadList() {
        // The page receives one object: deliveryList always, plus the signed and problem lists,
        // their counts and duration once a full result is held.
        Map<String,Object> paramsMap = new ArrayMap<>();
        List<TaskMapJsPkgVo> deliveryList = new ArrayList<>();
        // A null mPkgList means the current list was already sent (or none was set), so nothing is
        // sent.
        if (mPkgList == null) return;
        for (TaskPkgListData listData : mPkgList) {
            TaskMapJsPkgVo jsVO = dataToJsVO(listData);
            // The distance goes through a two-decimal string first, so the page gets kilometres
            // rounded to 0.01.
            jsVO.setDistance(Double.parseDouble(formatDistance(listData)));
            deliveryList.add(jsVO);
        }
        paramsMap.put("deliveryList", deliveryList);
        if(mTaskPkgListVo != null){
            paramsMap.put("signList", dataListToJsVOList(mTaskPkgListVo.getSignList()));
            paramsMap.put("problematicPiecesList", dataListToJsVOList(mTaskPkgListVo.getProblematicPiecesList()));
            paramsMap.put("signQuantity", mTaskPkgListVo.getSignQuantity());
            paramsMap.put("deliveryQuantity", mTaskPkgListVo.getDeliveryQuantity());
            paramsMap.put("problematicPiecesQuantity", mTaskPkgListVo.getProblematicPiecesQuantity());
            paramsMap.put("duration", mTaskPkgListVo.getDuration());
        }

        // The map is turned into JSON text and then wrapped by Gson as a quoted JSON string
        // literal. The page's loadPkgDataList therefore receives a string it must parse, and
        // quotes in the data cannot break the script.
        String paramsStr = JSONArray.toJSONString(paramsMap);
        JsonPrimitive arrayString = new JsonPrimitive(paramsStr);
        evaluateJavascript("loadPkgDataList(" + arrayString + ")");
        Log.e("TaskPkgMapFragment", "loadPkgDataList(" + arrayString+ ")");
        //移动中心点
        if (mIsFirstMovingCenter && !ValidationUtil.isEmpty(deliveryList)) {
            TaskMapJsPkgVo jsPkgVo = deliveryList.get(0);
            evaluateMovingCenterPoint(jsPkgVo.getAddressLat(), jsPkgVo.getAddressLng());
            mIsFirstMovingCenter = false;//初始化时自动移动中心点，刷新时不移动中心点
        }
        // Cleared to mark the list as sent. A later call (for example from setLocation) sends
        // nothing until setPkgDataList or onMapLoadFinished sets it again.
        mPkgList = null;
    }

    /**
     * 转化数据
     * @param listData
     */
    private TaskMapJsPkgVo dataToJsVO(TaskPkgListData listData) {
        TaskMapJsPkgVo jsVO = new TaskMapJsPkgVo();
        String latitude = listData.getAppLocalAddressLat();
        String lngitude = listData.getAppLocalAddressLng();
        jsVO.setAddressLat(latitude);
        jsVO.setAddressLng(lngitude);
        jsVO.setWaybillNumber(listData.getWaybillNumber());
        // A stored way index of 999 is sent as 0; every other value is passed unchanged.
        if(999==listData.getAppLocalWayIndex()){
            jsVO.setWayIndex(0);
        }else {
            jsVO.setWayIndex(listData.getAppLocalWayIndex());
        }
        jsVO.setState(listData.getState());
        jsVO.setCity(listData.getCity());
        jsVO.setReceiveHouseNumber(listData.getReceiveHouseNumber());
        jsVO.setReceiveAddress(listData.getReceiveAddress());
        // The display address is built by DeliveryTaskUtils.formatAddress, while the raw address
        // fields are also copied for the page.
        String displayAddress = DeliveryTaskUtils.formatAddress(listData);
        jsVO.setDisplayReceiveAddress(displayAddress);
        jsVO.setReceiveMobile(listData.getReceiveMobile());
        jsVO.setReceiveZipcode(listData.getReceiveZipcode());
        jsVO.setScanOrderNumber(listData.getScanOrderNumber());
        jsVO.setReceiveName(listData.getReceiveName());
        jsVO.setFormatReceiveMobile(listData.getFormatReceiveMobile());
        jsVO.setForceType(listData.getForceType());
        jsVO.setForceTypeName(listData.getForceTypeName());
        jsVO.setPriorityDelivery(listData.getPriorityDelivery());
        jsVO.setSignedNamePhoto(listData.getSignedNamePhoto());
        jsVO.setSignedPhoto(listData.getSignedPhoto());
        return jsVO;
    }

    private List<TaskMapJsPkgVo> dataListToJsVOList(List<TaskPkgListData> dataList) {
        // Maps each package through dataToJsVO. The true flag tells Hutool to drop null results
        // from the output list.
        return CollectionUtil.map(dataList, this::dataToJsVO, true);
    }

    //移动中心点
    private void evaluateMovingCenterPoint(String latitude, String lngitude) {
        // The coordinates go into the script unquoted, so they must be numeric strings for the
        // page to read them as numbers.
        evaluateJavascript(String.format("movingCenterPoint(%s,%s)", latitude, lngitude));
        Log.e("TaskPkgMapFragment","movingCenterPoint("+latitude+","+lngitude+")");
    }

    /**
     * 格式化距离（km）
     */
    private String formatDistance(TaskPkgListData listData) {
        // The stored distance is in metres. For example, 1234 m becomes 1.234 km and is formatted
        // as "1.23". Locale.CHINA keeps '.' as the decimal mark, so Double.parseDouble in
        // evaluateLoadList can read it back.
        double distanceMeter = listData.getAppLocalDistance();
        double distanceKm = distanceMeter / 1000d;
        return String.format(Locale.CHINA, "%.2f", (distanceKm));
    }

    /**
     * 设置当前位置
     */
    private void evaluateSetCurrentLocation(){
        // %b writes true or false, so the page can tell the first location update from later ones.
        evaluateJavascript(String.format("setCurrentLocation(%s,%s,%b)", mCurrentLat, mCurrentLng,isFirstSetLocation));
        Log.e("TaskPkgMapFragment","setCurrentLocation("+mCurrentLat+","+mCurrentLng+","+isFirstSetLocation+")");
        isFirstSetLocation = false;
    }

    /**
     * 加载地址信息
     * @param jsVO
     */
    private void updateAddressInfo(TaskMapJsPkgVo jsVO){
        String paramsStr = JSONArray.toJSONString(jsVO);
        JsonPrimitive param = new JsonPrimitive(paramsStr);
        evaluateJavascript("updateAddressInfo(" + param + ")");
        ToastUtils.show(getString(R.string.s_get_success));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_task_pkg_map;
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }

    /**
     * Stores the full result and makes two separate copies of its delivery list: one to send and
     * one to keep. It sends right away only if the page has loaded; otherwise onPageFinished or
     * onMapLoadFinished sends it. The render call is sent whenever it is requested, whether or not
     * the page is ready.
     */
    public void setPkgDataList(TaskPkgListVo taskPkgListVo, boolean needRenderPackages) {
        if (taskPkgListVo == null) return;
        this.mTaskPkgListVo = taskPkgListVo;
        this.mPkgList = new ArrayList<>(taskPkgListVo.getDeliveryList());
        this.mOriginalPkgList = new ArrayList<>(taskPkgListVo.getDeliveryList());
        if (mIsPageFinished) {
            evaluateLoadList();
        }
        if (needRenderPackages) {
            evaluateJavascript("renderPackageListForApp()");
            Log.e("TaskPkgMapFragment","renderPackageListForApp()");
        }
    }

    /**
     * The location is always stored. It is pushed, and the pending list re-sent, only after the
     * map reports it has loaded; before that, onMapLoadFinished pushes it.
     */
    public void setLocation(double lat, double lng) {
        mCurrentLat = lat;
        mCurrentLng = lng;
        if (mIsMapLoadFinished) {
            evaluateSetCurrentLocation();
            evaluateLoadList();
        }
    }

    /**
     * The key is kept so onPageFinished can send it if the page is not ready yet. A later call
     * replaces the stored key.
     */
    public void setMapKey(String key) {
        Log.e("GoogleKeyForEncrypted","setMapKey mIsPageFinished = "+ mIsPageFinished);
        mMapKey = key;
        if (mIsPageFinished) {
            evaluateSetKey();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(TaskPkgMapSearchEvent event) {
        // Search results that arrive before the map has loaded are dropped, not queued.
        if (mIsMapLoadFinished) {
            evaluateSearchResult(event.getKeyStr());
        }
    }

    /**
     * 加载扫描搜索结果
     */
    private void evaluateSearchResult(String searchResult) {
        // 以JSON字符串字面量传入，避免搜索内容中的引号破坏脚本
        evaluateJavascript("scanSearchResult(" + new JsonPrimitive(String.valueOf(searchResult)) + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(RefreshTaskPkgListEvent event){
        // Fired both by other senders and by this fragment after an address lookup succeeds;
        // either way it toggles the page's package detail panel.
        evaluateCloseMapDialog();
    }

    private void evaluateCloseMapDialog(){
        evaluateJavascript("togglePkgDetail()");
    }

    private void evaluateSetLanguage(){
        String langType = Locale.getDefault().getLanguage();
        // Portuguese (any case of "pt") is sent as "pu". Other language codes go to the page
        // unchanged.
        if(langType.equalsIgnoreCase("PT"))
            langType = "pu";
        evaluateJavascript("setLanguage(\""+langType+"\")");
    }

    private void resetFirstMovingCenter(){
        mIsFirstMovingCenter = true;
    }
}
