/*
 * Runs the send-goods scan screen on top of a shared scan and upload base. Each waybill scan is
 * posted with the current next station, and the reply becomes a cached list row that the base
 * later uploads or deletes through the call hooks given here. The next station lives in
 * mNextStationData and can come from several sources: a second scan, typed entry, the server's
 * scan reply, or the last cached row when the screen opens. After the first waybill succeeds the
 * station field is locked, and it unlocks only after an upload succeeds or a delete reports size
 * 0. Users with one permission can also pick a provider system, which rides along on upload.
 */
package com.dorrelin.ajapp.Activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Filter;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseAJScanUploadActivity;
import com.dorrelin.ajapp.Dialog.ProblemInterceptPromptDialog;
import com.dorrelin.ajapp.Dialog.SendGoodTipFailDialog;
import com.dorrelin.ajapp.Dialog.SendScanFailDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.SendGoodsScanResponse;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.PermissionUtils;
import com.dorrelin.ajapp.Util.ThreadPoolManager;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.NextStationData;
import com.dorrelin.ajapp.data.ScanShipmentVO;
import com.dorrelin.ajapp.data.SendGoodsData;
import com.dorrelin.ajapp.interfer.OnDisplayItemListener;
import com.dorrelin.ajapp.vo.QueryProviderSystemVo;
import com.dorrelin.ajapp.vo.SendGoodsUploadVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.searchSpinner.SearchableSpinner;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The base class caches, lists, uploads and deletes SendGoodsData rows, and getDataClass hands it
 * that class object.
 */
public class SendGoodActivity extends BaseAJScanUploadActivity<SendGoodsData> {
    //region 下一站点与服务商选择
    private LinearLayout lns_linear_choose_server;
    private ClearEditText lns_edit_next_station;
    private ImageView lns_img_scan_next;
    private SearchableSpinner lns_choose_server_spinner;
    /**
     * Index 0 is always the "please select" placeholder, so setSelection(0) in onUploadSuccess
     * returns the spinner to no choice.
     */
    private List<String> spinnerList = new ArrayList<>();
    /**
     * Null means no provider chosen; the value is passed as-is into the upload body.
     */
    private QueryProviderSystemVo.ProviderSystemData chooseProviderData;
    //endregion

    private NextStationData mNextStationData;

    private SendGoodTipFailDialog sendGoodTipFailDialog;

    /**
     * Kept so that a failure dialog still showing is dismissed before a new one replaces it.
     */
    private SendScanFailDialog scanFailDialog;

    /**
     * Created on the first scan reply and reused for every later reply.
     */
    private ProblemInterceptPromptDialog problemInterceptPromptDialog;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_send_good);
    }

    /**
     * Hardware scanner results are routed by focus. While the station field has focus, the code is
     * resolved as a station; otherwise the base handles it as a waybill.
     */
    @Override
    public void onScanResult(String readerMessage) {
        //第二次扫码
        if (lns_edit_next_station.hasFocus()) {
            checkNextStationCode(readerMessage);
        } else {
            super.onScanResult(readerMessage);
        }
    }

    /**
     * Builds the next-station strip above the base layout and wires its clear, done-key and camera
     * handlers. Focus starts on the waybill input, and the last cached station is restored in the
     * background.
     */
    @Override
    public void initView() {
        super.initView();
        ViewGroup group = addToTopContainer(R.layout.layout_next_station);
        lns_linear_choose_server = group.findViewById(R.id.lns_linear_choose_server);
        lns_edit_next_station = group.findViewById(R.id.lns_edit_next_station);
        lns_choose_server_spinner = group.findViewById(R.id.lns_choose_server_spinner);
        lns_img_scan_next = group.findViewById(R.id.lns_img_scan_next);
        lns_img_scan_next.setOnClickListener(onSecondScanClickListener);
        if (PermissionUtils.hasPermission("linear_choose_system_server")) {
            //拥有权限才显示
            lns_linear_choose_server.setVisibility(View.VISIBLE);
            initChooseServerSpinner();
        } else {
            lns_linear_choose_server.setVisibility(View.GONE);
        }
        // Clearing the field drops the resolved station as well, so the next waybill scan is sent
        // without it.
        lns_edit_next_station.setOnClearEditTextListener(() -> {
            mNextStationData = null;
        });
        lns_edit_next_station.setOnEditorActionListener((v, actionId, event) -> {
            // 6 is EditorInfo.IME_ACTION_DONE. An empty field returns false so the keyboard's
            // default handling still runs.
            if (6 == actionId) {
                //当前输入的下一站点编码
                String waybillNumber = lns_edit_next_station.getText().toString().trim();
                if (TextUtils.isEmpty(waybillNumber)) {
                    return false;
                }
                checkNextStationCode(waybillNumber);
                return true;
            }
            return false;
        });
        // Focus starts on the waybill input so the first hardware scan takes the waybill path in
        // onScanResult.
        mCetInput.requestFocus();
        //从缓存的最后一条记录恢复下一站点
        ThreadPoolManager.getInstance().execute(() -> {
            // The cache is read on a pool thread, and the views are touched only inside
            // runOnUiThread.
            SendGoodsData lastCacheData = getLastCacheData();
            if (null != lastCacheData) {
                NextStationData cachedStation = new NextStationData(
                        lastCacheData.getSiteId(),
                        lastCacheData.getSiteCode(),
                        lastCacheData.getSiteName(),
                        lastCacheData.getSiteType()
                );
                runOnUiThread(() -> {
                    // The station is restored only if nothing was resolved or typed while the read
                    // ran, so a fresh user choice is never overwritten.
                    if (null == mNextStationData && TextUtils.isEmpty(lns_edit_next_station.getText())) {
                        mNextStationData = cachedStation;
                        lns_edit_next_station.setText(cachedStation.getCode());
                    }
                });
            }
        });
    }

    /**
     * Loads provider systems and fills the spinner with the placeholder followed by each record
     * name. A selection is mapped back to its record by name.
     */
    private void initChooseServerSpinner() {
        WaitDialog.show("");
        executeApiService(
                buildExpressRefactorApiService().getProviderSystem(QueryProviderSystemVo.create()),
                new BaseCallBackPresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String jsonStrData) {
                        QueryProviderSystemVo.QueryProviderSystemResponse providerSystemResponse =
                                JSONObject.parseObject(jsonStrData, QueryProviderSystemVo.QueryProviderSystemResponse.class);
                        // Clearing first keeps the list from growing if this is called again, and
                        // keeps the placeholder at index 0.
                        spinnerList.clear();
                        spinnerList.add(StringUtils.getString(R.string.s_pls_select));
                        for (QueryProviderSystemVo.ProviderSystemData record : providerSystemResponse.getRecords()) {
                            spinnerList.add(record.getName());
                        }
                        ArrayAdapter<String> nextStationAdapter = new ArrayAdapter<>(SendGoodActivity.this, android.R.layout.simple_spinner_item, spinnerList);
                        nextStationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        lns_choose_server_spinner.setAdapter(nextStationAdapter);
                        lns_choose_server_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                SchedulerUtils.reLoadTime();
                                // The placeholder is matched by its text, so picking it sets the
                                // choice back to null.
                                if (StringUtils.getString(R.string.s_pls_select).equals(lns_choose_server_spinner.getSelectedItem().toString())) {
                                    chooseProviderData = null;
                                    FileUtils.writeLogToFile("【发件】切换到未选择服务商~");
                                    return;
                                }
                                String serverName = lns_choose_server_spinner.getSelectedItem().toString();
                                // The first record whose name matches wins, so duplicate names
                                // resolve to the earliest one. If no name matches,
                                // chooseProviderData keeps its previous value.
                                for (QueryProviderSystemVo.ProviderSystemData record : providerSystemResponse.getRecords()) {
                                    if (record.getName().equals(serverName)) {
                                        chooseProviderData = record;
                                        break;
                                    }
                                }
                                DebugUtils.getInstance().debug("选择：" + chooseProviderData);
                                FileUtils.writeLogToFile("【发件】触发选择系统服务商为：" + chooseProviderData);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                SchedulerUtils.reLoadTime();
                            }
                        });
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onResultFail(String message) {
                        // On failure the spinner gets no adapter, so only the placeholder-free
                        // empty spinner remains.
                        WaitDialog.dismiss();
                        PDAUtils.showErrorToast(message);
                    }
                });
    }

    /**
     * Puts the code into the field before asking the server, so the user sees what is being
     * checked. On success the parsed station replaces mNextStationData and focus returns to the
     * waybill input for the next scan.
     */
    public void checkNextStationCode(String code) {
        lns_edit_next_station.setText(code);
        WaitDialog.show("");
        executeApiService(
                buildExpressRefactorApiService().queryNextStationCode(code),
                new BaseCallBackPresenter.OnResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> response, String jsonStrData) {
                        VoiceUtils.getInstance().playSuccess();
                        mNextStationData = JSONObject.parseObject(jsonStrData, NextStationData.class);
                        WaitDialog.dismiss();
                        mCetInput.requestFocus();
                    }

                    @Override
                    public void onResultFail(String message) {
                        // On failure the field and the station are both cleared, so an unverified
                        // code is never sent with a waybill.
                        WaitDialog.dismiss();
                        PDAUtils.showErrorToast(message);
                        lns_edit_next_station.setText("");
                        mNextStationData = null;
                        VoiceUtils.getInstance().playFail();
                    }
                });
    }

    @Override
    protected void handleCode(String keyCode) {
        super.handleCode(keyCode);
    }


    /**
     * Two rows are duplicates only when their waybill numbers are exactly equal.
     */
    @Override
    protected Filter<SendGoodsData> filterDuplicateData(String waybillNumber) {
        return sendGoodsData -> waybillNumber.equals(sendGoodsData.getWaybillNumber());
    }

    /**
     * Warns with a tip and the fail tone, then returns true in every case.
     */
    @Override
    protected boolean handleDuplicateData(String waybillNumber, SendGoodsData existsDataRecord) {
        TipUtils.showTip(getString(R.string.s_cant_scan_repeat));
        VoiceUtils.getInstance().playFail();
        return true;
    }

    @Override
    protected OnDisplayItemListener<SendGoodsData> getOnBindDataListener() {
        return SendGoodsData::getWaybillNumber;
    }

    /**
     * The scan is posted with mNextStationData as it is at that moment, which is null if no
     * station has been resolved yet.
     */
    @Override
    protected Call<ApiResponse<Object>> getScanOutCall(String scanCode) {
        return buildNormalApiService("https://supplier-api.example/", true, "3021").sendGoodsScan(new ScanShipmentVO(scanCode, mNextStationData));
    }

    /**
     * Locking the station field and detaching the camera button keeps every row of one batch on
     * the same station until the batch is uploaded or emptied.
     */
    @Override
    protected void onFirstScanSuccess(List<SendGoodsData> showList, String data, String scanType) {
        lns_edit_next_station.setEnabled(false);
        lns_img_scan_next.setOnClickListener(null);
    }

    /**
     * Turns a scan reply into list rows. The problem-intercept prompt is shown for every reply. If
     * any numbers have not arrived, for example ["A1"], a fail dialog lists them and an empty list
     * is returned, so no row is added. Otherwise the reply's next site becomes the current
     * station.
     */
    @Override
    protected List<SendGoodsData> json2EntityList(String response, String s) {
        SendGoodsScanResponse scanResponse = JSONObject.parseObject(response, SendGoodsScanResponse.class);
        if (problemInterceptPromptDialog == null) {
            problemInterceptPromptDialog = new ProblemInterceptPromptDialog(this);
        }
        problemInterceptPromptDialog.show(scanResponse.getProblemInterceptPromptMap());
        // The fail dialog is recreated with the new numbers rather than updated, so any open one
        // is dismissed first.
        if (ObjectUtils.isNotEmpty(scanResponse.getNoArrivalsNumbers()) && scanResponse.getNoArrivalsNumbers().size() != 0) {
            if (null != scanFailDialog && scanFailDialog.isShowing()) {
                scanFailDialog.dismiss();
                scanFailDialog = null;
            }
            scanFailDialog = new SendScanFailDialog(this, scanResponse.getNoArrivalsNumbers());
            scanFailDialog.show();
            return new ArrayList<>();
        }

        // The server's site overrides whatever the user entered. If it returns code "S01", the
        // field shows "S01" and the row carries "S01".
        mNextStationData = scanResponse.getNextSite();
        lns_edit_next_station.setText(mNextStationData.getCode());
        List<SendGoodsData> sendGoodsData = new ArrayList<>();
        // Builds exactly one row from the reply's scan number, id and time plus the station's
        // code, id, name and type.
        sendGoodsData.add(new SendGoodsData(scanResponse.getScanNumber(), scanResponse.getScanId(), scanResponse.getScanTime(),
                mNextStationData.getCode(), mNextStationData.getId(), mNextStationData.getName(), mNextStationData.getSiteType()));
        return sendGoodsData;
    }

    /**
     * The station is checked on the last cached row rather than on the field, because rows copy
     * the site at scan time. The check fails only when both the site code and the site id are
     * empty.
     */
    @Override
    public boolean uploadCheck() {
        if (getLastCacheData() == null) {
            PDAUtils.showErrorToast(getUploadEmptyListTip());
            return false;
        }
        if (ObjectUtils.isEmpty(getLastCacheData().getSiteCode()) && ObjectUtils.isEmpty(getLastCacheData().getSiteId())) {
            PDAUtils.showErrorToast(StringUtils.getString(R.string.s_pls_enter_next_station));
            return false;
        }
        return super.uploadCheck();
    }

    /**
     * The upload takes its site from the last cached row and sends chooseProviderData as-is.
     */
    @Override
    protected Call<ApiResponse<Object>> getUploadCall(List<SendGoodsData> list) {
        // With ignoreNull set to true, null numbers or ids are dropped, so either list can end up
        // shorter than the rows.
        List<String> codeList = CollectionUtil.map(list, SendGoodsData::getWaybillNumber, true);
        List<Long> scanList = CollectionUtil.map(list, SendGoodsData::getScanRecordId, true);
        return buildNormalApiService("https://supplier-api.example/", true, "3021").uploadGoodsScan(new SendGoodsUploadVo(codeList, scanList, getLastCacheData().getSiteCode(), getLastCacheData().getSiteId(),chooseProviderData));
    }

    /**
     * Resets the screen for a new batch. It unlocks the field, re-attaches the camera button,
     * clears the text, and sets the spinner back to the placeholder along with both selections.
     */
    @Override
    protected void onUploadSuccess(List<SendGoodsData> list, ApiResponse<Object> response, String data) {
        lns_img_scan_next.setOnClickListener(onSecondScanClickListener);
        lns_edit_next_station.setEnabled(true);
        PDAUtils.showSuccessToast(StringUtils.getString(R.string.s_send_good_upload_success));
        lns_edit_next_station.setText("");
        lns_choose_server_spinner.setSelection(0);
        chooseProviderData = null;
        mNextStationData = null;
    }

    /**
     * A row is deleted on the server by its scan record id, sent as a string.
     */
    @Override
    protected Call<ApiResponse<Object>> getDeleteCall(SendGoodsData s) {
        return buildNormalApiService("https://supplier-api.example/", true, "3021").deleteGoodsScan(String.valueOf(s.getScanRecordId()));
    }

    /**
     * When the reported size is 0, the lock set in onFirstScanSuccess is undone, so a new station
     * can be chosen.
     */
    @Override
    public void onDeleteSuccess(SendGoodsData s, int position, int size, String response) {
        super.onDeleteSuccess(s, position, size, response);
        if (0 == size) {
            lns_img_scan_next.setOnClickListener(onSecondScanClickListener);
            lns_edit_next_station.setEnabled(true);
        }
    }

    @Override
    protected Class<SendGoodsData> getDataClass() {
        return SendGoodsData.class;
    }

    /**
     * Focuses the station field first so the result counts as a station, then starts a camera scan
     * whose result goes to checkNextStationCode.
     */
    private final View.OnClickListener onSecondScanClickListener = v -> {
        lns_edit_next_station.requestFocus();
        startScanCode(this::checkNextStationCode);
    };
}
