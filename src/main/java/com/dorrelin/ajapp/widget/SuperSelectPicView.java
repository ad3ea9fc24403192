/*
 * Lets the user collect up to maxSelectSize pictures, picked through ImageSelectActivity or shot
 * with the camera, and uploads them in one batch. Each picture is a string in choosePicList:
 * entries starting with "http" count as uploaded URLs and all others as local file paths, and the
 * getters, the picker results and the upload split the list by that prefix. A camera shot flows
 * from takePhoto through takePhotoBiggerThan7 to compressAndUpdate, which share its file path in
 * mPicPath. Changes end in updatePicList or notifyChanged, which redraw the grid and fire
 * OnPicNotifyCallBack; uploadPicsToObs watermarks the local paths, sends them through
 * MultiUploadDialog and swaps them for the returned URLs.
 */
package com.dorrelin.ajapp.widget;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dinus.com.itemdecoration.GridOffsetsItemDecoration;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Activity.ImageSelectActivity;
import com.dorrelin.ajapp.Adapter.PicsAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Dialog.MultiUploadDialog;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.PictureUtil;
import com.dorrelin.ajapp.common.dialog.CommonConfirmDialog;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera and crop flows cast the host context to BaseScanActivity or BaseActivity, because
 * their results arrive through those activities' startActivityForResult callbacks.
 */
public class SuperSelectPicView extends LinearLayout {
    /**
     * Built anew by each updatePicList call with a non-empty list and null until then, which is
     * why notifyChanged checks it before refreshing.
     */
    private PicsAdapter picsAdapter;
    private RecyclerView vsp_list;
    private LinearLayout vsp_choose, vsp_take;
    private TextView vsp_tip, vsp_no_pic;

    // 存放选择的图片路径
    private ArrayList<String> choosePicList = new ArrayList<>();

    //是否正在上传
    private boolean isUploading = false;
    //多图上传对话框
    private MultiUploadDialog multiDialog;

    /**
     * Target file of the pending camera shot: takePhoto sets it before the camera opens, and the
     * result callback and compressAndUpdate read it back, so a second takePhoto before the result
     * arrives overwrites it.
     */
    private String mPicPath = "";

    //是否显示请拍照提示
    private boolean isNeedShowNoPicTip = true;

    //设置允许选择的最大数量
    private int maxSelectSize = 1;
    private boolean isNeedCrop = true;
    //通知回调
    private OnPicNotifyCallBack mPicNotifyCallBack;
    /**
     * Created on the first delete request and reused for every later one.
     */
    private CommonConfirmDialog mCommonConfirmDialog;

    public void setOnPicNotifyCallBack(OnPicNotifyCallBack picNotifyCallBack) {
        mPicNotifyCallBack = picNotifyCallBack;
    }

    public SuperSelectPicView(Context context) {
        this(context, null);
    }

    public SuperSelectPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperSelectPicView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        // Attributes are read by index in the SuperSelectPicView styleable: index 0 is the maximum
        // count (default 1), index 1 the crop flag and index 2 the no-picture tip flag (both
        // default true).
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.SuperSelectPicView);
        isNeedShowNoPicTip = a.getBoolean(2, true);
        maxSelectSize = a.getInt(0, 1);
        isNeedCrop = a.getBoolean(1, true);
        // init must run after the attributes are read, because it hides vsp_no_pic according to
        // isNeedShowNoPicTip.
        init(context);
        a.recycle();
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null == inflater) {
            return;
        }
        View view = inflater.inflate(R.layout.view_select_pics, SuperSelectPicView.this, true);
        vsp_list = view.findViewById(R.id.vsp_list);
        vsp_choose = view.findViewById(R.id.vsp_choose);
        vsp_take = view.findViewById(R.id.vsp_take);
        vsp_tip = view.findViewById(R.id.vsp_tip);
        vsp_no_pic = view.findViewById(R.id.vsp_no_pic);
        if (!isNeedShowNoPicTip) {
            vsp_no_pic.setVisibility(View.GONE);
        }

        // Spacing of 20 on both axes between the picture cells of the grid.
        GridOffsetsItemDecoration itemDecoration = new GridOffsetsItemDecoration(1);
        // 设置recyclerView插入的垂直方向间距
        itemDecoration.setVerticalItemOffsets(20);
        // 设置recyclerView插入的水平方向间距
        itemDecoration.setHorizontalItemOffsets(20);
        vsp_list.addItemDecoration(itemDecoration);

        // Each button checks the maximum count itself before asking for storage and camera
        // permissions.
        vsp_choose.setOnClickListener(v -> choosePics(context));
        vsp_take.setOnClickListener(v -> takePhoto());
    }

    /**
     * Only affects later button clicks and redraws; entries already in the list are not trimmed.
     */
    public void setMaxSelectSize(int maxSelectSize) {
        this.maxSelectSize = maxSelectSize;
    }

    /**
     * @param callBack      上传结果回调
     * @param showInToast     是否用普通Toast显示提示信息
     */
    public void uploadPicsToObs(OnPicUploadCallBack callBack, boolean showInToast) {
        //判断图片选择了没有
        if (choosePicList.size() == 0) {
            if (showInToast) {
                ToastUtils.show(StringUtils.getString(R.string.s_please_take_choose_pic));
            } else {
                PDAUtils.showErrorToast(StringUtils.getString(R.string.s_please_take_choose_pic));
            }
            return;
        }
        //判断所有图片是否已经上传
        if (getChooseLocalPicList().isEmpty()) {
            // When every entry already starts with "http", the URLs are returned at once, with no
            // dialog and no change to isUploading.
            callBack.OnResult(getUploadedPicList());
            return;
        }

        //避免重复执行上传
        if (isUploading)
            return;
        // Set before any work and cleared only in the dialog's onSuccess, onFail or onCancel, so a
        // call made while a batch is in flight returns without doing anything.
        isUploading = true;

        WaitDialog.show("");
        //添加时间戳
        ArrayList<String> withMarkPicList = new ArrayList<>();
        for (String s : getChooseLocalPicList()) {
            // An empty result counts as a watermark failure; the original path is then uploaded
            // unmarked after an error toast showing the driver id and the current time.
            String path = PictureUtil.addTimeFlagToPic(s, false);
            if (!path.equals("")) {
                withMarkPicList.add(path);
            } else {
                if (showInToast) {
                    ToastUtils.show("AddWaterMarkFail!\n\nDriverId：" + PDAUtils.getDriverId() + "\nTime：" + TimeUtils.getNowString());
                } else {
                    PDAUtils.showErrorToast("AddWaterMarkFail!\n\nDriverId：" + PDAUtils.getDriverId() + "\nTime：" + TimeUtils.getNowString());
                }
                withMarkPicList.add(s);
            }
        }
        // The wait dialog covers only the watermarking loop above.
        WaitDialog.dismiss();
        multiDialog = new MultiUploadDialog(getContext());
        multiDialog.uploadAndShow(withMarkPicList, new MultiUploadDialog.OnMultiResultListener() {
            @Override
            public void onSuccess(List<String> urlList) {
                //成功，则删除本地图片（水印后的）
                for (String s : withMarkPicList) {
                    // Deletes each uploaded file; where watermarking failed, the entry is the
                    // original local path, so that file is the one removed.
                    File file = new File(s);
                    if (file.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                    }
                }
                //首先清除所有未上传的本地图片
                CollectionUtil.filter(choosePicList, s -> s.startsWith("http"));

                //再把当前刚上传的加入
                choosePicList.addAll(urlList);

                // The list now holds the earlier URLs followed by the new ones, e.g. one URL u1
                // plus one local path becomes u1 followed by the returned URL u2; this branch does
                // not call updatePicList.
                multiDialog.dismiss();
                if (callBack != null) {
                    callBack.OnResult(choosePicList);
                }

                // Cleared only after the callback has run.
                isUploading = false;
            }

            @Override
            public void onFail(int count) {
                // choosePicList is left unchanged here, so the local paths stay and the next call
                // uploads all of them again; count is put in front of the message.
                multiDialog.dismiss();
                if (showInToast) {
                    ToastUtils.show(count + StringUtils.getString(R.string.s_some_pic_upload_fail));
                } else {
                    PDAUtils.showErrorToast(count + StringUtils.getString(R.string.s_some_pic_upload_fail));
                }

                isUploading = false;
            }

            @Override
            public void onCancel() {
                // Cancel also drops the dialog reference; onSuccess and onFail keep it until the
                // next upload replaces it.
                isUploading = false;
                multiDialog.dismiss();
                multiDialog = null;
            }
        });
    }

    /**
     * @param callBack 上传结果回调
     */
    public void uploadPicsToObs(OnPicUploadCallBack callBack) {
        // Uses the PDAUtils error toast rather than a plain Toast for messages.
        uploadPicsToObs(callBack, false);
    }

    /**
     * 获取所有图片文件名
     *
     * @return 所有图片文件名
     */
    public ArrayList<String> getChoosePicList() {
        // Returns the live list, not a copy, so changes made by callers skip updatePicList and the
        // listeners.
        return choosePicList;
    }

    /**
     * 获取未上传图片文件名
     *
     * @return 未上传的图片文件名
     */
    public ArrayList<String> getChooseLocalPicList() {
        // Rebuilt from choosePicList on each call using the "http" prefix rule; the result is a
        // fresh list, so editing it leaves the view's state alone.
        return new ArrayList<>(CollectionUtil.filterNew(choosePicList, s -> !s.startsWith("http")));
    }

    /**
     * 获取已上传图片文件名
     *
     * @return 已上传的图片文件名
     */
    public ArrayList<String> getUploadedPicList() {
        return new ArrayList<>(CollectionUtil.filterNew(choosePicList, s -> s.startsWith("http")));
    }

    /**
     * 给控件添加图片
     */
    public void addChoosePic(String path) {
        // Duplicate paths are ignored; unlike the buttons, this does not check maxSelectSize.
        if (choosePicList.contains(path)) {
            return;
        }
        choosePicList.add(path);
        updatePicList();
    }

    private void choosePics(final Context context) {
        // Blocks once the list is full, e.g. 3 entries with maxSelectSize 3.
        if (choosePicList.size() >= maxSelectSize) {
            PDAUtils.showErrorToast(R.string.s_choose_pic_size_max);
            return;
        }
        XXPermissions.with(context)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request((granted, all) -> {
                    if (all) {
                        if (context instanceof BaseScanActivity) {
                            // From a BaseScanActivity the picker gets the slots left after
                            // uploaded pictures plus the current local paths, e.g. maximum 5 with
                            // 2 URLs allows 3; its result replaces every local entry and keeps the
                            // URLs.
                            ImageSelectActivity.startFromBaseScanActivity(context, maxSelectSize - getUploadedPicList().size(), getChooseLocalPicList(), localPaths -> {
                                //首先清除所有未上传的本地图片
                                CollectionUtil.filter(choosePicList, s -> s.startsWith("http"));

                                //再把当前未上传的加入
                                choosePicList.addAll(localPaths);
                                updatePicList();
                            });
                        } else {
                            // Other contexts pass the full maximum and the whole list, URLs
                            // included; the result still replaces only the local entries.
                            ImageSelectActivity.startFromView(context, maxSelectSize, choosePicList, localPaths -> {
                                //首先清除所有未上传的本地图片
                                CollectionUtil.filter(choosePicList, s -> s.startsWith("http"));

                                //再把当前未上传的加入
                                choosePicList.addAll(localPaths);
                                updatePicList();
                            });
                        }
                    } else {
                        ToastUtils.show(R.string.s_get_permission_error);
                    }
                });
    }

    private void takePhoto() {
        if (choosePicList.size() >= maxSelectSize) {
            PDAUtils.showErrorToast(R.string.s_choose_pic_size_max);
            return;
        }
        // The path is fixed before permissions are asked: two random numbers, each in
        // 375..1000373, are joined, e.g. 1200 and 4000 give /data/AjApp/12004000.png under
        // external storage.
        mPicPath = Environment.getExternalStorageDirectory().getPath();
        mPicPath = mPicPath + "/data/AjApp/" + (new java.util.Random().nextInt(999999) + 375) + (new java.util.Random().nextInt(999999) + 375) + ".png";
        XXPermissions.with(getContext())
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request((granted, all) -> {
                    if (all) {
                        takePhotoBiggerThan7(new File(mPicPath).getAbsolutePath());
                    } else {
                        ToastUtils.show(R.string.s_get_permission_error);
                    }
                });

    }

    /**
     * Registers picPath in MediaStore so the camera writes through the returned content URI; the
     * result callback ignores resultCode and only checks whether the file at mPicPath exists.
     */
    private void takePhotoBiggerThan7(String picPath) {
        try {
            Uri uri;
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, picPath);
            uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Without a URI the camera starts with no EXTRA_OUTPUT, and the existence check
            // afterwards decides the outcome.
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            // Any exception in this block, including a ClassCastException when the context is
            // neither activity type, ends in the photo-failure toast.
            if (getContext() instanceof BaseScanActivity) {
                ((BaseScanActivity) getContext()).startActivityForResult(intent, (resultCode, data) -> {
                    if (!new File(mPicPath).exists()) {
                        ToastUtils.show(R.string.s_pic_no_exit);
                        FileUtils.writeLogToFile("【选择图片】所选图片不存在或者无相机应用，文件路径：" + mPicPath);
                        return;
                    }
                    compressAndUpdate();
                });
            } else {
                ((BaseActivity) getContext()).startActivityForResult(intent, (resultCode, data) -> {
                    if (!new File(mPicPath).exists()) {
                        ToastUtils.show(R.string.s_pic_no_exit);
                        FileUtils.writeLogToFile("【选择图片】所选图片不存在或者无相机应用，文件路径：" + mPicPath);
                        return;
                    }
                    compressAndUpdate();
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG_ME", "拍照异常：" + e);
            PDAUtils.showErrorToast(R.string.s_take_photo_fail_func);
        }
    }

    /**
     * Opens the system crop action on path, through a FileProvider URI on Android N and later or a
     * file URI before; output goes to the same URI, and every result, even a cancel, continues to
     * compressAndUpdate, which reads mPicPath rather than path.
     */
    private void cropImage(String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileProvider", new File(path));
        } else {
            imageUri = Uri.parse("file://" + path);
        }
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        try {
            if (getContext() instanceof BaseScanActivity) {
                ((BaseScanActivity) getContext()).startActivityForResult(intent, (resultCode, data) -> compressAndUpdate());
            } else {
                ((BaseActivity) getContext()).startActivityForResult(intent, (resultCode, data) -> compressAndUpdate());
            }
        } catch (Exception e) {
            // A crop start failure is only logged; nothing is added to the list.
            FileUtils.writeLogToFile("司机" + PDAUtils.getDriverId() + "裁剪图片出错(异常)：" + e);
            e.printStackTrace();
        }
    }

    private void compressAndUpdate() {
        // The compressed copy gets a new random name with _CROP_ between the two numbers, e.g.
        // 1200_CROP_4000.png.
        String path = Environment.getExternalStorageDirectory().getPath() + "/data/AjApp/" + (new java.util.Random().nextInt(999999) + 375) + "_CROP_" + (new java.util.Random().nextInt(999999) + 375) + ".png";
        // On success the compressed file takes the original's place and the original is deleted;
        // otherwise the uncompressed original goes into the list.
        if (FileUtils.compressImage(new File(mPicPath), path)) {
            choosePicList.add(path);
            File file = new File(mPicPath);
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        } else {
            choosePicList.add(mPicPath);
        }
        updatePicList();
    }

    private void updatePicList() {
        // Rebuilds the adapter and a three-column vertical grid on every call; both add buttons
        // hide once the count reaches maxSelectSize, e.g. 3 of 3.
        if (choosePicList.size() > 0) {
            vsp_tip.setText(StringUtils.getString(R.string.s_add_pic));
            vsp_no_pic.setVisibility(View.GONE);
            if (choosePicList.size() >= maxSelectSize) {
                vsp_choose.setVisibility(View.GONE);
                vsp_take.setVisibility(View.GONE);
            } else {
                vsp_choose.setVisibility(View.VISIBLE);
                vsp_take.setVisibility(View.VISIBLE);
            }
            vsp_list.setVisibility(View.VISIBLE);

            picsAdapter = new PicsAdapter(choosePicList, getContext());
            picsAdapter.setCanDelete(true);
            // Each delete waits for confirmation; the position is the one captured when delete was
            // tapped.
            picsAdapter.setOnDeletePicListener(position -> {
                if (mCommonConfirmDialog == null) {
                    mCommonConfirmDialog = new CommonConfirmDialog(getContext());
                }
                mCommonConfirmDialog.show(getContext().getString(R.string.s_did_you_want_delete_photo),
                        getContext().getString(R.string.s_delete),
                        () -> {
                            mCommonConfirmDialog.dismiss();
                            onDeletePic(position);
                        });
            });
            GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            vsp_list.setLayoutManager(manager);
            vsp_list.setAdapter(picsAdapter);
        } else {
            vsp_tip.setText(StringUtils.getString(R.string.s_choose_pic));
            if (isNeedShowNoPicTip) {
                vsp_no_pic.setVisibility(View.VISIBLE);
            }
            vsp_list.setVisibility(View.GONE);
        }

        //通知监听
        if (mPicNotifyCallBack != null) {
            mPicNotifyCallBack.OnNotifyPicChanged(choosePicList);
        }
    }

    /**
     * Clears everything, uploaded URLs included.
     */
    public void reset() {
        choosePicList.clear();
        notifyChanged();
    }

    private void onDeletePic(int position) {
        // Ignores positions past the end, e.g. position 2 when the list has two entries.
        if (choosePicList.size() < position + 1) {
            return;
        }
        choosePicList.remove(position);
        notifyChanged();
    }

    /**
     * Unlike updatePicList, keeps the existing adapter and only refreshes it, and always shows
     * both add buttons, since its callers have just removed entries.
     */
    private void notifyChanged() {
        if (choosePicList.size() == 0) {
            vsp_tip.setText(StringUtils.getString(R.string.s_choose_pic));
            if (isNeedShowNoPicTip) {
                vsp_no_pic.setVisibility(View.VISIBLE);
            }
        } else {
            vsp_tip.setText(StringUtils.getString(R.string.s_add_pic));
            vsp_no_pic.setVisibility(View.GONE);
        }

        //通知监听
        if (mPicNotifyCallBack != null) {
            mPicNotifyCallBack.OnNotifyPicChanged(choosePicList);
        }

        vsp_choose.setVisibility(View.VISIBLE);
        vsp_take.setVisibility(View.VISIBLE);

        // 尚未添加过图片时还没有适配器
        if (picsAdapter != null) {
            picsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the whole list after a successful upload, or only the URLs when nothing needed
     * uploading.
     */
    public interface OnPicUploadCallBack {
        void OnResult(List<String> result);
    }

    /**
     * Receives the live list after each redraw or removal.
     */
    public interface OnPicNotifyCallBack {
        void OnNotifyPicChanged(ArrayList<String> list);
    }
}
