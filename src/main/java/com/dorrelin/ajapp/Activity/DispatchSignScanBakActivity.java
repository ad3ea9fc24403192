/*
 * Runs a dispatch-signing scan screen. Each package number comes from a scan result, the camera
 * scan button or a typed entry dialog. It is checked with the server, shown in the list and saved
 * as a local DispatchSignScanData record whose signature and photo fields start empty. A drawn
 * signature or a camera photo is uploaded to object storage, and its URL is written into every
 * stored record whose matching field is still blank. Finishing submits all stored records once
 * each has a signature or a photo, then wipes the store and the list. The flags isScanPkgNum,
 * isSigning and isOvering, and the dialog fields while non-null, act as busy guards: they block
 * repeat taps and scans until the matching server or upload callback clears them.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Adapter.DispatchScanAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Bean.DispatchScanBean;
import com.dorrelin.ajapp.Bean.TokenUserBean;
import com.dorrelin.ajapp.Dialog.ProgressLoadingDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.DispatchPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Response.DispatchScanResponse;
import com.dorrelin.ajapp.Util.CosServiceUtils;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.DispatchSignScanData;
import com.dorrelin.ajapp.data.StockScanData;
import com.dorrelin.ajapp.data.UploadDispatchData;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.widget.SignTextView;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Also acts as the DispatchPresenter and takes scan results through the onScanResult override. The
 * on-screen list is fed from the local store at start-up and from each accepted scan afterwards.
 */
public class DispatchSignScanBakActivity extends BaseScanActivity implements View.OnClickListener, DispatchPresenter {

    private ImageView adss_back;
    private TextView adss_scan;
    private TextView adss_order_num;
    private TextView adss_scan_num;
    private TextView adss_sign;
    private TextView adss_take_photo;
    private TextView adss_input_weight;
    private RecyclerView adss_list_stock;
    private TextView adss_loading;
    private TextView adss_over;

    /**
     * Set when a package number is sent for checking and cleared by addToList or by the failure
     * callback; while true, new scans are ignored.
     */
    private boolean isScanPkgNum = false;
    /**
     * Set when the sign button opens the signature dialog and cleared when that dialog closes or
     * its upload finishes, so a second tap cannot open another.
     */
    private boolean isSigning = false;
    /**
     * Guards the finish-and-upload flow; it is reset on every early return and in both upload
     * callbacks.
     */
    private boolean isOvering = false;

    /**
     * Non-null while the manual entry dialog is up; onScanResult skips scans in that state.
     */
    private Dialog addPkgDialog;
    private Dialog scanPkgLoadingDialog;
    /**
     * Non-null while the signature dialog exists, which also blocks scans.
     */
    private Dialog signPkgDialog;
    private Dialog signInfoDialog;
    /**
     * savingDialog and deleteLoadingDialog double as re-entry guards. Their methods return at once
     * while one is set, and the callbacks null it again on the UI thread after the server replies.
     */
    private Dialog savingDialog;
    private Dialog deleteLoadingDialog;
    /**
     * Progress dialogs fed by the onProgress callbacks of the signature and photo uploads.
     */
    private ProgressLoadingDialog signLoadingDialog;
    private ProgressLoadingDialog photoLoadingDialog;

    private DispatchScanAdapter mDispatchScanAdapter;
    /**
     * List handed to the adapter. initData fills it from the store, and the delete callback
     * removes entries from it by scan record id.
     */
    private List<DispatchScanBean> scanList = new ArrayList<>();

    private static final String STR_ZERO = "0";

    /**
     * Target file for the camera photo, which onActivityResult checks once the camera returns.
     */
    private String mPicPath;

    @Override
    public int getLayout() {
        return R.layout.activity_dispatch_sign_scan_bak;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera runs as a separate activity, so this one may be recreated before the result
        // arrives; saving the path lets onActivityResult still check the same file.
        outState.putString("mPicPath", mPicPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mPicPath = savedInstanceState.getString("mPicPath");
    }

    /**
     * Accepts a scan only when no package check is in flight, no signature dialog exists and the
     * manual entry dialog is closed. Accepted numbers go to checkPkgToList in mode 0.
     */
    @Override
    public void onScanResult(String result) {
        //  正在添加包裹ing，禁止再次扫码!
        if (isScanPkgNum) return;
        //  正在签收ing，禁止再扫码！
        if (signPkgDialog != null) return;
        if (addPkgDialog == null) {
            checkPkgToList(result, 0);
        }
    }


    @Override
    public void initView() {
        adss_back = findViewById(R.id.adss_back);
        adss_scan = findViewById(R.id.adss_scan);
        adss_order_num = findViewById(R.id.adss_order_num);
        adss_scan_num = findViewById(R.id.adss_scan_num);
        adss_sign = findViewById(R.id.adss_sign);
        adss_input_weight = findViewById(R.id.adss_input_weight);
        adss_list_stock = findViewById(R.id.adss_list_stock);
        adss_loading = findViewById(R.id.adss_loading);
        adss_take_photo = findViewById(R.id.adss_take_photo);
        adss_over = findViewById(R.id.adss_over);

        adss_back.setOnClickListener(this);
        adss_scan.setOnClickListener(this);
        adss_sign.setOnClickListener(this);
        adss_take_photo.setOnClickListener(this);
        adss_order_num.setOnClickListener(this);
        adss_input_weight.setOnClickListener(this);
        adss_over.setOnClickListener(this);

        // The on-screen scan button is hidden when isPDA() is true and shown otherwise.
        adss_scan.setVisibility(isPDA() ? View.GONE : View.VISIBLE);

        mDispatchScanAdapter = new DispatchScanAdapter(this, scanList);
        // Deleting a row goes through the server by scan record id before anything is removed
        // locally.
        mDispatchScanAdapter.setOnDispatchListener(bean -> deleteDispatchSignScanData(bean.getScanRecordId()));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Reverse layout draws the adapter's items in reverse order, and stack-from-end anchors
        // them to the end of the view.
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setReverseLayout(true); //列表翻转
        adss_list_stock.setLayoutManager(mLayoutManager);
        adss_list_stock.setAdapter(mDispatchScanAdapter);
    }

    /**
     * Removes one scanned package. The server record is deleted first; only on success is the
     * first list entry with that id removed, its stored record deleted and the count redrawn.
     * Returns at once while an earlier delete is still pending.
     */
    private void deleteDispatchSignScanData(String scanRecordId) {
        if (deleteLoadingDialog != null) return;
        deleteLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_deleteing));
        new Thread(() -> {
            pdaDeleteScanRecord(scanRecordId, new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    //本地删除
                    for (int i = 0; i < scanList.size(); i++) {
                        if (scanList.get(i).getScanRecordId().equals(scanRecordId)) {
                            //删除列表数据
                            scanList.remove(i);
                            break;
                        }
                    }
                    mDispatchScanAdapter.notifyDataSetChanged();

                    //删除数据库
                    DataUtils.findDispatchSignScanDataBySid(scanRecordId).delete();

                    // Resets the package-number label and redraws the zero-padded count; for
                    // example, 12 remaining rows show "0012".
                    adss_order_num.setText(StringUtils.getString(R.string.s_scan_input_bag_num));
                    //更新扫描数量
                    adss_scan_num.
                            setText(getZeroStr(4 - String.
                                    valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount());
                    // Dismissing and nulling the dialog on the UI thread re-opens deletes.
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                    FileUtils.writeLogToFile("(派件签收扫描)成功删除包裹号, 扫描ID为：" + scanRecordId);
                }

                @Override
                public void onResultFail(String msg) {
                    // On failure nothing local changes; the message is shown and the guard dialog
                    // is released.
                    ToastUtils.show(msg);
                    runOnUiThread(() -> {
                        deleteLoadingDialog.dismiss();
                        deleteLoadingDialog = null;
                    });
                }
            });
        }).start();
    }

    /**
     * Rebuilds the list from the local store on a worker thread, copying only scan time, package
     * number and record id into beans, then hands them to the UI thread in one addAll. The count
     * label is redrawn only when at least one record was found. The loading placeholder is swapped
     * for the list either way.
     */
    @Override
    public void initData() {
        new Thread(() -> {
            List<DispatchSignScanData> dataList = DataUtils.findAllDispatchSignScanData();
            List<DispatchScanBean> cached = new ArrayList<>();
            //从缓存中加载列表
            for (DispatchSignScanData data : dataList) {
                DispatchScanBean bean = new DispatchScanBean();
                bean.setScanTime(data.getScanTime());
                bean.setPkgNumber(data.getPackageNumber());
                bean.setScanRecordId(data.getScanRecordId());
                cached.add(bean);
            }
            // Database reads happen off the UI thread; list and view changes are posted back with
            // runOnUiThread.
            runOnUiThread(() -> {
                scanList.addAll(cached);
                mDispatchScanAdapter.notifyDataSetChanged();
            });
            if (cached.size() > 0) {
                //更新数量
                runOnUiThread(() -> {
                    adss_scan_num.
                            setText(getZeroStr(4 - String.
                                    valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount());

                });
            }
            runOnUiThread(() -> {
                adss_loading.setVisibility(View.GONE);
                adss_list_stock.setVisibility(View.VISIBLE);
            });
            FileUtils.writeLogToFile("(派件签收扫描)初始化缓存列表数据");
        }).start();
    }

    /**
     * Sorts the list in place by scan time, newest first, swapping any pair whose earlier slot
     * holds the older time; times must parse as yyyy-MM-dd HH:mm:ss. For example, 10:00, 12:00,
     * 11:00: i=0 swaps in 12:00, then i=1 swaps 10:00 and 11:00, giving 12:00, 11:00, 10:00.
     * Returns the same list object.
     */
    private List<StockScanData> reverseList(List<StockScanData> list) {
        StockScanData data = new StockScanData();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = i + 1; j < list.size(); j++) {
                Date dt1 = dateFormat.parse(list.get(i).getScanTime(), new ParsePosition(0));
                Date dt2 = dateFormat.parse(list.get(j).getScanTime(), new ParsePosition(0));
                if (dt1.before(dt2)) {
                    data = list.get(i);
                    list.set(i, list.get(j));
                    list.set(j, data);
                }
            }
        }
        return list;
    }


    /**
     * Returns length zeros. Callers pass 4 minus the digit count of the item count, so 7 items
     * give "000" + "7" = "0007". With 10000 or more items the length is negative, the loop never
     * runs and the number shows unpadded.
     */
    @Override
    public String getZeroStr(int length) {
        StringBuilder zero = new StringBuilder();
        for (int i = 0; i < length; i++) {
            zero.append(STR_ZERO);
        }
        return zero.toString();
    }

    public String checkInCustomerList(String msg) {
        return "3";
    }

    /**
     * Called from the scan-check success path with the parsed server reply. Adds a row stamped
     * with the current time to the adapter, then stores a matching record with empty signature and
     * photo fields. Site and user ids come from the token saved under tag_user_login_token.
     * Clearing isScanPkgNum at the end re-opens scanning.
     */
    private void addToList(String pkgNum, DispatchScanResponse response) {
        Log.e("TAG_ME", "----" + response.toString());
        String now = TimeUtils.getNowString();
        DispatchScanBean bean = new DispatchScanBean();
        bean.setPkgNumber(pkgNum);
        bean.setScanTime(now);
        bean.setScanRecordId(String.valueOf(response.getScanRecordId()));
        mDispatchScanAdapter.addScanData(bean);
        //更新数量
        runOnUiThread(() -> {
            adss_scan_num.
                    setText(getZeroStr(4 - String.
                            valueOf(mDispatchScanAdapter.getItemCount()).length()) + mDispatchScanAdapter.getItemCount());

        });
        //保存到缓存
        String userInfo = MmkvUtlis.getInstance().getValues("tag_user_login_token");
        TokenUserBean tokenUserBean = DataUtils.resolveUser(userInfo);
        DispatchSignScanData scanData = new DispatchSignScanData();
        // Empty strings here are what StrUtil.isBlank later counts as unsigned and unphotographed
        // in the sign, photo and finish checks.
        scanData.setDispatchSignImg("");
        scanData.setDispatchPhotograph("");
        scanData.setScanTime(now);
        //设置包裹单号
        scanData.setPackageNumber(pkgNum);
        scanData.setSiteId(tokenUserBean.getSiteId());
        scanData.setScanUserId(String.valueOf(tokenUserBean.getId()));
        // The same server record id goes on both the bean and the stored record, which is what the
        // delete path matches on.
        scanData.setScanRecordId(String.valueOf(response.getScanRecordId()));
        scanData.setWaybillId(response.getWaybillId());
        DataUtils.addDispatchSignScanData(scanData);
        SchedulerUtils.reLoadTime();
        FileUtils.writeLogToFile("(派件签收扫描)包裹号添加进列表及缓存：" + pkgNum);
        isScanPkgNum = false;
    }

    @Override
    public void onClick(View v) {
        if (v == adss_back) {
            finish();
        } else if (v == adss_order_num) {
            showAddPkgDialog();
        } else if (v == adss_scan) {
            // Camera scanning applies the same three guards as onScanResult before calling
            // checkPkgToList in mode 0.
            startScanCode(result -> {
                //  正在添加包裹ing，禁止再次扫码!
                if (isScanPkgNum) return;
                //  正在签收ing，禁止再扫码！
                if (signPkgDialog != null) return;
                if (addPkgDialog == null) {
                    checkPkgToList(result, 0);
                }
            });
        } else if (v == adss_sign) {
            // Signing is offered only if at least one stored record still has a blank signature
            // image; otherwise a toast is shown and nothing opens.
            int notSignNum = 0;
            List<DispatchSignScanData> dataList = DataUtils.findAllDispatchSignScanData();
            for (DispatchSignScanData data : dataList) {
                if (StrUtil.isBlank(data.getDispatchSignImg())) {
                    notSignNum++;
                }
            }
            if (notSignNum == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_sign);
                SchedulerUtils.reLoadTime();
                return;
            }
            // isSigning is checked after the count, so a tap with nothing to sign never sets it.
            if (isSigning) return;
            isSigning = true;
            signInfoDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
            signInfoDialog.dismiss();
            //  签收
            showSignDialog();
        } else if (v == adss_take_photo) {
            // Same check for photos: counts stored records with a blank photograph and stops if
            // there are none.
            int notPhotoNum = 0;
            List<DispatchSignScanData> dataList = DataUtils.findAllDispatchSignScanData();
            for (DispatchSignScanData data : dataList) {
                if (StrUtil.isBlank(data.getDispatchPhotograph())) {
                    notPhotoNum++;
                }
            }
            if (notPhotoNum == 0) {
                ToastUtils.show(R.string.s_no_pkg_to_take_photo);
                FileUtils.writeLogToFile("[派件签收扫描]无包裹需要拍照");
                SchedulerUtils.reLoadTime();
                return;
            }
            //  拍照
            mPicPath = Environment.getExternalStorageDirectory().getPath();
            mPicPath += "/data/AjApp/" + (new Random().nextInt(999999) + 375) + ".png";
            // The camera opens only if every requested storage and camera permission is granted; a
            // partial grant just shows an error toast and logs it.
            XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .permission(new String[]{"android.permission.CAMERA"})
                    .request((permissions, all) -> {
                        if (all) {
                            FileUtils.writeLogToFile("[派件签收扫描]权限无误,准备进入拍照");
                            File file = new File(mPicPath);
                            //  调用本地相机.
                            takePhotoBiggerThan7(file.getAbsolutePath());
                        } else {
                            ToastUtils.show(R.string.s_get_permission_error);
                            FileUtils.writeLogToFile("[派件签收扫描]拍照失败,未授权全部权限！");
                        }
                    });
        } else if (v == adss_over) {
            // isOvering blocks a second finish while this one runs.
            if (isOvering) return;
            isOvering = true;
            FileUtils.writeLogToFile("开始结束派件签收扫描操作");
            // This local scanList shadows the field and holds the stored records, not the
            // on-screen beans.
            List<DispatchSignScanData> scanList = DataUtils.findAllDispatchSignScanData();
            int notCompleteNum = 0;
            for (DispatchSignScanData data : scanList) {
                // A record counts as incomplete only if it has neither a signature nor a photo, so
                // either one is enough. For example, one signed, one photographed and one with
                // neither gives notCompleteNum = 1, which blocks the upload.
                if (StrUtil.isBlank(data.getDispatchSignImg()) && StrUtil.isBlank(data.getDispatchPhotograph())) {
                    notCompleteNum++;
                }
            }
            // With no records notCompleteNum stays 0, so this is the check that stops an empty
            // upload.
            if (scanList.size() == 0) {
                ToastUtils.show(R.string.s_cant_upload_first_scan_pkg);
                isOvering = false;
                return;
            }
            if (notCompleteNum > 0) {
                ToastUtils.show(R.string.s_cant_upload_pkg_need_to_sign_or_photo);
                isOvering = false;
                return;
            }
            FileUtils.writeLogToFile("派件签收扫描即将结束，揽收时间为:" + TimeUtils.getNowString());
            // isOvering stays set here and is cleared by the upload callbacks.
            uploadToServer();
        }
    }


    /**
     * Submits every stored record as one UploadDispatchData on a worker thread, carrying package
     * number, waybill id, photo URL and signature URL; either URL may be empty for a given
     * package. Returns at once while a save is already running.
     */
    private void uploadToServer() {
        if (savingDialog != null) return;
        savingDialog = showLoading(this, StringUtils.getString(R.string.s_saving));
        new Thread(() -> {
            List<UploadDispatchData.PackageData> packageDataList = new ArrayList<>();
            List<DispatchSignScanData> scanDataList = DataUtils.findAllDispatchSignScanData();
            for (DispatchSignScanData data : scanDataList) {
                UploadDispatchData.PackageData packageData = new UploadDispatchData.PackageData();
                packageData.setScanWaybillNumber(data.getPackageNumber());
                packageData.setWaybillId(data.getWaybillId());
                packageData.setPhotograph(data.getDispatchPhotograph());
                packageData.setSignerImg(data.getDispatchSignImg());
                packageDataList.add(packageData);
            }
            pdaSignerSubmit(new UploadDispatchData(packageDataList), new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    ToastUtils.show(R.string.s_dispatch_sign_data_upload_success);
                    // The store is wiped only after the server accepts the data, so a failed
                    // submit leaves all records in place for a retry.
                    DataUtils.deleteAllDispatchSignScanData();
                    FileUtils.writeLogToFile("已结束派件签收扫描数据上传-------------END");
                    //  清空列表，并移除包裹
                    adss_scan_num.setText("0000");
                    adss_order_num.setText(R.string.s_scan_input_order_num);
                    mDispatchScanAdapter.clearData();
                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;
                }

                @Override
                public void onResultFail(String msg) {
                    FileUtils.writeLogToFile("派件签收扫描上传揽收数据失败，原因：" + msg);
                    ToastUtils.show(msg);
                    runOnUiThread(() -> {
                        savingDialog.dismiss();
                        savingDialog = null;
                    });
                    isOvering = false;
                }
            });
        }).start();
    }

    /**
     * 调用系统相机拍照，照片输出到指定路径
     */
    private void takePhotoBiggerThan7(String path) {
        try {
            // A MediaStore row is inserted with DATA set to the target path, and its URI is passed
            // as the camera output, so the picture lands where onActivityResult looks for it.
            // Request code 520 is what onActivityResult matches.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, path);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // If the insert returns null, the camera is still launched, just without an output
            // URI.
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //输出照片质量
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            this.startActivityForResult(intent, 520);
        } catch (Exception e) {
            // Any failure to start the camera is only printed and logged.
            e.printStackTrace();
            FileUtils.writeLogToFile("[派件签收扫描]拍照功能发起异常, e:" + e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 520 is the photo capture started in takePhotoBiggerThan7.
        if (requestCode == 520) {
            // Whether the file at mPicPath exists, not resultCode, decides if a photo was taken;
            // without the file the result is dropped after logging.
            if (!new File(mPicPath).exists()) {
                Log.e("TAG_ME", "文件不存在");
                FileUtils.writeLogToFile("[派件签收扫描]拍照处理异常，mPicPath==null");
                //拍照异常处理
                return;
            }
            // A non-null photoLoadingDialog means an earlier photo upload is still running, so
            // this result is ignored.
            if (photoLoadingDialog != null) return;
            photoLoadingDialog = new ProgressLoadingDialog(this);
            //  拍照上传图片并提交后台
            new Thread(() -> {
                // Object key is AjApp/<date>/AjPhoto<timestamp><n>.png, where n = nextInt(9999) +
                // 375, that is 375 to 9373.
                CosServiceUtils.uploadPicToObs(this, "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd")
                        + "/AjPhoto" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png", new File(mPicPath), new CosServiceUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String url, String eTag) {
                        FileUtils.writeLogToFile("(派件签收扫描)拍照图片上传成功，准备更新到本地缓存");
                        //  更新至缓存
                        List<DispatchSignScanData> scanDataList = DataUtils.findAllDispatchSignScanData();
                        for (DispatchSignScanData data : scanDataList) {
                            if (StrUtil.isBlank(data.getDispatchPhotograph())) {
                                data.setDispatchPhotograph(url);
                                data.save();
                            }
                        }
                        ToastUtils.show(R.string.s_photo_ok);
                        SchedulerUtils.reLoadTime();
                        runOnUiThread(() -> {
                            photoLoadingDialog.dismiss();
                            photoLoadingDialog = null;
                        });

                    }

                    @Override
                    public void onProgress(int progress) {
                        // Progress values are passed straight to the dialog.
                        photoLoadingDialog.updateProgress(progress);
                    }

                    @Override
                    public void onFail(String eMsg) {
                        // On failure no record changes, so the same packages still count as
                        // needing a photo.
                        FileUtils.writeLogToFile("(派件签收扫描)拍照图片上传失败" + eMsg);
                        ToastUtils.show(R.string.s_photo_upload_fail_net);
                        runOnUiThread(() -> {
                            photoLoadingDialog.dismiss();
                            photoLoadingDialog = null;
                        });
                    }
                });
            }).start();
        } else if (requestCode == 521) {
            // Code 521 reads the path returned under the result extra and only shows it in a
            // toast.
            String path = data.getStringExtra("result");
            ToastUtils.show("图片地址：" + path);
        }
    }

    /**
     * 签收
     */
    private void showSignDialog() {
        // Bottom dialog sized to the full screen width and height; while signPkgDialog is
        // non-null, scans are ignored.
        signPkgDialog = new Dialog(this, R.style.BottomDialog);
        signPkgDialog.setCancelable(true);
        //  加载布局
        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_dispatch_sign_scan_bak, null);
        ImageView ddss_close = mLayout.findViewById(R.id.ddss_close);
        SignTextView ddss_sign_view = mLayout.findViewById(R.id.ddss_sign_view);
        // The pen view gets a transparent background; the saved bitmap is taken from the
        // surrounding ddss_sign_linear container.
        ddss_sign_view.setBackColor(Color.TRANSPARENT);
        TextView ddss_clear_sign = mLayout.findViewById(R.id.ddss_clear_sign);
        TextView ddss_submit_sign = mLayout.findViewById(R.id.ddss_submit_sign);
        LinearLayout ddss_sign_linear = mLayout.findViewById(R.id.ddss_sign_linear);
        // Closing clears signPkgDialog and isSigning so the sign button works again.
        ddss_close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
            signPkgDialog = null;
            isSigning = false;
        });

        ddss_clear_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            ddss_sign_view.clear();
        });

        // Runs on any dismissal, including those from the upload callbacks. It nulls signPkgDialog
        // only if that field still points at this dialog, so a newer dialog reference is kept.
        signPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            if (signPkgDialog == dialog) signPkgDialog = null;
            isSigning = false;
        });

        ddss_submit_sign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            // A signature is required: getTouched() returning false means nothing was drawn, and
            // the dialog stays open.
            if (!ddss_sign_view.getTouched()) {
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            signLoadingDialog = new ProgressLoadingDialog(this);

            // Remote key is AjApp/<date>/AjSign<timestamp><n>.png; the local file name below draws
            // its own random n, so the two names can differ.
            String key = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd")
                    + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png";
            FileUtils.writeLogToFile("(派件签收扫描签名)准备上传签名图片，路径：" + key);
            //  保存图片到SD卡中
            FileUtils.makeDirectory("/sdcard/data/AjApp/Pic/");
            Bitmap bitmap = ScreenSaveUtils.getBitmapFromView(ddss_sign_linear);
            File file = ScreenSaveUtils.saveBitmapToSdCard(this, bitmap, "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png");
            if (file == null) return;
            FileUtils.writeLogToFile("(派件签收扫描签名)准备上传文件File");
            //重置签名
            ddss_sign_view.clear();
            new Thread(() -> {
                //  上传文件至obs
                CosServiceUtils.uploadPicToObs(this, key, file, new CosServiceUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String url, String eTag) {
                        FileUtils.writeLogToFile("(派件签收扫描签名)上传签名图片成功，链接：" + url);
                        //  存储至数据库
                        List<DispatchSignScanData> scanDataList = DataUtils.findAllDispatchSignScanData();
                        for (DispatchSignScanData data : scanDataList) {
                            if (StrUtil.isBlank(data.getDispatchSignImg())) {
                                data.setDispatchSignImg(url);
                                data.save();
                            }
                        }
                        Log.e("TAG_ME", "(派件签收扫描签名)签名完成！");
                        ToastUtils.show(R.string.s_sign_ok);
                        runOnUiThread(() -> {
                            signLoadingDialog.dismiss();
                            // The signature dialog is dismissed after its progress dialog on both
                            // outcomes, and the temporary file is deleted afterwards.
                            signPkgDialog.dismiss();
                            signPkgDialog = null;
                        });
                        SchedulerUtils.reLoadTime();
                        file.delete();
                        isSigning = false;
                    }

                    @Override
                    public void onProgress(int progress) {
                        signLoadingDialog.updateProgress(progress);
                    }

                    @Override
                    public void onFail(String eMsg) {
                        // On failure records keep their blank signature, so the same packages can
                        // be signed again.
                        Log.e("TAG_ME", "签名失败！");
                        FileUtils.writeLogToFile("(派件签收扫描)签名PDA上传图片失败---错误码：" + eMsg);
                        ToastUtils.show(R.string.s_upload_pic_fail);
                        runOnUiThread(() -> {
                            signLoadingDialog.dismiss();
                            signPkgDialog.dismiss();
                            signPkgDialog = null;
                        });
                        file.delete();
                        SchedulerUtils.reLoadTime();
                        isSigning = false;
                    }
                });
            }).start();
        });
        signPkgDialog.setContentView(mLayout);
        //获取当前Activity所在的窗体
        Window dialogWindow = signPkgDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        // The layout is measured, but the height used is the full screen height.
        mLayout.measure(0, 0);
        lp.height = this.getResources().getDisplayMetrics().heightPixels;
        lp.alpha = 7.0f;
        dialogWindow.setAttributes(lp);
        signPkgDialog.show();
    }

    /**
     * 添加包裹号 弹出框
     */
    private void showAddPkgDialog() {
        // Manual entry dialog; unlike the signature dialog, its height is the layout's measured
        // height.
        addPkgDialog = new Dialog(this, R.style.BottomDialog);
        addPkgDialog.setCancelable(true);
        //  加载布局
        LinearLayout mLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_order, null);
        ImageView dao_close = mLayout.findViewById(R.id.dao_close);
        ClearEditText dao_edit_order = mLayout.findViewById(R.id.dao_edit_order);
        TextView dao_add = mLayout.findViewById(R.id.dao_add);
        // Closing clears addPkgDialog so scans are accepted again.
        dao_close.setOnClickListener(v -> {
            addPkgDialog.dismiss();
            addPkgDialog = null;
        });
        dao_add.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            // Input is trimmed; an empty result shows a toast and keeps the dialog open.
            String pkgNum = dao_edit_order.getText().toString().trim();
            if (ObjectUtils.isEmpty(pkgNum)) {
                ToastUtils.show(R.string.s_pkg_empty);
                return;
            }
            // Mode 1 makes checkPkgToList close this dialog before sending.
            checkPkgToList(pkgNum, 1);
        });

        dao_edit_order.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke calls SchedulerUtils.reLoadTime(), as the other user actions on
                // this screen do.
                SchedulerUtils.reLoadTime();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Any dismissal clears addPkgDialog, which re-enables scans in onScanResult.
        addPkgDialog.setOnDismissListener(dialog -> {
            SchedulerUtils.reLoadTime();
            addPkgDialog = null;
        });


        addPkgDialog.setContentView(mLayout);
        //获取当前Activity所在的窗体
        Window dialogWindow = addPkgDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = this.getResources().getDisplayMetrics().widthPixels;
        mLayout.measure(0, 0);
        // measure(0, 0) uses unspecified width and height, so this is the content's natural
        // height.
        lp.height = mLayout.getMeasuredHeight();
        lp.alpha = 7.0f;
        dialogWindow.setAttributes(lp);
        addPkgDialog.show();
    }

    /**
     * 提交包裹号到服务端校验，成功后添加到列表及缓存
     *
     * @param orderNum
     * @param mode     1:表示添加包裹， 0:表示扫码
     */
    private void checkPkgToList(String orderNum, int mode) {
        // In mode 1 the entry dialog is closed first, since onScanResult ignores scans while
        // addPkgDialog is set.
        if (mode == 1) {
            if (addPkgDialog != null) {
                addPkgDialog.dismiss();
                addPkgDialog = null;
            }
        }
        // isScanPkgNum is set before the worker starts and cleared by addToList on success or by
        // the failure callback, so numbers are checked one at a time.
        scanPkgLoadingDialog = showLoading(this, StringUtils.getString(R.string.s_loading));
        isScanPkgNum = true;
        FileUtils.writeLogToFile("(派件签收扫描)开始添加包裹号：" + orderNum);
        new Thread(() -> {
            // The server call passes "5" with the number. The success message is parsed as JSON
            // into DispatchScanResponse, which supplies the scan record id and waybill id.
            pdaScanWaybillNumber(orderNum, "5", new OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String msg) {
                    VoiceUtils.getInstance().playSuccess();
                    DispatchScanResponse dispatchScanResponse = JSONObject.parseObject(msg, DispatchScanResponse.class);
                    // The loading dialog is released on the UI thread before the row is added.
                    runOnUiThread(() -> {
                        scanPkgLoadingDialog.dismiss();
                        scanPkgLoadingDialog = null;
                    });
                    addToList(orderNum, dispatchScanResponse);
                }

                @Override
                public void onResultFail(String msg) {
                    // A failed check plays the fail sound, shows the server message and re-opens
                    // scanning without adding anything.
                    VoiceUtils.getInstance().playFail();
                    ToastUtils.show(msg);
                    isScanPkgNum = false;
                    runOnUiThread(() -> {
                        scanPkgLoadingDialog.dismiss();
                        scanPkgLoadingDialog = null;
                    });
                }
            });
        }).start();
    }

}
