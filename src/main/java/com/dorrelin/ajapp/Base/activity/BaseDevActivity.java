/*
 * Runs a scan-and-upload screen whose title, tips, hints, signing, upload button, caching and
 * optional second scan field all come from a BaseDevConfig that the subclass fills in setConfig.
 * The base class's scan, delete and upload hooks are forwarded to the set*Api methods that
 * subclasses supply, and showItemData decides both the text shown for each row and which scans
 * count as duplicates. When the config enables a second scan, initView adds an extra input row
 * whose camera and keyboard scans go through checkSecondScan, which is guarded by the inherited
 * isScanning flag. After an upload, the response body is parsed to show either a dialog of failed
 * items or a success toast.
 */
package com.dorrelin.ajapp.Base.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.lang.Filter;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Dialog.PkgUploadResultDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.AntiShakeUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.BaseRecordData;
import com.dorrelin.ajapp.interfer.OnDisplayItemListener;
import com.dorrelin.ajapp.vo.UploadResultVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.List;

import retrofit2.Call;

public abstract class BaseDevActivity<T extends BaseRecordData> extends BaseAJScanUploadActivity<T> {
    /**
     * Filled in by the subclass through setConfig during initView and set to null in onDestroy, so
     * other code reads it through getConfig.
     */
    protected BaseDevConfig config = new BaseDevConfig();
    /**
     * The three second-scan views are looked up only when the config enables a second scan;
     * otherwise they stay null.
     */
    private TextView lss_second_tip;
    private ClearEditText lss_second_edit;
    private ImageView lss_second_scan;
    @Override
    protected String getTitleText() {
        return getConfig().getTitle();
    }

    @Override
    protected String getScanTip() {
        return getConfig().getFirstScanTip();
    }

    @Override
    protected String getInputTip() {
        return getConfig().getFirstScanHint();
    }

    /**
     * 由于 需要配置的页面 存在  只需要一节扫描的页面  因此 此处使用get 配置文件的方式返回对象  避免空指针异常
     * @return
     */
    private BaseDevConfig getConfig() {
        if (config == null) {
            config = new BaseDevConfig();
        }
        return config;
    }

    @Override
    public void initView() {
        // setConfig runs before super.initView so that any config-backed getter called during the
        // base setup already returns the subclass's values.
        setConfig(config);
        Log.e("TAG_ME", "config: "  + config );
        super.initView();

        setFirstScanEdit(getFirstScanEdit());
        if (getConfig().isNeedSecondScan()){
            ViewGroup viewGroup = addToTopContainer(R.layout.layout_second_scan);
            lss_second_tip = (TextView) viewGroup.findViewById(R.id.lss_second_tip);
            lss_second_edit = (ClearEditText) viewGroup.findViewById(R.id.lss_second_edit);
            lss_second_scan = (ImageView) viewGroup.findViewById(R.id.lss_second_scan);
            // setSecondScanEdit is called only here, after the second-scan views exist, so an
            // override never receives the null field.
            setSecondScanEdit(getSecondScanEdit());
            lss_second_tip.setText(getConfig().getSecondScanTip());
            lss_second_edit.setHint(getConfig().getSecondScanHint());
            lss_second_scan.setOnClickListener(view -> {
                // Quick repeated taps are dropped before another camera scan is opened, and the
                // scan result is passed to checkSecondScan.
                if (AntiShakeUtils.isInvalidClick(lss_second_scan)) {
                    return;
                }
                startScanCode(this::checkSecondScan);
            });
            lss_second_edit.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String scanCode = lss_second_edit.getText().toString().trim();
                    // Returning false for an empty field leaves the editor action unconsumed, so
                    // nothing is sent; a non-empty code is consumed and checked.
                    if (TextUtils.isEmpty(scanCode)) {
                        return false;
                    }
                    checkSecondScan(scanCode);
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * 读取配置文件 设置页面是否需要签字
     *
     * @return
     */
    @Override
    protected boolean isNeedSign() {
        return getConfig().isNeedSign();
    }

    /**
     * 读取配置文件  设置 页面是否需要上传按钮
     *
     * @return
     */
    @Override
    protected boolean isNeedUploadButton() {
        return getConfig().isNeedUploadButton();
    }

    /**
     * 读取配置文件  获取上传按钮文字
     *
     * @return
     */
    @Override
    protected String getUploadButtonText() {
        return getConfig().getUploadText();
    }

    public abstract void setConfig(BaseDevConfig config);

    /**
     * 设置 第一扫的 接口 将扫码数据 传到云端
     *
     * @param scanNum 第一次扫码的扫码结果
     *
     * @return
     */
    public abstract Call<ApiResponse<Object>> setFirstScanApi(String scanNum);

    /**
     * 删除数据的api  默认没有此功能 需要删除数据功能的 重写该方法
     *
     * @param data 需要删除的数据
     *
     * @return
     */
    public Call<ApiResponse<Object>> setDeleteDataApi(T data) {
        return null;
    }

    /**
     * 第二次扫码的Api  默认没有此功能 需要做此功能的 重写该方法
     *
     * @param scanNum 第二次扫码结果
     *
     * @return
     */
    public Call<ApiResponse<Object>> setSecondScanApi(String scanNum) {
        return null;
    }

    /**
     * 上传的api  将本地保存的数据 上传到云端
     *
     * @param dataList 上传到云端的数据
     *
     * @return
     */
    public abstract Call<ApiResponse<Object>> setUploadDataApi(List<T> dataList);

    /**
     * 获取一节扫码输入框
     *
     * @return
     */
    public ClearEditText getFirstScanEdit() {
        return mCetInput;
    }

    /**
     * 如果config配置 需要二节扫码 该方法 返回二节扫码输入框  否则空指针异常
     *
     * @return
     */
    public ClearEditText getSecondScanEdit() {
        return lss_second_edit;
    }

    /**
     * 设置第一次扫码的输入框 方便后期处理扫码数据
     * 界面读取完配置文件后 即可获取 一节扫码输入框  此方法做初始化处理
     *
     * @param editText 第一次扫码的输入框  由 {@link #getFirstScanEdit} 方法指定
     */
    public void setFirstScanEdit(ClearEditText editText) {
    }

    /**
     * 设置第二次扫码输入框 方便后期处理扫码数据
     * 界面读取规配置文件  获取二节扫码输入框  由于存在某些业务场景  需要的是一节扫码 即没有获取二节输入框
     * 所以需要判断是否需要二节扫码  然后将其赋值  因此 需要 继承  的Activity重写此方法 指定二节扫码输入框即可
     *
     * @param editText 第二次扫码的输入框
     */
    public void setSecondScanEdit(ClearEditText editText) {
    }

    /**
     * 上传完成后 调用操作
     */
    public void onUploadDone() {

    }


    /**
     * 获取 一节扫码后  checkScan 参数后 进行后台通信处理  扫码结果处理
     *
     * @param scanNum 一节扫码的扫描结果
     */
    @Override
    protected Call<ApiResponse<Object>> getScanOutCall(String scanNum) {
        return setFirstScanApi(scanNum);
    }

    /**
     * 删除数据的接口 由 setDeleteDataApi 提供
     *
     * @param data 需要删除的数据
     *
     * @return
     */
    @Override
    protected Call<ApiResponse<Object>> getDeleteCall(T data) {
        return setDeleteDataApi(data);
    }

    /**
     * @param dataList 需要上传的数据
     *
     * @return 上传的接口
     */
    @Override
    protected Call<ApiResponse<Object>> getUploadCall(List<T> dataList) {
        return setUploadDataApi(dataList);
    }


    /**
     * 过滤掉重复扫码的数据
     *
     * @param codeData
     *
     * @return
     */
    @Override
    protected Filter<T> filterDuplicateData(String codeData) {
        // An item is a duplicate when its displayed text equals the scanned code, so overriding
        // showItemData also changes duplicate detection; for example, a scan of "A1" matches a
        // stored item whose showItemData returns "A1".
        return data -> {
            return codeData.equals(showItemData(data));
        };
    }

    /**
     * 当重复扫码的处理
     *
     * @param codeData 扫码的结果
     * @param data     和扫码结果匹配的数据
     *
     * @return
     */
    @Override
    protected boolean handleDuplicateData(String codeData, T data) {
        // Each duplicate gives an error toast and the failure sound.
        PDAUtils.showErrorToast(getString(R.string.s_cant_scan_repeat));
        VoiceUtils.getInstance().playFail();
        return true;
    }

    /**
     * 上传成功后 将上传的数据 和应答结果 给其他子的activity扩展
     *
     * @param dataList    上传的数据
     * @param response    应答结果
     * @param messageBody 应答结果 message的BODY
     */
    @Override
    protected void onUploadSuccess(List<T> dataList, ApiResponse<Object> response, String messageBody) {

        // onUploadDone runs before the body is parsed, so it is called on every successful
        // response, whatever the parse result.
        onUploadDone();
        try {
            // A parse error is printed and, like a null result, handled as the success branch.
            UploadResultVo uploadResultVo = JSONObject.parseObject(messageBody, UploadResultVo.class);

            // A positive failTotal means some items were rejected; the error dialog appears only
            // if an error map came back as well.
            if (uploadResultVo != null && uploadResultVo.getFailTotal() > 0) {
                if (!ValidationUtil.isEmpty(uploadResultVo.getErrorMap())) {
                    // The dialog is created on the first partial failure and reused for later
                    // uploads.
                    if (mUploadResultDialog == null) {
                        mUploadResultDialog = new PkgUploadResultDialog(this);
                    }
                    mUploadResultDialog.show(uploadResultVo.getUploadTotal(), uploadResultVo.getErrorMap());
                }

                // The second-scan field is cleared on every outcome of a successful upload, but
                // only when that field was created.
                if (getConfig().isNeedSecondScan()){
                    lss_second_edit.setText("");
                }
            } else {
                PDAUtils.showSuccessToast(StringUtils.getString(R.string.s_upload_success));
                if (getConfig().isNeedSecondScan()){
                    lss_second_edit.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PDAUtils.showSuccessToast(StringUtils.getString(R.string.s_upload_success));
            if (getConfig().isNeedSecondScan()){
                lss_second_edit.setText("");
            }
        }
    }

    /**
     * Holds the lazily created result dialog, shared across uploads on this screen.
     */
    private PkgUploadResultDialog mUploadResultDialog;

    /**
     * 数据显示的回调
     *
     * @return
     */
    @Override
    protected OnDisplayItemListener<T> getOnBindDataListener() {
        return this::showItemData;
    }


    /**
     * 每节展示的信息  需要现实多个 在子activity 通过 对应字段获取即可
     *
     * @param data 需要 处理渲染的数据
     *
     * @return
     */
    public String showItemData(T data) {
        // By default a row shows the item's locally stored scan number.
        return data.getAppLocalScanNum();
    }

    /**
     * 是否 需要缓存数据 读取配置文件
     *
     * @return
     */
    @Override
    public boolean isNeedCacheData() {
        return getConfig().isNeedCache();
    }

    /**
     * 二次扫码后的扫码结果分发
     *
     * @param scanCode
     */
    public void checkSecondScan(String scanCode) {
        // The code is written into the field first, so a camera scan appears in the same field
        // that a typed scan would.
        lss_second_edit.setText(scanCode);
        // A null call means the subclass gave no second-scan API, and then no request is sent.
        Call<ApiResponse<Object>> call = setSecondScanApi(scanCode);

        // A request starts only when no scan is in progress; the flag is set before the wait
        // dialog appears and is cleared again in both callbacks.
        if (!isScanning.get() && call != null) {
            isScanning.compareAndSet(false, true);
            WaitDialog.show("");
            executeApiService(call, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String body) {
                    VoiceUtils.getInstance().playSuccess();
                    BaseDevActivity.this.onSecondScanSuccess(response, body, scanCode);
                    WaitDialog.dismiss();
                    // Clearing the flag after the success hook lets the next second scan start.
                    BaseDevActivity.this.isScanning.compareAndSet(true, false);
                }

                @Override
                public void onResultFail(String message) {
                    WaitDialog.dismiss();
                    PDAUtils.showErrorToast(message);
                    BaseDevActivity.this.onSecondScanFail(message, scanCode);
                    VoiceUtils.getInstance().playFail();
                    BaseDevActivity.this.isScanning.compareAndSet(true, false);
                }
            });
        } else {
            // When a request is skipped, whether because a scan is running or because there is no
            // API, any wait dialog still showing is dismissed.
            dismissWaitDialog();
        }
    }

    protected void onSecondScanSuccess(ApiResponse<Object> response, String body, String scanCode) {
    }

    protected void onSecondScanFail(String message, String scanCode) {
    }

    @Override
    public void onScanResult(String result) {
        // isNeedSecondScan is checked first, so getSecondScanEdit is only used when the field
        // exists; a scan goes to the second field only while it has focus, and otherwise follows
        // the first-scan path.
        if (getConfig().isNeedSecondScan() && getSecondScanEdit().hasFocus()) {
            checkSecondScan(result);
        } else {
            super.onScanResult(result);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any later getter call then receives a new default BaseDevConfig from getConfig.
        config = null;
    }
}
