/*
 * Looks up parcels by a typed or scanned code and lists the results. On PDA devices onResume opens
 * the ScanManager and registers mReceiver, which passes each decoded string through mHandler into
 * the input box and on to searchPackageListOld. The search button, the keyboard Done action and,
 * on other devices, the scan button call the same method. A DebugUtils check, made in initView and
 * again in each search, picks one of two spinner-and-request variants, so the two checks must
 * agree. Results fill one RecyclerView through one of three adapters kept in fields and reused,
 * and onPause undoes the receiver registration.
 */
package com.dorrelin.ajapp.Activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.device.ScanManager;
import android.device.scanner.configuration.Symbology;
import android.device.scanner.configuration.Triggering;
import android.os.Handler;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.CarTagQueryAdapter;
import com.dorrelin.ajapp.Adapter.LogisticsNumSearchAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.QueryBagBean;
import com.dorrelin.ajapp.Bean.ServerQueryBagPkgBean;
import com.dorrelin.ajapp.Enums.DEBUG_CHOICE;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.LoadMoreDataAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueryBagPackageActivity extends BaseActivity implements View.OnClickListener {
    /*==============全部参数========================*/
    public static final int TAG_GET_BAG_NUM = 0;        // 扫码结果消息
    /**
     * Created anew by initScan on every onResume on a PDA and left null on other devices, so the
     * null checks in registerReceiver turn its calls into no-ops off PDA.
     */
    private ScanManager scanManager;
    /**
     * The only action the receiver is registered for, and it is checked again inside onReceive
     * before the barcode extra is read.
     */
    private final static String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    private final static String BARCODE_STRING_TAG = "barcode_string";
    /**
     * These values are passed to setScanOutputMode, which accepts only 0 or 1; onResume selects
     * the intent mode right after registering mReceiver for ACTION_DECODE.
     */
    private final static int DECODE_OUTPUT_MODE_INTENT = 0;
    private final static int DECODE_OUTPUT_MODE_FOCUS = 1;
    /**
     * Filled by initBarcodeParameters with one BarcodeHolder per symbology, keyed by the string
     * form of its Symbology value; cleared and set to null in onDestroy.
     */
    private Map<String, ScanCustomerActivity.BarcodeHolder> mBarcodeMap = new HashMap<>();

    /*==============界面控件========================*/
    private ImageView aqbp_back;
    private ImageView aqbp_search;
    private TextView aqbp_scan;
    private ClearEditText aqbp_edit_content;
    private TextView aqbp_txt_count;
    private RecyclerView aqbp_list_record;
    /**
     * After a search that updates them, exactly one of aqbp_query_tip (server message),
     * aqbp_no_data (empty result) and aqbp_nest (the list) is visible.
     */
    private TextView aqbp_no_data, aqbp_query_tip;
    private Spinner aqbp_spinner;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * initSpinnerOld and initSpinnerNew add entries to this list rather than replacing it, so
     * calling either of them twice would repeat the entries.
     */
    private List<String> spinnerList = new ArrayList<>();
    /**
     * Each adapter is created on the first non-empty result that needs it and then kept, so a
     * later search of the same kind updates the existing adapter instead of building a new one.
     */
    private LoadMoreDataAdapter queryPackageAdapter;
    private LogisticsNumSearchAdapter logisticsNumSearchAdapter;
    private CarTagQueryAdapter carTagqueryAdapter;
    private SmartRefreshLayout aqbp_nest;
    /**
     * Search type for the non-DEBUG_发版模式 path. "0" sends the code as the first
     * ServerQueryBagPkgBean argument and "1" as the second; "0" matches spinner position 0, which
     * a Spinner starts on.
     */
    private String chooseSearchType = "0";
    /*==============请求数据========================*/

    private String chooseNewSearchType = "2";
    /**
     * Built with no Looper argument, so it runs messages on the thread that constructs the
     * activity, the main thread; mReceiver posts each barcode here so that the input box and the
     * search start from that thread.
     */
    private Handler mHandler = new Handler(message -> {
        if (message.what == TAG_GET_BAG_NUM) {
            //播放声音
            VoiceUtils.getInstance().playSuccess();
            // String.valueOf turns a null extra into the text "null" instead of failing, and that
            // text is what gets searched.
            String code = String.valueOf(message.obj);
            //显示扫描结果
            aqbp_edit_content.setText(code);
            // Each hardware scan replaces the box content outright, unlike updateEdittext, which
            // appends lines, and starts a search at once.
            searchPackageListOld(aqbp_edit_content.getText().toString());
        }
        // Returning false lets Handler.handleMessage run after this callback; this Handler does
        // not override it, so nothing more happens.
        return false;
    });
    /**
     * Registered in onResume only on PDA devices that have a ScanManager and unregistered in
     * onPause, so it receives decodes only while this screen is in front.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION_DECODE)) {
                // The text is read on the receiver's side and handed over as msg.obj under
                // TAG_GET_BAG_NUM, so the handler does all the view work.
                String barcodeStr = intent.getStringExtra(BARCODE_STRING_TAG);
                Message msg = new Message();
                msg.what = TAG_GET_BAG_NUM;
                msg.obj = barcodeStr;
                mHandler.sendMessage(msg);
            }
        }

    };

    /**
     * 填充附加号码输入框
     *
     * @param code
     */
    private void updateEdittext(String code) {
        // Keeps the box as one code per line. A blank box is replaced by the code; otherwise the
        // code is appended on a new line unless isContain finds it already present. Example: box
        // "A" with code "B" gives "A\nB", and adding "A" again leaves the box unchanged.
        String oldcode = aqbp_edit_content.getText().toString();
        if (StrUtil.isBlank(oldcode)) {
            aqbp_edit_content.setText(code);
        } else {
            if (!isContain(code)) {
                aqbp_edit_content.setText(oldcode + "\n" + code);
            }
        }
        // Moves the cursor to the end so that the next typed or appended text follows the last
        // code.
        aqbp_edit_content.setSelection(aqbp_edit_content.getText().length());
    }

    /**
     * 检验重复附加号码
     *
     * @param str
     */
    public boolean isContain(String str) {
        // Treats the box text as newline-separated codes and returns true when str equals a whole
        // line; partial matches do not count. Example: text "A1\nB2" with str "B2" splits into A1
        // and B2 and returns true, while str "B" returns false.
        boolean flag = false;
        String replaceall = aqbp_edit_content.getText().toString();
        boolean res = replaceall.contains("\n");
        // Single-line text is never split. The equals check after the loop covers that case, so
        // text "A1" with str "A1" also returns true.
        if (res) {
            String[] strarr = replaceall.split("\n");
            for (String s : strarr) {
                if (s.equals(str)) {
                    flag = true;
                    break;
                }
            }
        }
        if (replaceall.equals(str) || flag) {
            return true;
        }
        return false;
    }

    /**
     * 初始化并且开启扫描功能
     */
    private void initScan() {
        //init scan manager
        scanManager = new ScanManager();
        // If the scanner is already open, only the barcode table is rebuilt. Otherwise the scanner
        // is opened, and the table is not built on this pass; a later resume that finds the
        // scanner open builds it.
        boolean isScanOpen = scanManager.getScannerState();
        if (!isScanOpen) {
            boolean isSuccess = scanManager.openScanner();
            // A failed open shows the s_may_cant_scan dialog with a single button that only
            // dismisses it.
            if (!isSuccess) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.s_may_cant_scan);
                builder.setPositiveButton(R.string.s_ok, (dialog, which) -> dialog.dismiss());
                builder.create().show();
            }
        } else {
            initBarcodeParameters();
        }
    }

    /**
     * 查询包裹列表旧
     *
     * @param code
     */
    private void searchPackageListOld(String code) {
        // Clears any loading state first, then shows the loading indicator. Every response branch
        // below ends with showComplete, except the log-out branch, which returns after showing the
        // quit tip.
        showComplete();
        showLoading(this, StringUtils.getString(R.string.s_loading));
        // Must give the same answer as the check in initView. That check chose the spinner, and
        // the spinner writes only the type field that the matching branch here reads.
        if (DebugUtils.getInstance().getDebugTAG("QueryBagPackageActivity") == DEBUG_CHOICE.DEBUG_发版模式) {
            new Thread(() -> {
                // In this branch the token comes from MmkvUtlis under tag_user_login_token, while
                // the other branch uses PDAUtils.getUserToken. The request sends
                // chooseNewSearchType and the untrimmed code.
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://manage-api.example/", true, "6636", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).queryNewPackageList(chooseNewSearchType, code).enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        // There are three outcomes: no body, a body with null data, or data
                        // present. Only the last goes on to the success check.
                        if (response.body() != null) {
                            if (response.body().getData() != null) {
                                // View updates for the data case are posted with runOnUiThread.
                                runOnUiThread(() -> {
                                    if (ResponseUtil.isSuccess(response)) {
                                        // data is typed as Object, so it is turned back into JSON
                                        // text and then parsed as a list of QueryBagBean.
                                        List<QueryBagBean> listStr = JSONArray.parseArray(JSON.toJSON(response.body().getData()).toString(), QueryBagBean.class);
                                        // The search type picks the adapter: "2" uses
                                        // LogisticsNumSearchAdapter, "3" uses CarTagQueryAdapter,
                                        // and any other value, which from the spinner can only be
                                        // "1", uses LoadMoreDataAdapter.
                                        if ("2".equals(chooseNewSearchType)) {
                                            if (listStr.size() > 0) {
                                                aqbp_query_tip.setVisibility(View.GONE);
                                                aqbp_nest.setVisibility(View.VISIBLE);
                                                aqbp_no_data.setVisibility(View.GONE);
                                                // Created once and reused. setData hands it the new
                                                // list, and unlike the other two types no loadMore
                                                // call follows.
                                                if (logisticsNumSearchAdapter == null) logisticsNumSearchAdapter = new LogisticsNumSearchAdapter(QueryBagPackageActivity.this);
                                                // A fresh LinearLayoutManager and the adapter are
                                                // set on every result, because the same RecyclerView
                                                // may have been showing one of the other adapters.
                                                aqbp_list_record.setLayoutManager(new LinearLayoutManager(QueryBagPackageActivity.this));
                                                aqbp_list_record.setAdapter(logisticsNumSearchAdapter);
                                                logisticsNumSearchAdapter.setData(listStr);
                                                aqbp_txt_count.setText(String.valueOf(listStr.size()));
                                            } else {
                                                // An empty list drops the count to 0 and leaves only
                                                // the no-data view visible, hiding both the tip and
                                                // the list.
                                                aqbp_txt_count.setText("0");
                                                aqbp_query_tip.setVisibility(View.GONE);
                                                aqbp_nest.setVisibility(View.GONE);
                                                aqbp_no_data.setVisibility(View.VISIBLE);
                                            }
                                            showComplete();
                                        } else if (chooseNewSearchType.equals("3")) {
                                            if (listStr.size() > 0) {
                                                aqbp_query_tip.setVisibility(View.GONE);
                                                aqbp_nest.setVisibility(View.VISIBLE);
                                                aqbp_no_data.setVisibility(View.GONE);
                                                // A reused adapter gets setData followed by
                                                // loadMore, while a new one gets setData only. The
                                                // footer listener in initView also calls loadMore on
                                                // whichever adapter is showing.
                                                if (carTagqueryAdapter != null) {
                                                    carTagqueryAdapter.setData(listStr);
                                                    carTagqueryAdapter.loadMore();
                                                } else {
                                                    carTagqueryAdapter = new CarTagQueryAdapter(QueryBagPackageActivity.this);
                                                    carTagqueryAdapter.setData(listStr);
                                                }
                                                aqbp_list_record.setLayoutManager(new LinearLayoutManager(QueryBagPackageActivity.this));
                                                aqbp_list_record.setAdapter(carTagqueryAdapter);
                                                aqbp_txt_count.setText(String.valueOf(listStr.size()));
                                            } else {
                                                aqbp_txt_count.setText("0");
                                                aqbp_query_tip.setVisibility(View.GONE);
                                                aqbp_nest.setVisibility(View.GONE);
                                                aqbp_no_data.setVisibility(View.VISIBLE);
                                            }
                                            showComplete();
                                        } else {
                                            if (listStr.size() > 0) {
                                                aqbp_query_tip.setVisibility(View.GONE);
                                                aqbp_nest.setVisibility(View.VISIBLE);
                                                aqbp_no_data.setVisibility(View.GONE);
                                                // Follows the same reuse rule as the car-tag branch,
                                                // here for LoadMoreDataAdapter.
                                                if (queryPackageAdapter != null) {
                                                    queryPackageAdapter.setData(listStr);
                                                    queryPackageAdapter.loadMore();
                                                } else {
                                                    queryPackageAdapter = new LoadMoreDataAdapter(QueryBagPackageActivity.this);
                                                    queryPackageAdapter.setData(listStr);
                                                }
                                                aqbp_list_record.setLayoutManager(new LinearLayoutManager(QueryBagPackageActivity.this));
                                                aqbp_list_record.setAdapter(queryPackageAdapter);
                                                aqbp_txt_count.setText(String.valueOf(listStr.size()));
                                            } else {
                                                aqbp_txt_count.setText("0");
                                                aqbp_query_tip.setVisibility(View.GONE);
                                                aqbp_nest.setVisibility(View.GONE);
                                                aqbp_no_data.setVisibility(View.VISIBLE);
                                            }
                                            showComplete();
                                        }
                                    } else {
                                        // A log-out response shows only the quit tip and returns
                                        // from the lambda, leaving the list, count and loading
                                        // views as they were.
                                        if (ResponseUtil.isLogOut(response)) {
                                            TipUtils.showQuitTip(response.body().getMsg());
                                            return;
                                        }
                                        // Any other failure shows the server message in the tip
                                        // view, hides the list and the no-data view, sets the
                                        // count to 0 and toasts the same message.
                                        aqbp_txt_count.setText("0");
                                        aqbp_query_tip.setText(response.body().getMsg());
                                        aqbp_query_tip.setVisibility(View.VISIBLE);
                                        aqbp_nest.setVisibility(View.GONE);
                                        aqbp_no_data.setVisibility(View.GONE);
                                        ToastUtils.showShort(response.body().getMsg());
                                        showComplete();
                                    }
                                });

                            } else {
                                // When the body has null data, the tip shows the server message if
                                // present and otherwise the s_query_scan_fail text.
                                aqbp_txt_count.setText("0");
                                aqbp_query_tip.setText(response.body().getMsg() == null ? getString(R.string.s_query_scan_fail) : response.body().getMsg());
                                aqbp_query_tip.setVisibility(View.VISIBLE);
                                aqbp_nest.setVisibility(View.GONE);
                                aqbp_no_data.setVisibility(View.GONE);
                                showComplete();
                            }
                        } else {
                            // When there is no body at all, the tip shows s_query_scan_fail.
                            aqbp_txt_count.setText("0");
                            aqbp_query_tip.setText(getString(R.string.s_query_scan_fail));
                            aqbp_query_tip.setVisibility(View.VISIBLE);
                            aqbp_nest.setVisibility(View.GONE);
                            aqbp_no_data.setVisibility(View.GONE);
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        // A transport failure produces only a toast and a log line, so the list
                        // and count keep what the last search showed.
                        ToastUtils.showShort(R.string.s_query_scan_fail);
                        FileUtils.writeLogToFile(StrUtil.format("[查询包裹]查询失败，原因：接口请求超时-->{}", t.getMessage()));
                        showComplete();
                    }
                });
            }).start();
        } else {
            new Thread(() -> {
                // The request body carries the code in one of two fields: chooseSearchType "0"
                // builds ServerQueryBagPkgBean(code, "") and "1" builds ServerQueryBagPkgBean("",
                // code). Example: code "X9" with type "1" sends ("", "X9").
                RetrofitUtils.getInstance().getTokenPortRetrofit("https://supplier-api.example/", true, "6636", PDAUtils.getUserToken()).create(ApiService.class).serverQueryScanRecord(
                        new ServerQueryBagPkgBean(chooseSearchType.equals("0") ? code : "", chooseSearchType.equals("1") ? code : "")).enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        if (response.body() != null) {
                            if (response.body().getData() != null) {
                                runOnUiThread(() -> {
                                    if (ResponseUtil.isSuccess(response)) {
                                        List<QueryBagBean> queryBagBeans = new ArrayList<>();
                                        // The data is parsed as
                                        // ServerQueryBagPkgBean.QueryResponse and then copied item
                                        // by item into QueryBagBean, so LoadMoreDataAdapter shows
                                        // results from both paths.
                                        List<ServerQueryBagPkgBean.QueryResponse> listStr = JSONArray.parseArray(JSON.toJSON(response.body().getData()).toString(), ServerQueryBagPkgBean.QueryResponse.class);
                                        for (ServerQueryBagPkgBean.QueryResponse dd : listStr) {
                                            QueryBagBean tempReason = new QueryBagBean();
                                            // Appending "" turns the waybill value into a string
                                            // whatever its type. The collect status and order bag
                                            // number are fixed at 0 and the empty string rather
                                            // than taken from the response.
                                            tempReason.setPackageNumber(dd.getWaybillNumber() + "");
                                            tempReason.setScanTime(dd.getDate());
                                            tempReason.setReceiveName(dd.getReceiveName());
                                            tempReason.setReceivePhone(dd.getReceivePhone());
                                            tempReason.setCollectStatusName(dd.getContent());
                                            tempReason.setCollectStatus(0);
                                            tempReason.setOrderBagNumber("");
                                            queryBagBeans.add(tempReason);
                                        }
                                        if (queryBagBeans.size() > 0) {
                                            aqbp_query_tip.setVisibility(View.GONE);
                                            aqbp_nest.setVisibility(View.VISIBLE);
                                            aqbp_no_data.setVisibility(View.GONE);
                                            if (queryPackageAdapter != null) {
                                                queryPackageAdapter.setData(queryBagBeans);
                                                queryPackageAdapter.loadMore();
                                            } else {
                                                queryPackageAdapter = new LoadMoreDataAdapter(QueryBagPackageActivity.this);
                                                queryPackageAdapter.setData(queryBagBeans);
                                            }
                                            aqbp_list_record.setLayoutManager(new LinearLayoutManager(QueryBagPackageActivity.this));
                                            aqbp_list_record.setAdapter(queryPackageAdapter);
                                            // The loop adds one bean per response item, so listStr
                                            // and queryBagBeans have the same size and either one
                                            // gives the count.
                                            aqbp_txt_count.setText(String.valueOf(listStr.size()));

                                        } else {
                                            aqbp_query_tip.setVisibility(View.GONE);
                                            aqbp_nest.setVisibility(View.GONE);
                                            aqbp_no_data.setVisibility(View.VISIBLE);
                                            aqbp_txt_count.setText("0");
                                        }
                                        showComplete();
                                    } else {
                                        // As in the other branch, a log-out response shows only
                                        // the quit tip and returns without updating views or
                                        // calling showComplete.
                                        if (ResponseUtil.isLogOut(response)) {
                                            TipUtils.showQuitTip(response.body().getMsg());
                                            return;
                                        }
                                        aqbp_query_tip.setText(response.body().getMsg());
                                        aqbp_query_tip.setVisibility(View.VISIBLE);
                                        aqbp_nest.setVisibility(View.GONE);
                                        aqbp_no_data.setVisibility(View.GONE);
                                        ToastUtils.showShort(response.body().getMsg());
                                        showComplete();
                                    }
                                });

                            } else {
                                // Unlike the other branch, a missing body or missing data here
                                // only toasts s_query_scan_fail and leaves the tip, list and count
                                // views untouched.
                                ToastUtils.showShort(R.string.s_query_scan_fail);
                                showComplete();
                            }
                        } else {
                            ToastUtils.showShort(R.string.s_query_scan_fail);
                            showComplete();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        ToastUtils.showShort(R.string.s_query_scan_fail);
                        FileUtils.writeLogToFile(StrUtil.format("[查询包裹]查询失败，原因：接口请求超时-->{}", t.getMessage()));
                        showComplete();
                    }
                });
            }).start();
        }
    }

    /**
     * registerReceiver
     */
    private void registerReceiver(boolean flag) {
        // true registers mReceiver for ACTION_DECODE, and false stops any running decode and
        // unregisters it. Both sides do nothing while scanManager is null, which keeps
        // registration and unregistration paired on devices where onResume never calls initScan.
        if (flag && scanManager != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_DECODE);
            registerReceiver(mReceiver, filter);
        } else {
            if (scanManager != null) {
                scanManager.stopDecode();
                unregisterReceiver(mReceiver);
            }
        }
    }

    /**
     * Scanner Configurations-Scan output mode
     **/
    private void setScanOutputMode(int scanOutputMode) {
        // Switches only when the requested mode differs from the current one and is 0 or 1; any
        // other value is ignored. Example: with the current mode at 1, a request for 0 switches,
        // while a second request for 0, or a request for 2, does nothing.
        if (scanOutputMode != getScanOutputMode() && (scanOutputMode == 1 || scanOutputMode == 0)) {
            scanManager.switchOutputMode(scanOutputMode);
        }
    }

    /**
     * Reads the live mode from the scanner on each call, so scanManager must already be set when
     * setScanOutputMode runs.
     */
    private int getScanOutputMode() {
        return scanManager.getOutputMode();
    }

    /**
     * Scanner Configurations-Scan trigger mode
     **/
    private void setTrigger(Triggering triggering) {
        // Writes to the scanner only when the requested triggering differs from the current one.
        if (triggering != getTriggerMode()) {
            scanManager.setTriggerMode(triggering);
        }
    }

    /**
     * Like getScanOutputMode, this needs a non-null scanManager.
     */
    private Triggering getTriggerMode() {
        return scanManager.getTriggerMode();
    }

    /**
     * 初始化Barcode相关数据
     */
    private void initBarcodeParameters() {
        // The map is cleared first, so each call leaves exactly the entries built below. In each
        // holder, mParaIds and mParaKeys are parallel arrays of equal length, with the id at index
        // i belonging to the key at index i, and the holder gets one preference field per key.
        mBarcodeMap.clear();
        ScanCustomerActivity.BarcodeHolder tempBarcodeHolder;
        // Single-key holders like this one carry only an enable checkbox.
        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2840};
        tempBarcodeHolder.mParaKeys = new String[]{"AZTEC_ENABLE"};
        // The map key is the Symbology value made into a string by concatenation with "", and
        // every holder below uses the same scheme.
        mBarcodeMap.put("" + Symbology.AZTEC, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{276};
        tempBarcodeHolder.mParaKeys = new String[]{"C25_ENABLE"};
        mBarcodeMap.put("" + Symbology.CHINESE25, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        // Holders with length limits get two EditTextPreference fields, matching their LENGTH1 and
        // LENGTH2 keys.
        tempBarcodeHolder.mBarcodeLength1 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeLength2 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeNOTIS = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeCLSI = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{768, 800, 801, 773, 774};
        tempBarcodeHolder.mParaKeys = new String[]{"CODABAR_ENABLE", "CODABAR_LENGTH1", "CODABAR_LENGTH2",
                "CODABAR_NOTIS", "CODABAR_CLSI"};
        mBarcodeMap.put("" + Symbology.CODABAR, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeLength1 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeLength2 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeCheckDigit = new ListPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{522, 548, 549, 524};
        tempBarcodeHolder.mParaKeys = new String[]{"CODE11_ENABLE", "CODE11_LENGTH1", "CODE11_LENGTH2",
                "CODE11_SEND_CHECK"};
        mBarcodeMap.put("" + Symbology.CODE11, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{272};
        tempBarcodeHolder.mParaKeys = new String[]{"CODE32_ENABLE"};
        mBarcodeMap.put("" + Symbology.CODE32, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeLength1 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeLength2 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeChecksum = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeSendCheck = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeFullASCII = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{256, 288, 289, 258, 259, 261};
        tempBarcodeHolder.mParaKeys = new String[]{"CODE39_ENABLE", "CODE39_LENGTH1", "CODE39_LENGTH2",
                "CODE39_ENABLE_CHECK", "CODE39_SEND_CHECK", "CODE39_FULL_ASCII"};
        mBarcodeMap.put("" + Symbology.CODE39, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeLength1 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeLength2 = new EditTextPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{1024, 1056, 1057};
        tempBarcodeHolder.mParaKeys = new String[]{"CODE93_ENABLE", "CODE93_LENGTH1", "CODE93_LENGTH2"};
        mBarcodeMap.put("" + Symbology.CODE93, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeLength1 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeLength2 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeISBT = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{1032, 1060, 1061, 1064};
        tempBarcodeHolder.mParaKeys = new String[]{"CODE128_ENABLE", "CODE128_LENGTH1", "CODE128_LENGTH2",
                "CODE128_CHECK_ISBT_TABLE"};
        mBarcodeMap.put("" + Symbology.CODE128, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2608};
        tempBarcodeHolder.mParaKeys = new String[]{"COMPOSITE_CC_AB_ENABLE"};
        mBarcodeMap.put("" + Symbology.COMPOSITE_CC_AB, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2624};
        tempBarcodeHolder.mParaKeys = new String[]{"COMPOSITE_CC_C_ENABLE"};
        mBarcodeMap.put("" + Symbology.COMPOSITE_CC_C, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2816};
        tempBarcodeHolder.mParaKeys = new String[]{"DATAMATRIX_ENABLE"};
        mBarcodeMap.put("" + Symbology.DATAMATRIX, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{512};
        tempBarcodeHolder.mParaKeys = new String[]{"D25_ENABLE"};
        mBarcodeMap.put("" + Symbology.DISCRETE25, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{1304};
        tempBarcodeHolder.mParaKeys = new String[]{"EAN8_ENABLE"};
        mBarcodeMap.put("" + Symbology.EAN8, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeBookland = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{1296, 1300};
        tempBarcodeHolder.mParaKeys = new String[]{"EAN13_ENABLE", "EAN13_BOOKLANDEAN"};
        mBarcodeMap.put("" + Symbology.EAN13, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2048};
        tempBarcodeHolder.mParaKeys = new String[]{"GS1_14_ENABLE"};
        mBarcodeMap.put("" + Symbology.GS1_14, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{1036};
        tempBarcodeHolder.mParaKeys = new String[]{"CODE128_GS1_ENABLE"};
        mBarcodeMap.put("" + Symbology.GS1_128, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeLength1 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeLength2 = new EditTextPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2064, 2084, 2085};
        tempBarcodeHolder.mParaKeys = new String[]{"GS1_EXP_ENABLE", "GS1_EXP_LENGTH1", "GS1_EXP_LENGTH2"};
        mBarcodeMap.put("" + Symbology.GS1_EXP, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2056};
        tempBarcodeHolder.mParaKeys = new String[]{"GS1_LIMIT_ENABLE"};
        mBarcodeMap.put("" + Symbology.GS1_LIMIT, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeLength1 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeLength2 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeChecksum = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeSendCheck = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{528, 552, 553, 530, 531};
        tempBarcodeHolder.mParaKeys = new String[]{"I25_ENABLE", "I25_LENGTH1", "I25_LENGTH2",
                "I25_ENABLE_CHECK", "I25_SEND_CHECK"};
        mBarcodeMap.put("" + Symbology.INTERLEAVED25, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{520};
        tempBarcodeHolder.mParaKeys = new String[]{"M25_ENABLE"};
        mBarcodeMap.put("" + Symbology.MATRIX25, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2824};
        tempBarcodeHolder.mParaKeys = new String[]{"MAXICODE_ENABLE"};
        mBarcodeMap.put("" + Symbology.MAXICODE, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2568};
        tempBarcodeHolder.mParaKeys = new String[]{"MICROPDF417_ENABLE"};
        mBarcodeMap.put("" + Symbology.MICROPDF417, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeLength1 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeLength2 = new EditTextPreference(this);
        tempBarcodeHolder.mBarcodeSecondChecksum = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeSendCheck = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeSecondChecksumMode = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{1544, 1572, 1573, 1546, 1547, 1548};
        tempBarcodeHolder.mParaKeys = new String[]{"MSI_ENABLE", "MSI_LENGTH1", "MSI_LENGTH2",
                "MSI_REQUIRE_2_CHECK", "MSI_SEND_CHECK", "MSI_CHECK_2_MOD_11"};
        mBarcodeMap.put("" + Symbology.MSI, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2560};
        tempBarcodeHolder.mParaKeys = new String[]{"PDF417_ENABLE"};
        mBarcodeMap.put("" + Symbology.PDF417, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{2832};
        tempBarcodeHolder.mParaKeys = new String[]{"QRCODE_ENABLE"};
        mBarcodeMap.put("" + Symbology.QRCODE, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{264};
        tempBarcodeHolder.mParaKeys = new String[]{"TRIOPTIC_ENABLE"};
        mBarcodeMap.put("" + Symbology.TRIOPTIC, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeChecksum = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeSystemDigit = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeConvertEAN13 = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{1280, 1282, 1283, 1284};
        tempBarcodeHolder.mParaKeys = new String[]{"UPCA_ENABLE", "UPCA_SEND_CHECK", "UPCA_SEND_SYS",
                "UPCA_TO_EAN13"};
        mBarcodeMap.put("" + Symbology.UPCA, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeChecksum = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeSystemDigit = new CheckBoxPreference(this);
        tempBarcodeHolder.mBarcodeConvertUPCA = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{1288, 1289, 1290, 1291};
        tempBarcodeHolder.mParaKeys = new String[]{"UPCE_ENABLE", "UPCE_SEND_CHECK", "UPCE_SEND_SYS",
                "UPCE_TO_UPCA"};
        mBarcodeMap.put("" + Symbology.UPCE, tempBarcodeHolder);

        tempBarcodeHolder = new ScanCustomerActivity.BarcodeHolder();
        tempBarcodeHolder.mBarcodeEnable = new CheckBoxPreference(this);
        tempBarcodeHolder.mParaIds = new int[]{1292};
        tempBarcodeHolder.mParaKeys = new String[]{"UPCE1_ENABLE"};
        mBarcodeMap.put("" + Symbology.UPCE1, tempBarcodeHolder);
    }

    /**
     * Binds the views, hides the on-screen scan button on PDA devices and wires the input, paging
     * and click listeners. It then builds one of the two spinners using the same DebugUtils check
     * that searchPackageListOld uses.
     */
    @Override
    public void initView() {
        aqbp_back = findViewById(R.id.aqbp_back);
        aqbp_scan = findViewById(R.id.aqbp_scan);
        aqbp_edit_content = findViewById(R.id.aqbp_edit_content);
        aqbp_search = findViewById(R.id.aqbp_search);
        aqbp_txt_count = findViewById(R.id.aqbp_txt_count);
        aqbp_nest = findViewById(R.id.aqbp_nest);
        aqbp_list_record = findViewById(R.id.aqbp_list_record);
        aqbp_no_data = findViewById(R.id.aqbp_no_data);
        aqbp_query_tip = findViewById(R.id.aqbp_query_tip);
        aqbp_spinner = findViewById(R.id.aqbp_spinner);
        // PDA devices scan through the hardware broadcast, so the scan button, which calls
        // startScanCode, is shown only on other devices.
        aqbp_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);
        aqbp_edit_content.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action searches. Blank or whitespace-only text toasts
            // s_order_num_cant_null and returns false, so the editor handles the action as usual;
            // otherwise the trimmed text is searched and returning true consumes the action.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String order = aqbp_edit_content.getText().toString().trim();
                if (order.equals("")) {
                    com.hjq.toast.ToastUtils.show(R.string.s_order_num_cant_null);
                    return false;
                }
                searchPackageListOld(order);
                return true;
            }
            return false;
        });
        // Pull-to-refresh is disabled, so the footer is the only gesture. It pages
        // carTagqueryAdapter when the list shows it, and queryPackageAdapter otherwise.
        aqbp_nest.setEnableRefresh(false);
        aqbp_nest.setRefreshFooter(new ClassicsFooter(this));
        aqbp_nest.setEnableScrollContentWhenLoaded(true);
        aqbp_nest.setOnLoadMoreListener(refreshLayout -> {
            if (carTagqueryAdapter != null && aqbp_list_record.getAdapter() == carTagqueryAdapter) {
                carTagqueryAdapter.loadMore();
                // finishLoadMore(500) ends the footer animation after 500 ms; when no adapter
                // exists yet, the animation ends at once.
                aqbp_nest.finishLoadMore(500);
            } else if (queryPackageAdapter != null) {
                queryPackageAdapter.loadMore();
                aqbp_nest.finishLoadMore(500);
            } else {
                aqbp_nest.finishLoadMore();
            }
        });
        aqbp_edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change calls SchedulerUtils.reLoadTime, as does every spinner
                // selection or empty selection.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        aqbp_back.setOnClickListener(this);
        aqbp_scan.setOnClickListener(this);
        aqbp_search.setOnClickListener(this);
        // This is the same check as in searchPackageListOld; the spinner built here decides which
        // of the two search-type fields gets updated.
        if (DebugUtils.getInstance().getDebugTAG("QueryBagPackageActivity") == DEBUG_CHOICE.DEBUG_发版模式) {
            initSpinnerNew();
        } else {
            initSpinnerOld();
        }
    }

    /**
     * 初始化下拉选择框-旧
     */
    private void initSpinnerOld() {
        // There are two entries. Position 0 is the s_spinner_bag_num text and maps to type "0";
        // position 1 is s_spinner_pkg_num and maps to "1".
        spinnerList.add(StringUtils.getString(R.string.s_spinner_bag_num));
        spinnerList.add(StringUtils.getString(R.string.s_spinner_pkg_num));
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aqbp_spinner.setAdapter(spinnerAdapter);
        //添加事件Spinner事件监听
        aqbp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    chooseSearchType = "0";
                } else if (position == 1) {
                    chooseSearchType = "1";
                }
                // Changing the type clears the input and resets the count to 0, but the list keeps
                // its previous rows until the next search.
                aqbp_edit_content.setText("");
                aqbp_txt_count.setText("0");
                SchedulerUtils.reLoadTime();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                SchedulerUtils.reLoadTime();
            }
        });
    }

    /**
     * 初始化下拉选择框-新
     */
    private void initSpinnerNew() {
        // There are three entries in this order: s_express_code_scan_code, s_spinner_bag_num and
        // s_car_tag_num. Positions 0, 1 and 2 map to types "2", "1" and "3", so the first entry
        // matches the field's initial "2".
        spinnerList.add(StringUtils.getString(R.string.s_express_code_scan_code));
        spinnerList.add(StringUtils.getString(R.string.s_spinner_bag_num));
        spinnerList.add(StringUtils.getString(R.string.s_car_tag_num));
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        aqbp_spinner.setAdapter(spinnerAdapter);
        //添加事件Spinner事件监听
        aqbp_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    chooseNewSearchType = "2";
                } else if (position == 1) {
                    chooseNewSearchType = "1";
                } else {
                    chooseNewSearchType = "3";
                }
                aqbp_edit_content.setText("");
                aqbp_txt_count.setText("0");
                SchedulerUtils.reLoadTime();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                SchedulerUtils.reLoadTime();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops decoding and unregisters mReceiver each time the screen leaves the foreground, and
        // onResume registers it again, so on a PDA the two calls come in pairs.
        registerReceiver(false);
    }

    @Override
    protected void onDestroy() {
        // removeCallbacksAndMessages(null) drops every pending message, so a queued scan result
        // cannot reach the views after destroy. The barcode table is emptied and
        // VoiceUtils.releaseVoice is called.
        super.onDestroy();
        scanManager = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBarcodeMap != null) {
            mBarcodeMap.clear();
            mBarcodeMap = null;
        }
        VoiceUtils.releaseVoice();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_query_bag_package;
    }

    /**
     * Nothing is loaded up front; the list is filled only by searches.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanner setup is redone on every resume on a PDA. Order matters: initScan must run
        // first, because registerReceiver and setScanOutputMode both rely on the scanManager it
        // creates.
        if (isPDA()) {
            initScan();
            registerReceiver(true);
            setScanOutputMode(DECODE_OUTPUT_MODE_INTENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == aqbp_back) {
            finish();
        } else if (v == aqbp_scan) {
            // The result of startScanCode takes the same route as a hardware scan: the success
            // sound plays, the box text is replaced and a search starts.
            startScanCode(s -> {
                //播放声音
                VoiceUtils.getInstance().playSuccess();
                //显示扫描结果
                aqbp_edit_content.setText(s);
                searchPackageListOld(aqbp_edit_content.getText().toString());
            });
        } else if (v == aqbp_search) {
            // The text is compared with "" without trimming, so only an empty box is refused here,
            // whereas the Done action also refuses whitespace-only text.
            String order = aqbp_edit_content.getText().toString();
            if (order.equals("")) {
                ToastUtils.showShort(R.string.s_order_num_cant_null);
                return;
            }
            searchPackageListOld(order);
        }
    }

}
