/*
 * Collects receipt photos and a handwritten signature for a large-item load, then hands them back
 * to the calling screen. initData takes the scanned order numbers from the Intent, and initView
 * enables Next only once the photo picker reports at least three pictures. Next uploads the
 * photos, gets the server time (falling back to local time), and opens a full-screen bottom dialog
 * with the driver's details, package count, date, order list and a signature pad. Submitting turns
 * the dialog's scroll view into a bitmap, uploads it as a PNG on a worker thread, and on success
 * finishSign returns the order list, photo URLs and signature URL with RESULT_OK.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.LargeLoadingPresenter;
import com.dorrelin.ajapp.Presenter.NetPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.ThreadPoolManager;
import com.dorrelin.ajapp.Util.TimeUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.databinding.ActivityLargeLoadingSignBinding;
import com.dorrelin.ajapp.widget.SignTextView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 【大件装车】回执拍照签名页面
 */
public class LargeLoadingSignActivity extends BaseAJActivity<ActivityLargeLoadingSignBinding> implements NetPresenter, LargeLoadingPresenter {
    /**
     * 车辆ID
     */
    private String carId = "";
    /**
     * 扫码的大件供单号集合
     */
    private ArrayList<String> signNumList = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.s_large_loading);
    }

    @Override
    public void initView() {
        super.initView();

        // 重做按钮
        mBinding.tvRemake.setOnClickListener(v -> mBinding.allsSelectPic.reset());
        // 拍照结果通知
        mBinding.allsSelectPic.setOnPicNotifyCallBack(uriList -> {
            // At least three photos are needed. With two, for example, the click listener is
            // removed and the button is greyed, so tapping Next does nothing.
            if (!ValidationUtil.isEmpty(uriList) && uriList.size() >= 3) {
                // Each notification replaces the listener instead of adding one, so repeated
                // picker updates never stack several onNext calls.
                mBinding.tvNext.setOnClickListener(v -> onNext());
                mBinding.tvNext.setBackgroundResource(R.drawable.bg_main_rct_4);
                mBinding.tvNext.setTextColor(GlobalUtil.getResColor(R.color.white));
            } else {
                mBinding.tvNext.setOnClickListener(null);
                mBinding.tvNext.setBackgroundResource(R.drawable.bg_main_rct_4_not_enable);
                mBinding.tvNext.setTextColor(GlobalUtil.getResColor(R.color.text_color_333));
            }
        });
    }

    /**
     * 下一步
     */
    private void onNext() {
        // The photo URLs from this upload are carried through the time request into startSign and
        // finally into the result Intent.
        mBinding.allsSelectPic.uploadPicsToObs(urlList->{
            FileUtils.writeLogToFile("【大件装车揽收图片上传】上传结果："+urlList);
            WaitDialog.show("");
            getServerTime(new NetPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> objectApiResponse, String result) {
                    WaitDialog.dismiss();
                    // The server time, taken as the text of the response data, becomes the receipt
                    // date shown in the signing dialog.
                    startSign(urlList,objectApiResponse.getData().toString());
                }

                @Override
                public void onResultFail(String errorMsg) {
                    // If the time request fails, signing still goes ahead using the device's
                    // current time, and the fallback is written to the log file.
                    String localTime = TimeUtils.getNowString();
                    FileUtils.writeLogToFile("【LargeLoadingSignActivity】大件装车签名获取网络时间失败, 已采用本地时间：" + localTime + ", 原因：" + errorMsg);
                    WaitDialog.dismiss();
                    startSign(urlList,localTime);
                }
            });
        });
    }

    @Override
    public void initData() {
        // The order numbers passed in replace the empty default list, and the same list is later
        // counted, shown and returned unchanged in finishSign.
        super.initData();
        // 页面间传递的包裹信息
        signNumList = getIntent().getStringArrayListExtra(IntentKeyConstant.LARGE_LOADING_SIGN_ORDER_LIST);
        // 页面间传递的车辆ID
        carId = getIntent().getStringExtra(IntentKeyConstant.LARGE_LOADING_VEHICLE_ID);
    }

    /**
     * Builds and shows the receipt-and-signature dialog. Its submit button is the only path in
     * this screen that reaches finishSign, and it receives the uploaded photo URLs and the receipt
     * time.
     */
    private void startSign(List<String> urlList,String time){
        Dialog signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);
        View contentInflate = LayoutInflater.from(this).inflate(R.layout.dialog_large_load_car_sign, null);

        // 为填充的布局设置监听
        TextView tvCancel = contentInflate.findViewById(R.id.tv_cancel);
        ScrollView dllcsScrollView = contentInflate.findViewById(R.id.dllcs_scroll_view);
        // 回执相关信息赋值
        TextView tvUsername = contentInflate.findViewById(R.id.dllcs_tv_name);
        TextView tvCode = contentInflate.findViewById(R.id.dllcs_tv_job_num);
        TextView tvPkgNum = contentInflate.findViewById(R.id.dllcs_tv_scan_num);
        TextView tvTime = contentInflate.findViewById(R.id.dllcs_tv_scan_time);
        TextView tvList = contentInflate.findViewById(R.id.dllcs_tv_scan_order_list);
        TextView dllcsSignClear = contentInflate.findViewById(R.id.dllcs_clear_sign);
        SignTextView signTextView = contentInflate.findViewById(R.id.dllcs_sign_view);
        signTextView.setBackColor(Color.TRANSPARENT);
        TextView dllcsSubmit = contentInflate.findViewById(R.id.dllcs_submit_sign);
        LinearLayout linearLayout = contentInflate.findViewById(R.id.dllcs_sign_linear);
        View dllcsClose = contentInflate.findViewById(R.id.dllcs_close);
        // The driver's real name is shown, falling back to the username when the real name is
        // empty.
        tvUsername.setText(PDAUtils.getDriver().getRealName().isEmpty() ? PDAUtils.getDriver().getUsername() : PDAUtils.getDriver().getRealName());
        tvCode.setText(PDAUtils.getDriver().getCode());
        tvPkgNum.setText(signNumList.size() + "");
        String brasilTime = TimeUtils.getBrasilTimeOtherPattern(time);
        // Only the text before the first space is kept, so a date-plus-time string shows just its
        // date part, while a string with no space is shown whole.
        tvTime.setText(brasilTime.contains(" ") ? brasilTime.substring(0,brasilTime.indexOf(" ")) : brasilTime);

        // 展示扫码的单号信息
        StringBuilder orderNumList = new StringBuilder();
        // Newlines go between entries but not after the last one, so the list A, B, C becomes
        // "A\nB\nC".
        for (int i = 0; i < signNumList.size(); i++) {
            String pkgNum = signNumList.get(i);
            if (i != signNumList.size() - 1) {
                orderNumList.append(pkgNum);
                orderNumList.append("\n");
            } else {
                orderNumList.append(pkgNum);
            }
        }
        tvList.setText(orderNumList);
        // While a finger is on the signature pad, the scroll view is told not to intercept
        // touches, so strokes draw instead of scrolling. Lifting the finger gives scrolling back.
        // Returning false lets the pad still handle the event itself.
        signTextView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                //当手指离开的时候
                dllcsScrollView.requestDisallowInterceptTouchEvent(false);
            }else {
                dllcsScrollView.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        tvCancel.setOnClickListener(v -> {
            //关闭弹窗
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
        });
        // The close icon reuses the cancel button's click handler, so both ways of leaving behave
        // the same.
        dllcsClose.setOnClickListener(v -> tvCancel.performClick());
        dllcsSignClear.setOnClickListener(v -> {
            //清空画布
            SchedulerUtils.reLoadTime();
            signTextView.clear();
        });
        dllcsSubmit.setOnClickListener(v -> {
            //保存图片
            SchedulerUtils.reLoadTime();
            // Without any stroke on the pad, a toast is shown and nothing is uploaded.
            if (!signTextView.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            ProgressLoadingDialog progressLoadingDialog = new ProgressLoadingDialog(LargeLoadingSignActivity.this);
            Random random = new Random();
            // nextInt(9999) gives 0 to 9998, and adding 375 makes the suffix 375 to 10373. For
            // example, 100 gives a key ending "…<timestamp>475.png", so two signatures saved in
            // the same second most likely get different keys.
            int randomInt = random.nextInt(9999);
            String todayDate = DateUtils.toDateStr(new Date(), "yyyy-MM-dd");
            String fileName = "AjSign"+DateUtils.toDateStr(new Date(),"yyyyMMddHHmmss");

            // The key groups files by day, in the form
            // AjApp/<yyyy-MM-dd>/AjSign<yyyyMMddHHmmss><suffix>.png.
            String objectKey = "AjApp/" + todayDate + "/"+ fileName + (randomInt + 375) + ".png";
            FileUtils.writeLogToFile("准备上传签名图片，路径：" + objectKey);
            FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");

            // The bitmap is taken from the whole scroll view, which holds both the receipt details
            // and the signature. The pad is cleared only after this capture, so the uploaded image
            // still contains the signature.
            Bitmap bitmapFromView = ScreenSaveUtils.scrollToBitmap(dllcsScrollView);
            FileUtils.writeLogToFile("获取到上传文件bitmap，bitmapFromView是否为空？--->" + (ObjectUtils.isEmpty(bitmapFromView) ? "true" : "false"));
            //清空画布
            signTextView.clear();
            // PNG compression and the upload run on the pool thread rather than inside the click
            // handler.
            ThreadPoolManager.getInstance().execute(() -> {
                //生成图片输入流并上传文件
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmapFromView.compress(Bitmap.CompressFormat.PNG, 100, baos);
                ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                CosServiceUtils.uploadPicToObs(LargeLoadingSignActivity.this, objectKey, bais, new CosServiceUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String url,String imgId) {
                        FileUtils.writeLogToFile("【大件装车揽收图片+签名上传成功，即将返回到大件揽收装车页面】上传结果："+urlList+"\n"+url);
                        progressLoadingDialog.dismiss();
                        signPkgDialog.dismiss();
                        finishSign(urlList,url);
                    }

                    @Override
                    public void onProgress(int progress) {
                        progressLoadingDialog.updateProgress(progress);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // On failure both dialogs close but the activity stays open. Pressing Next
                        // again uploads the photos again and reopens the signing dialog.
                        FileUtils.writeLogToFile("大件揽收装车上传签名图片失败---错误码：" + errorMsg);
                        ToastUtils.show(R.string.s_upload_pic_fail);
                        progressLoadingDialog.dismiss();
                        signPkgDialog.dismiss();
                        SchedulerUtils.reLoadTime();
                    }
                });
            });
        });

        // 设置弹窗相关属性
        signPkgDialog.setContentView(contentInflate);
        // The dialog window is anchored to the bottom and sized to the full display width and
        // height, so it covers the whole screen.
        Window window = signPkgDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentInflate.measure(0, 0);
        layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        layoutParams.alpha = 7f;
        window.setAttributes(layoutParams);
        signPkgDialog.show();
    }

    /**
     * 完成上传拍照及签名
     *
     * @param picUrl
     */
    private void finishSign(List<String> urlList, String picUrl) {
        // If either the photo URL list or the signature URL is empty, the method returns without a
        // result and the activity stays open.
        if (ValidationUtil.isEmpty(urlList) || TextUtils.isEmpty(picUrl)) {
            return;
        }
        Intent intent = new Intent();
        // 通过intent返回给上一页面
        intent.putStringArrayListExtra(IntentKeyConstant.LARGE_LOADING_SIGN_ORDER_LIST, signNumList);
        intent.putStringArrayListExtra(IntentKeyConstant.LARGE_LOADING_SIGN_IMG_LIST, new ArrayList<>(urlList));
        intent.putExtra(IntentKeyConstant.LARGE_LOADING_SIGN_URL, picUrl);
        // The result carries three extras for the calling screen: the order numbers, the photo
        // URLs and the signature URL.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_large_loading_sign;
    }
}
