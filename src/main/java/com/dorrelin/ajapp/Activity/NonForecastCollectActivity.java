/*
 * Runs a scan-and-sign screen for collecting parcels without a forecast. On start it loads the
 * existing records from the server into a paged list. Each typed, camera-scanned or
 * hardware-scanned number is checked with the server, and if accepted it is added to that list.
 * Rows can be deleted on the server one at a time. The sign button opens a bottom dialog where the
 * driver signs; the signature image is uploaded first, and only its returned URL is then sent with
 * the IDs of all listed records. A successful submit empties the list. The `collectAdapter` and
 * `signDialog` fields carry the state that these steps share.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.NonForecastCollectAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.CollectPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.NonForecastQueryData;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.data.NonForecastData;
import com.dorrelin.ajapp.vo.NonForecastScanUploadData;
import com.dorrelin.ajapp.vo.NonForecastScanVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class NonForecastCollectActivity extends BaseScanActivity implements View.OnClickListener, CollectPresenter {
    private ImageView anfc_back;
    private ClearEditText anfc_edit_pkg_num;
    private ImageView anfc_img_pkg_scan;
    private TextView anfc_sign;
    private TextView anfc_scan_count;
    private RecyclerView anfc_list;
    private SmartRefreshLayout anfc_smart;

    /**
     * Stays null until the first load or the first accepted scan succeeds, so every handler that
     * uses it checks it first or runs only after one of those has happened.
     */
    private NonForecastCollectAdapter collectAdapter;

    /**
     * Non-null only while the sign dialog is showing. It stops a second dialog from opening, and
     * it is reset to null on every close path.
     */
    private Dialog signDialog;

    /**
     * Hardware scans from the base class go through the same server check as typed and camera
     * scans.
     */
    @Override
    public void onScanResult(String scanString) {
        checkScan(scanString);
    }

    @Override
    public void initView() {
        anfc_back = findViewById(R.id.anfc_back);
        anfc_edit_pkg_num = findViewById(R.id.anfc_edit_pkg_num);
        anfc_img_pkg_scan = findViewById(R.id.anfc_img_pkg_scan);
        anfc_sign = findViewById(R.id.anfc_sign);
        anfc_scan_count = findViewById(R.id.anfc_scan_count);
        anfc_list = findViewById(R.id.anfc_list);
        anfc_smart = findViewById(R.id.anfc_smart);

        // Pull-to-refresh is off; the list only grows through load-more, and the adapter does the
        // paging itself.
        anfc_smart.setEnableRefresh(false);
        ClassicsFooter footer = new ClassicsFooter(this);
        anfc_smart.setRefreshFooter(footer);
        anfc_smart.setEnableScrollContentWhenLoaded(true);
        anfc_smart.setOnLoadMoreListener(refreshLayout -> {
            if (collectAdapter != null) {
                collectAdapter.loadMore();
                // The 500 ms delay keeps the footer's loading state visible briefly after the
                // adapter has already appended its next page.
                anfc_smart.finishLoadMore(500);
            } else {
                anfc_smart.finishLoadMore();
            }
        });

        anfc_edit_pkg_num.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String scanNum = anfc_edit_pkg_num.getText().toString().trim();
                if (scanNum.equals("")) {
                    ToastUtils.show(R.string.s_order_num_cant_null);
                    // Returning false on an empty entry lets the IME handle Done as usual, after
                    // the toast.
                    return false;
                } else {
                    checkScan(scanNum);
                    return true;
                }
            } else {
                return false;
            }
        });
        anfc_back.setOnClickListener(this);
        anfc_img_pkg_scan.setOnClickListener(this);
        anfc_sign.setOnClickListener(this);
    }

    @Override
    public void initData() {
        GetNonForecastData();
    }

    /**
     * Replaces the whole list with the server's records. It runs once from initData, so scans that
     * succeed before it returns are lost when it swaps in its new adapter.
     */
    private void GetNonForecastData() {
        WaitDialog.show("");
        getNonForecastScanData(new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String data) {
                // 拿到非预报揽收记录
                List<NonForecastQueryData> nonForecastQueryDataList = JSONArray.parseArray(data, NonForecastQueryData.class);
                // Maps the query model onto the row model the adapter uses: id becomes scanId, and
                // scanNumber and scanTime carry over.
                List<NonForecastData> nonForecastDataList = new ArrayList<>();
                for (NonForecastQueryData nonForecastQueryData : nonForecastQueryDataList) {
                    NonForecastData nonForecastData = new NonForecastData();
                    nonForecastData.setScanId(nonForecastQueryData.getId());
                    nonForecastData.setScanNum(nonForecastQueryData.getScanNumber());
                    nonForecastData.setScanTime(nonForecastQueryData.getScanTime());
                    nonForecastDataList.add(nonForecastData);
                }
                collectAdapter = new NonForecastCollectAdapter(NonForecastCollectActivity.this, nonForecastDataList);
                collectAdapter.setOnDeleteListener((nonForecastData, position) -> deleteScanData(nonForecastData, position));
                anfc_list.setLayoutManager(new LinearLayoutManager(NonForecastCollectActivity.this));
                anfc_list.setAdapter(collectAdapter);
                // The count shows the full server list size, not just the rows the adapter has
                // paged in so far.
                anfc_scan_count.setText(nonForecastQueryDataList.size() + "");
                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(String error) {
                WaitDialog.dismiss();
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == anfc_back) {
            finish();
        } else if (v == anfc_img_pkg_scan) {
            startScanCode(scanNum -> checkScan(scanNum));
        } else if (v == anfc_sign) {
            // A null adapter means no load or scan has succeeded yet; both cases, and an empty
            // list, block signing.
            if (collectAdapter == null) {
                ToastUtils.show(R.string.s_please_scan_num_first);
                return;
            }
            if (collectAdapter.getData().size() == 0) {
                ToastUtils.show(R.string.s_please_scan_num_first);
                return;
            }
            showSignDialog();
        }
    }

    private void showSignDialog() {
        // If the dialog is already open, this returns without building a second one.
        if (signDialog != null) {
            return;
        }

        signDialog = new Dialog(this, R.style.BottomDialog);
        signDialog.setCancelable(true);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_non_forecast_collect, null);
        ImageView closeDialog = (ImageView) root.findViewById(R.id.dnfc_close);
        SignTextView noSignTv = (SignTextView) root.findViewById(R.id.dnfc_sign_view);
        noSignTv.setBackColor(Color.TRANSPARENT);
        TextView clearSIgn = (TextView) root.findViewById(R.id.dnfc_clear_sign);
        TextView submitSign = (TextView) root.findViewById(R.id.dnfc_submit_sign);
        TextView driverName = (TextView) root.findViewById(R.id.dnfc_driver_name);
        TextView siteName = (TextView) root.findViewById(R.id.dnfc_site_name);
        TextView pkgNum = (TextView) root.findViewById(R.id.dnfc_pkg_num);
        LinearLayout signLayout = (LinearLayout) root.findViewById(R.id.dnfc_sign_linear);

        driverName.setText(PDAUtils.getDriver().getRealName());
        siteName.setText(PDAUtils.getDriver().getSiteName());
        // The parcel count in the dialog is taken once, when it opens; it is not updated if rows
        // change while it is showing.
        pkgNum.setText(collectAdapter.getData().size() + "");

        // Clearing the field is also done by the dismiss listener; doing it here as well keeps the
        // guard in showSignDialog correct.
        closeDialog.setOnClickListener(v -> {
            signDialog.dismiss();
            if (signDialog != null) {
                signDialog = null;
            }
        });
        clearSIgn.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            noSignTv.clear();
        });
        submitSign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            // An untouched signature view shows a toast and uploads nothing.
            if (noSignTv.getTouched()) {
                ProgressLoadingDialog progress = new ProgressLoadingDialog(NonForecastCollectActivity.this);
                // The object key is a per-day folder plus "AjSign", a 14-digit timestamp and a
                // random suffix. nextInt(9999) returns 0 to 9998, so the suffix runs from 375 to
                // 10373, which separates two submits made in the same second.
                String url = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd") + "/" + "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
                FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
                // The bitmap must be captured from the layout before the signature view is cleared
                // on the next line, or the upload would be a blank image.
                Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(signLayout);
                noSignTv.clear();
                //压缩图片上传
                new Thread(() -> {
                    // PNG compression and the upload start run off the UI thread; for PNG the
                    // quality value of 100 has no effect because the format is lossless.
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(baos.toByteArray());
                    FileUtils.writeLogToFile("[非预报揽收]签名图片准备好，准备上传图片");
                    CosServiceUtils.uploadPicToObs(NonForecastCollectActivity.this, url, inputStream, new CosServiceUtils.OnResultListener() {
                        @Override
                        public void onSuccess(String url, String key) {
                            SchedulerUtils.reLoadTime();
                            FileUtils.writeLogToFile("[非预报揽收]签名图片上传成功，即将上传");
                            progress.dismiss();
                            // The server submit starts only after the image has uploaded, so
                            // records are never submitted without a signature URL.
                            uploadToServer(url);
                        }

                        @Override
                        public void onProgress(int percent) {
                            progress.updateProgress(percent);
                        }

                        @Override
                        public void onFail(String error) {
                            FileUtils.writeLogToFile("[非预报揽收]上传图片失败---错误码：" + error);
                            ToastUtils.show(R.string.s_upload_pic_fail);
                            progress.dismiss();
                            // On failure the dialog is closed, unless back or an outside tap
                            // closed it already. The signature is already cleared, so the driver
                            // has to reopen the dialog and sign again.
                            if (signDialog != null) {
                                signDialog.dismiss();
                                signDialog = null;
                            }
                            SchedulerUtils.reLoadTime();
                        }
                    });
                }).start();
            } else {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                SchedulerUtils.reLoadTime();
            }
        });

        // The dialog is cancelable, so back or an outside tap can close it without the close
        // button; this listener covers those paths and clears the field.
        signDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            if (signDialog != null) {
                signDialog = null;
            }
        });

        signDialog.setContentView(root);
        Window dialogWindow = signDialog.getWindow();
        // Anchors the dialog at the bottom and sizes it to the full screen width and height in
        // pixels.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        //测量宽高
        root.measure(0, 0);
        lp.height = getResources().getDisplayMetrics().heightPixels;
        lp.alpha = 7f;
        dialogWindow.setAttributes(lp);

        signDialog.show();
    }

    /**
     * Submits every record currently in the adapter together with the signature URL, then clears
     * the screen on success.
     */
    private void uploadToServer(String url) {
        WaitDialog.show("");
        NonForecastScanUploadData uploadData = new NonForecastScanUploadData();
        List<Integer> recordIdList = new ArrayList<>();
        // Only the server-side scan IDs are sent; the scan numbers and times stay on the device.
        for (NonForecastData nonForecastData : collectAdapter.getData()) {
            recordIdList.add(nonForecastData.getScanId());
        }
        uploadData.setRecordIdList(recordIdList);
        uploadData.setCollectSignImg(url);
        uploadNonForecastData(uploadData, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String data) {
                WaitDialog.dismiss();
                ToastUtils.show(R.string.s_upload_success);
                // On success the list, the counter and the input field are reset, and the dialog
                // is closed if it is still open.
                collectAdapter.clearData();
                anfc_scan_count.setText("0");
                anfc_edit_pkg_num.setText("");
                if (signDialog != null) {
                    signDialog.dismiss();
                    signDialog = null;
                }
            }

            @Override
            public void onResultFail(String error) {
                // On failure the list and the dialog stay as they are so the driver can submit
                // again, but the signature has already been cleared, so they must sign again.
                WaitDialog.dismiss();
                ToastUtils.show(error);
            }
        });
    }

    private void checkScan(String pkgNum) {
        // Writing the number into the field first means camera and hardware scans also show up
        // there, next to the typed ones.
        anfc_edit_pkg_num.setText(pkgNum);
        WaitDialog.show("");
        unForecastOrderScan(new NonForecastScanVo(pkgNum), new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String data) {
                WaitDialog.dismiss();
                ActionUtils.ok(anfc_edit_pkg_num, pkgNum);
                NonForecastScanVo.NonForecastScanResponse scanData = JSONObject.parseObject(data, NonForecastScanVo.NonForecastScanResponse.class);
                NonForecastData nonForecastData = new NonForecastData();
                nonForecastData.setScanId(scanData.getScanId());
                // The row keeps the number as it was scanned; only the ID and the time come from
                // the server's reply.
                nonForecastData.setScanNum(pkgNum);
                nonForecastData.setScanTime(scanData.getScanTime());

                // The adapter is still null if the first load has not succeeded. In that case this
                // scan starts a new one-row list, wired the same way as in GetNonForecastData.
                if (collectAdapter != null) {
                    collectAdapter.insertData(nonForecastData);
                    anfc_list.scrollToPosition(0);
                } else {
                    //初始化一个
                    List<NonForecastData> nonForecastDataList = new ArrayList<>();
                    nonForecastDataList.add(nonForecastData);
                    collectAdapter = new NonForecastCollectAdapter(NonForecastCollectActivity.this, nonForecastDataList);
                    collectAdapter.setOnDeleteListener((nonForecastData1, position) -> deleteScanData(nonForecastData1, position));
                    anfc_list.setLayoutManager(new LinearLayoutManager(NonForecastCollectActivity.this));
                    anfc_list.setAdapter(collectAdapter);
                }
                // The count is read from the adapter after the insert, so it includes the new row.
                anfc_scan_count.setText(collectAdapter.getData().size() + "");
            }

            @Override
            public void onResultFail(String error) {
                ActionUtils.error(anfc_edit_pkg_num, pkgNum);
                WaitDialog.dismiss();
                ToastUtils.show(error);
            }
        });
    }

    /**
     * Deletes one record on the server by its scan ID, then removes the same object from the
     * adapter; the position argument is not used here.
     */
    private void deleteScanData(NonForecastData nonForecastData, int position) {
        WaitDialog.show("");
        deleteForecastScan(String.valueOf(nonForecastData.getScanId()), new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> result, String data) {
                WaitDialog.dismiss();
                //删除adapter数据
                collectAdapter.deleteData(nonForecastData);
                anfc_scan_count.setText(collectAdapter.getData().size() + "");
                // Clears the field so it no longer shows a number whose record was just removed.
                anfc_edit_pkg_num.setText("");
            }

            @Override
            public void onResultFail(String error) {
                WaitDialog.dismiss();
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_non_forecast_collect;
    }
}
