/*
 * Static helpers for a handheld scanning app: locale and delimiter string handling, hardware
 * detection, reading the logged-in user from a token kept in the MmkvUtlis store, coloured toasts,
 * DialogX dialogs, and keyboard and clipboard access. The dialogs report user choices through
 * small callback interfaces, most of whose dismissal methods default to doing nothing. The two
 * picker dialogs fetch rows through RetrofitUtils on open and on every search, and fill a
 * RecyclerView adapter with the result. The message dialog walks a caller-supplied list one entry
 * at a time, re-showing itself after each entry is removed. Shared state lives only in the store,
 * under keys such as the login token, the message total, the chosen system and the language index.
 */
package com.dorrelin.ajapp.Util;

import android.content.ClipboardManager;
import android.content.Context;
import android.device.DeviceManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.util.CharsetUtil;
import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.BaseLoadMoreDataAdapter;
import com.dorrelin.ajapp.Adapter.TaskSenderAdapter;
import com.dorrelin.ajapp.Base.MyApplication;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Bean.CollectUserRes;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Http.ApiService;
import com.dorrelin.ajapp.Presenter.TaskDistributionPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.AppMessageData;
import com.dorrelin.ajapp.data.QuerySiteData;
import com.dorrelin.ajapp.data.QueryTaskSenderData;
import com.dorrelin.ajapp.data.TaskDelivererData;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.DialogXStyle;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method shown here is static, so callers use the class without creating an instance; the
 * nested callback interfaces and the adapter are the only types it adds.
 */
public class PDAUtils implements TaskDistributionPresenter {
    /**
     * 获取系统语言，zh即为中文
     *
     * @return zh
     */
    public static String getAppLanguage() {
        // Reads the process default locale on each call, so a change of system language shows up
        // at once; it is separate from the in-app language index that isPuLanguage and
        // isChLanguage read from the store.
        return Locale.getDefault().getLanguage();
    }

    /**
     * APP是否为中文信息
     *
     * @return true-中文，false-非中文
     */
    public static boolean isZHLanguage() {
        // Compares only the language part, so every Chinese locale counts whatever its region or
        // script, and equalsIgnoreCase also accepts an upper-case code.
        return "zh".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /**
     * 将字符串列表用逗号拼接
     *
     * @param list 字符串列表
     * @return 拼接结果
     */
    public static String listToString(List<String> list) {
        // String.join writes null elements as the text "null" and throws on a null list; for
        // example ["a", "b"] becomes "a,b".
        return String.join(",", list);
    }

    /**
     * 将用逗号的字符串作为分割分解为字符串列表
     */
    public static List<String> stringToList(String str) {
        // Uses String.split, so trailing empty parts are dropped ("a,,b," gives ["a", "", "b"])
        // and a null str throws. Arrays.asList returns a fixed-size list, so add or remove on the
        // result throws UnsupportedOperationException.
        return Arrays.asList(str.split(","));
    }

    /**
     * 将字符串列表用指定分隔符拼接
     *
     * @param list 字符串列表
     * @return 拼接结果
     */
    public static String listToString(List<String> list, String joinStr) {
        // Joins with any separator text, for example ["a", "b"] with " / " gives "a / b"; no
        // escaping is applied, so a part that contains the separator cannot be split back apart.
        return String.join(joinStr, list);
    }

    /**
     * 将字符串按指定分隔符分解为字符串列表
     */
    public static List<String> stringToList(String str, String joinStr) {
        // joinStr is a regular expression, not plain text: "a.b" split on "." matches every
        // character and leaves only empty parts, which split drops, giving an empty list; pass
        // Pattern.quote(sep) for literal separators. The result is fixed-size, as in the
        // single-argument form.
        return Arrays.asList(str.split(joinStr));
    }

    /**
     * 当前是否是PDA设备
     *
     * @return boolean
     */
    public static boolean isPDA() {
        // Probes the hardware by building the vendor DeviceManager and reading its id; any
        // Exception thrown on the way is taken to mean an ordinary phone. Nothing is cached, so
        // each call builds a new manager and writes one error-level log line under TAG_ME.
        try {
            Log.e("TAG_ME", "当前设备类型：PDA, ID为：" + new DeviceManager().getDeviceId());
            return true;
        } catch (Exception exception) {
            Log.e("TAG_ME", "当前设备类型：Phone");
            return false;
        }
    }

    /**
     * 获取PDA设备唯一识别码
     *
     * @return String
     */
    public static String getPDACode() {
        if (isPDA()) {
            // On scanner hardware the id is read again from a fresh DeviceManager after the probe;
            // on other devices DeviceUtils supplies its own unique id instead.
            return new DeviceManager().getDeviceId();
        } else {
            return DeviceUtils.getUniqueDeviceId();
        }
    }

    public static String getSiteId() {
        // The stored token goes through DataUtils.resolveUser; when that yields null, as with no
        // login, the caller gets an empty string rather than null.
        TokenUserBean user = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        if (user == null) {
            return "";
        }
        return user.getSiteId();
    }

    public static String getDriverId() {
        TokenUserBean user = DataUtils.resolveUser(MmkvUtlis.getInstance().getValues("tag_user_login_token"));
        if (user == null) {
            return "";
        }
        // String.valueOf turns the user id into text so it matches the string-typed getSiteId
        // result.
        return String.valueOf(user.getId());
    }

    public static String getUserToken() {
        // Reads the token key twice and maps a missing value to an empty string, so the decoders
        // below never receive null from here.
        return MmkvUtlis.getInstance().getValues("tag_user_login_token") == null ? "" : MmkvUtlis.getInstance().getValues("tag_user_login_token");
    }

    public static CollectUserRes getDriver() {
        String userToken = getUserToken();
        // Unlike getSiteId, this decodes the token directly: it splits on '.', Base64-decodes the
        // second segment as UTF-8 and parses that JSON into CollectUserRes. A token with fewer
        // than two segments, including no stored token at all, makes get(1) throw.
        List<String> spBase = StrUtil.split(userToken, '.');
        String s = Base64.decodeStr(spBase.get(1), CharsetUtil.CHARSET_UTF_8);
        return JSONArray.parseObject(s, CollectUserRes.class);
    }


    public static String getSiteName() {
        CollectUserRes driver = getDriver();
        // Has no guard of its own, so it depends on getDriver finding a parsable token and
        // returning an object.
        return driver.getSiteName();
    }

    /**
     * 显示红色字体Toast
     *
     * @param message 消息
     */
    public static void showRedToast(String message) {
        // Red text in the bottom PopNotification built by showToast, rather than a PopTip with an
        // icon as the success and error toasts use.
        showToast(message, Color.parseColor("#F00000"));
    }

    /**
     * 显示普通提示Toast
     *
     * @param message 消息
     */
    public static void showNormalToast(String message) {
        // A PopTip with no icon, for neutral messages.
        PopTip.show(message);
    }

    /**
     * 成功的Toast
     *
     * @param message 描述
     */
    public static void showSuccessToast(@StringRes int message) {
        // The resource id is resolved to text through StringUtils.getString and then shown by the
        // String overload.
        showSuccessToast(StringUtils.getString(message));
    }

    /**
     * 成功的Toast
     *
     * @param message 描述
     */
    public static void showSuccessToast(String message) {
        // iconSuccess is applied to the PopTip that show returns, so the tip already on screen
        // gets the success icon.
        PopTip.show(message).iconSuccess();
    }

    /**
     * 失败的Toast
     *
     * @param message 描述
     */
    public static void showErrorToast(@StringRes int message) {
        showErrorToast(StringUtils.getString(message));
    }

    /**
     * 失败的Toast
     *
     * @param message 描述
     */
    public static void showErrorToast(String message) {
        // Same as the success tip, but marked with the error icon.
        PopTip.show(message).iconError();
    }

    /**
     * 显示扫码失败弹窗
     *
     * @param content 内容
     */
    public static void showErrorDialog(@StringRes int content) {
        // All four showErrorDialog overloads end in the two-argument String form; passing no
        // callback means the button only closes the dialog.
        showErrorDialog(StringUtils.getString(content), null);
    }

    /**
     * 显示扫码失败弹窗
     *
     * @param content 内容
     */
    public static void showErrorDialog(@StringRes int content, ErrorDialogDismissCallBack errorDialogDismissCallBack) {
        showErrorDialog(StringUtils.getString(content), errorDialogDismissCallBack);
    }

    /**
     * 显示扫码失败弹窗
     *
     * @param content 内容
     */
    public static void showErrorDialog(String content) {
        showErrorDialog(content, null);
    }


    /**
     * 显示扫码失败弹窗
     *
     * @param content 内容
     */
    public static void showErrorDialog(String content, ErrorDialogDismissCallBack errorDialogDismissCallBack) {
        // The confirm button runs onConfirm before closing, and the dismissal then reports
        // onDismiss. With a null callback it only closes.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_show_scan_tip) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView task_distri_scan_tip = (TextView) v.findViewById(R.id.dsst_tv_tip);
                TextView task_distri_scan_done = (TextView) v.findViewById(R.id.dsst_tv_done);
                task_distri_scan_tip.setText(content);
                task_distri_scan_done.setOnClickListener(its -> {
                    if (errorDialogDismissCallBack != null) {
                        errorDialogDismissCallBack.onConfirm();
                    }
                    dialog.dismiss();
                });
            }
        }).setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            // Gives the caller's onDismiss every dismissal of the dialog, including the one after
            // the confirm button.
            @Override
            public void onDismiss(CustomDialog dialog) {
                if (errorDialogDismissCallBack != null)
                    errorDialogDismissCallBack.onDismiss();
            }
        }).setMaskColor(Color.parseColor("#4D000000"));
    }

    /**
     * 显示弹窗
     *
     * @param content 内容
     */
    public static void showClosableDialog(String content, ClosableErrorDialogCallBack closableErrorDialogDismissCallBack) {
        // The confirm button reports onConfirm and the close icon reports onClose, and each then
        // closes the dialog. The lifecycle callback below reports onClose on every dismissal, so a
        // confirm is also followed by onClose.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_closable_tip) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView task_distri_scan_tip = (TextView) v.findViewById(R.id.dsst_tv_tip);
                TextView task_distri_scan_done = (TextView) v.findViewById(R.id.dsst_tv_done);
                ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                task_distri_scan_tip.setText(content);
                task_distri_scan_done.setOnClickListener(its -> {
                    if (closableErrorDialogDismissCallBack != null) {
                        closableErrorDialogDismissCallBack.onConfirm();
                    }
                    dialog.dismiss();
                });
                iv_close.setOnClickListener(its -> {
                    if (closableErrorDialogDismissCallBack != null) {
                        closableErrorDialogDismissCallBack.onClose();
                    }
                    dialog.dismiss();
                });
            }
        }).setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            @Override
            public void onDismiss(CustomDialog dialog) {
                if (closableErrorDialogDismissCallBack != null)
                    closableErrorDialogDismissCallBack.onClose();
            }
        }).setMaskColor(Color.parseColor("#4D000000"));
    }

    /**
     * 显示Yes Or No 弹窗
     *
     * @param content  内容
     * @param callBack 确定是否关闭弹窗的回调
     */
    public static void showYesOrNoTipDialog(String content, YesOrNoDismissCallBack callBack) {
        // Empty labels keep the button texts from the dialog_yes_or_no_tip layout, because the
        // four-argument form only replaces non-empty ones.
        showYesOrNoTipDialog(content, "", "", callBack);
    }

    /**
     * 显示Yes Or No 弹窗
     *
     * @param content 内容
     */
    public static void showYesOrNoTipDialog(String content, String yes, String no, YesOrNoDismissCallBack callBack) {
        // Cancel reports onDismiss and confirm reports onDone. Both close the dialog afterwards, and
        // the closing then reports nothing more.
        boolean[] reported = {false};
        // reported is a one-element array so the click lambdas, which may only capture effectively
        // final locals, can still change it. Each button sets it before calling dismiss, so the
        // lifecycle callback sees it already set when that dismissal arrives.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_yes_or_no_tip) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView tv_Tip = (TextView) v.findViewById(R.id.dynt_tv_tip);
                TextView tv_Cancel = (TextView) v.findViewById(R.id.dynt_tv_cancel);
                TextView tv_Confirm = (TextView) v.findViewById(R.id.dynt_tv_done);
                tv_Tip.setText(content);
                // TextUtils.isEmpty treats null and "" alike, so either one keeps the layout's own
                // label.
                if (!TextUtils.isEmpty(yes)) {
                    tv_Confirm.setText(yes);
                }
                if (!TextUtils.isEmpty(no)) {
                    tv_Cancel.setText(no);
                }
                tv_Cancel.setOnClickListener(its -> {
                    reported[0] = true;
                    if (callBack != null)
                        callBack.onDismiss();
                    dialog.dismiss();
                });
                tv_Confirm.setOnClickListener(its -> {
                    reported[0] = true;
                    if (callBack != null) {
                        callBack.onDone();
                    }
                    dialog.dismiss();
                });
            }
        }).setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            // Any other dismissal of the dialog is passed on as onDismiss, which defaults to doing
            // nothing.
            @Override
            public void onDismiss(CustomDialog dialog) {
                if (callBack != null && !reported[0])
                    callBack.onDismiss();
            }
        }).setMaskColor(Color.parseColor("#4D000000"));
    }

    /**
     * Only onDone must be implemented; callers that do not care about cancelling can ignore
     * onDismiss.
     */
    public interface YesOrNoDismissCallBack {
        void onDone();

        default void onDismiss() {
        }
    }

    /**
     * onConfirm is required, while onClose is optional because it also runs on every dismissal.
     */
    public interface ClosableErrorDialogCallBack {
        default void onClose() {
        }

        void onConfirm();
    }

    /**
     * Here onDismiss is the required method, since it runs on every closing, and onConfirm is
     * optional.
     */
    public interface ErrorDialogDismissCallBack {
        void onDismiss();

        default void onConfirm() {
        }
    }

    /**
     * 装车选择下一站
     */
    public static void showLoadCarNextStationDialog(Boolean isSearch, OnChooseLoadCarNextStationCallBack onChooseLoadCarNextStationCallBack) {
        // Opens a full-screen, bottom-aligned picker, loads rows once on open, and reloads on the
        // keyboard search action or the search icon. Each request sends the trimmed search text
        // together with isSearch. Picking a row reports onDone and closes the dialog.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_load_car_choose_next_station) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ClearEditText search_edit = (ClearEditText) v.findViewById(R.id.dlcns_edit);
                ImageView search_button = (ImageView) v.findViewById(R.id.dlcns_search);
                RecyclerView recycler_view = (RecyclerView) v.findViewById(R.id.dlcns_list);
                ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                dialog.setFullScreen(true);
                // The adapter starts with an empty list; rows appear only when setData is called
                // with a non-empty result.
                LoadCarNextStationAdapter loadCarNextStationAdapter = new LoadCarNextStationAdapter(v.getContext(), new ArrayList<>());
                // After onDone, dismiss fires the lifecycle callback below, so the caller receives
                // onDone and then onDismiss for the same choice.
                loadCarNextStationAdapter.setOnChooseLoadCarNextStationListener(loadCarNextStation -> {
                    if (onChooseLoadCarNextStationCallBack != null) {
                        onChooseLoadCarNextStationCallBack.onDone(loadCarNextStation);
                    }
                    dialog.dismiss();
                });
                recycler_view.setLayoutManager(new LinearLayoutManager(v.getContext(), RecyclerView.VERTICAL, false));
                recycler_view.setAdapter(loadCarNextStationAdapter);
                // Fixes the list at half the screen height in pixels, for example 640 px on a 1280
                // px screen, regardless of how many rows there are.
                recycler_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2));
                // The wait dialog is shown before the request starts and is closed by the response
                // and failure handlers below.
                WaitDialog.show("");
                // The new thread only builds the client and queues the call; enqueue already runs
                // the request asynchronously and reports back through the Callback.
                new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/", true, "6636", PDAUtils.getUserToken()).create(
                        ApiService.class).getLoadCarNextStation(search_edit.getText().toString().trim(), isSearch).enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {

                        // A response with no body is handled like a server failure: error toast,
                        // close the wait dialog, stop.
                        if (response.body() == null) {
                            showErrorToast(R.string.s_net_server_fail);
                            WaitDialog.dismiss();
                            return;
                        }
                        if (ResponseUtil.isSuccess(response)) {
                            // getData is untyped, so it is written back to JSON and parsed again
                            // as a list of QuerySiteData.
                            List<QuerySiteData> loadCarNextStationList = JSONObject.parseArray(JSONObject.toJSONString(response.body().getData()), QuerySiteData.class);
                            // A null or empty result shows the no-data tip and skips setData, so
                            // rows from an earlier search stay on screen.
                            if (ObjectUtils.isEmpty(loadCarNextStationList)) {
                                showSuccessToast("无数据~");
                                WaitDialog.dismiss();
                                return;
                            }
                            loadCarNextStationAdapter.setData(loadCarNextStationList);
                            // Only the opening load keeps the wait dialog up for another 500 ms
                            // after filling the list; the search paths close it at once.
                            WaitDialog.dismiss(500);

                        } else {
                            // A logged-out response goes to TipUtils.showQuitTip and stops here;
                            // any other failure shows the server message, closes the wait dialog
                            // and calls SchedulerUtils.reLoadTime.
                            if (ResponseUtil.isLogOut(response)) {
                                TipUtils.showQuitTip(response.body().getMsg());
                                return;
                            }
                            showErrorToast(response.body().getMsg());
                            WaitDialog.dismiss();
                            SchedulerUtils.reLoadTime();
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        WaitDialog.dismiss();
                        showErrorToast(R.string.s_net_server_fail);
                        // The throwable's message is appended to the log file so network failures
                        // can be traced after the fact.
                        FileUtils.writeLogToFile("[装车]获取下一站失败，原因：接口请求超时-->" + t.getMessage());
                        SchedulerUtils.reLoadTime();
                    }
                })
                ).start();

                // Only IME_ACTION_SEARCH is handled here, and returning true consumes it; any
                // other action returns false and keeps its default behaviour.
                search_edit.setOnEditorActionListener((v1, actionId, event) -> {
                    if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                        WaitDialog.show("");
                        // This request and the one behind the search icon repeat the opening load
                        // except for the wait-dialog delay, so a change to the query or its
                        // handling has to be made in all three.
                        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/", true, "6636", PDAUtils.getUserToken()).create(
                                ApiService.class).getLoadCarNextStation(search_edit.getText().toString().trim(), isSearch).enqueue(new Callback<ApiResponse<Object>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                if (response.body() == null) {
                                    showErrorToast(R.string.s_net_server_fail);
                                    WaitDialog.dismiss();
                                    return;
                                }
                                if (ResponseUtil.isSuccess(response)) {
                                    List<QuerySiteData> loadCarNextStationList = JSONObject.parseArray(JSONObject.toJSONString(response.body().getData()), QuerySiteData.class);
                                    if (ObjectUtils.isEmpty(loadCarNextStationList)) {
                                        showSuccessToast("无数据~");
                                        WaitDialog.dismiss();
                                        return;
                                    }
                                    loadCarNextStationAdapter.setData(loadCarNextStationList);
                                    WaitDialog.dismiss();

                                } else {
                                    if (ResponseUtil.isLogOut(response)) {
                                        TipUtils.showQuitTip(response.body().getMsg());
                                        return;
                                    }
                                    showErrorToast(response.body().getMsg());
                                    WaitDialog.dismiss();
                                    SchedulerUtils.reLoadTime();
                                    return;
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                WaitDialog.dismiss();
                                showErrorToast(R.string.s_net_server_fail);
                                FileUtils.writeLogToFile("[装车]获取下一站失败，原因：接口请求超时-->" + t.getMessage());
                                SchedulerUtils.reLoadTime();
                            }
                        })
                        ).start();
                        // The keyboard is hidden right after the request thread starts, without
                        // waiting for the result.
                        PDAUtils.hideKeyboard(search_edit);
                        return true;
                    }
                    return false;
                });

                // The search icon runs the same query but leaves the keyboard as it is.
                search_button.setOnClickListener(its -> {
                    WaitDialog.show("");
                    new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newmanage.example/", true, "6636", PDAUtils.getUserToken()).create(
                            ApiService.class).getLoadCarNextStation(search_edit.getText().toString().trim(), isSearch).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            if (response.body() == null) {
                                showErrorToast(R.string.s_net_server_fail);
                                WaitDialog.dismiss();
                                return;
                            }
                            if (ResponseUtil.isSuccess(response)) {
                                List<QuerySiteData> loadCarNextStationList = JSONObject.parseArray(JSONObject.toJSONString(response.body().getData()), QuerySiteData.class);
                                if (ObjectUtils.isEmpty(loadCarNextStationList)) {
                                    showSuccessToast("无数据~");
                                    WaitDialog.dismiss();
                                    return;
                                }
                                loadCarNextStationAdapter.setData(loadCarNextStationList);
                                WaitDialog.dismiss();

                            } else {
                                if (ResponseUtil.isLogOut(response)) {
                                    TipUtils.showQuitTip(response.body().getMsg());
                                    return;
                                }
                                showErrorToast(response.body().getMsg());
                                WaitDialog.dismiss();
                                SchedulerUtils.reLoadTime();
                                return;
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            WaitDialog.dismiss();
                            showErrorToast(R.string.s_net_server_fail);
                            FileUtils.writeLogToFile("[装车]获取下一站失败，原因：接口请求超时-->" + t.getMessage());
                            SchedulerUtils.reLoadTime();
                        }
                    })
                    ).start();
                });
                // The close icon reports onDismiss itself before closing the dialog.
                iv_close.setOnClickListener(its -> {
                    if (onChooseLoadCarNextStationCallBack != null) {
                        onChooseLoadCarNextStationCallBack.onDismiss();
                    }
                    dialog.dismiss();
                });
            }
        }, CustomDialog.ALIGN.BOTTOM_CENTER).setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            @Override
            public void onDismiss(CustomDialog dialog) {
                if (onChooseLoadCarNextStationCallBack != null)
                    onChooseLoadCarNextStationCallBack.onDismiss();
            }
        }).setMaskColor(Color.parseColor("#4D000000"));
    }

    public interface OnChooseLoadCarNextStationCallBack {
        void onDone(QuerySiteData loadCarNextStation);

        default void onDismiss() {
        }
    }

    /**
     * Rows reuse the item_task_sender layout: the site name goes into its_name, and tapping
     * its_linear passes that row's QuerySiteData to the listener, if one is set.
     */
    public static class LoadCarNextStationAdapter extends BaseLoadMoreDataAdapter<QuerySiteData> {
        private OnChooseLoadCarNextStationListener mOnChooseLoadCarNextStationListener;

        public interface OnChooseLoadCarNextStationListener {
            void onChooseLoadCarNextStation(QuerySiteData loadCarNextStation);
        }

        public void setOnChooseLoadCarNextStationListener(OnChooseLoadCarNextStationListener on) {
            mOnChooseLoadCarNextStationListener = on;
        }

        public LoadCarNextStationAdapter(Context context, List<QuerySiteData> mDatas) {
            super(context, mDatas);
        }

        @Override
        public void bindData(RecyclerViewHolder holder, final int position, QuerySiteData item) {
            holder.setText(R.id.its_name, item.getName());
            holder.setOnClick(R.id.its_linear, v -> {
                if (null != mOnChooseLoadCarNextStationListener) {
                    mOnChooseLoadCarNextStationListener.onChooseLoadCarNextStation(item);
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_task_sender;
        }
    }

    /**
     * 选择小卖家弹窗
     */
    public static void showTaskChooseSenderDialog(OnTaskChooseSenderCallBack onTaskChooseSenderCallBack) {
        // Works like the next-station picker, but it queries senders with a QueryTaskSenderData
        // built from the search text. The reply is a QueryResponseData whose total and records
        // drive the list, and choosing a sender reports onDone with its TaskDelivererData and then
        // closes the dialog.
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_task_choose_sender) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                ClearEditText search_edit = (ClearEditText) v.findViewById(R.id.dtcs_edit);
                ImageView search_button = (ImageView) v.findViewById(R.id.dtcs_search);
                RecyclerView recycler_view = (RecyclerView) v.findViewById(R.id.dtcs_list);
                TextView iv_close = (TextView) v.findViewById(R.id.dtcs_close);
                dialog.setFullScreen(true);
                TaskSenderAdapter taskSenderAdapter = new TaskSenderAdapter(v.getContext(), new ArrayList<>());
                taskSenderAdapter.setOnChooseSenderListener(taskDelivererData -> {
                    if (onTaskChooseSenderCallBack != null) {
                        onTaskChooseSenderCallBack.onDone(taskDelivererData);
                    }
                    dialog.dismiss();
                });
                recycler_view.setLayoutManager(new LinearLayoutManager(v.getContext(), RecyclerView.VERTICAL, false));
                recycler_view.setAdapter(taskSenderAdapter);
                recycler_view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2));
                WaitDialog.show("");
                // The opening load reads the search field when the call is built, while the two
                // search paths read it beforehand on the UI thread.
                new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.example/", true, "6100", PDAUtils.getUserToken()).create(
                        ApiService.class).getTaskSender(new QueryTaskSenderData(search_edit.getText().toString().trim())).enqueue(new Callback<ApiResponse<Object>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {

                        if (response.body() == null) {
                            showErrorToast(R.string.s_net_server_fail);
                            WaitDialog.dismiss();
                            return;
                        }
                        if (ResponseUtil.isSuccess(response)) {
                            // The untyped data is round-tripped through JSON into
                            // QueryResponseData; emptiness is decided by getTotal, not by the size
                            // of the records list.
                            QueryTaskSenderData.QueryResponseData data = JSONObject.parseObject(JSONObject.toJSONString(response.body().getData()),
                                    QueryTaskSenderData.QueryResponseData.class);
                            if (data.getTotal() == 0) {
                                showSuccessToast("无数据~");
                                WaitDialog.dismiss();
                                return;
                            }
                            List<TaskDelivererData> delivererDataList = data.getRecords();
                            taskSenderAdapter.setData(delivererDataList);
                            // The opening load closes the wait dialog 300 ms after filling the
                            // list; the search paths close it at once.
                            WaitDialog.dismiss(300);

                        } else {
                            if (ResponseUtil.isLogOut(response)) {
                                TipUtils.showQuitTip(response.body().getMsg());
                                return;
                            }
                            // In this picker, non-logout errors open showErrorDialog with the
                            // server message and no callback, rather than a toast.
                            showErrorDialog(response.body().getMsg());
                            WaitDialog.dismiss();
                            SchedulerUtils.reLoadTime();

                            return;
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                        WaitDialog.dismiss();
                        showErrorToast(R.string.s_net_server_fail);
                        FileUtils.writeLogToFile("[任务分配]获取派送员失败，原因：接口请求超时-->" + t.getMessage());
                        SchedulerUtils.reLoadTime();
                    }
                })
                ).start();

                search_edit.setOnEditorActionListener((v1, actionId, event) -> {
                    if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                        WaitDialog.show("");
                        // Captured before the thread starts, so the request uses the text as it
                        // was when search was pressed.
                        String content = search_edit.getText().toString().trim();
                        new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.example/", true, "6100", PDAUtils.getUserToken()).create(
                                ApiService.class).getTaskSender(new QueryTaskSenderData(content)).enqueue(new Callback<ApiResponse<Object>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                                if (response.body() == null) {
                                    showErrorToast(R.string.s_net_server_fail);
                                    WaitDialog.dismiss();
                                    return;
                                }
                                if (ResponseUtil.isSuccess(response)) {
                                    QueryTaskSenderData.QueryResponseData data = JSONObject.parseObject(JSONObject.toJSONString(response.body().getData()),
                                            QueryTaskSenderData.QueryResponseData.class);
                                    if (data.getTotal() == 0) {
                                        showSuccessToast("无数据~");
                                        WaitDialog.dismiss();
                                        return;
                                    }
                                    List<TaskDelivererData> delivererDataList = data.getRecords();
                                    taskSenderAdapter.setData(delivererDataList);
                                    WaitDialog.dismiss();

                                } else {
                                    if (ResponseUtil.isLogOut(response)) {
                                        TipUtils.showQuitTip(response.body().getMsg());
                                        return;
                                    }
                                    showErrorDialog(response.body().getMsg());
                                    WaitDialog.dismiss();
                                    SchedulerUtils.reLoadTime();

                                }

                            }

                            @Override
                            public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                                WaitDialog.dismiss();
                                showErrorToast(R.string.s_net_server_fail);
                                FileUtils.writeLogToFile("[小卖家揽收]校验包裹失败，原因：接口请求超时-->" + t.getMessage());
                                SchedulerUtils.reLoadTime();
                            }
                        })
                        ).start();
                        // The keyboard is closed once the request thread has started.
                        PDAUtils.hideKeyboard(search_edit);
                        return true;
                    }
                    return false;
                });

                search_button.setOnClickListener(its -> {
                    WaitDialog.show("");
                    // Captured on the UI thread as in the keyboard path, so both search triggers
                    // send the same snapshot of the field.
                    String content = search_edit.getText().toString().trim();
                    new Thread(() -> RetrofitUtils.getInstance().getTokenPortRetrofit("https://newsupplier.example/", true, "6100", PDAUtils.getUserToken()).create(
                            ApiService.class).getTaskSender(new QueryTaskSenderData(content)).enqueue(new Callback<ApiResponse<Object>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<Object>> call, Response<ApiResponse<Object>> response) {
                            if (response.body() == null) {
                                showErrorToast(R.string.s_net_server_fail);
                                WaitDialog.dismiss();
                                return;
                            }
                            if (ResponseUtil.isSuccess(response)) {
                                QueryTaskSenderData.QueryResponseData data = JSONObject.parseObject(JSONObject.toJSONString(response.body().getData()),
                                        QueryTaskSenderData.QueryResponseData.class);
                                if (data.getTotal() == 0) {
                                    // This path shows the s_no_data string resource, while the
                                    // other two paths show a literal text.
                                    showSuccessToast(StringUtils.getString(R.string.s_no_data));
                                    WaitDialog.dismiss();
                                    return;
                                }
                                List<TaskDelivererData> delivererDataList = data.getRecords();
                                taskSenderAdapter.setData(delivererDataList);
                                WaitDialog.dismiss();

                            } else {
                                if (ResponseUtil.isLogOut(response)) {
                                    TipUtils.showQuitTip(response.body().getMsg());
                                    return;
                                }
                                showErrorDialog(response.body().getMsg());
                                WaitDialog.dismiss();
                                SchedulerUtils.reLoadTime();

                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<Object>> call, Throwable t) {
                            WaitDialog.dismiss();
                            showErrorToast(R.string.s_net_server_fail);
                            FileUtils.writeLogToFile("[小卖家揽收]校验包裹失败，原因：接口请求超时-->" + t.getMessage());
                            SchedulerUtils.reLoadTime();
                        }
                    })
                    ).start();
                });

                // Here the close control is a TextView rather than an image; it reports onDismiss
                // before closing.
                iv_close.setOnClickListener(its -> {
                    if (onTaskChooseSenderCallBack != null) {
                        onTaskChooseSenderCallBack.onDismiss();
                    }
                    dialog.dismiss();
                });
            }

        }).setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
            @Override
            public void onDismiss(CustomDialog dialog) {
                if (onTaskChooseSenderCallBack != null)
                    onTaskChooseSenderCallBack.onDismiss();
            }
        }).setMaskColor(Color.parseColor("#4D000000"));

    }

    public interface OnTaskChooseSenderCallBack {
        void onDone(TaskDelivererData taskDelivererData);

        default void onDismiss() {
        }
    }

    /**
     * A single non-cancelable notice whose content is rendered with Html.fromHtml; the done button
     * reports onRead(null) because there is no message object to pass.
     */
    public static void showAppTipDialog(String title, String content, AppTipCallBack appTipCallBack) {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_app_site_message) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView tv_title = v.findViewById(R.id.dasm_title);
                TextView tv_content = v.findViewById(R.id.dasm_content);
                TextView iv_done = v.findViewById(R.id.dasm_done);
                tv_title.setText(title);
                tv_content.setText(Html.fromHtml(content));
                iv_done.setOnClickListener(its -> {
                    if (appTipCallBack != null) {
                        appTipCallBack.onRead(null);
                    }
                    dialog.dismiss();
                });
            }
        }).setCancelable(false).setMaskColor(Color.parseColor("#4D000000"));
    }

    /**
     * Shows the head of appMessageDataList; its done button reports the message, removes it and
     * calls this method again for the rest, giving one dialog per message. The list is changed in
     * place, so it must be mutable (not from Arrays.asList). An empty list clears the stored
     * message total and shows nothing.
     */
    public static void showAppTipDialog(List<AppMessageData> appMessageDataList, AppTipCallBack appTipCallBack) {
        if (appMessageDataList.size() == 0) {
            MmkvUtlis.getInstance().setValues("tag_app_message_all_size","");
            return;
        }
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_app_site_message) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView tv_tag = v.findViewById(R.id.dasm_tag);
                TextView tv_title = v.findViewById(R.id.dasm_title);
                TextView tv_content = v.findViewById(R.id.dasm_content);
                TextView iv_done = v.findViewById(R.id.dasm_done);

                TextView tvSign = v.findViewById(R.id.tv_sign);
                // The total is re-read from the store for every dialog, and a missing or
                // non-numeric value counts as 0.
                String tag_app_message_all_size = MmkvUtlis.getInstance().getValues("tag_app_message_all_size");
                int size;
                try {
                    size = Integer.parseInt(tag_app_message_all_size);

                }catch (Exception e){
                    size=0;
                }
                // Position equals total minus remaining plus one, for example a stored total of 5
                // with 3 messages left shows "(3/5)".
                tv_tag.setText(StringUtils.getString(R.string.s_system_app_message) + "(" + (size - appMessageDataList.size() + 1) + "/" + size + ")");
                // The done button starts disabled and grey and is enabled by the timer below; the
                // dialog cannot be cancelled, so this holds each message on screen for about three
                // seconds.
                iv_done.setEnabled(false);
                iv_done.setTextColor(Color.parseColor("#A6A4A4"));
                new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // l is the remaining time in milliseconds and integer division floors it,
                        // so 2400 ms shows "2S".
                        iv_done.setText(StringUtils.getString(R.string.s_close) + "(" + (l / 1000) + "S)");
                    }

                    @Override
                    public void onFinish() {
                        iv_done.setTextColor(Color.parseColor("#000000"));
                        iv_done.setText(StringUtils.getString(R.string.s_close));
                        iv_done.setEnabled(true);
                    }
                }.start();

                tv_title.setText(appMessageDataList.get(0).getTitle());
                tv_content.setText(Html.fromHtml(appMessageDataList.get(0).getMsgData()));
                AppMessageData appMessageData = appMessageDataList.get(0);
                // The sign button appears for msgType 5, or for msgType 12 with reminderJump 1, 2
                // or 3; every other message hides it.
                if (appMessageData.getMsgType() == 5 || (appMessageData.getMsgType() == 12 && (appMessageData.getReminderJump() == 1 || appMessageData.getReminderJump() == 2 || appMessageData.getReminderJump() == 3))) {
                    tvSign.setVisibility(View.VISIBLE);
                    tvSign.setOnClickListener(view -> {
                        // Signing first runs the done button's handler (onRead, remove, close,
                        // maybe open the next message), then reports onSign with the message
                        // captured before it was removed.
                        iv_done.performClick();
                        if (appTipCallBack != null) {
                            appTipCallBack.onSign(appMessageData);
                        }
                    });
                } else {
                    tvSign.setVisibility(View.GONE);
                }
                iv_done.setOnClickListener(its -> {
                    if (appTipCallBack != null) {
                        // The emptiness check and the size check below keep onRead and remove(0)
                        // from running on a list that is already empty.
                        if (!ValidationUtil.isEmpty(appMessageDataList)) {
                            appTipCallBack.onRead(appMessageDataList.get(0));
                        }
                    }
                    if (appMessageDataList.size() != 0) {
                        appMessageDataList.remove(0);
                    }
                    dialog.dismiss();
                    // Recursing with the shortened list opens the next dialog, which recomputes
                    // the counter and restarts the countdown.
                    if (appMessageDataList.size() != 0) {
                        showAppTipDialog(appMessageDataList, appTipCallBack);
                    }
                });
            }
        }).setCancelable(false).setMaskColor(Color.parseColor("#4D000000"));
    }

    /**
     * Both methods must be implemented, since the message dialog can call either one.
     */
    public interface AppTipCallBack {
        void onRead(AppMessageData appMessageData);

        void onSign(AppMessageData appMessageData);
    }


    /**
     * 离线上传结果提示
     */
    public static void showOfflineUploadTipDialog(ServerOfflineUploadUtils.OfflineUploadResponse offlineUploadResponse) {
        // A null result shows no dialog at all.
        if (offlineUploadResponse == null) {
            return;
        }
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_offline_upload_tip) {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView uploadTimeTv = (TextView) v.findViewById(R.id.dout_upload_time);
                TextView allCountTv = (TextView) v.findViewById(R.id.dout_all_count);
                TextView successCountTv = (TextView) v.findViewById(R.id.dout_success_count);
                TextView failCountTv = (TextView) v.findViewById(R.id.dout_fail_count);
                TextView signListTv = (TextView) v.findViewById(R.id.dout_sign_list);
                TextView interceptListTv = (TextView) v.findViewById(R.id.dout_intercept_list);
                TextView reConfirmListTv = (TextView) v.findViewById(R.id.dout_reconfirm_list);
                TextView copyNumBtn = (TextView) v.findViewById(R.id.dout_copy_num);
                TextView doneBtn = (TextView) v.findViewById(R.id.dout_done);
                LinearLayout signL = (LinearLayout) v.findViewById(R.id.dout_linear_sign);
                LinearLayout interceptL = (LinearLayout) v.findViewById(R.id.dout_linear_intercept);
                LinearLayout reConfirmL = (LinearLayout) v.findViewById(R.id.dout_linear_reconfirm);

                LinearLayout llForceSignList = v.findViewById(R.id.ll_force_sign_list);
                TextView tvForceSignList = v.findViewById(R.id.tv_force_sign_list);

                LinearLayout llOverdueDeliveryList = v.findViewById(R.id.ll_overdue_delivery_list);
                TextView tvOverdueDeliveryList = v.findViewById(R.id.tv_overdue_delivery_list);

                LinearLayout llParcelDamagedList = v.findViewById(R.id.ll_parcel_damaged_list);
                TextView tvParcelDamagedList = v.findViewById(R.id.tv_parcel_damaged_list);

                LinearLayout llParcelLostList = v.findViewById(R.id.ll_parcel_lost_list);
                TextView tvParcelLostList = v.findViewById(R.id.tv_parcel_lost_list);

                LinearLayout llParcelRobbedList = v.findViewById(R.id.ll_parcel_robbed_list);
                TextView tvParcelRobbedList = v.findViewById(R.id.tv_parcel_robbed_list);

                LinearLayout llStolenList = v.findViewById(R.id.ll_stolen_list);
                TextView tvStolenList = v.findViewById(R.id.tv_stolen_list);


                // The allOrderNum, sign, intercept and re-confirm texts are compared with
                // equals(""), so those getters must not return null; the six later sections use
                // TextUtils.isEmpty, which also treats null as empty.
                if (offlineUploadResponse.getAllOrderNum().equals("")) {
                    copyNumBtn.setVisibility(View.GONE);
                } else {
                    copyNumBtn.setVisibility(View.VISIBLE);
                }
                // String.format joins the localized label and the upload time with nothing between
                // them.
                uploadTimeTv.setText(String.format("%s%s", StringUtils.getString(R.string.s_upload_time), offlineUploadResponse.getUploadTime()));
                allCountTv.setText(StringUtils.getString(R.string.s_upload_all_count) + offlineUploadResponse.getUploadTotal());
                successCountTv.setText(StringUtils.getString(R.string.s_upload_new_success_count) + offlineUploadResponse.getSuccessTotal());
                failCountTv.setText(StringUtils.getString(R.string.s_upload_fail_count) + offlineUploadResponse.getFailTotal());

                // Each result section is hidden when its text is empty, and shown with that text
                // otherwise; the same pattern repeats for every section below.
                if (offlineUploadResponse.getSignListText().equals("")) {
                    signL.setVisibility(View.GONE);
                } else {
                    signL.setVisibility(View.VISIBLE);
                    signListTv.setText(offlineUploadResponse.getSignListText());
                }
                if (offlineUploadResponse.getInterceptListText().equals("")) {
                    interceptL.setVisibility(View.GONE);
                } else {
                    interceptL.setVisibility(View.VISIBLE);
                    interceptListTv.setText(offlineUploadResponse.getInterceptListText());
                }
                if (offlineUploadResponse.getReConfirmListText().equals("")) {
                    reConfirmL.setVisibility(View.GONE);
                } else {
                    reConfirmL.setVisibility(View.VISIBLE);
                    reConfirmListTv.setText(offlineUploadResponse.getReConfirmListText());
                }

                //更多运单异常提示
                if (TextUtils.isEmpty(offlineUploadResponse.getForceSignListText())) {
                    llForceSignList.setVisibility(View.GONE);

                } else {
                    llForceSignList.setVisibility(View.VISIBLE);
                    tvForceSignList.setText(offlineUploadResponse.getForceSignListText());

                }
                if (TextUtils.isEmpty(offlineUploadResponse.getOverdueDeliveryListText())) {
                    llOverdueDeliveryList.setVisibility(View.GONE);

                } else {
                    llOverdueDeliveryList.setVisibility(View.VISIBLE);
                    tvOverdueDeliveryList.setText(offlineUploadResponse.getOverdueDeliveryListText());

                }
                if (TextUtils.isEmpty(offlineUploadResponse.getParcelDamagedListText())) {
                    llParcelDamagedList.setVisibility(View.GONE);

                } else {
                    llParcelDamagedList.setVisibility(View.VISIBLE);
                    tvParcelDamagedList.setText(offlineUploadResponse.getParcelDamagedListText());

                }
                if (TextUtils.isEmpty(offlineUploadResponse.getParcelLostListText())) {
                    llParcelLostList.setVisibility(View.GONE);

                } else {
                    llParcelLostList.setVisibility(View.VISIBLE);
                    tvParcelLostList.setText(offlineUploadResponse.getParcelLostListText());

                }
                if (TextUtils.isEmpty(offlineUploadResponse.getParcelRobbedListText())) {
                    llParcelRobbedList.setVisibility(View.GONE);

                } else {
                    llParcelRobbedList.setVisibility(View.VISIBLE);
                    tvParcelRobbedList.setText(offlineUploadResponse.getParcelRobbedListText());

                }
                if (TextUtils.isEmpty(offlineUploadResponse.getStolenListText())) {
                    llStolenList.setVisibility(View.GONE);

                } else {
                    llStolenList.setVisibility(View.VISIBLE);
                    tvStolenList.setText(offlineUploadResponse.getStolenListText());

                }
                copyNumBtn.setOnClickListener(its -> {
                    // Copies every order number through copy, which trims it, using the
                    // application context so the clipboard call does not depend on the dialog's
                    // view.
                    PDAUtils.copy(offlineUploadResponse.getAllOrderNum(), MyApplication.getContext());
                    PDAUtils.showSuccessToast("OK");
                });
                doneBtn.setOnClickListener(its -> {
                    dialog.dismiss();
                });
            }
        }).setCancelable(false).setMaskColor(Color.parseColor("#4D000000"));
    }


    /**
     * Resource-id form of the red toast; the id is resolved with StringUtils.getString first.
     */
    public static void showRedToast(@StringRes int message) {
        showToast(StringUtils.getString(message), Color.parseColor("#F00000"));
    }

    /**
     * Black text in the same bottom notification, in both text and resource-id forms.
     */
    public static void showBlackToast(String message) {
        showToast(message, Color.parseColor("#000000"));
    }

    public static void showBlackToast(@StringRes int message) {
        showToast(StringUtils.getString(message), Color.parseColor("#000000"));
    }

    /**
     * 显示Toast
     *
     * @param content 消息
     * @param color   文字颜色
     */
    public static void showToast(String content, int color) {
        // Builds a PopNotification from item_tip_message, paints its text with the given colour
        // int (for example the result of Color.parseColor), places it at the bottom and uses the
        // long display time.
        PopNotification.build()
                .setCustomView(new OnBindView<PopNotification>(R.layout.item_tip_message) {
                    @Override
                    public void onBind(final PopNotification dialog, View v) {
                        TextView viewById = v.findViewById(R.id.itm_tip);
                        viewById.setTextColor(color);
                        viewById.setText(content);
                    }
                })
                .setAlign(DialogXStyle.PopNotificationSettings.ALIGN.BOTTOM)
                .showLong();
    }

    /**
     * 隐藏键盘
     *
     * @param mEditText 当前焦点所在的视图
     */
    public static void hideKeyboard(View mEditText) {
        // Does nothing for a null view or a missing input service; the view's window token
        // identifies which window's keyboard to close.
        if (mEditText == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View mEditText) {
        if (mEditText == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) return;
        // toggleSoftInput flips the keyboard's current state rather than forcing it open; the view
        // serves only to reach the input service.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 获取当前运行是否在 快递系统
     */
    public static boolean isExpressSystem() {
        // The login-system key holds "0" for this mode and "1" for the service mode; any other
        // value, including none, makes both checks false, and calling equals on the literal keeps
        // a null value safe.
        return "0".equals(MmkvUtlis.getInstance().getValues("tag_choose_login_system"));
    }

    /**
     * 获取当前运行是否在 服务系统
     */
    public static boolean isServiceSystem() {
        return "1".equals(MmkvUtlis.getInstance().getValues("tag_choose_login_system"));
    }

    /**
     * 当前语言包索引是否为0
     */
    public static boolean isPuLanguage() {
        // Reads the stored language index, "0" here and "1" for isChLanguage; a missing index
        // makes both return false.
        return "0".equals(MmkvUtlis.getInstance().getValues("tag_language_index"));
    }

    /**
     * 获取当前运行是否在 中文 语言包
     */
    public static boolean isChLanguage() {
        return "1".equals(MmkvUtlis.getInstance().getValues("tag_language_index"));
    }

    /**
     * 复制到剪切板
     */
    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Trims before storing, so a null content throws; this is the plain-text setText of
        // android.content.ClipboardManager.
        cm.setText(content.trim());
    }

    /**
     * 从剪切板粘贴
     */
    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cm.getText();
        // An empty clipboard returns an empty string instead of null, and any surrounding
        // whitespace is trimmed.
        return text == null ? "" : text.toString().trim();
    }
}
