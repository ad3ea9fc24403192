/*
 * Lets the user collect up to chooseSize pictures from the gallery or the camera, shows them in a
 * three-column grid where any can be deleted, and hands the resulting paths to a caller-supplied
 * listener. A caller opens it through one of the static start overloads, which put the size limit
 * and the listener into static fields before launching. On upload, the pictures are either
 * returned as they are, or first time-stamped on an IO thread. They are then sent through
 * MultiUploadDialog and confirmed in CheckPicsDialog. The uploaded list is delivered once, after
 * which the listener is cleared and the screen closes.
 */
package com.dorrelin.ajapp.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dinus.com.itemdecoration.GridOffsetsItemDecoration;

import com.dorrelin.ajapp.Adapter.PicsAdapter;
import com.dorrelin.ajapp.Base.BundleAction;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Dialog.CheckPicsDialog;
import com.dorrelin.ajapp.Dialog.MultiUploadDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DebugUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.PictureUtil;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.widget.VerifyCodeView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SelectPicsActivity extends BaseActivity implements BundleAction {
    /**
     * Local paths of the chosen or captured pictures, in display order. A gallery result replaces
     * the whole list, a camera shot appends one path, and a failed check empties it.
     */
    private ArrayList<String> choosePicList = new ArrayList<>();

    /**
     * Static so start can set it before the instance exists; defaults to 5. The start overload
     * that takes only the upload flag leaves it at whatever the previous launch set.
     */
    private static int chooseSize = 5;
    private ImageView dsps_close;
    private RecyclerView asps_list;
    private LinearLayout asps_choose;
    private LinearLayout asps_take;
    private TextView asps_tip;
    private TextView asps_no_pic;
    private LinearLayout asps_linear_upload;
    private VerifyCodeView verify_code_view;

    /**
     * Set by start and cleared in finishData after its first call, so each launch delivers a
     * result at most once.
     */
    private static OnResultPicsListener mResultListener;
    /**
     * Target file of the latest camera shot, built in takePhoto and read back in onActivityResult.
     */
    private String mPicPath = "";
    private PicsAdapter picsAdapter;

    /**
     * Uses the defaults: upload on, five pictures, compression on.
     */
    public static void start(Activity activity, OnResultPicsListener mResultListener) {
        start(activity, true, 5, true, mResultListener);
    }

    /**
     * Sets neither chooseSize nor NEED_COMPRESS, so compression falls back to true in initData and
     * the limit keeps its previous static value.
     */
    public static void start(Activity activity, boolean isNeedUploadPic, OnResultPicsListener mResultListener) {
        SelectPicsActivity.mResultListener = mResultListener;
        Intent intent = new Intent(activity, SelectPicsActivity.class);
        intent.putExtra("TAG_NEED_UPLOAD", isNeedUploadPic);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, int chooseSize, OnResultPicsListener mResultListener) {
        start(activity, true, chooseSize, true, mResultListener);
    }

    public static void start(Activity activity, int maxPic, boolean isNeedCompress, OnResultPicsListener mResultListener) {
        start(activity, true, maxPic, isNeedCompress, mResultListener);
    }

    /**
     * The static fields are written before startActivity, so the new screen reads the values this
     * call passed.
     */
    public static void start(Activity activity, boolean isNeedUploadPic, int chooseSize, boolean isNeedCompress, OnResultPicsListener mResultListener) {
        SelectPicsActivity.chooseSize = chooseSize;
        SelectPicsActivity.mResultListener = mResultListener;
        Intent intent = new Intent(activity, SelectPicsActivity.class);
        intent.putExtra("TAG_NEED_UPLOAD", isNeedUploadPic);
        intent.putExtra("NEED_COMPRESS", isNeedCompress);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, boolean isNeedUploadPic, int maxPic, OnResultPicsListener mResultListener) {
        start(activity, isNeedUploadPic, maxPic, true, mResultListener);
    }

    /**
     * Blocks repeated taps on upload while a batch is in progress; each result callback of the
     * upload and check dialogs resets it.
     */
    private boolean isUploading = false;//是否正在上传，true 正在上传

    private MultiUploadDialog multiDialog;
    private boolean isNeedUploadPic = true;
    private boolean isNeedCompress = true;

    @Override
    public void initView() {
        dsps_close = findViewById(R.id.dsps_close);
        asps_list = findViewById(R.id.asps_list);
        asps_choose = findViewById(R.id.asps_choose);
        asps_take = findViewById(R.id.asps_take);
        asps_tip = findViewById(R.id.asps_tip);
        asps_no_pic = findViewById(R.id.asps_no_pic);
        asps_linear_upload = findViewById(R.id.asps_linear_upload);

        // Adds 20 px between grid cells both across and down.
        GridOffsetsItemDecoration mGridOffsetsItemDecoration = new GridOffsetsItemDecoration(GridOffsetsItemDecoration.GRID_OFFSETS_VERTICAL);
        mGridOffsetsItemDecoration.setVerticalItemOffsets(20);
        mGridOffsetsItemDecoration.setHorizontalItemOffsets(20);
        asps_list.addItemDecoration(mGridOffsetsItemDecoration);

        asps_choose.setOnClickListener(v -> choosePics());
        asps_take.setOnClickListener(v -> takePhoto());
        dsps_close.setOnClickListener(v -> finish());
        // The tap does nothing once the listener has been used or was never set, and it only warns
        // when the selection is empty.
        asps_linear_upload.setOnClickListener(v -> {
            if (mResultListener == null) {
                return;
            }
            if (choosePicList.size() == 0) {
                ToastUtils.show(R.string.s_please_take_choose_pic);
                return;
            }
            //对选择/拍摄的图片添加时间标志并上传
            if (isNeedUploadPic) {
                uploadPicsToObs(choosePicList);
            } else {
                finishData(choosePicList);
            }
        });
    }

    /**
     * 添加时间标志并上传至对象存储
     */
    @SuppressLint("CheckResult")
    private void uploadPicsToObs(ArrayList<String> choosePicList) {
        // The flag is raised before the background work starts, so a second tap during
        // watermarking is ignored.
        if (isUploading) {
            return;
        }
        isUploading = true;
        WaitDialog.show("");
        // Watermarks on an IO thread and emits a single list. If a picture returns an empty path,
        // its original path is used instead, so the output has the same length and order as the
        // input.
        Observable.create((ObservableOnSubscribe<ArrayList<String>>) emitter -> {
            ArrayList<String> withMarkPicList = new ArrayList<>();
            for (String picPath : choosePicList) {
                String mWaterMarkPath = PictureUtil.addTimeFlagToPic(picPath, false);
                if (!mWaterMarkPath.equals("")) {
                    withMarkPicList.add(mWaterMarkPath);
                } else {
                    PDAUtils.showErrorToast("AddWaterMarkFail!\n\nDriverId：" + PDAUtils.getDriverId() + "\nTime：" + TimeUtils.getNowString());
                    withMarkPicList.add(picPath);
                }
            }
            emitter.onNext(withMarkPicList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(withMarkPicList -> {
            // Runs on the main thread because of observeOn, so the wait dialog can be dismissed
            // and the upload dialog shown here.
            WaitDialog.dismiss();
            showMultiDialog(withMarkPicList);
        });
    }

    /**
     * 显示多图上传对话框
     *
     * @param withMarkPicList 已添加时间标志的图片路径
     */
    private void showMultiDialog(ArrayList<String> withMarkPicList) {
        // The compression choice from the launching intent is passed on to the upload dialog.
        multiDialog = new MultiUploadDialog(this, isNeedCompress);
        multiDialog.uploadAndShow(withMarkPicList, new MultiUploadDialog.OnMultiResultListener() {
            @Override
            public void onSuccess(List<String> uploadPicList) {
                //直接删除本地图片，之后从对象存储获取图片进行校验
                for (String tempPath : withMarkPicList) {
                    // If watermarking failed for a picture, this entry is the original file path,
                    // and the original picture is kept.
                    File tempPic = new File(tempPath);
                    // Deletes only the watermarked copies. A path that is also in choosePicList is
                    // an original kept after a watermark failure, so it stays; for example, with
                    // original a.png and copy a_t.png, only a_t.png is removed.
                    if (tempPic.exists() && !choosePicList.contains(tempPath)) {
                        tempPic.delete();
                    }
                }
                multiDialog.dismiss();
                CheckPicsDialog dialog = new CheckPicsDialog(SelectPicsActivity.this);
                // Shows the uploaded pictures for confirmation; only onPass returns them to the
                // caller.
                dialog.check((ArrayList<String>) uploadPicList, new CheckPicsDialog.OnCheckResultListener() {
                    @Override
                    public void onPass() {
                        // finishData calls the listener and closes the screen; the flag and dialog
                        // cleanup after it still run in this callback.
                        finishData(uploadPicList);
                        isUploading = false;
                        dialog.dismiss();
                        FileUtils.writeLogToFile("司机id:" + PDAUtils.getDriverId() + "__司机姓名：" + PDAUtils.getDriver().getRealName() + "__通过图片确认校验！图片路径：" + uploadPicList);
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.show(R.string.s_check_fail_reupload);
                        dialog.dismiss();
                        FileUtils.writeLogToFile("司机id:" + PDAUtils.getDriverId() + "__司机姓名：" + PDAUtils.getDriver().getRealName() + "__没有通过校验！图片路径：" + uploadPicList);
                        isUploading = false;
                        // After a rejected check, the selection is emptied and the grid reset, so
                        // the user must pick or take pictures again.
                        choosePicList.clear();
                        updatePicList();
                    }
                });
            }

            @Override
            public void onFail(int failCount) {
                // The selection is kept, so the user can tap upload again to retry the whole
                // batch.
                multiDialog.dismiss();
                ToastUtils.show(failCount + StringUtils.getString(R.string.s_some_pic_upload_fail));
                FileUtils.writeLogToFile("【选择图片】需上传" + choosePicList.size() + "张图片，其中" + failCount + "张上传失败！");
                isUploading = false;
            }

            @Override
            public void onCancel() {
                isUploading = false;
                multiDialog.dismiss();
                // The reference is dropped; the next upload builds a new dialog in
                // showMultiDialog.
                multiDialog = null;
            }
        });
    }

    /**
     * 返回结果列表
     */
    private void finishData(List<String> uploadPicList) {
        // If the listener was already used or never set, nothing is delivered, but the screen
        // still closes.
        if (null != mResultListener) {
            mResultListener.onResult(uploadPicList);
            mResultListener = null;
        }
        finish();
    }

    private void takePhoto() {
        // Refuses another shot once the list holds exactly chooseSize entries.
        if (choosePicList.size() == chooseSize) {
            TipUtils.showTip(StringUtils.getString(R.string.s_choose_pic_size_max));
            return;
        }

        mPicPath = Environment.getExternalStorageDirectory().getPath();
        // Each random part lies in 375..1000373 and the two are joined as text. For example, draws
        // of 1200 and 58 give ".../data/AjApp/1575433.png".
        mPicPath = mPicPath + "/data/AjApp/" + (new Random().nextInt(999999) + 375) + (new Random().nextInt(999999) + 375) + ".png";
        XXPermissions.with(SelectPicsActivity.this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .request((permissions, all) -> {
                    // The camera is only launched when all three permissions are granted.
                    if (all) {
                        File file = new File(mPicPath);
                        takePhotoBiggerThan7(file.getAbsolutePath());
                    } else {
                        ToastUtils.show(R.string.s_get_permission_error);
                    }
                });

    }

    private void takePhotoBiggerThan7(String tempFilePath) {
        try {
            // Inserts a MediaStore row whose DATA column is the chosen path, giving a content Uri
            // that the camera app can write to, so the shot lands at mPicPath.
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, tempFilePath);
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If the insert returns null, the camera starts without EXTRA_OUTPUT. The file check
            // in onActivityResult then decides whether a picture was saved.
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            // Request code 520 is the one matched in onActivityResult.
            startActivityForResult(intent, 520);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.s_take_photo_fail_func);
        }
    }

    private void choosePics() {
        XXPermissions.with(SelectPicsActivity.this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .request((permissions, all) -> {
                    if (all) {
                        // The current list is passed in so the gallery can show it as already
                        // chosen, and the returned list replaces it entirely.
                        ImageSelectActivity.start(SelectPicsActivity.this, chooseSize, choosePicList, data -> {
                            choosePicList = (ArrayList<String>) data;
                            DebugUtils.getInstance().debug("选择的图片路径：" + choosePicList);
                            updatePicList();
                        });
                    } else {
                        ToastUtils.show(R.string.s_get_permission_error);
                    }
                });
    }

    /**
     * Rebuilds the adapter and layout manager on every call, so a call after any change to
     * choosePicList brings the grid back in line.
     */
    private void updatePicList() {
        if (choosePicList.size() > 0) {
            asps_tip.setText(StringUtils.getString(R.string.s_add_pic));
            asps_no_pic.setVisibility(View.GONE);
            // At the limit, both add buttons are hidden so no further picture can be added.
            if (chooseSize == choosePicList.size()) {
                asps_choose.setVisibility(View.GONE);
                asps_take.setVisibility(View.GONE);
            } else {
                asps_choose.setVisibility(View.VISIBLE);
                asps_take.setVisibility(View.VISIBLE);
            }
            asps_list.setVisibility(View.VISIBLE);
            picsAdapter = new PicsAdapter(choosePicList, this);
            picsAdapter.setCanDelete(true);
            picsAdapter.setOnDeletePicListener(p -> {
                // Ignores a position that is no longer inside the list, such as a stale one from
                // an earlier layout.
                if (choosePicList.size() < p + 1) {
                    return;
                }
                choosePicList.remove(p);
                if (choosePicList.size() == 0) {
                    asps_tip.setText(StringUtils.getString(R.string.s_choose_pic));
                    asps_no_pic.setVisibility(View.VISIBLE);
                } else {
                    asps_tip.setText(StringUtils.getString(R.string.s_add_pic));
                    asps_no_pic.setVisibility(View.GONE);
                }
                // A deletion always leaves the list below the limit, so both add buttons are shown
                // again.
                asps_choose.setVisibility(View.VISIBLE);
                asps_take.setVisibility(View.VISIBLE);
                picsAdapter.notifyDataSetChanged();
            });
            GridLayoutManager mLayoutManager = new GridLayoutManager(SelectPicsActivity.this, 3);
            mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            asps_list.setLayoutManager(mLayoutManager);
            asps_list.setAdapter(picsAdapter);
        } else {
            asps_tip.setText(StringUtils.getString(R.string.s_choose_pic));
            asps_no_pic.setVisibility(View.VISIBLE);
            asps_choose.setVisibility(View.VISIBLE);
            asps_take.setVisibility(View.VISIBLE);
            asps_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // Both flags default to true when the extras are absent.
        isNeedUploadPic = getIntent().getBooleanExtra("TAG_NEED_UPLOAD", true);
        isNeedCompress = getIntent().getBooleanExtra("NEED_COMPRESS", true);
    }

    @Override
    public Bundle getBundle() {
        return getIntent().getExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择/拍摄的图片不进行裁剪了
        if (requestCode == 520) {
            File file = new File(mPicPath);
            if (file.exists()) {//拍照成功
                choosePicList.add(mPicPath);
                updatePicList();
            } else {
                ToastUtils.show(R.string.s_pic_no_exit);
                FileUtils.writeLogToFile("【选择图片】所选图片不存在或者无相机应用，文件路径：" + mPicPath);
            }
        } else if (requestCode == REQUEST_IMAGE_CROP) {
            // The compressed copy gets a new random name with "_CROP_" between the two numbers.
            String compressImgPath = Environment.getExternalStorageDirectory().getPath() + "/data/AjApp/" + (new Random().nextInt(999999) + 375) + "_CROP_" + (new Random().nextInt(999999) + 375) + ".png";
            boolean isCompress = FileUtils.compressImage(new File(mPicPath), compressImgPath);
            // On success, the compressed copy replaces the raw shot, which is then deleted. On
            // failure, the raw path is added unchanged.
            if (isCompress) {
                choosePicList.add(compressImgPath);
                //裁剪完成则删除原始拍摄图片
                File tempPic = new File(mPicPath);
                if (tempPic.exists()) {
                    tempPic.delete();
                }
            } else {
                choosePicList.add(mPicPath);
            }
            updatePicList();
        }
    }

    private static final int REQUEST_IMAGE_CROP = 279;

    private void cropImage(String imagePath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        File file = new File(imagePath);
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0及以上通过FileProvider共享文件
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
        } else {
            fileUri = Uri.parse("file://" + imagePath);
        }
        intent.setDataAndType(fileUri, "image/*");
        intent.putExtra("scale", true);
        // 将裁剪结果保存至fileUri中
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        try {
            // If no app handles the crop action, the exception is only logged and the picture
            // stays as it was.
            startActivityForResult(intent, REQUEST_IMAGE_CROP);
        } catch (Exception e) {
            FileUtils.writeLogToFile("司机" + PDAUtils.getDriverId() + "裁剪图片出错(异常)：" + e);
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_pics;
    }

    /**
     * Receives the final list: remote paths after a passed check, or the local paths when upload
     * is off.
     */
    public interface OnResultPicsListener {
        void onResult(List<String> uploadPicList);
    }
}
