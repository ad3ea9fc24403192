/*
 * Shows the device identifier and lets the user ask a server whether a newer app build exists.
 * Tapping the update row starts a worker thread that checks connectivity and a stored login token,
 * then enqueues a Retrofit request. A successful reply is turned into a CheckRes and passed to
 * showUpdateDialog. The flags isShowUpdate and isMustUpdate are set when the dialog opens, and
 * they decide how the back arrow and the system back key behave while it is visible.
 */
package com.dorrelin.ajapp.Activity;

import android.device.DeviceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.CheckRes;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.widget.update.UpdateDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LookAboutActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ala_back;
    private LinearLayout ala_check_update;
    private TextView ala_pda_id;
    private DeviceManager deviceManager;

    private UpdateDialog updateDialog;
    /**
     * True while an update dialog is open. It is set in showUpdateDialog and cleared by the
     * dialog's onClose callback or by the back handlers, and it stops a second dialog from
     * opening.
     */
    private boolean isShowUpdate = false;
    /**
     * Copied from the reply's compel flag, where 1 means mandatory. A mandatory dialog is built
     * non-cancelable, and onBackPressed ignores the back key while it shows.
     */
    private boolean isMustUpdate = false;

    @Override
    public int getLayout() {
        return R.layout.activity_look_about;
    }

    @Override
    public void initView() {
        ala_back = findViewById(R.id.ala_back);
        ala_check_update = findViewById(R.id.ala_check_update);
        ala_pda_id = findViewById(R.id.ala_pda_id);

        ala_back.setOnClickListener(this);
        ala_check_update.setOnClickListener(this);
    }

    @Override
    public void initData() {
        deviceManager = new DeviceManager();
        // When isPDA() is true the id comes from DeviceManager, otherwise from getDeviceImei();
        // joining it to an empty string gives the text the view needs.
        ala_pda_id.setText(""+(isPDA()?new DeviceManager().getDeviceId():getDeviceImei()));

    }

    @Override
    public void onClick(View v) {
        if (v == ala_back) {
            // The back arrow closes an open update dialog first, even a mandatory one, and
            // finishes the activity only when no dialog is showing.
            if(isShowUpdate){
                updateDialog.dismissUpdateDialog();
                isShowUpdate = false;
            }else{
                finish();
            }
        }
        else if (v == ala_check_update){
            // The check runs on a new thread. When the network is unavailable only the failure
            // toast appears, and when no login token is stored nothing happens at all.
            new Thread(()->{
                if (NetworkUtils.isAvailable()){
                    // Clearing the stored skip date before asking makes the date check in
                    // onResponse take its empty-string branch, so an earlier skip does not
                    // suppress a manual check.
                    MmkvUtlis.getInstance().setValues("tag_no_update_time","");
                    if (ObjectUtils.isNotEmpty(MmkvUtlis.getInstance().getValues("tag_user_login_token"))){
                        // The login token is read again here and passed with the fixed arguments
                        // that build the update client; checkUpdate receives a fixed app
                        // identifier string.
                        RetrofitUtils.getInstance().getUpdateRetrofit("https://update.example/",  true, "6636",
                                MmkvUtlis.getInstance().getValues("tag_user_login_token"))
                                .create(ApiService.class)
                                .checkUpdate("新快递揽收app-Android")
                                .enqueue(new Callback<ApiResponse<Object>>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                            // A reply without a body is dropped silently, with no
                                            // toast.
                                            if (response.body() == null){
                                                return;
                                            }
                                            if(ResponseUtil.isSuccess(response)) {
                                                if (ObjectUtils.isNotEmpty(response.body().getData())) {
                                                    Log.e("TAG_ME", "---" + response.body().getData());
                                                    // The data arrives as an untyped Object, so fastjson
                                                    // serialises it back to JSON text and then parses
                                                    // that text into CheckRes.
                                                    CheckRes checkRes = JSONArray.parseObject(JSON.toJSON(response.body().getData()).toString(), CheckRes.class);
                                                    if (ObjectUtils.isNotEmpty(checkRes)) {
                                                        // The dialog is offered when the stored skip date is
                                                        // null, empty, or a different calendar day from
                                                        // today. Only a stored date equal to today, compared
                                                        // at yyyy-MM-dd precision, suppresses it.
                                                        if (MmkvUtlis.getInstance().getValues("tag_no_update_time")!=null){
                                                            if (!MmkvUtlis.getInstance().getValues("tag_no_update_time").equals("")){
                                                                if(!DateUtils.equals(DateUtils.toDate(MmkvUtlis.getInstance().getValues("tag_no_update_time"),"yyyy-MM-dd")
                                                                        ,DateUtils.toDate(TimeUtils.getNowString(),"yyyy-MM-dd"))){
                                                                    showUpdateDialog(checkRes);
                                                                }
                                                            }else {
                                                                showUpdateDialog(checkRes);
                                                            }
                                                        }else {
                                                            showUpdateDialog(checkRes);
                                                        }
                                                    }
                                                }
                                            }else {
                                                // A failed reply whose status is ERROR and which
                                                // ResponseUtil treats as logged out shows the server
                                                // message through the quit tip. Every other failure
                                                // shows the generic update-failure toast.
                                                if(response.body().getStatus().equals("ERROR")){
                                                    if(ResponseUtil.isLogOut(response)){
                                                        TipUtils.showQuitTip(response.body().getMsg());
                                                    }else {
                                                        ToastUtils.show(R.string.s_check_update_fail);
                                                    }
                                                }else {
                                                    ToastUtils.show(R.string.s_check_update_fail);
                                                }
                                            }
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                        // Transport failures such as timeouts are shown as a toast
                                        // and also appended to the log file with the throwable's
                                        // message.
                                        ToastUtils.show(R.string.s_check_update_fail);
                                        FileUtils.writeLogToFile("[更新]检查更新失败，原因：接口请求超时-->" + t.getMessage());
                                    }
                                });
                    }
                }else {
                    ToastUtils.show(R.string.s_check_fail);
                }
            }).start();
        }
    }

    /**
     * A dialog opens only when the reply's versionCode is greater than the installed code and it
     * carries a download URL. For example, remote 12 against installed 11 opens the dialog, while
     * remote 11 gives the up-to-date toast. A newer code with an empty URL does nothing.
     */
    private void showUpdateDialog(CheckRes vieoBean) {
        if(vieoBean.getVersionCode()>AppUtils.getAppVersionCode()){//判断是否需要更新
            if(ObjectUtils.isNotEmpty(vieoBean.getUrl())){
                // Prevents stacked dialogs when a second check completes while one is still open.
                if(isShowUpdate){
                    return;
                }
                isShowUpdate = true;
                // Example: compel 1 makes isMustUpdate true, so the builder gets cancelable false;
                // any other value leaves the dialog cancelable.
                isMustUpdate = vieoBean.getCompel() == 1;
                updateDialog = new UpdateDialog.Builder()
                        .setNowVersion(AppUtils.getAppVersionName())
                        .setNewVersion(vieoBean.getVersionInfo())
                        .setContent(vieoBean.getRemark())
                        .setCancelable(!isMustUpdate)
                        .setDebug(true)
                        .setDownloadUrl(vieoBean.getUrl())
                        .build();
                // The listener is attached after the dialog is shown. Its onClose resets
                // isShowUpdate so that a later check can open a new dialog.
                updateDialog.showUpdateDialog(this);
                updateDialog.setUpdateListener(new UpdateDialog.OnUpdateListener() {
                    @Override
                    public void onUpdateError() {
                        // This callback arrives off the main thread, so the toast and dismissal
                        // are posted to the UI thread.
                        runOnUiThread(() -> {
                            ToastUtils.show(R.string.s_update_error);
                            updateDialog.dismissUpdateDialog();
                        });
                    }

                    @Override
                    public void onClose() {
                        isShowUpdate =false;
                    }
                });
            }
        }else {
            ToastUtils.show(R.string.s_version_ok);
        }
    }

    @Override
    public void onBackPressed() {
        // With an optional dialog open, the key only closes it. With a mandatory one the key is
        // consumed and the activity stays. Without a dialog, the default back handling runs.
        if(isShowUpdate){
            if(!isMustUpdate){
                updateDialog.dismissUpdateDialog();
                isShowUpdate = false;
            }
        }else{
            super.onBackPressed();
        }
    }
}
