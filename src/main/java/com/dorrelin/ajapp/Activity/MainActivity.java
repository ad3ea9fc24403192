/*
 * The app's main screen: a two-tab bottom navigation bar holding a home fragment and a
 * personal-center fragment. Startup in initData builds the tabs, starts the offline upload helpers
 * that the stored settings call for, and starts the image merge service. Every onResume asks the
 * presenter for in-app messages, choosing the express or the provider endpoint by system type, and
 * hands them to PDAUtils for display; service-system builds also fetch complaint work orders. An
 * ExistDictEvent from the EventBus runs a dictionary check that chooses the next screen. Back
 * presses use a two-second double-press window to exit, and update-dialog state changes what a
 * back press does.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.CheckRes;
import com.dorrelin.ajapp.Dialog.ComplainHandlingDialog;
import com.dorrelin.ajapp.Fragment.FragmentMenu;
import com.dorrelin.ajapp.Fragment.FragmentMine;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.MainPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.OfflineUploadUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.PermissionUtils;
import com.dorrelin.ajapp.Util.ResponseUtil;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.ServerOfflineUploadUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.data.AppMessageData;
import com.dorrelin.ajapp.event.ExistDictEvent;
import com.dorrelin.ajapp.imgUploadWork.ImgMergeService;
import com.dorrelin.ajapp.kt.SignatureDetectorKt;
import com.dorrelin.ajapp.vo.GetComplaintWorkOrderResultVO;
import com.dorrelin.ajapp.widget.update.UpdateDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 描述： 主界面
 */
public class MainActivity extends BaseActivity implements MainPresenter {

    /**
     * Index 0 is the home tab and index 1 is the personal-center tab; initNavBar re-reads these
     * strings so they follow the current resources.
     */
    private String[] titles = {StringUtils.getString(R.string.s_home), StringUtils.getString(R.string.s_mine)};
    /**
     * Paired by index with titles, selectIcons and the fragments list, so all four must keep the
     * same length and order.
     */
    private int[] normalIcons = {R.drawable.ic_home_normal, R.drawable.ic_me_normal};
    private int[] selectIcons = {R.drawable.ic_home_fill, R.drawable.ic_me_fill};
    /**
     * 首页、个人中心
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the press-again toast. Its initial 0 makes the first
     * press always toast, because the current millis minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * Looked up in initView; initNavBar dereferences it, so the view must be found before the tabs
     * are built.
     */
    private EasyNavigationBar am_nav;


    //是否显示更新
    private boolean isShowUpdate = false;
    //是否强制更新
    private boolean isMustUpdate = false;

    /**
     * Built in showUpdateDialog and dismissed by onBackPressed while an optional update is on
     * screen.
     */
    private UpdateDialog updateDialog;
    /**
     * Created once in initView and reused for every complaint work-order result instead of
     * building a new dialog per response.
     */
    private ComplainHandlingDialog mComplainHandlingDialog;
    /**
     * One-shot latch for results whose selected deliverer id is zero or negative. Nothing in this
     * class resets it, so such results open the dialog at most once per activity instance.
     */
    private volatile boolean isShowedComplainHandlingDialog = false;

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // initNavBar reads this field, so the lookup must happen before the tabs are built.
        am_nav = findViewById(R.id.am_nav);
        // The null check keeps a single dialog instance even if initView runs again.
        if (mComplainHandlingDialog == null) {
            mComplainHandlingDialog = new ComplainHandlingDialog(this);
        }
        // Paired with unregister in onDestroy. Without registration onExistDict never receives
        // events; without unregistering, the default bus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        // Builds the tabs before any upload work starts.
        initNavBar();
        // The offline uploader is initialised only when it already reports offline mode.
        if (OfflineUploadUtils.getInstance().isOffline()) {
            OfflineUploadUtils.getInstance().init();
        }

        // A stored value of "1" under tag_choose_login_system turns on server offline uploading;
        // the offline flag is set before init is called.
        if (MmkvUtlis.getInstance().getValues("tag_choose_login_system").equals("1")) {
            ServerOfflineUploadUtils.getInstance().setOffline(true);
            ServerOfflineUploadUtils.getInstance().init();
        }

        SignatureDetectorKt.refreshDetectConfig();

        // Only service-system builds actually start the image merge service; see startUploadImg.
        startUploadImg();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so messages and work orders are requested again
        // each time; PDAUtils decides what to show.
        getAppSiteMessage();
        // Complaint and bad-review work orders are fetched only in the service system.
        if (PDAUtils.isServiceSystem())
            getWorkOrderMessage();
    }


    /**
     * 获取投诉和差评工单接口
     */
    private void getWorkOrderMessage() {
        // The presenter delivers the payload as a JSON string, which is converted to the result
        // object; a null conversion is ignored and failures are dropped silently.
        getComplaintWorkOrder(new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> res, String msgStore) {
                GetComplaintWorkOrderResultVO complaintWorkOrderResultVO = convertJson(msgStore, GetComplaintWorkOrderResultVO.class);
                if (complaintWorkOrderResultVO != null) {
                    // Posted to the UI thread so the dialog is shown on the main thread whichever
                    // thread delivers the callback.
                    runOnUiThread(() -> showComplainHandlingDialog(complaintWorkOrderResultVO));
                }
            }

            @Override
            public void onResultFail(String msg) {
            }
        });
    }

    private void showComplainHandlingDialog(GetComplaintWorkOrderResultVO complaintWorkOrderResultVO) {
        if (complaintWorkOrderResultVO != null && mComplainHandlingDialog != null) {
            // Showing a dialog attached to a finishing or destroyed activity can throw, so late
            // responses are discarded.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            // Trace: an id of 0 on the first resume sets the latch and shows the dialog, and an id
            // of 0 on the next resume returns early. An id of 5 skips the latch and shows the
            // dialog on every resume.
            if (complaintWorkOrderResultVO.getSelectCountDelivererId() <= 0) {
                if (isShowedComplainHandlingDialog) {
                    return;
                }
                isShowedComplainHandlingDialog = true;
            }
            mComplainHandlingDialog.show(
                    complaintWorkOrderResultVO.getSelectCountDelivererId(),
                    complaintWorkOrderResultVO.getProcessingCount(),
                    complaintWorkOrderResultVO.getCompletedCount(),
                    complaintWorkOrderResultVO.getComplaintWorkOrderList()
            );
        }
    }

    /**
     * 获取系统弹窗
     */
    private void getAppSiteMessage() {
        // Both branches store the message count, then pass the list to PDAUtils.showAppTipDialog.
        // They differ in endpoint, in what signing does, and in how read receipts are sent.
        if (PDAUtils.isExpressSystem()) {
            getSystemAppMessage(new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> res, String msgStore) {
                    List<AppMessageData> appMessageData = JSONArray.parseArray(msgStore, AppMessageData.class);
                    // Stored as a string, for example 3 messages become "3".
                    MmkvUtlis.getInstance().setValues("tag_app_message_all_size", appMessageData.size() + "");
                    PDAUtils.showAppTipDialog(appMessageData, new PDAUtils.AppTipCallBack() {
                        @Override
                        public void onSign(AppMessageData msg) {
                        }

                        @Override
                        public void onRead(AppMessageData msg) {
                            //站内信已读
                            readMessage(msg.getMessageId(), null);
                            Log.e("TAG_ME", "已阅读" + msg.getTitle());
                        }

                    });
                }

                @Override
                public void onResultFail(String msg) {
                    Log.e("TAG_ME", "快递站内信加载失败 __ " + msg);
                    // The failure is written to the log file as well as logcat, so it can be
                    // inspected later.
                    FileUtils.writeLogToFile("快递系统站内信加载失败 __ " + msg);
                }
            });
        } else {
            getProviderAppMessage(new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> res, String msgStore) {
                    List<AppMessageData> appMessageData = JSONArray.parseArray(msgStore, AppMessageData.class);
                    MmkvUtlis.getInstance().setValues("tag_app_message_all_size", appMessageData.size() + "");
                    PDAUtils.showAppTipDialog(appMessageData, new PDAUtils.AppTipCallBack() {
                        @Override
                        public void onSign(AppMessageData msg) {
                            // Type 12 messages branch on reminderJump to choose a target screen.
                            // Type 5 always opens package details. Any other type does nothing on
                            // sign.
                            if (msg.getMsgType() == 12) {
                                switch (msg.getReminderJump()) {
                                    case 1:
                                        //快递详情
                                        if (msg.getTaskId() != null && !Objects.equals(msg.getTaskId(), 0L)) {
                                            TaskPkgDetailsActivity.start(
                                                    MainActivity.this,
                                                    msg.getWaybillNumber(),
                                                    String.valueOf(msg.getTaskId()),
                                                    msg.getDispatchTaskNumber()
                                            );
                                        }
                                        break;
                                    case 2:
                                        //揽件任务
                                        if (msg.getTaskId() != null && !Objects.equals(msg.getTaskId(), 0L)) {
                                            // Opens the pickup task list for the message's task id
                                            // and dispatch task number.
                                            TaskPkgListActivity.start(
                                                    MainActivity.this,
                                                    String.valueOf(msg.getTaskId()),
                                                    msg.getDispatchTaskNumber()
                                            );
                                        }
                                        break;
                                    case 3:
                                        // Target 3 routes through PermissionUtils with a fixed key
                                        // instead of opening an activity directly.
                                        PermissionUtils.jumpActivity("linear_delivery_task");
                                        break;
                                    default:
                                        break;
                                }
                            } else if (msg.getMsgType() == 5) {
                                //快递详情
                                if (msg.getTaskId() != null && !Objects.equals(msg.getTaskId(), 0L)) {
                                    TaskPkgDetailsActivity.start(
                                            MainActivity.this,
                                            msg.getWaybillNumber(),
                                            String.valueOf(msg.getTaskId()),
                                            msg.getDispatchTaskNumber()
                                    );
                                }
                            }
                        }

                        @Override
                        public void onRead(AppMessageData msg) {
                            //站内信已读
                            readMessage(msg.getMessageId(), msg.getMessageIdList());
                            Log.e("TAG_ME", "已阅读" + msg.getTitle());
                        }

                    });
                }

                @Override
                public void onResultFail(String msg) {
                    Log.e("TAG_ME", "服务商系统站内信加载失败 __ " + msg);
                    FileUtils.writeLogToFile("服务商系统站内信加载失败 __ " + msg);
                }
            });
        }
    }

    /**
     * 站内阅读
     *
     * @param messageIdList
     */
    private void readMessage(int messageId, List<Integer> messageIdList) {
        // Picks the same system as getAppSiteMessage. Express marks one id as read, the provider
        // marks a list, and results of either are only logged.
        if (PDAUtils.isExpressSystem()) {
            readSystemAppMessage(messageId, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> res, String msgStore) {
                    Log.e("TAG_ME", "已读快递信息结果：" + msgStore);
                }

                @Override
                public void onResultFail(String msg) {
                    Log.e("TAG_ME", "已读快递信息结果：" + msg);
                }
            });
        } else {
            readProviderAppMessage(messageIdList, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> res, String msgStore) {
                    Log.e("TAG_ME", "已读服务商信息结果：" + msgStore);
                }

                @Override
                public void onResultFail(String msg) {
                    Log.e("TAG_ME", "已读服务商信息结果：" + msg);
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initNavBar();

    }

    //设置导航栏样
    public void initNavBar() {
        // Clearing first keeps the list at two entries. Without it each rebuild would append,
        // giving four fragments after the first configuration change. Each rebuild creates new
        // fragment instances.
        fragments.clear();
        fragments.add(new FragmentMenu());
        fragments.add(new FragmentMine());
        // Re-resolved so the titles follow the resources current at rebuild time, not those read
        // when the field was initialised.
        titles = new String[]{StringUtils.getString(R.string.s_home), StringUtils.getString(R.string.s_mine)};

        // The builder takes the title, icon and fragment arrays by index and attaches the
        // fragments through the support fragment manager.
        am_nav.defaultSetting()
                .titleItems(titles)
                .iconSize(22)
                .normalTextColor(Color.parseColor("#bfbfbf"))
                .selectTextColor(GlobalUtil.getResColor(R.color.main_color))
                .normalIconItems(normalIcons)
                .selectIconItems(selectIcons)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .mode(0)
                .build();

    }

    //检查更新
    private void CheckUpdate() {
        showLoading(this, StringUtils.getString(R.string.s_checking_update));
        Retrofit mRetrofit = RetrofitUtils.getInstance().getUpdateRetrofit("https://update.example/", true,
                "YOUR_APP_ID", MmkvUtlis.getInstance().getValues("tag_user_login_token"));

        //获取ApiService
        ApiService apiService = mRetrofit.create(ApiService.class);

        apiService
                .checkUpdate("新快递揽收app-Android")
                .enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                        if (response.body() == null) {
                            showComplete();
                            return;
                        }
                        if (ResponseUtil.isSuccess(response)) {//确保接口请求成功
                            if (ObjectUtils.isNotEmpty(response.body().getData())) {

                                CheckRes checkRes = JSONArray.parseObject(JSON.toJSON(response.body().getData()).toString(), CheckRes.class);
                                if (ObjectUtils.isNotEmpty(checkRes)) {
                                    //不更新时间
                                    if (MmkvUtlis.getInstance().getValues("tag_no_update_time") != null) {
                                        if (!MmkvUtlis.getInstance().getValues("tag_no_update_time").equals("")) {
                                            //强制更新时始终弹出
                                            if (checkRes.getCompel() == 1) {
                                                showComplete();
                                                showUpdateDialog(checkRes);
                                            } else {//可以不更新的，就不更新
                                                boolean isSame = DateUtils.equals(DateUtils.toDate(MmkvUtlis.getInstance().getValues("tag_no_update_time"), "yyyy-MM-dd"), DateUtils.toDate(TimeUtils.getNowString(), "yyyy-MM-dd"));

                                                showComplete();
                                                //日期判断,如果当前日期与上次不更新日期一致就不再继续弹
                                                if (!isSame) {
                                                    showUpdateDialog(checkRes);
                                                }
                                            }
                                        } else {
                                            showComplete();
                                            showUpdateDialog(checkRes);
                                        }
                                    } else {
                                        showComplete();
                                        showUpdateDialog(checkRes);
                                    }
                                }
                            }
                        } else {
                            if (response.body().getStatus().equals("ERROR")) {
                                if (ResponseUtil.isLogOut(response)) {
                                    TipUtils.showQuitTip(response.body().getMsg());
                                } else {
                                    showComplete();
                                    //需要登录后更新
                                    MmkvUtlis.getInstance().setValues("tag_need_login_to_update", "1");
                                }
                            } else {
                                showComplete();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        showComplete();
                    }
                });
    }

    private void showUpdateDialog(CheckRes checkRes) {
        //服务端的版本高于当前版本进行更新
        if (checkRes.getVersionCode() > AppUtils.getAppVersionCode() && ObjectUtils.isNotEmpty(checkRes.getUrl())) {
            if (isShowUpdate) {
                return;
            }
            isShowUpdate = true;
            isMustUpdate = checkRes.getCompel() == 1;

            updateDialog = new UpdateDialog.Builder()
                    //(可选)设置当前版本号
                    .setNowVersion(AppUtils.getAppVersionName())
                    //(可选)设置更新的版本
                    .setNewVersion(checkRes.getVersionInfo())
                    //(可选)设置更新内容
                    .setContent(checkRes.getRemark())
                    //(可选)设置是否强制升级，默认不强制升级
                    .setCancelable(!isMustUpdate)
                    //(可选)设置Debug模式,不设置默认false
                    .setDebug(true)
                    //(必须)设置更新下载的地址
                    .setDownloadUrl(checkRes.getUrl())
                    .build();
            updateDialog.showUpdateDialog(MainActivity.this);
            updateDialog.setUpdateListener(new UpdateDialog.OnUpdateListener() {
                @Override
                public void onUpdateError() {
                    // This callback may run off the main thread, so the toast and dismissal are
                    // posted to the UI thread.
                    runOnUiThread(() -> {
                        ToastUtils.show(R.string.s_update_error);
                        updateDialog.dismissUpdateDialog();
                    });
                }

                @Override
                public void onClose() {
                    //弹窗关闭才能再弹
                    isShowUpdate = false;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // While an optional update is showing, back closes it. While a forced update is showing,
        // back can only exit through the double press.
        if (isShowUpdate) {
            if (!isMustUpdate) {
                // isShowUpdate is set true only in showUpdateDialog, which builds updateDialog in
                // the same call, so the dialog exists here.
                updateDialog.dismissUpdateDialog();
                isShowUpdate = false;
            } else {
                // Trace: with exitTime 0, a press at 10000 ms gives a gap of 10000, above 2000, so
                // it toasts and records 10000. A press at 11500 gives a gap of 1500 and exits.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    ToastUtils.show(R.string.s_quit_more);
                    exitTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                    AppUtils.exitApp();
                }
            }
        } else {
            //两次返回间隔不超过2秒则退出
            if (!(System.currentTimeMillis() - exitTime > 2000)) {
                System.exit(0);
                AppUtils.exitApp();
            } else {
                ToastUtils.show(R.string.s_quit_more);
                exitTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * Delivered on the main thread, so the wait dialog can be shown directly from the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExistDict(ExistDictEvent event) {
        // The wait dialog is dismissed in both the success and the failure callbacks, so it never
        // stays up after the request ends.
        WaitDialog.show("");

        existDict(new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> res, String msgStore) {
                WaitDialog.dismiss();
                // The payload is parsed as a boolean: "true" in any letter case opens the
                // return-code scan screen, and anything else, including null, routes by the
                // event's id.
                if (Boolean.parseBoolean(msgStore)) {
                    Intent intent = new Intent(MainActivity.this, ScanReturnCodeActivity.class);
                    startActivity(intent);
                } else {
                    PermissionUtils.jumpActivity(event.getId());
                }
            }

            @Override
            public void onResultFail(String msg) {
                WaitDialog.dismiss();
                // The server message is shown to the user and logged under its own tag.
                ToastUtils.show(msg);
                Log.e("weilgu", "onExistDict onResultFail msg = " + msg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 启动签收上传图片服务
     */
    private void startUploadImg() {
        // Only the service system uploads sign-off images.
        if (PDAUtils.isServiceSystem()) {
            // From API 26 the service is started as a foreground service; the platform then
            // requires it to call startForeground promptly or it is stopped with an error.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, ImgMergeService.class));
            } else {
                startService(new Intent(this, ImgMergeService.class));
            }
        }
    }
}
