/*
 * Screen for scanning waybill or bag numbers into a local list and submitting them together with a
 * chosen next station. Each scan, whether from the hardware scanner, the camera or the keyboard,
 * goes through checkScan. That method rejects numbers already held locally, asks the server to
 * validate the rest, then stores the returned record locally and inserts it into the list. On
 * upload, every locally stored record is packed into a TransitWareUploadVo: without a return code
 * it is sent at once, otherwise a signature must be drawn and its image uploaded first. Each
 * server call picks one of two endpoint sets depending on DebugUtils.isExpressSystem().
 */
package com.dorrelin.ajapp.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Adapter.ReturnTransitWareAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Dialog.HorizontalDialog;
import com.dorrelin.ajapp.Dialog.MultiUploadDialog;
import com.dorrelin.ajapp.Dialog.PkgUploadResultDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.TransitWarePresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.ReturnTransitWareScanResponse;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.QuerySiteData;
import com.dorrelin.ajapp.data.ReturnCodeData;
import com.dorrelin.ajapp.data.ReturnTransitWareData;
import com.dorrelin.ajapp.kt.SignatureDetector;
import com.dorrelin.ajapp.vo.TransitWareUploadVo;
import com.dorrelin.ajapp.vo.UploadResultVo;
import com.dorrelin.ajapp.widget.BorderTextView;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.dorrelin.ajapp.widget.searchSpinner.SearchableSpinner;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Request methods such as scan, delete, site lookup and submit are called directly on this
 * activity, and their results come back through BaseCallBackPresenter.OnResultListener callbacks,
 * each of which dismisses the WaitDialog it was opened with.
 */
public class ReturnTransitWareActivity extends BaseScanActivity implements View.OnClickListener, TransitWarePresenter {

    private ImageView artw_back;
    private ClearEditText artw_edit_num;
    private ImageView artw_img_scan;
    private TextView artw_upload;
    private TextView artw_scan_count;
    /**
     * Holds the rows shown on screen. The values returned by insertData and deleteData are written
     * straight into the scan counter text, so the counter follows the adapter rather than the
     * local store.
     */
    private ReturnTransitWareAdapter transitWareAdapter;
    private TextView tv_input_tip;
    //回单Code
    private String mReturnCode;
    //车号
    private String mVehicleNumber;
    /**
     * Driver name taken from the intent extras. It is shown in the signature dialog's parameters
     * map and also set as the driver name on the upload object.
     */
    private String mVehicleName;

    /**
     * 退仓发件扫描类型
     */
    private String chooseType = "0";

    //是否正在校验订单
    private boolean isChecking = false;

    private SearchableSpinner artw_search_spinner;
    /**
     * Labels in the form "name (state)" that back the spinner adapter. The list is cleared and
     * refilled on each site load, and onItemSelected rebuilds the same label format to map a
     * selection back to a site id.
     */
    private List<String> spinnerList = new ArrayList<>();
    //当前选择的下一站网点id
    private Integer chooseNextStationId = null;
    //当前选择的下一站网点名称
    private String chooseNextStationName = null;

    private SmartRefreshLayout artw_smart;
    private RecyclerView artw_list;

    /**
     * Created on first use and then reused for every later signature upload.
     */
    private MultiUploadDialog multiDialog;
    /**
     * Created lazily by showHorizontalDialog and reused afterwards.
     */
    private HorizontalDialog horizontalDialog;

    /**
     * Created only when an upload result reports failures, and then reused.
     */
    private PkgUploadResultDialog pkgUploadResultDialog;

    /**
     * Puts the three extras that initData reads back. Whether returnCode is null or not later
     * decides between direct upload and the signature flow.
     */
    public static void open(Activity activity, String code, String vehicleNumber, String vehicleName) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, ReturnTransitWareActivity.class);
        bundle.putString("returnCode", code);
        bundle.putString("vehicleNumber", vehicleNumber);
        bundle.putString("vehicleName", vehicleName);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Hardware scanner results take the same path as camera and keyboard input.
     */
    @Override
    public void onScanResult(String scanText) {
        checkScan(scanText);
    }

    @Override
    public void initView() {
        artw_back = findViewById(R.id.artw_back);
        artw_edit_num = findViewById(R.id.artw_edit_num);
        artw_img_scan = findViewById(R.id.artw_img_scan);
        artw_upload = findViewById(R.id.artw_upload);
        artw_scan_count = findViewById(R.id.artw_scan_count);
        artw_search_spinner = findViewById(R.id.artw_search_spinner);
        artw_smart = findViewById(R.id.artw_smart);
        artw_list = findViewById(R.id.artw_list);
        tv_input_tip = findViewById(R.id.tv_input_tip);
        tv_input_tip.setText(getString(R.string.s_waybill) + "/" + getString(R.string.s_spinner_bag_num));
        artw_back.setOnClickListener(this);
        artw_img_scan.setOnClickListener(this);
        artw_upload.setOnClickListener(this);
        // Starts empty. initLocalScanData fills it from the local store on a background thread.
        transitWareAdapter = new ReturnTransitWareAdapter(this, new ArrayList<>());
        // The adapter reports which record and position to delete; deleteScanData asks the server
        // before removing anything locally.
        transitWareAdapter.setOnDeleteListener(this::deleteScanData);
        artw_list.setLayoutManager(new LinearLayoutManager(this));
        artw_list.setAdapter(transitWareAdapter);
        //设置是否启用下拉刷新功能
        artw_smart.setEnableRefresh(false);
        //设置加载更多的底部样式
        artw_smart.setRefreshFooter(new ClassicsFooter(this));
        //加载完成时滚动列表显示新的内容
        artw_smart.setEnableScrollContentWhenLoaded(true);
        // Paging is handled inside the adapter. finishLoadMore(500) closes the footer after a 500
        // ms delay, whether or not more rows were added.
        artw_smart.setOnLoadMoreListener(refreshLayout -> {
            transitWareAdapter.loadMore();
            artw_smart.finishLoadMore(500);
        });
        // Only the IME "done" action triggers a check. Returning true consumes the action, while
        // empty input shows a toast and returns false so the action is not consumed.
        artw_edit_num.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {//点击完成时才触发事件
                String scanText = artw_edit_num.getText().toString().trim();
                if (scanText.equals("")) {
                    PDAUtils.showErrorToast(R.string.s_order_num_cant_null);
                    return false;
                }
                checkScan(scanText);
                return true;
            }
            return false;
        });
        // The site list is requested while the views are being set up, before initData runs.
        initNextStationSpinner();
    }

    /**
     * Server-side deletion comes first. The adapter row and the local record are removed only in
     * the success callback, so a failed request leaves both in place and only shows the error
     * message.
     */
    private void deleteScanData(ReturnTransitWareData returnTransitWareData, int position) {
        WaitDialog.show("");
        if (DebugUtils.getInstance().isExpressSystem()) {
            deleteTransitWareScanRecord(String.valueOf(returnTransitWareData.getScanId()), new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> baseResponse, String json) {
                    WaitDialog.dismiss();
                    // deleteData's return value becomes the counter text, then the matching local
                    // record is removed by its scan number.
                    artw_scan_count.setText(transitWareAdapter.deleteData(returnTransitWareData) + "");
                    //本地数据库删除
                    DataUtils.deleteReturnTransitWareDataByScanNum(returnTransitWareData.getScanNum());
                    // Clears the input so the deleted number is not left on screen.
                    artw_edit_num.setText("");
                }

                @Override
                public void onResultFail(String errMsg) {
                    WaitDialog.dismiss();
                    ToastUtils.show(errMsg);

                }
            });
        } else {
            // Same flow as the branch above, but sent to the other endpoint set.
            delReturnTransitWarehouseScan(String.valueOf(returnTransitWareData.getScanId()), new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> baseResponse, String json) {
                    WaitDialog.dismiss();
                    artw_scan_count.setText(transitWareAdapter.deleteData(returnTransitWareData) + "");
                    //本地数据库删除
                    DataUtils.deleteReturnTransitWareDataByScanNum(returnTransitWareData.getScanNum());
                    artw_edit_num.setText("");
                }

                @Override
                public void onResultFail(String errMsg) {
                    WaitDialog.dismiss();
                    ToastUtils.show(errMsg);

                }
            });
        }
    }

    /**
     * 初始化下一站网点下拉框
     */
    private void initNextStationSpinner() {
        // The wait dialog opened here is closed in both callbacks of whichever branch runs.
        WaitDialog.show("");
        if (DebugUtils.getInstance().isExpressSystem()) {
            getExpressSite(new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> baseResponse, String json) {
                    // The response json is parsed as an array of QuerySiteData. This list is
                    // captured by the selection listener below for the label-to-id lookup.
                    List<QuerySiteData> querySiteDataList = JSONArray.parseArray(json, QuerySiteData.class);
                    spinnerList.clear();
                    for (QuerySiteData querySiteData : querySiteDataList) {
                        // Only sites whose siteType equals 3 are kept. The site with id 18 is
                        // inserted at index 0 and the rest are appended in response order. For
                        // example, type-3 sites A(id 5), B(id 18), C(id 7) yield [B, A, C].
                        if (querySiteData.getSiteType() == 3) {
                            //ID为18的网点放在第一位
                            if (querySiteData.getId() == 18) {
                                spinnerList.add(0, querySiteData.getName() + " (" + querySiteData.getState() + ")");
                            } else {
                                spinnerList.add(querySiteData.getName() + " (" + querySiteData.getState() + ")");
                            }
                        }
                    }
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(ReturnTransitWareActivity.this, android.R.layout.simple_spinner_item, spinnerList);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    artw_search_spinner.setAdapter(spinnerAdapter);
                    // The listener reads the selected label rather than using position, then
                    // searches the parsed list for the site whose rebuilt label matches.
                    artw_search_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            SchedulerUtils.reLoadTime();
                            chooseNextStationName = artw_search_spinner.getSelectedItem().toString();
                            // The first site with a matching label wins, so two sites with equal
                            // name and state resolve to the earlier one. If nothing matches,
                            // chooseNextStationId keeps its previous value, which starts as null.
                            for (QuerySiteData querySiteData : querySiteDataList) {
                                String siteName = querySiteData.getName() + " (" + querySiteData.getState() + ")";
                                if (siteName.equals(chooseNextStationName)) {
                                    chooseNextStationId = querySiteData.getId();
                                    break;
                                }
                            }
                            // Each selection is appended to the log file with the resolved name
                            // and id.
                            String logTitle = "【退仓发件——快递系统】触发选择下一站网点为：" + chooseNextStationName + "_网点ID：" + chooseNextStationId;
                            FileUtils.writeLogToFile(logTitle);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            SchedulerUtils.reLoadTime();
                        }
                    });
                    WaitDialog.dismiss();
                }

                @Override
                public void onResultFail(String errMsg) {
                    WaitDialog.dismiss();
                    ToastUtils.show(errMsg);
                }
            });
        } else {
            // Unlike the express branch, every returned site is listed in response order, with no
            // type filter and no reordering.
            getSupplierSite(new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> baseResponse, String json) {
                    // Parsed list captured by the listener below for the same label-to-id lookup
                    // as in the express branch.
                    List<QuerySiteData> querySiteDataList = JSONArray.parseArray(json, QuerySiteData.class);
                    spinnerList.clear();
                    for (QuerySiteData querySiteData : querySiteDataList) {
                        spinnerList.add(querySiteData.getName() + " (" + querySiteData.getState() + ")");
                    }
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(ReturnTransitWareActivity.this, android.R.layout.simple_spinner_item, spinnerList);
                    spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    artw_search_spinner.setAdapter(spinnerAdapter);

                    artw_search_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            SchedulerUtils.reLoadTime();
                            chooseNextStationName = artw_search_spinner.getSelectedItem().toString();
                            for (QuerySiteData querySiteData : querySiteDataList) {
                                String siteName = querySiteData.getName() + " (" + querySiteData.getState() + ")";
                                if (siteName.equals(chooseNextStationName)) {
                                    chooseNextStationId = querySiteData.getId();
                                    break;
                                }
                            }
                            String logTitle = "【退仓发件——快递系统】触发选择下一站网点为：" + chooseNextStationName + "_网点ID：" + chooseNextStationId;
                            FileUtils.writeLogToFile(logTitle);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                            SchedulerUtils.reLoadTime();
                        }
                    });
                    WaitDialog.dismiss();
                }

                @Override
                public void onResultFail(String errMsg) {
                    WaitDialog.dismiss();
                    ToastUtils.show(errMsg);
                }
            });
        }

    }


    /**
     * Local scan data is loaded first, then the extras are read. A missing bundle leaves
     * mReturnCode null, which selects the direct-upload path.
     */
    @Override
    public void initData() {
        //初始化本地扫描数据
        initLocalScanData();
        //初始化扫描类型下拉框
        initSpinnerScanType();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mReturnCode = bundle.getString("returnCode");
            mVehicleNumber = bundle.getString("vehicleNumber");
            mVehicleName = bundle.getString("vehicleName");
        }
        // The button text reflects the path taken on click: "upload" when there is no return code,
        // "next step" when a signature is required first.
        if (mReturnCode == null) {
            artw_upload.setText(this.getString(R.string.s_upload));
        } else {
            artw_upload.setText(this.getString(R.string.s_next_step));
        }
    }

    /**
     * The local store is read off the UI thread, and the result is posted back with runOnUiThread
     * before touching the adapter and the counter.
     */
    private void initLocalScanData() {
        new Thread(() -> {
            List<ReturnTransitWareData> returnTransitWareDataList = DataUtils.findAllReturnTransitWareDataByDESC();
            runOnUiThread(() -> {
                transitWareAdapter.setData(returnTransitWareDataList);
                // The counter shows the number of stored records, so it matches the list after a
                // restart.
                artw_scan_count.setText(returnTransitWareDataList.size() + "");
            });
        }).start();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_return_transit_ware;
    }

    private void initSpinnerScanType() {
    }

    @Override
    public void onClick(View view) {
        if (view == artw_back) {
            finish();
        } else if (view == artw_img_scan) {
            // Camera scans reuse checkScan, so duplicate and in-flight checks apply to them as
            // well.
            startScanCode((String scanText) -> {
                checkScan(scanText);
            });
        } else if (view == artw_upload) {
            // The upload reads from the local store, not from the adapter, and an empty store
            // stops with a toast.
            List<ReturnTransitWareData> returnTransitWareDataList = DataUtils.findAllReturnTransitWareDataByDESC();
            if (returnTransitWareDataList.size() == 0) {
                ToastUtils.show(R.string.s_please_scan_num_first);
                return;
            }
            List<ReturnTransitWareData> uploadDataList = DataUtils.findAllReturnTransitWareDataByDESC();
            List<String> scanNumData = new ArrayList();
            List<Integer> scanIdData = new ArrayList();
            // Builds two parallel lists in the same order, so scanNumData[i] and scanIdData[i]
            // describe the same record.
            for (ReturnTransitWareData returnTransitWareData : uploadDataList) {
                scanNumData.add(returnTransitWareData.getScanNum());
                scanIdData.add(returnTransitWareData.getScanId());
            }


            // This map is used only for display in the signature dialog: the driver's site name,
            // the record count, the current time as "yyyy-MM-dd HH:mm:ss" in the default locale,
            // and the driver name.
            String SiteName = PDAUtils.getDriver().getSiteName();
            int PackageCount = returnTransitWareDataList.size();
            String Time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            String DriverName = mVehicleName;
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("siteName", SiteName);
            parameters.put("packageCount", PackageCount + "");
            parameters.put("time", Time);
            parameters.put("driverName", DriverName);
            // chooseNextStationId is null here if no station was ever resolved. The vehicle
            // number, driver name and return code come from the extras.
            TransitWareUploadVo vo = new TransitWareUploadVo(scanNumData, scanIdData, chooseNextStationId);
            vo.setVehicleNumber(mVehicleNumber);
            vo.setSourceType(0);
            vo.setDriverName(mVehicleName);
            vo.setReturnCode(mReturnCode);
            // With no return code the upload goes straight to the server; otherwise the signature
            // dialog must be completed first, and the upload happens after the image upload
            // succeeds.
            if (mReturnCode == null) {
                uploadToServer(vo);
            } else {
                showTaskSignDialog(vo, parameters);
            }
        }
    }

    /**
     * On success the whole local store is cleared before showing the result, so a retry after
     * failure still has every record while a success leaves none. On failure nothing local changes
     * and only a toast is shown.
     */
    private void uploadToServer(TransitWareUploadVo vo) {
        WaitDialog.show("");
        if (DebugUtils.getInstance().isExpressSystem()) {
            // The request is issued from a new background thread, and the callbacks below run
            // wherever the presenter delivers them.
            new Thread(() -> {
                transitWarehouseSendSubmit(vo, new BaseCallBackPresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> baseResponse, String json) {
                        //删除本地数据
                        DataUtils.deleteAllReturnTransitWareData();
                        WaitDialog.dismiss();
                        // mReturnCode is tested again here. Without a return code the per-item
                        // result is shown; with one, a success toast is shown and the app moves to
                        // MainActivity.
                        if (mReturnCode == null) {
                            showUploadResult(json, vo);
                        } else {
                            submitSuccess();
                        }
                    }

                    @Override
                    public void onResultFail(String errMsg) {
                        WaitDialog.dismiss();
                        ToastUtils.show(errMsg);
                    }
                });
            }).start();
        } else {
            // Same flow as the branch above, with the other endpoint set.
            new Thread(() -> {
                transitWarehouseUpload(vo, new BaseCallBackPresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> baseResponse, String json) {
                        //删除本地数据
                        DataUtils.deleteAllReturnTransitWareData();
                        WaitDialog.dismiss();
                        if (mReturnCode == null) {
                            showUploadResult(json, vo);
                        } else {
                            submitSuccess();
                        }
                    }

                    @Override
                    public void onResultFail(String errMsg) {
                        WaitDialog.dismiss();
                        ToastUtils.show(errMsg);
                    }
                });
            }).start();
        }
    }

    /**
     * Opens MainActivity with TAG_USE_STATUS set to "1". This activity is not finished here.
     */
    private void returnMainActivity() {
        Intent intent = new Intent(ReturnTransitWareActivity.this, MainActivity.class);
        intent.putExtra("TAG_USE_STATUS", "1");
        startActivity(intent);
    }

    private void submitSuccess() {
        ToastUtils.show(getString(R.string.s_upload_success));
        returnMainActivity();
    }

    /**
     * The duplicate check compares scanText with the stored scanNum. The stored number is the
     * server's resultNumber, so a rescan is caught only when the server returns the same string
     * that was scanned.
     */
    private void checkScan(String scanText) {
        ReturnTransitWareData existData = CollectionUtil.findOne(DataUtils.findAllReturnTransitWareDataByDESC(), item -> scanText.equals(item.getScanNum()));
        if (existData != null) {
            PDAUtils.showErrorToast(getString(R.string.s_cant_scan_repeat));
            VoiceUtils.getInstance().playFail();
            return;
        }
        // While a validation request is pending, further scans are dropped silently. The flag is
        // reset in both callbacks, so a request that never calls back would block all later scans.
        if (isChecking) {
            return;
        }
        isChecking = true;
        // Echoes the accepted scan into the input field so the user can see which number is being
        // checked.
        artw_edit_num.setText(scanText);
        WaitDialog.show(ReturnTransitWareActivity.this, "");
        if (DebugUtils.getInstance().isExpressSystem()) {
            transitWarehouseSendScan(scanText, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> baseResponse, String json) {
                    VoiceUtils.getInstance().playSuccess();
                    // The response is parsed as ReturnTransitWareScanResponse, and the record
                    // keeps the server's scan time, scan id and result number. The scan id is what
                    // deleteScanData and the upload send back later.
                    ReturnTransitWareScanResponse response = JSONObject.parseObject(json, ReturnTransitWareScanResponse.class);
                    //存入数据库
                    ReturnTransitWareData returnTransitWareData = new ReturnTransitWareData();
                    returnTransitWareData.setScanTime(response.getScanTime());
                    returnTransitWareData.setScanId(response.getScanId());
                    returnTransitWareData.setScanNum(response.getResultNumber());
                    // The record is stored locally before being inserted into the list, so
                    // initLocalScanData can restore it after a restart.
                    DataUtils.addReturnTransitWareData(returnTransitWareData);
                    //添加至列表
                    artw_scan_count.setText(transitWareAdapter.insertData(returnTransitWareData) + "");
                    WaitDialog.dismiss();
                    isChecking = false;
                }

                @Override
                public void onResultFail(String errMsg) {
                    // On failure nothing is stored: the fail sound plays, the error is shown and
                    // the flag is cleared so the next scan can proceed.
                    VoiceUtils.getInstance().playFail();
                    WaitDialog.dismiss();
                    PDAUtils.showErrorToast(errMsg);
                    isChecking = false;
                }
            });
        } else {
            // Same validation flow as the express branch, against the other endpoint.
            returnTransitWarehouseScan(scanText, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> baseResponse, String json) {
                    VoiceUtils.getInstance().playSuccess();
                    ReturnTransitWareScanResponse response = JSONObject.parseObject(json, ReturnTransitWareScanResponse.class);
                    //存入数据库
                    ReturnTransitWareData returnTransitWareData = new ReturnTransitWareData();
                    returnTransitWareData.setScanTime(response.getScanTime());
                    returnTransitWareData.setScanId(response.getScanId());
                    returnTransitWareData.setScanNum(response.getResultNumber());
                    DataUtils.addReturnTransitWareData(returnTransitWareData);
                    //添加至列表
                    artw_scan_count.setText(transitWareAdapter.insertData(returnTransitWareData) + "");
                    WaitDialog.dismiss();
                    isChecking = false;
                }

                @Override
                public void onResultFail(String errMsg) {
                    VoiceUtils.getInstance().playFail();
                    WaitDialog.dismiss();
                    PDAUtils.showErrorToast(errMsg);
                    isChecking = false;
                }
            });
        }

    }

    /**
     * 获取最近的一次派车扫描车号与司机
     */
    private void getLatestVehicleLoad(String driverName) {
        // Fills the vehicle number and driver from the latest record on success. On failure both
        // are set to null, so they are never left holding data from an earlier load.
        WaitDialog.show(ReturnTransitWareActivity.this, "");
        getLatestVehicleLoad(driverName, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> baseResponse, String json) {
                Log.e("getLatestVehicleLoad", "onResultSuccess jsonData = " + json);
                ReturnCodeData returnCodeData = JSONObject.parseObject(json, ReturnCodeData.class);
                WaitDialog.dismiss();
                mVehicleNumber = returnCodeData.getVehicleNumber();
                mVehicleName = returnCodeData.getVehicleDriver();
            }

            @Override
            public void onResultFail(String errMsg) {
                WaitDialog.dismiss();
                ToastUtils.show(errMsg);
                mVehicleNumber = null;
                mVehicleName = null;
            }
        });

    }

    /**
     * Returns without showing anything when ValidationUtil considers the upload object empty.
     * Otherwise it builds a bottom-sheet dialog for the driver's signature.
     */
    private void showTaskSignDialog(TransitWareUploadVo vo, Map<String, String> parameters) {
        if (ValidationUtil.isEmpty(vo))
            return;
        Dialog signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_return_tranist_sign, null);

        ImageView ddss_close = root.findViewById(R.id.ddss_close);
        SignTextView ddss_sign_view = root.findViewById(R.id.ddss_sign_view);
        ddss_sign_view.setBackColor(Color.TRANSPARENT);
        BorderTextView dsss_waybill = root.findViewById(R.id.dsss_waybill);
        BorderTextView dsss_receive_type = root.findViewById(R.id.dsss_receive_type);
        BorderTextView dsss_receive_people = root.findViewById(R.id.dsss_receive_people);
        BorderTextView btv_file = root.findViewById(R.id.btv_file);
        BorderTextView dsss_sign_time = root.findViewById(R.id.dsss_sign_time);
        LinearLayout llSign = root.findViewById(R.id.ddss_sign_linear);
        TextView tv_horizontal_screen = root.findViewById(R.id.tv_horizontal_screen);
        TextView ddss_clear_sign = root.findViewById(R.id.ddss_clear_sign);
        TextView ddss_submit_sign = root.findViewById(R.id.ddss_submit_sign);
        // The inflated views show, in order, the site name, package count, time, vehicle number
        // and driver name. Any null value is shown as an empty string.
        dsss_waybill.setText(parameters.get("siteName") == null ? "" : parameters.get("siteName"));
        dsss_receive_type.setText(parameters.get("packageCount") == null ? "" : parameters.get("packageCount"));
        dsss_receive_people.setText(parameters.get("time") == null ? "" : parameters.get("time"));
        btv_file.setText(vo.getVehicleNumber() == null ? "" : vo.getVehicleNumber());
        dsss_sign_time.setText(parameters.get("driverName") != null ? parameters.get("driverName") : "");
        // Closing simply dismisses the dialog; the local scan records are not touched, so the
        // upload can be started again.
        ddss_close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
        });
        ddss_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            ddss_sign_view.clear();
        });

        // Landscape signing goes through HorizontalDialog, which receives the same sign view.
        tv_horizontal_screen.setOnClickListener(v -> showHorizontalDialog(ddss_sign_view));

        // Submission requires that the sign view was touched. Verification runs only when the
        // stored flag "signature_detector_enable_verification" is true (default false); when it is
        // off, isSignatureVerified stays true and every touched signature goes on to upload.
        ddss_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            if (!ddss_sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }

            //1.获取签名图片
            String logTitle = "[派送任务派件签收签名]①即将签名~";
            FileUtils.writeLogToFile(logTitle);

            boolean isSignatureVerified = true;
            if (MmkvUtlis.getInstance().getBoolValues("signature_detector_enable_verification", false)) {
                Bitmap signBitmap = ScreenSaveUtils.getBitmapFromView(llSign);
                SignatureDetector signatureDetector = new SignatureDetector(this);
                isSignatureVerified = signatureDetector.detectSignature(signBitmap);

            }
            // The bitmap is taken from the whole signing layout, not just the sign view. It is
            // saved locally before the verification result is checked, so rejected signatures are
            // saved too.
            Bitmap signPicFile = ScreenSaveUtils.getBitmapFromView(llSign);
            //保存图片
            ScreenSaveUtils.saveBitmapToSdCard(this, signPicFile, "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png");
            //上传网络
            HashMap<String, Bitmap> map = new HashMap<>();
            // The key "signPicFile" is the only entry, so the upload dialog receives exactly one
            // image.
            map.put("signPicFile", signPicFile);

            if (isSignatureVerified) {
                showMultiUploadDialog(true, map, vo, signPkgDialog, ddss_sign_view);
            } else {
                ToastUtils.show(this.getString(R.string.s_sign_not_valid));
            }

        });

        // The dialog window is anchored to the bottom and stretched to the full screen width in
        // pixels.
        signPkgDialog.setContentView(root);
        Window dialogWindow = signPkgDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        int screenW = getResources().getDisplayMetrics().widthPixels;
        lp.width = screenW;
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);
        signPkgDialog.show();
    }

    /**
     * One HorizontalDialog instance is kept and reused, each time given the current sign view.
     */
    private void showHorizontalDialog(SignTextView signView) {
        if (horizontalDialog == null) {
            horizontalDialog = new HorizontalDialog(this);
        }
        horizontalDialog.showWithSignTextView(signView);

    }

    /**
     * The only call site passes isForce as true, which adds an extra log line on success and
     * changes nothing else.
     */
    private void showMultiUploadDialog(boolean isForce, HashMap<String, Bitmap> map, TransitWareUploadVo vo, Dialog signPkgDialog, SignTextView ddss_sign_view) {
        if (multiDialog == null) {
            multiDialog = new MultiUploadDialog(this);
        }
        multiDialog.uploadBitmapNewSignAndShow(map, new MultiUploadDialog.OnNewMultiResultListener() {

            @Override
            public void onSuccess(HashMap<String, String> cosPathMap) {
                Log.e("TAG_ME", " 派送任务派件签收上传情况：" + cosPathMap);

                String logTitle = "[派送任务派件签收签名]③签名图片list上传成功，云链接数据：" + cosPathMap.values();
                FileUtils.writeLogToFile(logTitle);

                if (isForce) {
                    String logTitleSign = "[强制提交签名]强制提交的签名链接:" + cosPathMap.values();
                    FileUtils.writeLogToFile(logTitleSign);
                }

                // Each uploaded value is set as the driver signature image, so with several
                // entries the last one iterated wins. With the single "signPicFile" entry there is
                // exactly one value.
                for (String netUrl : cosPathMap.keySet()) {
                    String objectName = cosPathMap.get(netUrl);
                    vo.setDriverSignImg(objectName);

                }
                // The signature is cleared and both dialogs are closed before the upload starts,
                // so a failed upload needs a fresh signature to retry.
                ddss_sign_view.clear();
                multiDialog.dismiss();
                signPkgDialog.dismiss();
                uploadToServer(vo);
            }

            @Override
            public void onFail(int errorCode) {
                Log.e("TAG_ME", "签名失败！");

                String logTitle = "[派送任务派件签收签名]⑤签名失败~";
                FileUtils.writeLogToFile(logTitle);

                PDAUtils.showErrorToast(R.string.s_upload_pic_fail);
                signPkgDialog.dismiss();
                SchedulerUtils.reLoadTime();
                multiDialog.dismiss();
            }

            @Override
            public void onCancel() {
                String logTitle = "[派送任务派件签收签名]⑥签名中断~";
                FileUtils.writeLogToFile(logTitle);
                SchedulerUtils.reLoadTime();
                multiDialog.dismiss();
            }
        });
    }

    /**
     * The list, counter and input are reset before the response is read, and the local store has
     * already been cleared by the caller, so failed items are not kept locally.
     */
    private void showUploadResult(String json, TransitWareUploadVo vo) {
        transitWareAdapter.clearData();
        artw_scan_count.setText("0");
        artw_edit_num.setText("");
        WaitDialog.dismiss();
        try {
            //处理失败结果
            UploadResultVo rs = JSONObject.parseObject(json, UploadResultVo.class);
            // When failTotal is above 0 and errorMap is non-empty, the dialog shows the number of
            // numbers sent alongside the errors. When failTotal is above 0 but errorMap is empty,
            // nothing is shown. Only a null result or a zero failure count shows the success
            // toast.
            if (rs != null && rs.getFailTotal() > 0) {
                if (!ValidationUtil.isEmpty(rs.getErrorMap())) {
                    if (pkgUploadResultDialog == null) {
                        pkgUploadResultDialog = new PkgUploadResultDialog(this);
                    }
                    pkgUploadResultDialog.show(vo.getWaybillNumbers().size(), rs.getErrorMap());
                }
            } else {
                ToastUtils.show(R.string.s_upload_success);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
