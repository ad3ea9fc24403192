/*
 * Shows the offline scan records kept on the device, lets the user filter them by package number,
 * tick some of them and upload the ticked ones to a remote service. initView wires the controls
 * once; onResume reloads every record through GetOfflineRecords and registers for UI messages, and
 * onPause removes that registration again. Both listing paths build a fresh OfflineRecordAdapter
 * whose check callback replaces the shared uploadList, which is reset to empty whenever the list
 * is rebuilt. Uploading runs on a worker thread that checks network, selection, an upload flag and
 * a stored token, falling back to login to get a token first; a successful upload deletes the sent
 * records locally and reloads the list.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.crypto.digest.DigestUtil;

import com.dorrelin.ajapp.Adapter.OfflineRecordAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.ScanBean;
import com.dorrelin.ajapp.Bean.UploadScanBean;
import com.dorrelin.ajapp.Bean.UserBean;
import com.dorrelin.ajapp.Bean.UserRes;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the controls, so all taps route through onClick, and as a
 * UiMessageUtils callback, so app-wide messages arrive in handleMessage while the screen is
 * resumed.
 */
public class LookSaveResultActivity extends BaseActivity implements View.OnClickListener, UiMessageUtils.UiMessageCallback {

    private ImageView alsr_back;
    private ClearEditText alsr_edit_content;
    private TextView alsr_upload;

    /**
     * After each listing exactly one of alsr_nest (records found), alsr_no_data (store is empty)
     * and alsr_no_search (search had no hits) is visible.
     */
    private NestedScrollView alsr_nest;
    private RecyclerView alsr_list_record;
    private TextView alsr_no_data;
    private TextView alsr_no_search;

    private ImageView alsr_search;
    private TextView alsr_select_all;
    private TextView alsr_select_no;
    private TextView alsr_txt_count;
    private TextView alsr_show_all;

    /**
     * Stays null until a listing finds at least one record; the select and show-all handlers
     * return early while it is null.
     */
    private OfflineRecordAdapter mRecordAdapter;

    /**
     * Holds the records the current adapter last reported as ticked through onCheck; the upload
     * code reads it when it runs, not when the button was tapped.
     */
    private List<ScanBean> uploadList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_look_save_result;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Appends a log entry tagged with the stored account each time the view is built.
        FileUtils.writeLogToFile("（账号" + MmkvUtlis.getInstance().getValues("tag_user_account") + "）进入离线记录界面进行查看离线包裹记录...");

        alsr_back = findViewById(R.id.alsr_back);
        alsr_edit_content = findViewById(R.id.alsr_edit_content);
        alsr_upload = findViewById(R.id.alsr_upload);
        alsr_search = findViewById(R.id.alsr_search);
        alsr_nest = findViewById(R.id.alsr_nest);
        alsr_list_record = findViewById(R.id.alsr_list_record);
        alsr_no_data = findViewById(R.id.alsr_no_data);
        alsr_no_search = findViewById(R.id.alsr_no_search);
        alsr_select_all = findViewById(R.id.alsr_select_all);
        alsr_select_no = findViewById(R.id.alsr_select_no);
        alsr_txt_count = findViewById(R.id.alsr_txt_count);
        alsr_show_all = findViewById(R.id.alsr_show_all);

        alsr_back.setOnClickListener(this);
        alsr_search.setOnClickListener(this);
        alsr_upload.setOnClickListener(this);
        alsr_select_all.setOnClickListener(this);
        alsr_select_no.setOnClickListener(this);
        alsr_select_no.setOnClickListener(this);
        alsr_show_all.setOnClickListener(this);

        // The keyboard's search key runs the same search as the search icon; returning false
        // leaves the default editor action handling in place.
        alsr_edit_content.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                toSearchPkg();
            }
            return false;
        });

    }

    /**
     * Searches the local store by the trimmed input, so "  A123 " queries "A123"; blank input only
     * shows a toast and leaves the list as it was.
     */
    private void toSearchPkg() {
        String content = alsr_edit_content.getText().toString().trim();
        if (ObjectUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.s_record_no_input_pkg_num) + "！");
        } else {
            hideInput();
            showLoading(this);
            List<ScanBean> records = DataUtils.findByPkgNum(content);
            // Drops any selection reported by the previous adapter, so an upload sends nothing
            // until the new adapter reports ticks.
            uploadList = new ArrayList<>();
            if (records.size() > 0) {
                alsr_nest.setVisibility(View.VISIBLE);
                alsr_no_data.setVisibility(View.GONE);
                alsr_no_search.setVisibility(View.GONE);
                mRecordAdapter = new OfflineRecordAdapter(records, this);
                mRecordAdapter.setOnRecordListener(new OfflineRecordAdapter.RecordListener() {
                    @Override
                    public void onDelete() {
                        // A delete from the search results reloads the full record list, so the
                        // filter is lost after deleting.
                        GetOfflineRecords();
                    }

                    @Override
                    public void onCheck(List<ScanBean> datas) {
                        uploadList = datas;
                    }
                });
                alsr_list_record.setLayoutManager(new LinearLayoutManager(this));
                alsr_list_record.setAdapter(mRecordAdapter);
                // The counter shows the number of matches here, and "0" in the no-hit branch.
                alsr_txt_count.setText(records.size() + "");
            } else {
                alsr_nest.setVisibility(View.GONE);
                alsr_no_data.setVisibility(View.GONE);
                alsr_no_search.setVisibility(View.VISIBLE);
                alsr_txt_count.setText("0");
            }
            // The query runs synchronously on the UI thread, so the loading indicator is dismissed
            // as soon as the views are updated.
            showComplete();
        }
    }

    /**
     * 显示软键盘
     */
    public static void showInput(Context context, ClearEditText editText) {
        // The field is made focusable and given focus first, because showSoftInput acts on the
        // focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, 0);
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token so the keyboard closes whichever view currently holds
        // focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up records added or removed while the screen was hidden;
        // the listener registered here is removed in onPause.
        GetOfflineRecords();

        UiMessageUtils.getInstance().addListener(this);
    }

    /**
     * Rebuilds the list from every stored record, replacing any search result and creating a new
     * adapter and listener each time.
     */
    private void GetOfflineRecords() {
        List<ScanBean> records = DataUtils.findAllData();
        uploadList = new ArrayList<>();
        // The count is set before branching, so an empty store shows "0" alongside the no-data
        // view.
        alsr_txt_count.setText(records.size() + "");
        if (records.size() > 0) {
            alsr_nest.setVisibility(View.VISIBLE);
            alsr_no_data.setVisibility(View.GONE);
            alsr_no_search.setVisibility(View.GONE);
            mRecordAdapter = new OfflineRecordAdapter(records, this);
            mRecordAdapter.setOnRecordListener(new OfflineRecordAdapter.RecordListener() {
                @Override
                public void onDelete() {
                    GetOfflineRecords();
                }

                @Override
                public void onCheck(List<ScanBean> datas) {
                    uploadList = datas;
                }
            });
            alsr_list_record.setLayoutManager(new LinearLayoutManager(this));
            alsr_list_record.setAdapter(mRecordAdapter);
        } else {
            alsr_nest.setVisibility(View.GONE);
            alsr_no_data.setVisibility(View.VISIBLE);
            alsr_no_search.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Controls are matched by identity against the fields bound in initView.
        if (v == alsr_back) {

            finish();

        } else if (v == alsr_search) {

            toSearchPkg();

        } else if (v == alsr_select_all) {

            if (mRecordAdapter == null) {
                return;
            }

            mRecordAdapter.selectAll();

        } else if (v == alsr_select_no) {

            if (mRecordAdapter == null) {
                return;
            }

            mRecordAdapter.selectNone();

        } else if (v == alsr_show_all) {

            if (mRecordAdapter == null) {
                return;
            }

            // Show all clears the search text and the old adapter's ticks, then rebuilds the full
            // list.
            alsr_edit_content.setText("");
            hideInput();
            mRecordAdapter.selectNone();
            GetOfflineRecords();

        } else if (v == alsr_upload) {
            // The loading indicator starts on the UI thread; the checks and request setup then run
            // on a new thread.
            showLoading(this);
            new Thread(() -> {

                if (NetworkUtils.isAvailable()) {

                    List<UploadScanBean> uploadBeans = new ArrayList<>();

                    // Nothing ticked means nothing to send: the user is told and loading ends.
                    if (uploadList.size() == 0) {
                        ToastUtils.showShort(R.string.s_upload_data_null);
                        showComplete();
                        return;
                    }

                    // A stored upload flag of "0" blocks the upload before any request is made.
                    if (MmkvUtlis.getInstance().getValues("tag_allow_upload").equals("0")) {
                        ToastUtils.showShort(R.string.s_uploading_back);
                        showComplete();
                        return;
                    }

                    // With a stored token the upload goes out directly; without one, login fetches
                    // a token and uploads in its callback.
                    if (ObjectUtils.isNotEmpty(MmkvUtlis.getInstance().getValues("tag_user_login_token"))) {

                        for (ScanBean scanBean : uploadList) {
                            UploadScanBean uploadScanBean = new UploadScanBean();
                            uploadScanBean.setPackageNum(scanBean.getPackageNum());
                            uploadScanBean.setBatchNum(scanBean.getBatchNum());
                            uploadScanBean.setEquipmentNum(scanBean.getEquipmentNum());
                            uploadScanBean.setClientCustomerCode(scanBean.getClientCustomerCode());
                            // The operation id is resolved from the same stored token for each
                            // record, so every record in one upload carries the same value.
                            uploadScanBean.setOperationId(DataUtils.resolveOperationId(MmkvUtlis.getInstance().getValues("tag_user_login_token")));

                            uploadBeans.add(uploadScanBean);
                        }

                        // The client is built per request from a base address, a second fixed
                        // argument and the token; enqueue is asynchronous, so the worker thread
                        // ends before any callback runs.
                        RetrofitUtils.getInstance().getRetrofit("https://wms.company.example/", "7072", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).uploadDevice(uploadBeans).enqueue(new Callback<ApiResponse<Object>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {

                                // Loading is dismissed before the body is inspected, so every
                                // response path ends it.
                                showComplete();
                                if (response.body() == null) {
                                    ToastUtils.showShort(R.string.s_upload_fail);
                                    return;
                                }

                                if (ResponseUtil.isSuccess(response)) {
                                    ToastUtils.showShort(R.string.s_upload_success);
                                    // Only the records that were just sent are deleted locally;
                                    // the list is then cleared and the view rebuilt on the UI
                                    // thread.
                                    DataUtils.deleteListData(uploadList);
                                    uploadList.clear();

                                    runOnUiThread(() -> {
                                        GetOfflineRecords();
                                    });
                                } else {
                                    // A logged-out response shows the server's message in a quit
                                    // prompt instead of the generic failure toast.
                                    if (ResponseUtil.isLogOut(response)) {
                                        TipUtils.showQuitTip(response.body().getMsg());
                                        return;
                                    }
                                    ToastUtils.showShort(R.string.s_upload_fail);
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                showComplete();
                                ToastUtils.showShort(R.string.s_upload_fail);
                            }
                        });


                    } else {
                        // login only enqueues its request, so loading is dismissed at once and the
                        // login callback carries on with the upload.
                        login();
                        showComplete();
                    }
                } else {
                    ToastUtils.showShort(R.string.s_upload_cant_tip);
                    showComplete();
                }
            }).start();
        }
    }

    /**
     * Signs in with the stored account and password to get a new token, then performs the same
     * upload as onClick. The password is hashed as the MD5 hex of its MD5 hex, for example
     * md5Hex(md5Hex(p)), and sent with the current time in milliseconds.
     */
    private void login() {

        String password = MmkvUtlis.getInstance().getValues("tag_user_password");
        String md5Key = DigestUtil.md5Hex(password);
        String passWord = DigestUtil.md5Hex(md5Key);

        RetrofitUtils.getInstance().getRetrofit("https://system.company.example/", "7070").create(ApiService.class).login(new UserBean(MmkvUtlis.getInstance().getValues("tag_user_account"), passWord, System.currentTimeMillis(), 0)).enqueue(new Callback<ApiResponse<Object>>() {
            @Override
            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                if (response.body() == null) {
                    return;
                }

                if (ResponseUtil.isSuccess(response)) {
                    // The response data is turned back into JSON text and parsed into UserRes;
                    // storing the token lets later uploads skip login.
                    UserRes res = JSONArray.parseObject(JSON.toJSON(response.body().getData()).toString(), UserRes.class);
                    MmkvUtlis.getInstance().setValues("tag_user_login_token", res.getToken());

                    List<UploadScanBean> uploadBeans = new ArrayList<>();
                    // Builds the same upload entries as onClick, reading uploadList as it stands
                    // when the login response arrives.
                    for (ScanBean scanBean : uploadList) {
                        UploadScanBean uploadScanBean = new UploadScanBean();
                        uploadScanBean.setPackageNum(scanBean.getPackageNum());
                        uploadScanBean.setBatchNum(scanBean.getBatchNum());
                        uploadScanBean.setEquipmentNum(scanBean.getEquipmentNum());
                        uploadScanBean.setClientCustomerCode(scanBean.getClientCustomerCode());
                        uploadScanBean.setOperationId(DataUtils.resolveOperationId(MmkvUtlis.getInstance().getValues("tag_user_login_token")));
                        uploadBeans.add(uploadScanBean);
                    }

                    RetrofitUtils.getInstance().getRetrofit("https://wms.company.example/", "7072", MmkvUtlis.getInstance().getValues("tag_user_login_token")).create(ApiService.class).uploadDevice(uploadBeans).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {

                            if (response.body() == null) {
                                return;
                            }

                            if (ResponseUtil.isSuccess(response)) {
                                ToastUtils.showShort(R.string.s_upload_success);
                                DataUtils.deleteListData(uploadList);
                                uploadList.clear();
                                runOnUiThread(() -> {
                                    GetOfflineRecords();
                                });
                            } else {
                                if (ResponseUtil.isLogOut(response)) {
                                    TipUtils.showQuitTip(response.body().getMsg());
                                    return;
                                }
                                ToastUtils.showShort(R.string.s_upload_fail);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            ToastUtils.showShort(R.string.s_upload_fail);
                        }
                    });
                    // Runs right after the upload is enqueued, so loading ends before the upload
                    // result arrives.
                    showComplete();
                } else {
                    // A status of "ERROR" is reported as an account problem; any other failed
                    // status is reported as a server error.
                    if (response.body().getStatus().equals("ERROR")) {
                        ToastUtils.showShort(R.string.s_upload_account_error);
                        showComplete();
                    } else {
                        ToastUtils.showShort(R.string.s_upload_server_error);
                        showComplete();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                ToastUtils.showShort(R.string.s_upload_back_server_error);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the registration in onResume so messages are not handled while the screen is
        // paused.
        UiMessageUtils.getInstance().removeListener(this);
    }

    @Override
    public void handleMessage(UiMessageUtils.UiMessage message) {
        // Only messages with id 2 are handled: they show the success toast and reload the list on
        // the UI thread.
        if (message.getId() == 2) {
            ToastUtils.showShort(R.string.s_upload_success);
            runOnUiThread(this::GetOfflineRecords);
        }
    }
}
