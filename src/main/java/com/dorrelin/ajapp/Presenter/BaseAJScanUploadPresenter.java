/*
 * Default methods that let an implementing screen build a scan-upload page and run a signing flow.
 * The screen supplies its containers, inflater, data list and loading hooks, and these methods add
 * buttons, layouts and an image picker limited to sMaxImgCount pictures. In initSign, the sign
 * button fetches the server time and then opens showReverseSignDialog. Its submit handler saves
 * one signature snapshot per data item, uploads them through MultiUploadDialog and hands the
 * returned map to onGetSignUrlMap. The signing flow casts every data item to ReverseSignData, so
 * it needs a list of that type.
 */
package com.dorrelin.ajapp.Presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Activity.SelectPicsActivity;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Dialog.MultiUploadDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.DialogUtil;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.adapter.AddImgListAdapter;
import com.dorrelin.ajapp.data.AddImgListItem;
import com.dorrelin.ajapp.data.BaseRecordData;
import com.dorrelin.ajapp.data.ReverseSignData;
import com.dorrelin.ajapp.widget.BorderTextView;
import com.dorrelin.ajapp.widget.SignFormView;
import com.dorrelin.ajapp.widget.SignTextView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;

public interface BaseAJScanUploadPresenter<T extends BaseRecordData> extends BaseCallBackPresenter {
    /**
     * Interface fields are implicitly static and final. initAddPic uses this value both as the
     * adapter's limit and to work out how many more pictures the picker may return.
     */
    int sMaxImgCount = 3;

    /**
     * A null call returns quietly and the listener is never told. enqueue already runs the
     * request asynchronously.
     */
    default void executeCall(Call<ApiResponse<Object>> call, OnResultListener result) {
        if (call == null) {
            return;
        }
        // Passes the server-failure string resource to MyCallBack together with the listener.
        call.enqueue(new MyCallBack(result, StringUtils.getString(R.string.s_net_server_fail)));
    }

    void dismissLoading();

    ViewGroup getBottomContainer();

    ViewGroup getButtonContainer();

    /**
     * Read twice by showReverseSignDialog, once to fill the dialog and again on submit, so the
     * submit uses the list as it stands at that moment.
     */
    List<T> getDataList();

    LayoutInflater getViewLayoutInflater();

    void onGetSignUrl(String str);

    /**
     * Receives the map produced after signing, from both showReverseSignDialog and showSignDialog.
     */
    void onGetSignUrlMap(HashMap<String, String> map);

    void showLoading();

    ViewGroup getTopContainer();

    ViewGroup getOtherTopContainer();

    ViewGroup getParentTopContainer();

    /**
     * Adds the form to the top container, then the sign button to the button container, then the
     * picture row under the form.
     */
    default void initSign(SignFormView signFormView, AddImgListAdapter addImgListAdapter, Activity activity) {
        getTopContainer().addView(signFormView);
        ((ViewGroup.MarginLayoutParams) signFormView.getLayoutParams()).topMargin = GlobalUtil.dp2px(10);
        addButton(GlobalUtil.getResString(R.string.s_fast_scan_sign), view -> {
            // Loading stays up for the server-time request, and both callbacks dismiss it.
            showLoading();
            getServerTime(new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> apiResponse, String other) {
                    dismissLoading();
                    // The response data, turned into a string, becomes the sign time shown in the
                    // dialog. The form's receive type text and person string fill the type and
                    // recipient fields.
                    showReverseSignDialog(apiResponse.getData().toString(), signFormView.getReceiveTypeText(), signFormView.getPersonStr(), activity);
                }

                @Override
                public void onResultFail(String msg) {
                    ToastUtils.show(msg);
                    dismissLoading();
                }
            });
        });
        initAddPic(addImgListAdapter, activity);
    }

    default void initAddPic(AddImgListAdapter addImgListAdapter, Activity activity) {
        // addToTopContainer returns the container itself, not the inflated view, so findViewById
        // searches the whole top container and takes the first rv_img found.
        View addToTopContainer = addToTopContainer(R.layout.view_add_pic);
        RecyclerView recyclerView = addToTopContainer.findViewById(R.id.rv_img);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        addImgListAdapter.setMaxCount(sMaxImgCount);
        recyclerView.setAdapter(addImgListAdapter);
        addImgListAdapter.setOnAddImgListListener(() -> {
            // With a limit of 3 and one picture already held, the picker may return 2. With 3
            // already held, the picker does not open at all.
            int maxCount = sMaxImgCount - addImgListAdapter.getSize();
            if (maxCount <= 0) {
                return;
            }
            SelectPicsActivity.start(activity, maxCount, list -> {
                // An empty selection leaves the adapter untouched; otherwise each returned path
                // becomes one list item.
                if (!list.isEmpty()) {
                    List<AddImgListItem> itemList = new ArrayList<>();
                    for (String path : list) {
                        itemList.add(new AddImgListItem(path));
                    }
                    addImgListAdapter.addAll(itemList);
                }
            });
        });
    }

    /**
     * Returns false, showing a toast where a reason is known, when the form is missing, the
     * recipient is empty, or there is no usable signature, photo or per-item signature map.
     */
    default boolean verifySignData(SignFormView signFormView, String signImgUrl, HashMap<String, String> multiSignImgUrl, String pictureUrl, String ajReceiveType, String photoName) {
        String curPerson;
        if (signFormView == null) return false; // 非法参数检查
        curPerson = signFormView.getPersonStr();
        if (ValidationUtil.isEmpty(curPerson)) { // 没有收件人
            ToastUtils.show(R.string.s_receive_name_cant_null);
            return false;
        }
        // The single signature URL counts only while the form's receive type equals ajReceiveType
        // and its person equals photoName; otherwise it is treated as empty. For example, if the
        // recipient is renamed after signing, the earlier signature is ignored and a photo or
        // signature map is needed.
        if(ValidationUtil.isEmpty(signFormView.getReceiveType().equals(ajReceiveType) && curPerson.equals(photoName) ? signImgUrl : "")
                && ValidationUtil.isEmpty(pictureUrl)
                && ValidationUtil.isEmpty(multiSignImgUrl)){
            ToastUtils.show(R.string.s_cant_upload_pkg_need_to_sign_or_photo);
            return false;
        }
        return true;
    }

    /**
     * Builds a bottom sheet that shows the driver, site, receive type, recipient, a scanned number
     * and the time, with a signature pad. On submit it turns the pad into one PNG per data item
     * and uploads them all.
     */
    default void showReverseSignDialog(String time, String ajReceiveType, String photoName, Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setCancelable(true);
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_dispatch_sign_scan, null);
        ImageView ddss_close = (ImageView) view.findViewById(R.id.ddss_close);
        SignTextView ddss_sign_view = (SignTextView) view.findViewById(R.id.ddss_sign_view);
        ddss_sign_view.setBackColor(0);
        /**默认需要初始化的值*/
        final BorderTextView dsss_sender_name = (BorderTextView) view.findViewById(R.id.dsss_sender_name);//派件人
        final BorderTextView dsss_sender_site = (BorderTextView) view.findViewById(R.id.dsss_sender_site);//所属站点
        final BorderTextView dsss_receive_type = (BorderTextView) view.findViewById(R.id.dsss_receive_type);//签收类型
        final BorderTextView dsss_receive_people = (BorderTextView) view.findViewById(R.id.dsss_receive_people);//签收人
        final BorderTextView dsss_waybill = (BorderTextView) view.findViewById(R.id.dsss_waybill);//运单号
        final BorderTextView dsss_sign_time = (BorderTextView) view.findViewById(R.id.dsss_sign_time);//签收时间
        List<T> datalist = getDataList();

        // Only the first item fills the number field at open time. A non-empty scan order number
        // is preferred, with the waybill number as the fallback.
        if (datalist != null && datalist.size() > 0) {
            ReverseSignData t = (ReverseSignData) datalist.get(0);
            if (t != null) {
                String showNum;
                Log.e("TAG_ME", "逆向签收" + " - " + "first" + " - scanOrderNum: " + t.getScanOrderNumber() + "--packageNum: " + t.getWaybillNumber());
                if (ObjectUtils.isNotEmpty(t.getScanOrderNumber())) {
                    showNum = t.getScanOrderNumber();
                } else {
                    showNum = t.getWaybillNumber();
                }
                Log.e("TAG_ME", "逆向签收" + " - " + "first" + " - showNum: " + showNum);
                dsss_waybill.setText(showNum);
            }
        }

        // Falls back to the username when the real name is null or empty. showSignDialog falls
        // back only on null.
        if (StrUtil.isEmpty(PDAUtils.getDriver().getRealName())) {
            dsss_sender_name.setText(PDAUtils.getDriver().getUsername());
        } else {
            dsss_sender_name.setText(PDAUtils.getDriver().getRealName());
        }
        dsss_sender_site.setText(PDAUtils.getSiteName());
        dsss_receive_type.setText(ajReceiveType);
        dsss_receive_people.setText(photoName);
        dsss_sign_time.setText(time);
        /**功能按钮的初始化*/
        TextView ddss_clear_sign = (TextView) view.findViewById(R.id.ddss_clear_sign);
        TextView ddss_submit_sign = (TextView) view.findViewById(R.id.ddss_submit_sign);
        LinearLayout ddss_sign_linear = (LinearLayout) view.findViewById(R.id.ddss_sign_linear);
        /* 控件事件的监听 **/

        /* 监听关闭按钮事件 **/
        ddss_close.setOnClickListener(v -> {
            /* 任意手势事件将重置定时结束时间 **/
            SchedulerUtils.reLoadTime();
            dialog.dismiss();
        });
        /* 监听签名板的清空按钮事件 **/
        ddss_clear_sign.setOnClickListener(v -> {
            /* 任意手势事件将重置定时结束时间 **/
            SchedulerUtils.reLoadTime();
            ddss_sign_view.clear();
        });
        /* 签名板的提交按钮的监听事件 **/
        ddss_submit_sign.setOnClickListener(v -> {
            /* 任意手势事件将重置定时结束时间 **/
            SchedulerUtils.reLoadTime();
            // Submitting is refused until the pad reports that it has been touched.
            if (!ddss_sign_view.getTouched()) {
                PDAUtils.showErrorToast(StringUtils.getString(R.string.s_no_sign));//请签字.
                return;
            }
            HashMap<String, String> multiSignMap = new HashMap<>();
            List<T> dataList = getDataList();
            // For each item, the number field is set to that item's number and the sign layout is
            // snapshotted. The file is stored under the item's appLocalScanNum, so items sharing a
            // key keep only the last path.
            if (!ValidationUtil.isEmpty(dataList)) {
                for (T item : dataList) {
                    ReverseSignData singleSignUploadData = (ReverseSignData) item;
                    String showNum;
                    Log.e("TAG_ME", "逆向签收" + " - " + "signScanData" + " - scanOrderNum: " + singleSignUploadData.getScanOrderNumber() + "--packageNum: " + singleSignUploadData.getWaybillNumber());
                    if (ObjectUtils.isNotEmpty(singleSignUploadData.getScanOrderNumber())) {
                        showNum = singleSignUploadData.getScanOrderNumber();
                    } else {
                        showNum = singleSignUploadData.getWaybillNumber();
                    }
                    Log.e("TAG_ME", "逆向签收" + " - " + "showNum: " + showNum);
                    dsss_waybill.setText(showNum);
                    String path = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/";
                    File picFile;
                    String img_url = path + "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(99999) + 375) + "_" + PDAUtils.getDriver().getId() + ".png";
                    FileUtils.writeLogToFile("(派件签收扫描签名)准备上传签名图片，路径：" + img_url);
                    // The file name joins a second-resolution timestamp with a random suffix from
                    // 375 to 10373, so items saved in the same second usually get different names.
                    picFile = ScreenSaveUtils.saveBitmapToSdCard(context, ScreenSaveUtils.getBitmapFromView(ddss_sign_linear), "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png");
                    // If a snapshot cannot be saved, the handler returns before any upload and the
                    // dialog stays open.
                    if (picFile == null) {
                        return;
                    }
                    multiSignMap.put(singleSignUploadData.getAppLocalScanNum(), picFile.getAbsolutePath());
                }
            }
            // Runs even when the data list is empty, in which case the map has no entries.
            MultiUploadDialog multiUploadDialog = new MultiUploadDialog(context);
            multiUploadDialog.uploadNewSignAndShow(multiSignMap, new MultiUploadDialog.OnNewMultiResultListener() {
                @Override
                public void onSuccess(HashMap<String, String> returnMap) {
                    Log.e("TAG_ME", "上传情况：" + returnMap);
                    // The implementer receives the returned map before the local files are deleted
                    // and both dialogs close.
                    onGetSignUrlMap(returnMap);
                    for (String filePath : multiSignMap.values()) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            //删除文件
                            file.delete();
                        }
                    }
                    ddss_sign_view.clear();
                    multiUploadDialog.dismiss();
                    dialog.dismiss();
                    /* 任意手势事件将重置定时结束时间 **/
                    SchedulerUtils.reLoadTime();
                    Log.e("TAG_ME", "(派件签收扫描签名)签名完成！");
                    PDAUtils.showSuccessToast(R.string.s_sign_ok);
                }

                @Override
                public void onFail(int f) {
                    Log.e("TAG_ME", "签名失败！");
                    PDAUtils.showErrorToast(R.string.s_upload_pic_fail);
                    //上传失败，删除文件
                    dialog.dismiss();//关闭签收对话框
                    for (String filePath : multiSignMap.values()) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            //删除文件
                            file.delete();
                        }
                    }
                    /* 任意手势事件将重置定时结束时间 **/
                    SchedulerUtils.reLoadTime();
                    multiUploadDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    for (String filePath : multiSignMap.values()) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            //删除文件
                            file.delete();
                        }
                    }
                    /* 任意手势事件将重置定时结束时间 **/
                    SchedulerUtils.reLoadTime();
                    multiUploadDialog.dismiss();
                }
            });
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The sheet is pinned to the bottom edge and sized to the full display width and height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        layoutParams.height = context.getResources().getDisplayMetrics().heightPixels;
        layoutParams.alpha = (float) 7.0;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Passes DialogUtil an ordered label-to-value map. LinkedHashMap keeps insertion order, so
     * entries whose value is "!" stay between the rows they precede. Labels that resolve to the
     * same string overwrite one another.
     */
    default void showSignDialog(BaseRecordData baseRecordData, String time, String ajReceiveType, String photoName, Context context) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put(GlobalUtil.getResString(R.string.s_business_info), "!");
        map.put(GlobalUtil.getResString(R.string.s_send_people), PDAUtils.getDriver().getRealName() == null ? PDAUtils.getDriver().getUsername() : PDAUtils.getDriver().getRealName());
        map.put(GlobalUtil.getResString(R.string.s_belong_site), PDAUtils.getSiteName());
        map.put(GlobalUtil.getResString(R.string.s_receive_info), "!");
        map.put(GlobalUtil.getResString(R.string.s_receive_type), ajReceiveType);
        map.put(GlobalUtil.getResString(R.string.s_receive_people), photoName);
        map.put(GlobalUtil.getResString(R.string.s_sign_order_num), baseRecordData.getAppLocalScanNum());
        map.put(GlobalUtil.getResString(R.string.s_sign_time), time);
        DialogUtil.showReverseSignDialog(context, map, new DialogUtil.OnSignDialogListener() {
            @Override
            public void onSignSuccess(HashMap<String, String> resultMap, Dialog dialog) {
                // Runs the listener's default handling first, then passes the resulting map to the
                // implementer.
                DialogUtil.OnSignDialogListener.super.onSignSuccess(resultMap, dialog);
                onGetSignUrlMap(resultMap);
            }
        });
    }

    default void getServerTime(OnResultListener resultListener) {
        // Builds a service for a fixed base address with the given flag and parameter, then runs
        // its time request. initSign reads the response data as a string.
        executeApiService(buildNormalApiService("https://manage.courier.example/", true, "6636").getFormatServerTime(), resultListener);
    }

    /**
     * Empty text adds nothing and returns null. Inflating without attaching gives the view the
     * container's layout params, and addView then appends it after existing buttons.
     */
    default TextView addButton(String buttonText, View.OnClickListener onClickListener) {
        if (ValidationUtil.isEmpty(buttonText)) {
            return null;
        }
        TextView textView = (TextView) getViewLayoutInflater().inflate(R.layout.view_base_scan_upload_button, getButtonContainer(), false);
        getButtonContainer().addView(textView);
        textView.setOnClickListener(onClickListener);
        textView.setText(buttonText);
        return textView;
    }

    /**
     * Same as the other addButton, but inserts at index pos instead of appending.
     */
    default TextView addButton(int pos, String buttonText, View.OnClickListener onClickListener) {
        if (ValidationUtil.isEmpty(buttonText)) {
            return null;
        }
        TextView textView = (TextView) getViewLayoutInflater().inflate(R.layout.view_base_scan_upload_button, getButtonContainer(), false);
        getButtonContainer().addView(textView, pos);
        textView.setOnClickListener(onClickListener);
        textView.setText(buttonText);
        return textView;
    }

    /**
     * A layoutId of 0 adds nothing. Otherwise the layout is inflated straight into the top
     * container. Either way the container itself is returned, not the new view, and the three
     * methods below follow the same pattern for their containers.
     */
    default ViewGroup addToTopContainer(int layoutId) {
        if (layoutId == 0) {
            return getTopContainer();
        } else {
            getViewLayoutInflater().inflate(layoutId, getTopContainer(), true);
            return getTopContainer();
        }
    }

    default ViewGroup addToBottomContainer(int layoutId) {
        if (layoutId == 0) {
            return getBottomContainer();
        } else {
            getViewLayoutInflater().inflate(layoutId, getBottomContainer(), true);
            return getBottomContainer();
        }
    }

    default ViewGroup addToOtherTopContainer(int layoutId) {
        if (layoutId == 0) {
            return getOtherTopContainer();
        } else {
            getViewLayoutInflater().inflate(layoutId, getOtherTopContainer(), true);
            return getOtherTopContainer();
        }
    }

    default ViewGroup addToParentTopContainer(int layoutId) {
        if (layoutId == 0) {
            return getParentTopContainer();
        } else {
            getViewLayoutInflater().inflate(layoutId, getParentTopContainer(), true);
            return getParentTopContainer();
        }
    }

    /**
     * Returns the inflated view carrying the top container's layout params but not added to it;
     * the caller must call addView.
     */
    default View addToTopContainerNotAttachToRoot(int layoutId) {
        return getViewLayoutInflater().inflate(layoutId, getTopContainer(), false);
    }

    /**
     * Like the method above, but takes its layout params from the parent top container.
     */
    default View addToParentTopContainerNotAttachToRoot(int layoutId) {
        return getViewLayoutInflater().inflate(layoutId, getParentTopContainer(), false);
    }
}
