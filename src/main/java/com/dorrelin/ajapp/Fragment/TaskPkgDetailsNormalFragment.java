/*
 * Drives the delivery sign-off form for one or more checked packages: the receiver type, the
 * receiver name, an ID number in cpf or rg mode, up to three delivery photos and a handwritten
 * signature. The sign button validates the form and opens a full-screen dialog. For each package
 * still unsigned, the dialog's scroll view is rendered to a bitmap on the main thread, saved and
 * cached on an io thread, and then recorded as a submit vo. submitData re-links cached photos to
 * the signed waybills in the background and posts a TaskPkgDetailsSubmitEvent. State shared
 * between these steps: mSignUrlMap, checkedList, mSubmitVoList and mPictureList, whose first entry
 * is always a null placeholder.
 */
package com.dorrelin.ajapp.Fragment;

import android.app.Activity;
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
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Activity.ImageSelectActivity;
import com.dorrelin.ajapp.Adapter.AddPicsAdapter;
import com.dorrelin.ajapp.Base.SchedulerUtils;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Base.fragment.BaseAJFragment;
import com.dorrelin.ajapp.Bean.ImageUploadStatus;
import com.dorrelin.ajapp.Dialog.HorizontalDialog;
import com.dorrelin.ajapp.Dialog.MultiUploadDialog;
import com.dorrelin.ajapp.Presenter.TaskPkgDetailsPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DateUtils;
import com.dorrelin.ajapp.Util.FileUtils;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.Util.MmkvUtlis;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.RetrofitUtils;
import com.dorrelin.ajapp.Util.ScreenSaveUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.UploadImageUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.common.dialog.CommonConfirmDialog;
import com.dorrelin.ajapp.data.CacheImgData;
import com.dorrelin.ajapp.data.TaskPkgListData;
import com.dorrelin.ajapp.databinding.FragmentTaskPkgDetailsNormalBinding;
import com.dorrelin.ajapp.event.CheckVerifyCode;
import com.dorrelin.ajapp.event.TaskGetCheckedEvent;
import com.dorrelin.ajapp.event.TaskPkgDetailsSubmitEvent;
import com.dorrelin.ajapp.kt.SignatureDetector;
import com.dorrelin.ajapp.kt.SignatureDetectorKt;
import com.dorrelin.ajapp.vo.TaskPkgDetailsSignSubmitVo;
import com.dorrelin.ajapp.widget.BorderTextView;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.dorrelin.ajapp.Base.GridSpacingItemDecoration;
import com.dorrelin.ajapp.widget.SignTextView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orm.SugarRecord;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also implements TaskPkgDetailsPresenter. Results leave this fragment only through EventBus
 * posts, and the checked-package list arrives through EventBus too, so registerEvent returns true.
 */
public class TaskPkgDetailsNormalFragment extends BaseAJFragment<FragmentTaskPkgDetailsNormalBinding> implements TaskPkgDetailsPresenter {

    /**
     * Values returned by getReceiveType and stored as each vo's signType; lockEdit compares the
     * stored type against the literal "0" to restore the self radio button.
     */
    private static final String RECEIVE_TYPE_SELF = "0"; // 自己签收
    private static final String RECEIVE_TYPE_NON_SELF = "1"; // 非本人签收

    /**
     * Reason codes for non-self signing. getNonSelfType maps radio buttons to these codes and
     * lockEdit maps them back. The BOX code also skips the ID-number checks and hides the ID row.
     */
    private static final String NONE_SELF_TYPE_DOOR_MAN = "1";
    private static final String NONE_SELF_TYPE_RELATIVE = "2";
    private static final String NONE_SELF_TYPE_NEIGHBOR = "3";
    private static final String NONE_SELF_TYPE_FRONT_DESK = "4";
    private static final String NONE_SELF_TYPE_BOX = "5";
    private static final String NONE_SELF_TYPE_OTHER = "6";

    /**
     * Read from the arguments in initView and added to checkedList right away, so a single package
     * can be signed before any TaskGetCheckedEvent arrives.
     */
    private TaskPkgListData mTaskPkgDetailsData; // 包件详情数据
    /**
     * Keys are package display numbers, compared with getDisplayNum in filterNeedSignList and
     * onTaskPkgCheckedEvent. In the main flow the values are absolute paths of the saved signature
     * files, which signSuccess copies into each vo's signer image.
     */
    private final Map<String, String> mSignUrlMap = new HashMap<>(); // 签名图片路径
    /**
     * Replaced wholesale on each TaskGetCheckedEvent; decides which packages still need a
     * signature.
     */
    private final List<TaskPkgListData> checkedList = new ArrayList<>(); // 勾选的列表
    /**
     * Grows by one vo per package each time signSuccess runs and shrinks when a package is
     * unchecked. The last entry is what lockEdit echoes back into the form.
     */
    private final List<TaskPkgDetailsSignSubmitVo> mSubmitVoList = new ArrayList<>();// 签收列表，用于提交

    private MultiUploadDialog mMultiDialog; // 多图片上传弹窗

    private HorizontalDialog mHorizontalDialog;

    /**
     * Written from the sticky CheckVerifyCode event.
     */
    private boolean isVerify = false;

    /**
     * Index 0 holds the null added in initView, so this list is always one longer than
     * mPictureListReal; adapter position p corresponds to mPictureListReal index p - 1. Photo
     * entries start with status 1 and a null server path.
     */
    private List<ImageUploadStatus> mPictureList = new ArrayList<>();
    /**
     * Local paths only, in the same order as the non-null entries of mPictureList. It is handed to
     * ImageSelectActivity as the current selection.
     */
    private ArrayList<String> mPictureListReal = new ArrayList<>();
    /**
     * Target file for the camera capture, set in takePhoto and checked again in onActivityResult,
     * so only one capture can be pending at a time.
     */
    private String mPicPath = "";

    /**
     * Switches the ID field between the cpf rules (14-character limit, auto-inserted separators)
     * and the rg rules (no length filter, letters and digits).
     */
    private int mSelectCpfOrRg = 0;//0:选择cpf 1:选择rg

    private boolean isForceSign = false;//是否强制签名

    /**
     * 配送任务-批量签收
     *
     * @param receiveName 收件人
     * @param tpld        包件详情数据
     */
    public static TaskPkgDetailsNormalFragment newInstance(String receiveName, TaskPkgListData tpld) {
        // The keys "receiveName" and "taskPkgDetailsData" are read back in initView and
        // setDefaultReceivePerson.
        Bundle bundle = new Bundle();
        bundle.putString("receiveName", receiveName);
        bundle.putParcelable("taskPkgDetailsData", tpld);
        TaskPkgDetailsNormalFragment fragment = new TaskPkgDetailsNormalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_task_pkg_details_normal;
    }

    @Override
    protected boolean registerEvent() {
        return true;
    }
    /**
     * Created once and reused; showTaskSignDialog inflates a fresh layout and sets it as content
     * on every call, so listeners never pile up on old views.
     */
    private Dialog signPkgDialog;

    @Override
    public void initView() {
        super.initView();

        // Must run before the adapter is built at the end of initView, because the delete listener
        // and the photo limits all assume this leading placeholder.
        mPictureList.add(null);

        if (getArguments() != null) {
            mTaskPkgDetailsData = getArguments().getParcelable("taskPkgDetailsData");
            checkedList.add(mTaskPkgDetailsData);
            // The rejection banner appears only when the package carries a non-empty audit-failure
            // remark.
            if (!TextUtils.isEmpty(mTaskPkgDetailsData.getAuditFailedRemark())) {
                mBinding.llRejectMsg.setVisibility(View.VISIBLE);
                mBinding.tvRejectMsg.setText(mTaskPkgDetailsData.getAuditFailedRemark());
            }
        }

        // Leaves the ID field disabled until a receive type is chosen; the checked-change listener
        // below is what enables it.
        initServiceView();

        // 签收类型
        mBinding.frgReceiveType.setOnCheckedChangeListener((group, checkedId) -> {
            // Any selection reveals both the name and ID rows; the branches below then adjust
            // them.
            mBinding.llReceivePerson.setVisibility(View.VISIBLE);
            mBinding.llFile.setVisibility(View.VISIBLE);
            if (RECEIVE_TYPE_SELF.equals(getReceiveType())) {
                // For self signing, the name comes from the "receiveName" argument and is locked
                // against edits.
                setDefaultReceivePerson(mBinding.cetReceivePerson);
                mBinding.cetReceivePerson.setEnabled(false);
                mBinding.llFile.setVisibility(View.VISIBLE);
            } else if (RECEIVE_TYPE_NON_SELF.equals(getReceiveType())) {
                if (NONE_SELF_TYPE_BOX.equals(getNonSelfType())) {
                    // A box delivery has no person to identify, so the name becomes a fixed
                    // string, and the ID is cleared and hidden; the validation in the sign button
                    // and in submitData skips the ID checks for this code.
                    mBinding.cetReceivePerson.setText(getString(R.string.s_front_box));
                    mBinding.cetReceivePerson.setEnabled(false);
                    mBinding.cetFile.setText("");
                    mBinding.llFile.setVisibility(View.GONE);
                } else {
                    // Other non-self reasons clear the name, including the fixed box text, so the
                    // courier must type who received the package.
                    mBinding.cetReceivePerson.setText("");
                    mBinding.cetReceivePerson.setEnabled(true);
                    mBinding.llFile.setVisibility(View.VISIBLE);
                }
            }
            if (!mBinding.cetFile.isEnabled()) {
                mBinding.cetFile.setEnabled(true);
            }
        });

        // 签名按钮
        mBinding.tvSign.setOnClickListener(v -> {
            // A size of 1 means only the placeholder is present, so at least one delivery photo is
            // required before signing.
            if (mPictureList.size() <= 1) {
                ToastUtils.show(R.string.s_add_dispatch_img);
                return;
            }
            // The checks run in a fixed order and only the first failure is shown. Example in cpf
            // mode: "123.456.789-0" is 13 characters and stops at the at-least-14 message. In rg
            // mode the minimum is 7. submitData repeats the same chain.
            if (TextUtils.isEmpty(getReceiveType())) { // 未选签收类型
                PDAUtils.showErrorToast(R.string.s_sel_type);
            } else if (ValidationUtil.isEmpty(mBinding.cetReceivePerson.getText().toString())) { // 未写姓名
                ToastUtils.show(R.string.s_receive_name_cant_null);
            } else if (ValidationUtil.isEmpty(mBinding.cetFile.getText().toString()) && !NONE_SELF_TYPE_BOX.equals(getNonSelfType()) ) { // 未写证件号
                if(mSelectCpfOrRg==0){
                    ToastUtils.show(getString(R.string.s_cpf_cant_empty));
                }else{
                    ToastUtils.show(getString(R.string.s_rg_cant_empty));
                }
            } else if( mBinding.cetFile.getText().toString().length()<14&&(mSelectCpfOrRg==0)&& !NONE_SELF_TYPE_BOX.equals(getNonSelfType())){
                ToastUtils.show(getString(R.string.s_input_at_least_14));
            } else if( mBinding.cetFile.getText().toString().length()<7&&(mSelectCpfOrRg==1)&& !NONE_SELF_TYPE_BOX.equals(getNonSelfType())){
                ToastUtils.show(getString(R.string.s_input_at_least_7));
            } else { // 过滤尚未签名的列表
                // Packages already keyed in mSignUrlMap are skipped; if every checked package is
                // signed, the click does nothing.
                List<TaskPkgListData> needSignList = filterNeedSignList(mSignUrlMap, checkedList);
                if (ValidationUtil.isEmpty(needSignList)) { // 已签收完成
                    return;
                }
                // Storage permission is required because the signature images are written to
                // external storage; the dialog opens only after every requested permission is
                // granted.
                if (!XXPermissions.isGranted(requireContext(), Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)) {
                    XXPermissions.with(requireContext())
                            .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                            .request((permissions, all) -> {
                                if (all) { // 获取权限成功
                                    generateTime(needSignList);
                                } else {
                                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.s_get_permission_error);
                                }
                            });
                } else {
                    generateTime(needSignList);
                }
            }
        });

        mBinding.tvCpf.setOnClickListener((View v) -> {
            setSelectCpf();
        });
        mBinding.tvRg.setOnClickListener((View v) -> {
            setSelectRg();
        });
        mBinding.ivCpf.setOnClickListener((View v) -> {
            setSelectCpf();
        });
        mBinding.ivRg.setOnClickListener((View v) -> {
            setSelectRg();
        });

        // The initial 14-character limit matches the cpf mode that mSelectCpfOrRg starts in;
        // setSelectCpf and setSelectRg replace this filter when the mode changes.
        mBinding.cetFile.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(14)});//默认为cpf
        mBinding.cetFile.addTextChangedListener(new TextWatcher() {
            // The setText calls below fire onTextChanged again; this flag makes that nested call
            // return early instead of formatting twice.
            private boolean isFormatting = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Formatting applies only in cpf mode; rg input is left exactly as typed.
                if(mSelectCpfOrRg!=0){
                    return;
                }
                if (isFormatting) {
                    return;
                }
                // The flag is set and then cleared in the same call, so it only guards the
                // synchronous re-entry caused by setText.
                isFormatting = true;

                String input = s.toString();
                //3位后添加
                if (input.length()==4 && input.charAt(3) != '.' && (count - before > 0)) {
                    String formatted= input.substring(0, 3) + "." + input.substring(3);
                    mBinding.cetFile.setText(formatted);
                    //注意字符串替换后位置发生改变
                    mBinding.cetFile.setSelection(mBinding.cetFile.getText().length());
                }
                //7位后添加
                else if (input.length()==8 && input.charAt(7) != '.' && (count - before > 0)) {
                    String formatted= input.substring(0, 7) + "." + input.substring(7);
                    mBinding.cetFile.setText(formatted);
                    //注意字符串替换后位置发生改变
                    mBinding.cetFile.setSelection(mBinding.cetFile.getText().length());
                }
                //11位后添加
                else if (input.length()==12 && input.charAt(11) != '-' && (count - before > 0)) {
                    String formatted= input.substring(0, 11) + "-" + input.substring(11);
                    mBinding.cetFile.setText(formatted);
                    //注意字符串替换后位置发生改变
                    mBinding.cetFile.setSelection(mBinding.cetFile.getText().length());
                }
                isFormatting = false;
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Photos are laid out four per row with 20 px spacing; the decoration is added just before
        // the adapter is attached.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        GridSpacingItemDecoration gridItemDecoration = new GridSpacingItemDecoration(4, 20, false);
        mBinding.rvImg.setLayoutManager(layoutManager);
        // The adapter receives mPictureList itself, so every change made here to that list only
        // needs notifyDataSetChanged to show.
        mAddPicsAdapter = new AddPicsAdapter(mPictureList, getContext());
        mAddPicsAdapter.setOnAddPicListener(() -> {
            showPhotoPickerBottomSheet();
        });
        mAddPicsAdapter.setOnDeletePicListener((position) -> {
            // The path list is shifted by one because adapter position 0 is the placeholder. For
            // example, deleting position 2 removes mPictureListReal index 1.
            mPictureListReal.remove(position - 1);
            // The path is read before the entry is removed below, and the runnable captures this
            // local copy, so the removal cannot change which cache rows it matches.
            String imgLocalPath = mPictureList.get(position).localPath;
            Runnable runnable = () -> {
                Iterator<CacheImgData> all = SugarRecord.findAll(CacheImgData.class);
                while (all.hasNext()) {
                    CacheImgData img = all.next();
                    // A cache row is dropped when either its plain path or its watermarked path
                    // equals the deleted photo.
                    if ((img.getImgLocalPath() != null && img.getImgLocalPath().equals(imgLocalPath))||
                            (img.getHaveWaterMarkFilePath() != null && img.getHaveWaterMarkFilePath().equals(imgLocalPath))) {
                        img.delete();
                    }
                }
            };


            // The SugarRecord scan runs on the shared pool, off the main thread, while the list
            // update and refresh below run immediately on the caller.
            RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
            mPictureList.remove(position);
            mAddPicsAdapter.notifyDataSetChanged();
        });
        mBinding.rvImg.addItemDecoration(gridItemDecoration);
        mBinding.rvImg.setAdapter(mAddPicsAdapter);
        SignatureDetectorKt.refreshDetectConfig();
    }

    private AddPicsAdapter mAddPicsAdapter;

    private CommonConfirmDialog mConfirmDialog;

    /**
     * 以当前时间作为签收时间，弹出签名框
     * @param needSignList 需要签名的列表
     */
    private void generateTime(List<TaskPkgListData> needSignList) {
        // The current moment, in pattern yyyy-MM-dd HH:mm:ss and the default locale, becomes the
        // sign time printed on the signature sheet and captured in each signature image.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        String currentDate = simpleDateFormat.format(date);
        showTaskSignDialog(currentDate, needSignList);
    }

    /**
     * Set when signature processing starts and used only in log output.
     */
    long timeMillis;
    /**
     * Restores cpf mode: 14-character limit, only digits plus '.' and '-' accepted, text cleared
     * so the separator formatting starts over from empty. The flag is written last, so the watcher
     * runs for the cleared text under the previous mode.
     */
    private void setSelectCpf(){
        mBinding.ivCpf.setImageResource(R.drawable.ic_circle_select);
        mBinding.ivRg.setImageResource(R.drawable.ic_circle_select_def);
        mBinding.tvCpf.setTextColor(ContextCompat.getColor(getContext(), R.color.f096f28));
        mBinding.tvRg.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_333));

        mBinding.cetFile.setHint(R.string.s_input_cpf);
        mBinding.cetFile.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(14)});

        DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance("0123456789.-");
        mBinding.cetFile.setKeyListener(digitsKeyListener);
        mBinding.cetFile.setText("");

        mSelectCpfOrRg = 0;
    }

    /**
     * Switches to rg mode: an empty filter array removes the length limit, only ASCII letters and
     * digits can be typed, and no separators are inserted because the watcher returns early when
     * mSelectCpfOrRg is not 0.
     */
    private void setSelectRg(){
        mBinding.ivCpf.setImageResource(R.drawable.ic_circle_select_def);
        mBinding.ivRg.setImageResource(R.drawable.ic_circle_select);
        mBinding.tvCpf.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_333));
        mBinding.tvRg.setTextColor(ContextCompat.getColor(getContext(), R.color.f096f28));

        mBinding.cetFile.setHint(R.string.s_input_rg);
        mBinding.cetFile.setFilters(new InputFilter[0]);

        DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance("0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM");
        mBinding.cetFile.setKeyListener(digitsKeyListener);
        mBinding.cetFile.setText("");

        mSelectCpfOrRg = 1;
    }

    private void uploadImage() {
        // Uploads every photo entry through UploadImageUtil; the callback updates the shared
        // entries in place.
        new UploadImageUtil().uploadPicsToObs(getContext(), mPictureList, true, results -> {
            for (ImageUploadStatus result : results) {
                Log.e("uploadImage", "UploadResult = " + result.localPath + " ; " + result.serverPath);
                for (ImageUploadStatus imageUploadStatus : mPictureList) {
                    if (imageUploadStatus != null) {
                        // Results are matched back to entries by local path and marked status 2;
                        // the null placeholder is skipped.
                        if(imageUploadStatus.localPath.equals(result.localPath)){
                            imageUploadStatus.status = 2;
                        }
                    }
                }
            }
            // This second pass runs after the first, so any entry whose serverPath is still null
            // ends with status 3 even if the first pass marked it 2.
            for (ImageUploadStatus imageUploadStatus : mPictureList) {
                if (imageUploadStatus != null) {
                    if(imageUploadStatus.serverPath == null){
                        imageUploadStatus.status = 3;
                    }
                }
            }
            // The upload callback thread is not assumed to be the main thread, so the adapter
            // refresh is posted to the UI thread.
            GlobalUtil.runOnUIThread(() -> {
                mAddPicsAdapter.notifyDataSetChanged();
            });
        });
    }

    private void choosePics() {
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .request((permissions, all) -> {
                    if (all) { // 获取权限成功
                        // The picker receives a limit of 3 and the current selection, and returns
                        // the full list the user kept.
                        ImageSelectActivity.start((BaseActivity) getActivity(), 3, mPictureListReal, (List<String> paths) -> {
                            // 清除已取消选择的图片
                            for (Iterator<String> iterator = mPictureListReal.iterator(); iterator.hasNext(); ) {
                                String data = iterator.next();
                                if(!paths.contains(data)){
                                    iterator.remove();
                                }
                            }
                            for (Iterator<ImageUploadStatus> iterator = mPictureList.iterator(); iterator.hasNext(); ) {
                                ImageUploadStatus data = iterator.next();
                                // The null check keeps the placeholder, which has no local path.
                                if(data != null){
                                    if(!paths.contains(data.localPath)){
                                        iterator.remove();
                                    }
                                }
                            }
                            for (String path : paths) {
                                // Only new paths are appended, with status 1 and no server path,
                                // so photos kept from before keep their upload state.
                                if(!mPictureListReal.contains(path)){
                                    mPictureListReal.add(path);
                                    ImageUploadStatus status = new ImageUploadStatus(path, null, 1);
                                    mPictureList.add(status);
                                }
                            }
                            mAddPicsAdapter.notifyDataSetChanged();
                        });
                    } else {
                        ToastUtils.show(R.string.s_get_permission_error);
                    }
                });
    }

    private void takePhoto() {
        // At three photos the limit is already reached, so no path is generated and no capture is
        // started.
        if (mPictureListReal.size() == 3) {
            TipUtils.showTip(StringUtils.getString(R.string.s_choose_pic_size_max));
            return;
        }
        mPicPath = Environment.getExternalStorageDirectory().getPath();
        // The file name is two random integers concatenated, placed under /data/AjApp/ in external
        // storage; onActivityResult looks for the image at this same path.
        mPicPath = mPicPath + "/data/AjApp/" + (new Random().nextInt(999999) + 375)+(new Random().nextInt(999999) + 375)  + ".png";
        XXPermissions.with(this)
                .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                .request((permissions, all) -> {
                    if (all) { // 获取权限成功
                        takePhotoBiggerThan7(new File(mPicPath).getAbsolutePath());
                    } else {
                        ToastUtils.show(R.string.s_get_permission_error);
                    }
                });
    }

    private void takePhotoBiggerThan7(String suffixFilePath) {
        try {
            ContentValues contentValues = new ContentValues(1);
            // The MediaStore row is inserted with its DATA column set to mPicPath, and the
            // returned uri is passed as EXTRA_OUTPUT, so the camera writes to the file that
            // onActivityResult checks.
            contentValues.put(MediaStore.Images.Media.DATA, suffixFilePath);
            Uri uri = getActivity().getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // When the insert returns null, the camera is still launched, but without an output
            // uri.
            if (uri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            }
            // Request code 521 is the same value onActivityResult tests for.
            startActivityForResult(intent, 521);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(R.string.s_take_photo_fail_func);
        }
    }

    public void setForceSign(boolean forceSign) {
        isForceSign = forceSign;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture with request code 521 is handled; other results fall through
        // after the super call.
        if (requestCode == 521 && resultCode == Activity.RESULT_OK) {
            File file = new File(mPicPath);
            // A RESULT_OK does not prove the image was written, so the file is checked on disk
            // first, and a missing file is logged with its path.
            if (!file.exists()) {
                ToastUtils.show(R.string.s_pic_no_exit);
                FileUtils.writeLogToFile("【选择图片】所选图片不存在或者无相机应用，文件路径：" + mPicPath);
                return;
            }

            // The photo is appended without re-checking the limit; takePhoto has already refused
            // when three photos were present.
            mPictureListReal.add(mPicPath);
            ImageUploadStatus status = new ImageUploadStatus(mPicPath, null, 1);
            mPictureList.add(status);
            mAddPicsAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Because the subscription is sticky, an event posted before this fragment registered is still
     * delivered. It reveals the captcha row, whose text submitData sends with the submit event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void isCheckVerifyCode(CheckVerifyCode event) {
        mBinding.llEd.setVisibility(View.VISIBLE);
        isVerify = event.isVerify();
    }

    private void initServiceView() {
        // The ID field stays disabled until the receive-type listener enables it.
        mBinding.cetFile.setEnabled(false);
    }

    private void setDefaultReceivePerson(ClearEditText cetReceivePerson) {
        // Without arguments the name is set to an empty string.
        cetReceivePerson.setText(getArguments() == null ? "" : getArguments().getString("receiveName"));
    }

    private boolean validateAllSigned(Map<String, String> mSignUrlMap, List<TaskPkgListData> checkedList) {
        // True when no checked package is missing from the map. An empty checked list counts as
        // fully signed.
        List<TaskPkgListData> needSignList = filterNeedSignList(mSignUrlMap, checkedList);
        boolean allSigned = needSignList.isEmpty();
        return allSigned;
    }

    private List<TaskPkgListData> filterNeedSignList(Map<String, String> mSignUrlMap, List<TaskPkgListData> checkedList) {
        // With nothing signed yet, the caller's own checkedList is returned rather than a copy;
        // callers only read it.
        if (ValidationUtil.isEmpty(mSignUrlMap)) {
            return checkedList;
        }
        // 过滤尚未签名的列表
        List<TaskPkgListData> needSignList = new ArrayList<>();
        // Example: checked A, B and C with only B in the map gives [A, C]. The match is on display
        // number, the same key that signing writes.
        for (TaskPkgListData checked : checkedList) {
            String findUrl = CollectionUtil.findOne(mSignUrlMap.keySet(), (url) -> url.equals(checked.getDisplayNum()));
            if (findUrl == null) {
                needSignList.add(checked);
            }
        }
        return needSignList;
    }

    private void showTaskSignDialog(String time, List<TaskPkgListData> needSignList) {
        // Nothing to sign means no dialog is built or shown.
        if (ValidationUtil.isEmpty(needSignList)) {
            return;
        }
        if (signPkgDialog==null ) {
            signPkgDialog = new Dialog(requireContext(), R.style.BottomDialog);
        }
        signPkgDialog.setCancelable(true);
        LinearLayout linearlayout;
        linearlayout = (LinearLayout) LayoutInflater.from(requireContext()).inflate(R.layout.dialog_task_sign_scan, null);
        ImageView close = linearlayout.findViewById(R.id.ddss_close);
        SignTextView signTextView = linearlayout.findViewById(R.id.ddss_sign_view);
        signTextView.setBackColor(Color.TRANSPARENT);
        BorderTextView senderSendPeopleName = linearlayout.findViewById(R.id.dsss_sender_name);
        BorderTextView senderSiteCode = linearlayout.findViewById(R.id.dsss_sender_site);
        BorderTextView senderReceiveType = linearlayout.findViewById(R.id.dsss_receive_type);
        BorderTextView senderReceivePeople = linearlayout.findViewById(R.id.dsss_receive_people);
        BorderTextView senderWaybill = linearlayout.findViewById(R.id.dsss_waybill);
        BorderTextView senderSignTime = linearlayout.findViewById(R.id.dsss_sign_time);
        BorderTextView tvFile = linearlayout.findViewById(R.id.btv_file);
        BorderTextView btvLatLng = linearlayout.findViewById(R.id.btv_lat_lng);
        ScrollView scrollView = linearlayout.findViewById(R.id.dtss_scroll_view);
        LinearLayout ll_recevice_people = linearlayout.findViewById(R.id.ll_recevice_people);
        BorderTextView senderReceivePeople2 = linearlayout.findViewById(R.id.ddssn_receive_people1);
        View v_line = linearlayout.findViewById(R.id.v_line);
        TextView tv_receiver_people = linearlayout.findViewById(R.id.tv_receiver_people);
        LinearLayout llSign = linearlayout.findViewById(R.id.ll_sign_view);
        TextView tvHorizontalScreen = linearlayout.findViewById(R.id.tv_horizontal_screen);

        // The header starts with the first pending package's waybill; during submission it is
        // rewritten for each package before that package's capture.
        TaskPkgListData tpld = needSignList.get(0);
        if (tpld != null) {
            senderWaybill.setText(tpld.getDisplayNum());//运单号
        }
        // 姓名
        if (StrUtil.isEmpty(PDAUtils.getDriver().getRealName())) {
            senderSendPeopleName.setText(PDAUtils.getDriver().getUsername());
        } else {
            senderSendPeopleName.setText(PDAUtils.getDriver().getRealName());
        }
        senderSiteCode.setText(PDAUtils.getSiteName()); // 设置网点名称
        // Self signing hides the separate recipient row. Non-self shows the package's original
        // receiver there and labels the type as "type(reason)", both texts taken from the form's
        // labels.
        if (RECEIVE_TYPE_SELF.equals(getReceiveType())) {
            senderReceiveType.setText(getReceiveTypeText());
            ll_recevice_people.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            tv_receiver_people.setText(R.string.s_receive_people);
        } else {
            ll_recevice_people.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            tv_receiver_people.setText(R.string.s_recipient);
            senderReceivePeople2.setText(mTaskPkgDetailsData != null ? mTaskPkgDetailsData.getReceiveName() : "");
            senderReceiveType.setText(String.format("%s(%s)", getReceiveTypeText(), getNonSelfTypeText()));
        }
        senderReceivePeople.setText(mBinding.cetReceivePerson.getText().toString());
        senderSignTime.setText(time);
        String fileText = mBinding.cetFile.getText().toString();
        // The ID row keeps its layout text when no ID was entered, as happens for box deliveries.
        if (!TextUtils.isEmpty(fileText)) {
            tvFile.setText(fileText);
        }
        String lng = "";
        String lat = "";
        // Coordinates come from the values saved under the tag_save_lon and tag_save_lat keys, and
        // only when a longitude is stored; otherwise the row shows just ",".
        if (!StrUtil.isBlank(MmkvUtlis.getInstance().getValues("tag_save_lon"))) {
            lng = MmkvUtlis.getInstance().getValues("tag_save_lon");
            lat = MmkvUtlis.getInstance().getValues("tag_save_lat");
        }
        btvLatLng.setText(String.format("%s,%s", lat, lng));

        TextView clearSign = linearlayout.findViewById(R.id.ddss_clear_sign);
        TextView submitSign = linearlayout.findViewById(R.id.ddss_submit_sign);
        submitSign.setText(getString(R.string.s_end_sign));

        LinearLayout llSignView = linearlayout.findViewById(R.id.ddss_sign_linear);
        close.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            signPkgDialog.dismiss();
        });
        clearSign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            signTextView.clear();
        });
        // While the finger is down on the signing pad, the parent ScrollView is told not to
        // intercept touches, so strokes do not scroll the sheet; returning false still lets the
        // pad draw.
        signTextView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // ScrollView恢复滚动
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                // ScrollView禁止滚动
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        });
        // The same SignTextView is passed to the landscape dialog, so strokes drawn there belong
        // to this pad.
        tvHorizontalScreen.setOnClickListener(v -> showHorizontalDialog(signTextView));
        // 结束签名
        submitSign.setOnClickListener(v -> {
            SchedulerUtils.reLoadTime();
            // The pad must report a touch before anything is processed.
            if(!signTextView.getTouched()){
                ToastUtils.show(StringUtils.getString(R.string.s_no_sign));
                return;
            }
            // The dialog is hidden rather than dismissed, so the error handler can show it again
            // with the drawn signature intact.
            signPkgDialog.hide();

            WaitDialog.show(getString(R.string.s_img_processing));
            boolean check = true;
            // The detector runs only when the MMKV flag is true. If it throws, the failure is
            // logged and check stays true, so a detector that cannot start does not block signing.
            if (MmkvUtlis.getInstance().getBoolValues("signature_detector_enable_verification", false)) {
                try {
                    Bitmap saveBmp = ScreenSaveUtils.getBitmapFromView(llSign);
                    SignatureDetector signatureDetector = new SignatureDetector(requireContext());
                    check = signatureDetector.detectSignature(saveBmp);
                } catch (Exception e) {
                    FileUtils.writeLogToFile("(派件签收扫描签名)大模型校验签名，启动失败：" + e.getMessage());
                }
            }
            if (!check) {
                WaitDialog.dismiss();
                //签名无效，请重新签名
                ToastUtils.show(getString(R.string.s_sign_not_valid));
                return;
            }


            //map key : 运单号  value : 签收图片路径
            HashMap<String, String> uploadFileMap = new HashMap<>();
            // Counts packages whose image has been saved; the value stored in each emitted map
            // tells the subscriber whether that package was the last one.
            AtomicInteger loopTime = new AtomicInteger(0);

            FileUtils.writeLogToFile("[派送任务派件签收签名]①即将签名~");
            timeMillis = System.currentTimeMillis();
            Log.e("needSignList", "timeMillis" + timeMillis);
            Log.e("needSignList", "needSignList.size() :" + needSignList.size());

            // Per package: on the main thread the waybill, and for self signing the receiver name,
            // are written into the dialog, and the scroll view is rendered to a bitmap. The file
            // save and cache update then run on io, and the result comes back to the main thread.
            Observable.fromIterable(needSignList)
                    .flatMap(item -> {
                        return Observable.create(emitter -> {
                            // The view must be updated before scrollToBitmap, so that each image
                            // shows its own waybill number.
                            senderWaybill.setText(item.getDisplayNum());//运单号
                            if (RECEIVE_TYPE_SELF.equals(getReceiveType())) {
                                senderReceivePeople.setText(item.getReceiveName());
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("waybillNumber", item.getWaybillNumber());
                            map.put("displayNum", item.getDisplayNum());
                            //截取整个包含签名人姓名的长图
                            Bitmap bitmap = ScreenSaveUtils.scrollToBitmap(scrollView);
                            map.put("bitmap",bitmap);

                            Log.e("needSignList", "onNext :" + loopTime.get());
                            emitter.onNext(map);
                        });
                    })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .map(obj -> {
                // The emitter produced a raw Map, so the values are cast back to their types here.
                Map map = (Map) obj;
                String waybillNumber = (String) map.get("waybillNumber");
                String displayNumber = (String) map.get("displayNum");
                Bitmap bitmap = (Bitmap) map.get("bitmap");

                // 准备保存签名图片
                String fileName = "AjApp/" + DateUtils.toDateStr(new Date(), "yyyy-MM-dd")
                        + "/AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss")
                        + (new Random().nextInt(99999) + 375) + "_" + PDAUtils.getDriver().getId() + ".png";
                // This fileName appears only in log lines; the file actually written gets the
                // separate name passed to saveBitmapToSdCard below.
                FileUtils.writeLogToFile("(派送任务派件签收签名)准备上传签名图片，路径：" + fileName);

                File file = ScreenSaveUtils.saveBitmapToSdCard(requireContext(), bitmap, "AjSign" + DateUtils.toDateStr(new Date(), "yyyyMMddHHmmss") + (new Random().nextInt(9999) + 375) + ".png");

                // 删除该单号之前缓存的签名图片记录
                Iterator<CacheImgData> all = SugarRecord.findAll(CacheImgData.class);
                while (all.hasNext()) {
                    CacheImgData img = all.next();
                    if (img.getScanWaybillNumber() != null && img.getScanWaybillNumber().equals(displayNumber)) {
                        SugarRecord.delete(img);
                    }
                }

                // 缓存图片
                CacheImgData cacheImgData = new CacheImgData();
                // Cached as image type 0 and task type 1 with upload and async status 0, unlike
                // the delivery photos that submitData saves as image type 1.
                cacheImgData.setUploadStatus(0);
                cacheImgData.setImgLocalPath(file.getAbsolutePath());
                cacheImgData.setImgType(0);
                cacheImgData.setTaskType(1);
                cacheImgData.setScanWaybillNumber(displayNumber);
                cacheImgData.setAsyncStatus(0);
                cacheImgData.setConstrainSign(false);
                SugarRecord.save(cacheImgData);
                // The absolute file path becomes this package's signature value in mSignUrlMap
                // through signSuccess.
                uploadFileMap.put(displayNumber, file.getAbsolutePath());
                FileUtils.writeLogToFile("[派送任务派件签收签名]②处理好需要上传的签名图片list，数据：" + uploadFileMap.values());
                Log.e( "needSignList","map waybillNumber: " + waybillNumber + " ; fileName : " + fileName);
                // 更新循环次数
                map.put("loopTime", loopTime.addAndGet(1));
                // The bitmap is recycled only after it has been written to disk, and nothing
                // refers to it afterwards.
                if(bitmap!=null){
                    bitmap.recycle();
                }
                return obj;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((obj) -> {
                        // 循环结束，提交签收数据
                        if ((int) ((Map) obj).get("loopTime") >= needSignList.size()){
                            // Reached once the count that the item carries from the io thread
                            // equals the batch size (e.g. 3 of 3). Only then is the form locked,
                            // the dialog dismissed and the data submitted.
                            Log.e("needSignList", "关闭签名弹窗");
                            // signSuccess records the local file paths as the signer images and
                            // locks the form; submitData then validates the form again and posts
                            // the batch.
                            signSuccess(needSignList, uploadFileMap);
                            signTextView.clear();
                            signPkgDialog.dismiss();
                            submitData();
                        }
                    }, // OnNext
                    throwable -> {
                        FileUtils.writeLogToFile("[派送任务派件签收签名]签名图片处理失败：" + throwable.getMessage());
                        WaitDialog.dismiss();
                        PDAUtils.showErrorToast(R.string.s_upload_pic_fail);
                        signPkgDialog.show();
                    }, // OnError
                    () -> {

                    }); // OnCompleted
            });
        signPkgDialog.setContentView(linearlayout);
        Window dialogWindow = signPkgDialog.getWindow();
        // The window sits at the bottom with the full screen width and height in pixels.
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = 0;// 新位置Y坐标
        lp.width = requireContext().getResources().getDisplayMetrics().widthPixels;// 宽度
        linearlayout.measure(0, 0);
        lp.height = requireContext().getResources().getDisplayMetrics().heightPixels;// 高度
        lp.alpha = 7f; // 透明度
        dialogWindow.setAttributes(lp);
        // The null check always passes here, since the dialog was created above if it was missing;
        // the show is skipped when the dialog is already visible.
        if (signPkgDialog != null) {
            if (!signPkgDialog.isShowing())
                signPkgDialog.show();
        }
    }


    private void showHorizontalDialog(SignTextView signTextView) {
        // Created lazily on first use and reused for later signatures.
        if (mHorizontalDialog == null) {
            mHorizontalDialog = new HorizontalDialog(requireActivity());
        }
        mHorizontalDialog.showWithSignTextView(signTextView);

    }

    /**
     * Uploads the saved signature files. On success the returned map of cloud links replaces the
     * local paths in signSuccess, and the flow then continues as in the local path. On failure or
     * cancel every local signature file in uploadFileMap is deleted and no vo is recorded.
     */
    private void showMultiUploadDialog(boolean isForce,HashMap<String, String> uploadFileMap, List<TaskPkgListData> needSignList, Dialog signDialog, SignTextView signTextView) {
        if (mMultiDialog == null) {
            mMultiDialog = new MultiUploadDialog(requireContext());
        }
        mMultiDialog.uploadNewSignAndShow(uploadFileMap, new MultiUploadDialog.OnNewMultiResultListener() {
            @Override
            public void onSuccess(HashMap<String, String> resultMap) {
                Log.e("TAG_ME", " 派送任务派件签收上传情况：" + resultMap);
                FileUtils.writeLogToFile("[派送任务派件签收签名]③签名图片list上传成功，云链接数据：" + resultMap.values());
                // A forced submit only adds an extra log line with the links; the steps after it
                // are the same.
                if(isForce){
                    FileUtils.writeLogToFile("[强制提交签名]强制提交的签名链接:" + resultMap.values());
                }
                signSuccess(needSignList, resultMap);
                signTextView.clear();
                mMultiDialog.dismiss();
                signDialog.dismiss();
                submitData();
            }

            @Override
            public void onFail(int errorCode) {
                Log.e("TAG_ME", "签名失败！");
                FileUtils.writeLogToFile("[派送任务派件签收签名]⑤签名失败~");
                PDAUtils.showErrorToast(R.string.s_upload_pic_fail);
                // Unlike onCancel, a failure also closes the signing dialog, so the drawn
                // signature is lost.
                signDialog.dismiss();
                for (String path : uploadFileMap.values()) {
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                SchedulerUtils.reLoadTime();
                mMultiDialog.dismiss();
            }

            @Override
            public void onCancel() {
                FileUtils.writeLogToFile("[派送任务派件签收签名]⑥签名中断~");
                for(String path : uploadFileMap.values()){
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                SchedulerUtils.reLoadTime();
                mMultiDialog.dismiss();
            }
        });
    }

    private void submitData() {
        // Same validation order as the sign button, because the form may have changed since that
        // check.
        if (TextUtils.isEmpty(getReceiveType())) { // 未选签收类型
            PDAUtils.showErrorToast(R.string.s_sel_type);
        } else if (ValidationUtil.isEmpty(mBinding.cetReceivePerson.getText().toString())) { // 未写姓名
            ToastUtils.show(R.string.s_receive_name_cant_null);
        } else if (ValidationUtil.isEmpty(mBinding.cetFile.getText().toString()) && !NONE_SELF_TYPE_BOX.equals(getNonSelfType())) { // 未写证件号
            if(mSelectCpfOrRg==0){
                ToastUtils.show(getString(R.string.s_cpf_cant_empty));
            }else{
                ToastUtils.show(getString(R.string.s_rg_cant_empty));
            }
        } else if( mBinding.cetFile.getText().toString().length()<14&&(mSelectCpfOrRg==0) && !NONE_SELF_TYPE_BOX.equals(getNonSelfType())){
            ToastUtils.show(getString(R.string.s_input_at_least_14));
        } else if( mBinding.cetFile.getText().toString().length()<7&&(mSelectCpfOrRg==1) && !NONE_SELF_TYPE_BOX.equals(getNonSelfType())){
            ToastUtils.show(getString(R.string.s_input_at_least_7));
        }
        else {
            // Copies are taken before handing work to the pool, so the background loop iterates
            // snapshots. The vo objects themselves are shared, so photograph values set below also
            // appear in mSubmitVoList.
            List<TaskPkgDetailsSignSubmitVo> submitVoList = new ArrayList<>(mSubmitVoList);
            List<ImageUploadStatus> pictureList = new ArrayList<>(mPictureList);
            Runnable runnable = () -> {
                List<String> signNumbers = new ArrayList<>();

                for (TaskPkgDetailsSignSubmitVo signVo : submitVoList) {
                    signNumbers.add(signVo.getScanWaybillNumber());

                    // 更新本地图片单号列表
                    List<String> picPaths = new ArrayList<>();
                    Iterator<CacheImgData> all = SugarRecord.findAll(CacheImgData.class);
                    while (all.hasNext()) {
                        CacheImgData imgData = all.next();
                        // contains is a substring test on the comma-joined string; the split and
                        // remove then drop only the exact number. Example: a list "A,B" signed for
                        // A becomes "B", and signing B later empties it and deletes the row.
                        if (imgData.getScanWaybillNumberList() != null
                                && imgData.getScanWaybillNumberList().contains(signVo.getScanWaybillNumber())) {

                            String[] split = imgData.getScanWaybillNumberList().split(",");
                            List<String> eList = new ArrayList<>(Arrays.asList(split));
                            eList.remove(signVo.getScanWaybillNumber());
                            if (eList.isEmpty()) {
                                SugarRecord.delete(imgData);
                            } else {
                                imgData.setScanWaybillNumberList(String.join(",", eList));
                                imgData.save();
                            }
                        }
                    }

                    // Every vo in the batch gets the same photograph value: the local paths of all
                    // current photos, comma-joined, with the placeholder skipped.
                    for (ImageUploadStatus mImageUploadStatus : pictureList) {
                        if (mImageUploadStatus != null) {
                            picPaths.add(mImageUploadStatus.localPath);
                        }
                    }

                    signVo.setPhotograph(String.join(",", picPaths));
                }

                String signNumberList = String.join(",", signNumbers);

                FileUtils.writeLogToFile("[派送任务]提交的订单扫描单号集合" + JSON.toJSON(signNumberList));

                // Each photo is cached again as image type 1, tied to the whole batch through the
                // comma-joined waybill list rather than a single waybill number.
                for (ImageUploadStatus mImageUploadStatus : pictureList) {
                    if (mImageUploadStatus != null) {
                        // 保存本次签收图片
                        CacheImgData cacheImgData = new CacheImgData();
                        cacheImgData.setUploadStatus(0);
                        cacheImgData.setImgLocalPath(mImageUploadStatus.localPath);
                        cacheImgData.setImgType(1);
                        cacheImgData.setTaskType(1);
                        cacheImgData.setScanWaybillNumber(""); // 不用赋值
                        cacheImgData.setAsyncStatus(0);
                        cacheImgData.setScanWaybillNumberList(signNumberList); // 赋值
                        cacheImgData.setConstrainSign(false);
                        SugarRecord.save(cacheImgData);
                    }
                }
                // One is subtracted for the null placeholder in the logged photo count.
                FileUtils.writeLogToFile("[派送任务]保存好签收图片：" + (pictureList.size() - 1) + "张签收照片");

                // The captcha is read from its view, so this is posted to the UI thread; the event
                // carries the live mSubmitVoList, not the copy.
                GlobalUtil.runOnUIThread(() -> {
                    String code = mBinding.edCaptcha.getText().toString().trim();
                    EventBus.getDefault().post(new TaskPkgDetailsSubmitEvent(mSubmitVoList, code));
                });
            };
            RetrofitUtils.getInstance().getThreadPoolExecutor().execute(runnable);
        }
    }

    /**
     * 处理图片的地址
     */
    private String generatePicPaths() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mPictureList.size(); i++) {
            if(mPictureList.get(i)!=null&&mPictureList.get(i).status == 2&&mPictureList.get(i).serverPath!=null){
                stringBuilder.append(mPictureList.get(i).serverPath);
                if (i < mPictureList.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        Log.e("generatePicPaths", "urls" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    private void signSuccess(List<TaskPkgListData> needSignList, HashMap<String, String> map) {
        // 一定要先put到总Map
        mSignUrlMap.putAll(map);

        // 填充提交Vo列表
        for (TaskPkgListData tpld : needSignList) {
            TaskPkgDetailsSignSubmitVo signSubmitVo = new TaskPkgDetailsSignSubmitVo();
            signSubmitVo.setScanWaybillNumber(tpld.getDisplayNum()); // 下单单号
            signSubmitVo.setSignType(getReceiveType()); // 0自己签收 1非本人签收
            // A non-self vo takes the typed name; a self vo takes the package's own receiver name,
            // so a batch can carry different names.
            if (RECEIVE_TYPE_NON_SELF.equals(getReceiveType())) { // 非本人
                signSubmitVo.setSignUserName(mBinding.cetReceivePerson.getText().toString()); // 签收人
            } else {
                signSubmitVo.setSignUserName(tpld.getReceiveName()); // 签收人
            }
            signSubmitVo.setSignFile(mBinding.cetFile.getText().toString());
            signSubmitVo.setNotMyselfType(getNonSelfType());//非本人原因
            signSubmitVo.setSignerImg(mSignUrlMap.get(tpld.getDisplayNum()));
            mSubmitVoList.add(signSubmitVo);
        }

        // 所有签名完成，锁按钮
        lockEdit(true);
    }

    /**
     * 锁编辑框
     *
     * @param lock 是否锁定
     */
    private void lockEdit(boolean lock) {
        // When unlocked, the name field is editable only for non-self, non-box signing; in every
        // other case it stays disabled.
        mBinding.frgReceiveType.setEnabled(!lock);
        if (RECEIVE_TYPE_NON_SELF.equals(getReceiveType()) && !NONE_SELF_TYPE_BOX.equals(getNonSelfType()) && !lock) {
            mBinding.cetReceivePerson.setEnabled(true);
        } else {
            mBinding.cetReceivePerson.setEnabled(false);
        }
        mBinding.cetFile.setEnabled(!lock);

        // 锁定时回显最后一条签收数据
        if (lock && !ValidationUtil.isEmpty(mSubmitVoList)) {
            TaskPkgDetailsSignSubmitVo signSubmitVo = mSubmitVoList.get(mSubmitVoList.size() - 1);
            if (signSubmitVo.getSignType().equals("0")) {
                mBinding.rbSelf.setChecked(true);
            } else {
                // An empty reason code matches no case, leaving the current selection unchanged.
                switch (signSubmitVo.getNotMyselfType()) {
                    case NONE_SELF_TYPE_DOOR_MAN:
                        mBinding.rbDoorman.setChecked(true);
                        break;
                    case NONE_SELF_TYPE_RELATIVE:
                        mBinding.rbRelative.setChecked(true);
                        break;
                    case NONE_SELF_TYPE_NEIGHBOR:
                        mBinding.rbNeighbor.setChecked(true);
                        break;
                    case NONE_SELF_TYPE_FRONT_DESK:
                        mBinding.rbFrontDesk.setChecked(true);
                        break;
                    case NONE_SELF_TYPE_BOX:
                        mBinding.rbFrontBox.setChecked(true);
                        break;
                    case NONE_SELF_TYPE_OTHER:
                        mBinding.rbOther.setChecked(true);
                        break;
                }
            }
            mBinding.cetReceivePerson.setText(signSubmitVo.getSignUserName());
            mBinding.cetFile.setText(signSubmitVo.getSignFile());
        }
    }

    /**
     * 选中包件状态发生改变
     *
     * @param event 选中改变事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskPkgCheckedEvent(TaskGetCheckedEvent event) {
        // The event's list replaces the current selection rather than adding to it.
        this.checkedList.clear();
        this.checkedList.addAll(event.getAllCheckedItem());

        // 从已签收的列表，将取消勾选的删除
        List<String> needRemoveUrls = new ArrayList<>();
        // Removals are collected first and applied afterwards, so the map is never changed while
        // its key set is being iterated.
        for (String url : mSignUrlMap.keySet()) {
            TaskPkgListData findTpld = CollectionUtil.findOne(checkedList, (checked) -> url.equals(checked.getDisplayNum()));
            if (findTpld == null) {
                needRemoveUrls.add(url);
            }
        }
        for (String removeUrl : needRemoveUrls) {
            mSignUrlMap.remove(removeUrl);
            // The vo for an unchecked package is dropped as well, so a later submit never sends a
            // package that is no longer selected.
            TaskPkgDetailsSignSubmitVo findVo = CollectionUtil.findOne(mSubmitVoList, (vo) -> vo.getScanWaybillNumber().equals(removeUrl));
            if (findVo != null) {
                mSubmitVoList.remove(findVo);
            }
        }

        // The form locks when every remaining checked package is signed and unlocks as soon as one
        // is not.
        lockEdit(validateAllSigned(mSignUrlMap, checkedList));
    }

    private String getNonSelfTypeText() {
        // Returns the radio button's label for the current reason, or an empty string when self is
        // selected or nothing matches.
        String nonSelfType = getNonSelfType();
        if (NONE_SELF_TYPE_DOOR_MAN.equals(nonSelfType)) {
            return mBinding.rbDoorman.getText().toString();
        } else if (NONE_SELF_TYPE_RELATIVE.equals(nonSelfType)) {
            return mBinding.rbRelative.getText().toString();
        } else if (NONE_SELF_TYPE_NEIGHBOR.equals(nonSelfType)) {
            return mBinding.rbNeighbor.getText().toString();
        } else if (NONE_SELF_TYPE_FRONT_DESK.equals(nonSelfType)) {
            return mBinding.rbFrontDesk.getText().toString();
        } else if (NONE_SELF_TYPE_BOX.equals(nonSelfType)) {
            return mBinding.rbFrontBox.getText().toString();
        } else if (NONE_SELF_TYPE_OTHER.equals(nonSelfType)) {
            return mBinding.rbOther.getText().toString();
        }
        return "";
    }

    /**
     * 获取非本人签收类型
     */
    private String getNonSelfType() {
        // Only meaningful in non-self mode; self or no selection yields an empty string.
        if (RECEIVE_TYPE_NON_SELF.equals(getReceiveType())) {
            int checkedReceiveType = mBinding.frgReceiveType.getCheckedButtonId();
            if (checkedReceiveType == mBinding.rbDoorman.getId()) {
                return NONE_SELF_TYPE_DOOR_MAN;
            } else if (checkedReceiveType == mBinding.rbRelative.getId()) {
                return NONE_SELF_TYPE_RELATIVE;
            } else if (checkedReceiveType == mBinding.rbNeighbor.getId()) {
                return NONE_SELF_TYPE_NEIGHBOR;
            } else if (checkedReceiveType == mBinding.rbFrontDesk.getId()) {
                return NONE_SELF_TYPE_FRONT_DESK;
            } else if (checkedReceiveType == mBinding.rbFrontBox.getId()) {
                return NONE_SELF_TYPE_BOX;
            } else if (checkedReceiveType == mBinding.rbOther.getId()) {
                return NONE_SELF_TYPE_OTHER;
            }
            return "";
        }
        return "";
    }

    private String getReceiveTypeText() {
        String receiveType = getReceiveType();
        // Self uses its radio label, while every non-self reason shares one fixed string.
        if (RECEIVE_TYPE_SELF.equals(receiveType)) {
            return mBinding.rbSelf.getText().toString();
        } else if (RECEIVE_TYPE_NON_SELF.equals(receiveType)) {
            return getString(R.string.s_non_self);
        }
        return "";
    }

    /**
     * 获取签收类型
     */
    private String getReceiveType() {
        // Returns -1 when no button is checked, giving an empty type. Any checked button other
        // than rbSelf, meaning any reason button, counts as non-self.
        if(mBinding.frgReceiveType.getCheckedButtonId()==-1){
            return "";
        }else if(mBinding.frgReceiveType.getCheckedButtonId() == mBinding.rbSelf.getId()){
            return RECEIVE_TYPE_SELF;
        }else{
            return RECEIVE_TYPE_NON_SELF;
        }
    }

    private void showPhotoPickerBottomSheet() {
        // mPictureList holds the placeholder plus the photos, so 4 items means three photos,
        // matching the limit in takePhoto and choosePics.
        if (mAddPicsAdapter.getItemCount() >= 4) {
            TipUtils.showTip(StringUtils.getString(R.string.s_choose_pic_size_max));
        } else {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
            View sheetView = getLayoutInflater().inflate(R.layout.dialog_select_picture, null);
            // 将自定义布局设置到BottomSheetDialog
            bottomSheetDialog.setContentView(sheetView);

            View btnChoosePhoto = sheetView.findViewById(R.id.btn_choose_photo);
            View btnTakePhoto = sheetView.findViewById(R.id.btn_take_photo);
            View btnCancel = sheetView.findViewById(R.id.btn_cancel);

            // 从相册选择
            btnChoosePhoto.setOnClickListener(v -> {
                // The sheet is dismissed before the picker or camera opens, so it is not left on
                // screen behind them.
                bottomSheetDialog.dismiss();
                choosePics();
            });

            // 拍照
            btnTakePhoto.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
                takePhoto();
            });

            // 取消
            btnCancel.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
            });
            bottomSheetDialog.show();
        }
    }
}
