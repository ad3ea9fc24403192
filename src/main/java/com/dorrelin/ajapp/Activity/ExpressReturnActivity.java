/*
 * Runs a screen for logging returned parcels by scanning their numbers. Each number, whether from
 * the hardware scanner, the camera button or the text field, goes through checkScan. That method
 * asks the server to record the number and, on success, stores it locally and adds it to the list.
 * The site picked in the searchable spinner sets chooseSiteId, which upload sends along with every
 * stored number, and the uploaded records are then removed. Each server call has two variants
 * picked by the same debug tag, and the list, the count label and the local store are kept in step
 * on scan, delete and upload.
 */
package com.dorrelin.ajapp.Activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.ExpressReturnAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Enums.DEBUG_CHOICE;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.CollectPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.ExpressReturnData;
import com.dorrelin.ajapp.data.QuerySiteData;
import com.dorrelin.ajapp.vo.ExpressReturnNewScanVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gr.escsoft.michaelprimez.searchablespinner.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as click listener for the back, camera and upload views and as the CollectPresenter
 * whose methods issue every server request used here.
 */
public class ExpressReturnActivity extends BaseScanActivity implements View.OnClickListener, CollectPresenter {
    private ImageView aer_back;
    private ClearEditText aer_edit_pkg_num;
    private ImageView aer_img_pkg_scan;
    private com.dorrelin.ajapp.widget.searchSpinner.SearchableSpinner aer_search_spinner;
    private SearchableSpinner aer_search_new_spinner;
    private Spinner aer_spinner;
    private TextView aer_upload;
    private TextView aer_scan_count;
    private SmartRefreshLayout aer_smart;
    private RecyclerView aer_list;

    /**
     * Holds the site names shown in the spinner; it is cleared and refilled each time the site
     * list arrives, so it always matches the latest response.
     */
    private List<String> spinnerList = new ArrayList<>();
    /**
     * Stays null until a spinner selection finds a matching site name, and it is sent as is by
     * uploadToServer.
     */
    private Integer chooseSiteId;
    /**
     * Holds the name of the last selected site, which is used to look up chooseSiteId.
     */
    private String chooseSiteName = "";

    /**
     * Is null until the local records have loaded or the first scan succeeds, whichever comes
     * first; later code checks for null before use.
     */
    private ExpressReturnAdapter expressReturnAdapter;

    /**
     * Hardware scan results take the same path as typed or camera-scanned numbers.
     */
    @Override
    public void onScanResult(String s) {
        checkScan(s);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_express_return;
    }

    /**
     * Binds every view first, because the listeners set below refer to these fields.
     */
    @Override
    public void initView() {
        aer_back = findViewById(R.id.aer_back);
        aer_edit_pkg_num = findViewById(R.id.aer_edit_pkg_num);
        aer_img_pkg_scan = findViewById(R.id.aer_img_pkg_scan);
        aer_search_spinner = findViewById(R.id.aer_search_spinner);
        aer_search_new_spinner = findViewById(R.id.aer_search_new_spinner);
        aer_spinner = findViewById(R.id.aer_spinner);
        aer_upload = findViewById(R.id.aer_upload);
        aer_scan_count = findViewById(R.id.aer_scan_count);
        aer_smart = findViewById(R.id.aer_smart);
        aer_list = findViewById(R.id.aer_list);

        aer_back.setOnClickListener(this);
        aer_img_pkg_scan.setOnClickListener(this);
        aer_upload.setOnClickListener(this);

        // Pull-to-refresh is off, so only the footer's load-more gesture is active.
        aer_smart.setEnableRefresh(false);
        //加载更多。。。。
        aer_smart.setRefreshFooter(new ClassicsFooter(this));
        aer_smart.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        // With an adapter, asks it for more rows and closes the footer after a 500 ms delay;
        // without one, closes the footer at once so it does not stay spinning.
        aer_smart.setOnLoadMoreListener(refreshLayout -> {
            if (expressReturnAdapter != null) {
                expressReturnAdapter.loadMore();
                aer_smart.finishLoadMore(500);
            } else {
                aer_smart.finishLoadMore();
            }

        });

        // Only the keyboard's Done action triggers a check; any other action returns false and is
        // left to the default handling.
        aer_edit_pkg_num.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String scanNum = aer_edit_pkg_num.getText().toString().trim();
                // An empty or all-blank entry shows a toast and returns false, so no request is
                // sent.
                if (scanNum.equals("")) {
                    ToastUtils.show(R.string.s_order_num_cant_null);
                    return false;
                }
                checkScan(scanNum);
                return true;
            }
            return false;
        });

    }

    /**
     * Local records are loaded before the site list is requested; both run asynchronously, so
     * neither waits for the other.
     */
    @Override
    public void initData() {
        //加载本地数据
        initLocalScanData();
        //初始化网点下拉框
        initNewSiteSpinner();
    }

    /**
     * 初始化网点下拉框
     */
    private void initSiteSpinner() {
        WaitDialog.show("");
        getAllSite(new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String info) {
                List<QuerySiteData> querySiteData = JSONArray.parseArray(info, QuerySiteData.class);
                spinnerList.clear();
                for (QuerySiteData sd : querySiteData) {
                    spinnerList.add(sd.getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(ExpressReturnActivity.this,
                        android.R.layout.simple_spinner_item, spinnerList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                aer_spinner.setAdapter(adapter);

                aer_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // SchedulerUtils.reLoadTime runs on every selection event, including
                        // onNothingSelected.
                        SchedulerUtils.reLoadTime();
                        // The first selection event after setAdapter is the item the spinner shows
                        // by default, and it is taken as the choice. This spinner follows the same
                        // name-to-id rules as the search spinner below.
                        chooseSiteName = aer_spinner.getSelectedItem().toString();
                        for (QuerySiteData csd : querySiteData) {
                            if (csd.getName().equals(chooseSiteName)) {
                                chooseSiteId = csd.getId();
                                break;
                            }
                        }
                        FileUtils.writeLogToFile("【快递退件】触发选择网点为：" + chooseSiteName + "_网点ID：" + String.valueOf(chooseSiteId));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        SchedulerUtils.reLoadTime();
                    }
                });
                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(String info) {
                WaitDialog.dismiss();
                ToastUtils.show(info);
            }
        });
    }

    private void initNewSiteSpinner() {
        WaitDialog.show("");
        // Both branches build the same adapter and listener and differ only in the request used to
        // fetch the sites.
        if (DebugUtils.getInstance().getDebugTAG("ExpressReturnActivity") == DEBUG_CHOICE.DEBUG_发版模式) {
            getAllSite(new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> apiResponse, String info) {
                    // The response text is parsed into site records; the spinner shows their names
                    // in response order, and querySiteData stays captured for the name-to-id
                    // lookup below.
                    List<QuerySiteData> querySiteData = JSONArray.parseArray(info, QuerySiteData.class);
                    spinnerList.clear();
                    for (QuerySiteData sd : querySiteData) {
                        spinnerList.add(sd.getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(ExpressReturnActivity.this,
                            android.R.layout.simple_spinner_item, spinnerList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    aer_search_spinner.setAdapter(adapter);

                    aer_search_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            SchedulerUtils.reLoadTime();
                            // The site the spinner shows, the default one included, is the one
                            // upload sends.
                            chooseSiteName = aer_search_spinner.getSelectedItem().toString();
                            // Takes the id of the first site whose name equals the selection; with
                            // duplicate names the earlier one wins, and with no match chooseSiteId
                            // keeps its previous value.
                            for (QuerySiteData csd : querySiteData) {
                                if (csd.getName().equals(chooseSiteName)) {
                                    chooseSiteId = csd.getId();
                                    break;
                                }
                            }
                            DebugUtils.getInstance().debug("选择：" + chooseSiteName + "__siteId: " + String.valueOf(chooseSiteId));
                            FileUtils.writeLogToFile("【快递退件】触发选择网点为：" + chooseSiteName + "_网点ID：" + String.valueOf(chooseSiteId));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            SchedulerUtils.reLoadTime();
                        }
                    });
                    WaitDialog.dismiss();
                }

                @Override
                public void onResultFail(String info) {
                    WaitDialog.dismiss();
                    ToastUtils.show(info);
                }
            });
        } else {
            // Same flow as above, with the sites fetched by serverGetAllSite.
            serverGetAllSite(new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> apiResponse, String info) {
                    List<QuerySiteData> querySiteData = JSONArray.parseArray(info, QuerySiteData.class);
                    spinnerList.clear();
                    for (QuerySiteData sd : querySiteData) {
                        spinnerList.add(sd.getName());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(ExpressReturnActivity.this,
                            android.R.layout.simple_spinner_item, spinnerList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    aer_search_spinner.setAdapter(adapter);

                    aer_search_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            SchedulerUtils.reLoadTime();
                            chooseSiteName = aer_search_spinner.getSelectedItem().toString();
                            // As in the other branch, the first site with an equal name gives the
                            // id.
                            for (QuerySiteData csd : querySiteData) {
                                if (csd.getName().equals(chooseSiteName)) {
                                    chooseSiteId = csd.getId();
                                    break;
                                }
                            }
                            DebugUtils.getInstance().debug("选择：" + chooseSiteName + "__siteId: " + String.valueOf(chooseSiteId));
                            FileUtils.writeLogToFile("【快递退件】触发选择网点为：" + chooseSiteName + "_网点ID：" + String.valueOf(chooseSiteId));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            SchedulerUtils.reLoadTime();
                        }
                    });
                    WaitDialog.dismiss();
                }

                @Override
                public void onResultFail(String info) {
                    WaitDialog.dismiss();
                    ToastUtils.show(info);
                }
            });

        }
    }

    /**
     * 加载本地数据
     */
    private void initLocalScanData() {
        // The local store is read on a worker thread, and the adapter is built back on the UI
        // thread, because views may only be touched there.
        new Thread(() -> {
            List<ExpressReturnData> data = DataUtils.findAllExpressReturnDataByDESC();
            runOnUiThread(() -> {
                // Any adapter that checkScan created before this point is replaced by one holding
                // the full local list.
                expressReturnAdapter = new ExpressReturnAdapter(this, data);
                expressReturnAdapter.setOnDeleteListener((data1, position) -> {
                    deleteScanData(data1, position);
                });
                aer_list.setLayoutManager(new LinearLayoutManager(ExpressReturnActivity.this));
                aer_list.setAdapter(expressReturnAdapter);
                // The count label shows how many records were read, for example 3 rows giving "3".
                aer_scan_count.setText(data.size() + "");
            });
        }).start();
    }

    /**
     * 删除扫描数据
     */
    private void deleteScanData(ExpressReturnData data, int position) {
        WaitDialog.show("");
        if (DebugUtils.getInstance().getDebugTAG("ExpressReturnActivity") == DEBUG_CHOICE.DEBUG_发版模式) {
            // The server delete comes first; the row, the count and the local record change only
            // after it succeeds, so a failure leaves everything as it was.
            delNewExpressReturnScan(String.valueOf(data.getScanId()), new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> apiResponse, String info) {
                    WaitDialog.dismiss();
                    // deleteData returns the adapter's remaining size, which becomes the new count
                    // label.
                    int scanCount = expressReturnAdapter.deleteData(data);
                    aer_scan_count.setText(scanCount + "");
                    // Removes the persisted copy so the record does not come back on the next
                    // local load or upload.
                    data.delete();

                    aer_edit_pkg_num.setText("");
                }

                @Override
                public void onResultFail(String info) {
                    WaitDialog.dismiss();
                    ToastUtils.show(info);
                }
            });
        } else {
            // This variant sends both the scan id and the scan number.
            serverDelExpressReturnScan(data.getScanId(), data.getScanNum(), new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> apiResponse, String info) {
                    WaitDialog.dismiss();
                    int scanCount = expressReturnAdapter.deleteData(data);
                    aer_scan_count.setText(scanCount + "");
                    data.delete();

                    aer_edit_pkg_num.setText("");
                }

                @Override
                public void onResultFail(String info) {
                    WaitDialog.dismiss();
                    ToastUtils.show(info);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == aer_back) {
            finish();
        } else if (v == aer_img_pkg_scan) {
            // The camera scanner hands its result to the same check used for typed numbers.
            startScanCode(scanned -> {
                checkScan(scanned);
            });
        } else if (v == aer_upload) {
            // Upload is refused unless an adapter exists and the local store holds at least one
            // record; the store is queried before the adapter check.
            List<ExpressReturnData> arrList = DataUtils.findAllExpressReturnDataByDESC();
            if (expressReturnAdapter == null) {
                ToastUtils.show(R.string.s_please_scan_num_first);
                return;
            }
            if (arrList.size() == 0) {
                ToastUtils.show(R.string.s_please_scan_num_first);
                return;
            }
            // Upload sends what is in the local store, not what the adapter shows.
            uploadToServer();
        }
    }

    /**
     * 删除已上传的本地数据，列表和计数只留下上传后新扫的
     */
    private void removeUploaded(List<ExpressReturnData> uploadedList) {
        // Only the records in the snapshot taken when upload began are deleted, so numbers scanned
        // while the request was in flight survive.
        for (ExpressReturnData uploaded : uploadedList) {
            uploaded.delete();
        }
        // The list is rebuilt from a fresh read of the store rather than by removing rows one by
        // one.
        List<ExpressReturnData> remaining = DataUtils.findAllExpressReturnDataByDESC();
        expressReturnAdapter.clearData();
        // Walks from the last element to the first, so index 0 of the query is inserted last; for
        // example, remaining [C, B, A] inserts A, then B, then C.
        for (int i = remaining.size() - 1; i >= 0; i--) {
            expressReturnAdapter.insertData(remaining.get(i));
        }
        // The count shows the records left after the upload, 0 when nothing new was scanned.
        aer_scan_count.setText(remaining.size() + "");
    }

    /**
     * 上传到服务器
     */
    private void uploadToServer() {
        // The wait dialog stays up until one of the callbacks dismisses it.
        WaitDialog.show("");
        if (DebugUtils.getInstance().getDebugTAG("ExpressReturnActivity") == DEBUG_CHOICE.DEBUG_发版模式) {
            // The store is read and the request issued off the UI thread; dataList is the snapshot
            // later passed to removeUploaded.
            new Thread(() -> {
                List<String> list = new ArrayList<>();
                // Only the scan numbers are sent, in query order, together with the chosen site
                // id.
                List<ExpressReturnData> dataList = DataUtils.findAllExpressReturnDataByDESC();
                for (ExpressReturnData data : dataList) {
                    list.add(data.getScanNum());
                }
                expressReturnNewUpload(chooseSiteId, list, new BaseCallBackPresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> apiResponse, String info) {
                        // Clears the uploaded records, then the input field, before the result
                        // message is shown.
                        removeUploaded(dataList);
                        aer_edit_pkg_num.setText("");
                        WaitDialog.dismiss();
                        // A non-empty message from the server is shown instead of the default
                        // success text; for example, a msg of "" shows s_upload_success.
                        if (!apiResponse.getMsg().equals("")) {
                            ToastUtils.show(apiResponse.getMsg());
                        } else {
                            ToastUtils.show(R.string.s_upload_success);
                        }
                    }

                    @Override
                    public void onResultFail(String info) {
                        // On failure no local record is removed, so the same numbers can be
                        // uploaded again.
                        WaitDialog.dismiss();
                        ToastUtils.show(info);
                    }
                });
            }).start();
        } else {
            // Same snapshot, send and cleanup flow as the branch above, using
            // serverExpressReturnUpload.
            new Thread(() -> {
                List<String> list = new ArrayList<>();
                List<ExpressReturnData> dataList = DataUtils.findAllExpressReturnDataByDESC();
                for (ExpressReturnData data : dataList) {
                    list.add(data.getScanNum());
                }
                serverExpressReturnUpload(chooseSiteId, list, new BaseCallBackPresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> apiResponse, String info) {
                        removeUploaded(dataList);
                        aer_edit_pkg_num.setText("");
                        WaitDialog.dismiss();
                        if (!apiResponse.getMsg().equals("")) {
                            ToastUtils.show(apiResponse.getMsg());
                        } else {
                            ToastUtils.show(R.string.s_upload_success);
                        }
                    }

                    @Override
                    public void onResultFail(String info) {
                        WaitDialog.dismiss();
                        ToastUtils.show(info);
                    }
                });
            }).start();
        }

    }

    /**
     * 检查单号
     *
     * @param scanNum 扫描的单号
     */
    private void checkScan(String scanNum) {
        // Puts the number in the field while the request runs; only success clears it, so a
        // rejected number stays visible for correction.
        aer_edit_pkg_num.setText(scanNum);
        WaitDialog.show("");
        // The debug tag picks which scan request is used, and both branches handle the response
        // identically.
        if (DebugUtils.getInstance().getDebugTAG("ExpressReturnActivity") == DEBUG_CHOICE.DEBUG_发版模式) {
            expressNewReturnScan(scanNum, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> apiResponse, String info) {
                    // The success sound plays before parsing, as soon as the server accepts the
                    // number.
                    VoiceUtils.getInstance().playSuccess();
                    // The server's record id and scan time are kept with the number so that later
                    // deletes can name the record.
                    ExpressReturnNewScanVo.RetrunScanResponse response = JSONObject.parseObject(info, ExpressReturnNewScanVo.RetrunScanResponse.class);
                    ExpressReturnData data = new ExpressReturnData();
                    data.setScanId(response.getScanRecordId());
                    data.setScanNum(scanNum);
                    data.setScanTime(response.getScanTime());
                    // Records made here always get an empty site id; the site is sent only at
                    // upload time.
                    data.setSiteId("");
                    // Persists first, so the record is counted by upload and by the next local
                    // load even if the list is not built yet.
                    DataUtils.addExpressReturnData(data);
                    // With an adapter, the new row is inserted and the list scrolls to the top.
                    if (expressReturnAdapter != null) {
                        expressReturnAdapter.insertData(data);
                        aer_list.scrollToPosition(0);
                    } else {
                        List<ExpressReturnData> temp = new ArrayList<>();
                        temp.add(data);
                        expressReturnAdapter = new ExpressReturnAdapter(ExpressReturnActivity.this, temp);
                        expressReturnAdapter.setOnDeleteListener((data1, position) -> {
                            deleteScanData(data1, position);
                        });
                        aer_list.setLayoutManager(new LinearLayoutManager(ExpressReturnActivity.this));
                        aer_list.setAdapter(expressReturnAdapter);
                    }
                    aer_edit_pkg_num.setText("");

                    // The count comes from the adapter's data, so it reflects the rows shown, not
                    // a new query of the store.
                    aer_scan_count.setText(expressReturnAdapter.getData().size() + "");

                    WaitDialog.dismiss();
                }

                @Override
                public void onResultFail(String info) {
                    // A rejected number plays the fail sound and shows the server's text; nothing
                    // is stored.
                    VoiceUtils.getInstance().playFail();
                    WaitDialog.dismiss();
                    ToastUtils.show(info);
                }
            });
        } else {
            // Same handling as above, with the number checked by serverExpressReturnScan.
            serverExpressReturnScan(scanNum, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> apiResponse, String info) {
                    VoiceUtils.getInstance().playSuccess();
                    ExpressReturnNewScanVo.RetrunScanResponse response = JSONObject.parseObject(info, ExpressReturnNewScanVo.RetrunScanResponse.class);
                    ExpressReturnData data = new ExpressReturnData();
                    data.setScanId(response.getScanRecordId());
                    data.setScanNum(scanNum);
                    data.setScanTime(response.getScanTime());
                    data.setSiteId("");
                    DataUtils.addExpressReturnData(data);
                    if (expressReturnAdapter != null) {
                        expressReturnAdapter.insertData(data);
                        aer_list.scrollToPosition(0);
                    } else {
                        List<ExpressReturnData> temp = new ArrayList<>();
                        temp.add(data);
                        expressReturnAdapter = new ExpressReturnAdapter(ExpressReturnActivity.this, temp);
                        expressReturnAdapter.setOnDeleteListener((data1, position) -> {
                            deleteScanData(data1, position);
                        });
                        aer_list.setLayoutManager(new LinearLayoutManager(ExpressReturnActivity.this));
                        aer_list.setAdapter(expressReturnAdapter);
                    }
                    aer_edit_pkg_num.setText("");

                    aer_scan_count.setText(expressReturnAdapter.getData().size() + "");

                    WaitDialog.dismiss();
                }

                @Override
                public void onResultFail(String info) {
                    VoiceUtils.getInstance().playFail();
                    WaitDialog.dismiss();
                    ToastUtils.show(info);
                }
            });
        }
    }
}
