/*
 * Base screen for scanning codes and uploading them: a scanned code is checked against the current
 * list for duplicates, sent through the subclass's scan call, parsed into entities, saved with
 * SugarRecord when caching is on, and passed on through EventBus. Upload gathers that same list
 * (from the database when caching, otherwise from the list adapter), validates the sign form first
 * when one is needed, and sends it through getUploadCall; on success it empties the table, the
 * sign form and the list. Delete events from the list go through getDeleteCall, or are handled
 * locally when it returns null. The isScanning flag is raised while a scan request is outstanding
 * and is read by interceptHandleCode and executeScanOut.
 */
package com.dorrelin.ajapp.Base.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Filter;
import cn.hutool.core.thread.ThreadUtil;

import com.dorrelin.ajapp.Adapter.BaseLoadMoreDataAdapter;
import com.dorrelin.ajapp.Fragment.BaseAJScanUploadListFragment;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseAJScanUploadPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.TypeUtil;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.common.adapter.AddImgListAdapter;
import com.dorrelin.ajapp.data.BaseRecordData;
import com.dorrelin.ajapp.databinding.ActivityBaseAjScanUploadBinding;
import com.dorrelin.ajapp.event.AddBaseScanUploadDataEvent;
import com.dorrelin.ajapp.event.ClearBaseScanUploadListEvent;
import com.dorrelin.ajapp.event.DeleteBaseScanUploadDataEvent;
import com.dorrelin.ajapp.event.NotifyBaseScanUploadDeleteEvent;
import com.dorrelin.ajapp.event.ShowBaseScanCountEvent;
import com.dorrelin.ajapp.interfer.OnDisplayItemListener;
import com.dorrelin.ajapp.widget.SignFormView;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 *
 * 这里的T是一定继承于BaseRecordData的，有对于泛型的其他要求，可以继承此类，然后添加泛型继承关系
 *
 * 类描述：扫描上传Activity
 */
public abstract class BaseAJScanUploadActivity<T extends BaseRecordData> extends BaseAJScanActivity<ActivityBaseAjScanUploadBinding> implements BaseAJScanUploadPresenter<T> {

    /**
     * Created in initView only when isNeedSign() returns true and null otherwise, so every use
     * checks for null.
     */
    protected SignFormView mSignFormView;
    /**
     * Set by onGetSignUrl and checked by verifySignData before upload; reset to "" after a
     * successful upload.
     */
    protected String mSignUrl;
    /**
     * Replaced as a whole by onGetSignUrlMap, never merged; unlike mSignUrl it is not reset after
     * upload.
     */
    protected HashMap<String, String> mSignUrlMap = new HashMap<>();
    /**
     * Null unless isNeedSign() is true; getPhotoUrls and getPhotoUrlList fall back to empty
     * results in that case.
     */
    private AddImgListAdapter mAddImgListAdapter;
    private BaseAJScanUploadListFragment<T> mRvFragment;
    /**
     * Receive type and person are copied from the sign form when a sign URL arrives, not when
     * upload is pressed.
     */
    private String mReceiveType;
    private String mReceivePerson;
    /**
     * Set to true just before a scan request is sent, and back to false in both the success and
     * the failure callbacks.
     */
    protected final AtomicBoolean isScanning = new AtomicBoolean(false);//是否正在扫描

    /**
     * May return null, in which case deleteData removes the entity locally without any request.
     */
    protected abstract Call<ApiResponse<Object>> getDeleteCall(T entity);

    /*************************进行网络请求的方法抽象****************************/

    protected abstract Call<ApiResponse<Object>> getScanOutCall(String scanCode);

    /**
     * Receives the cached rows when isNeedCacheData() is true, otherwise the adapter's current
     * data.
     */
    protected abstract Call<ApiResponse<Object>> getUploadCall(List<T> entityList);

    @Override
    public void initView() {
        super.initView();

        // getDataClass() throws if the generic type cannot be resolved, so a bad subclass fails
        // here, at screen start.
        mRvFragment = BaseAJScanUploadListFragment.newInstance(getDataClass(), isNeedCacheData(), getOnBindDataListener());

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_base_aj_scan_upload, mRvFragment).commit();

        if (isNeedSign()) {
            mSignFormView = new SignFormView(this);
            mAddImgListAdapter = new AddImgListAdapter(this);
            initSign(mSignFormView, mAddImgListAdapter, BaseAJScanUploadActivity.this);
        }

        if (isNeedUploadButton()) {
            addButton(getUploadButtonText(), view -> onUpload());
        }
    }

    /**
     * 获取列表Fragment中的Adapter
     *
     * @return
     */
    public BaseLoadMoreDataAdapter<T> getAdapter() {
        // mRvFragment is assigned in initView, so this and deleteSingle depend on initView having
        // run first.
        return mRvFragment.mAdapter;
    }

    /**
     * 只删除Adapter中的数据，不处理数据库
     *
     * @param entity 被删除的实体对象
     * @return 返回集合被成功删除之后返回的剩余数据条数
     */
    public int deleteSingle(T entity) {
        if (getAdapter() == null) {
            return 0;
        }
        if (entity == null) {
            return 0;
        }
        final List<T> dataList = getAdapter().getData();
        // The lookup uses the entity's equals, so a different instance with equal content also
        // matches.
        final int index = dataList.indexOf(entity);
        if (index == -1) {
            return 0;
        }
        getAdapter().delete(index);
        mBinding.tvScanCount.setText(String.format(Locale.getDefault(), "%d", getAdapter().getData().size()));
        // Returns 0 when nothing was removed as well as when the list became empty. For example,
        // with 3 rows, removing one sets the count text to "2" and returns 2.
        return getAdapter().getData().size();
    }

    /**
     * 删除全部数据
     */
    public void deleteAll() {
        if (getAdapter() == null) {
            return;
        }
        // Clears the adapter only; cached rows stay in the database.
        getAdapter().clear();
        mBinding.tvScanCount.setText(String.format(Locale.getDefault(), "%d", 0));
    }


    protected void onUpload() {
        if (isNeedSign()) {
            // Upload stops here with no dialog shown when the sign data does not verify.
            if (!verifySignData(mSignFormView, mSignUrl, mSignUrlMap, getPhotoUrls(), mReceiveType, mReceivePerson)) {
                return;
            }
        }
        showWaitDialog("");
        // Work runs off the main thread because the cache path reads the database; uploadCheck
        // therefore also runs on this worker thread.
        ThreadUtil.newSingleExecutor().execute(() -> {
            if (!uploadCheck()) {
                WaitDialog.dismiss();
                return;
            }
            List<T> dataList;
            if (isNeedCacheData()) {
                dataList = getCacheDataList();
                // Only the cache path rejects an empty list; with caching off an empty adapter
                // list is still sent.
                if (dataList.isEmpty()) {
                    dismissWaitDialog();
                    PDAUtils.showErrorToast(getUploadEmptyListTip());
                    return;
                }
            } else {
                dataList = getAdapterDataList();
            }
            // dataList is captured so the success handler receives exactly the list that was sent.
            Call<ApiResponse<Object>> uploadCall = getUploadCall(dataList);
            executeCall(uploadCall, new SimpleResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String successMsg) {
                    onExecuteUploadSuccess(dataList, response, successMsg);
                }
            });
        });
    }

    /**
     * Public hook between the request listener and uploadSuccess, so subclasses can override to
     * step in before the default handling.
     */
    public void onExecuteUploadSuccess(List<T> e, ApiResponse<Object> response, String successMsg) {
        uploadSuccess(e, response, successMsg);
    }

    protected void uploadSuccess(List<T> e, ApiResponse<Object> response, String msg) {
        if (isNeedCacheData()) {
            // Deletes every stored row of the data class, not only the rows just uploaded.
            SugarRecord.deleteAll(getDataClass());
        }
        // View updates are posted to the main thread, since this can be reached from the request
        // callback.
        runOnUiThread(() -> {
            mCetInput.setText("");
            dismissWaitDialog();
            onUploadSuccess(e, response, msg);
            // The list is cleared only after onUploadSuccess has run.
            EventBus.getDefault().post(new ClearBaseScanUploadListEvent());
            if (isNeedSign()) {
                if (mSignFormView != null) {
                    mSignFormView.clear();
                }
                if (mAddImgListAdapter != null) {
                    mAddImgListAdapter.clear();
                }
                // Only the URL is reset; mSignUrlMap, mReceiveType and mReceivePerson keep their
                // values.
                mSignUrl = "";
            }
        });
    }

    /**
     * 获取图片路径，在上传的时候可能需要用
     *
     * @return 用逗号拼接起来的图片地址字符串
     */
    protected String getPhotoUrls() {
        if (mAddImgListAdapter == null) {
            return "";
        }
        List<String> imgUrls = mAddImgListAdapter.getImgUrls();
        // For example, ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg", and an empty list becomes "".
        return String.join(",", imgUrls);
    }

    /**
     * 返回图片地址列表
     *
     * @return
     */
    protected List<String> getPhotoUrlList() {
        return mAddImgListAdapter == null ? new ArrayList<>() : mAddImgListAdapter.getImgUrls();
    }

    @Override
    public void onGetSignUrl(String url) {
        // The URL is kept even when there is no form to read type and person from.
        mSignUrl = url;
        if (mSignFormView == null ) {
            return;
        }
        mReceiveType = mSignFormView.getReceiveType();
        mReceivePerson = mSignFormView.getPersonStr();
    }

    @Override
    public void onGetSignUrlMap(HashMap<String, String> urlMap) {
        mSignUrlMap = urlMap;
        if (mSignFormView == null ) {
            return;
        }
        mReceiveType = mSignFormView.getReceiveType();
        mReceivePerson = mSignFormView.getPersonStr();
    }

    @Override
    public ViewGroup getButtonContainer() {
        return mBinding.flButtons;
    }

    @Override
    public ViewGroup getTopContainer() {
        return mBinding.llBaseScanUploadTopContainer;
    }

    @Override
    public ViewGroup getBottomContainer() {
        return mBinding.flBaseScanUploadBottomContainer;
    }

    @Override
    public ViewGroup getOtherTopContainer() {
        return mBinding.llBaseOtherTopContainer;
    }

    @Override
    public ViewGroup getParentTopContainer() {
        return findViewById(R.id.ll_base_scan_upload_parent_top_container);
    }

    @Override
    public LayoutInflater getViewLayoutInflater() {
        return getLayoutInflater();
    }

    @Override
    public void showLoading() {
        showWaitDialog("");
    }

    @Override
    public void dismissLoading() {
        dismissWaitDialog();
    }

    @Override
    protected void handleCode(String code) {
        // A null or empty code gives the fail sound and a toast, and no request is made.
        if (TextUtils.isEmpty(code)) {
            VoiceUtils.getInstance().playFail();
            ToastUtils.show(getScanEmptyTip());
            return;
        }
        scanOut(code);
    }

    /**
     * The list is read on a worker thread because it may come from the database; the duplicate
     * search then runs on the main thread. With the default filter nothing matches, so every code
     * reaches executeScanOut. When a duplicate is found and handleDuplicateData returns false, the
     * scan still goes ahead.
     */
    private void scanOut(String scanCode) {
        showWaitDialog("");
        ThreadUtil.newSingleExecutor().execute(() -> {
            final List<T> dataList = getDataList();
            runOnUiThread(() -> {
                final T tData = CollectionUtil.findOne(dataList, filterDuplicateData(scanCode));
                if (tData != null) {
                    if (handleDuplicateData(scanCode, tData)) {
                        // The subclass has taken over the duplicate case, so the base class only
                        // closes the dialog.
                        dismissWaitDialog();
                    } else {
                        executeScanOut(scanCode);
                    }
                } else {
                    executeScanOut(scanCode);
                }
            });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowCount(ShowBaseScanCountEvent event) {
        // Count text pushed by subscribers through ShowBaseScanCountEvent.
        mBinding.tvScanCount.setText(String.valueOf(event.getScanCount()));
    }

    /**
     * 是否拦截处理条码，子类可以继承重写这个方法，做相关判断来拦截
     *
     * @return
     */
    @Override
    protected boolean interceptHandleCode() {
        // Returns true while no scan request is outstanding and false while one is pending.
        return !isScanning.get();
    }

    private void executeScanOut(String scanCode) {
        final Call<ApiResponse<Object>> scanOutCall = getScanOutCall(scanCode);
        // The call object is built before the checks, so getScanOutCall runs even for codes that
        // are then rejected. A pending scan, a failed scanCheck or a null call only closes the
        // dialog.
        if (isScanning.get() || !scanCheck(scanCode) || scanOutCall == null) {
            dismissWaitDialog();
            return;
        }
        //获取原子锁
        isScanning.compareAndSet(false, true);
        executeCall(scanOutCall, new SimpleResultListener() {

            @Override
            public void onResultSuccess(ApiResponse<Object> response, String successMsg) {
                //释放锁
                isScanning.compareAndSet(true, false);
                // By default the whole response text is parsed as a single entity stamped with
                // scanCode.
                final List<T> data = json2EntityList(successMsg, scanCode);
                if (ValidationUtil.isEmpty(data) || !validateScanResult(data, scanCode)) {
                    VoiceUtils.getInstance().playFail();
                    dismissWaitDialog();
                    return;
                }
                // Each entity is saved before the success hooks run.
                if (isNeedCacheData()) {
                    for (T dataSingle : data) {
                        SugarRecord.save(dataSingle);
                    }
                }
                // Order on the main thread: success sound, onScanSuccess, onFirstScanSuccess,
                // closing the dialog, then the server message if it has one.
                runOnUiThread(() -> {
                    VoiceUtils.getInstance().playSuccess();
                    onScanSuccess(data);
                    onFirstScanSuccess(data, scanCode, successMsg);
                    dismissWaitDialog();
                    if (!TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.show(response.getMsg());
                    }
                });
                // Posts the parsed entities to subscribers through AddBaseScanUploadDataEvent.
                EventBus.getDefault().post(new AddBaseScanUploadDataEvent<T>(data));
            }

            @Override
            public void onResultFail(String msg) {
                //释放锁
                isScanning.compareAndSet(true, false);
                super.onResultFail(msg);
                onFirstScanFail(scanCode);
                dismissWaitDialog();
                VoiceUtils.getInstance().playFail();
                // Qualified so that the activity's onScanFailure hook is called rather than a
                // listener method.
                BaseAJScanUploadActivity.this.onScanFailure(msg);
            }

        });
    }

    /**
     * 接收删除数据事件
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteData(DeleteBaseScanUploadDataEvent<T> entity) {
        if (entity == null) {
            return;
        }
        // Position and count come from the event sent by the list, so they describe the list as it
        // was when the delete started.
        deleteData(entity.getDeletedData(), entity.getPosition(), entity.getBeforeScanCount());
    }

    private void deleteData(T entity, int position, int beforeCount) {
        if (entity == null) {
            return;
        }
        showWaitDialog("");
        // Calls the onDeleteData(T) hook, not this event handler; it runs before the request and
        // whatever its outcome.
        onDeleteData(entity);
        if (getDeleteCall(entity) == null) {
            if (isNeedCacheData()) {
                // Cached rows are removed only when caching is enabled; otherwise only the list is
                // notified.
                entity.delete();
            }
            EventBus.getDefault().post(new NotifyBaseScanUploadDeleteEvent(position));
            WaitDialog.dismiss();
            // remainCount is derived, not read: with beforeCount 5 the hook receives 4.
            onDeleteSuccess(entity, position, beforeCount - 1, "");
            return;
        }
        // getDeleteCall is invoked again here, so it is called twice when it returns a call.
        executeCall(getDeleteCall(entity), new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String successMsg) {
                runOnUiThread(() -> {
                    if (isNeedCacheData()) {
                        entity.delete();
                    }
                    EventBus.getDefault().post(new NotifyBaseScanUploadDeleteEvent(position));
                    dismissWaitDialog();
                    if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.show(response.getMsg());
                    }
                    BaseAJScanUploadActivity.this.onDeleteSuccess(entity, position, beforeCount - 1, successMsg);
                });
            }
        });
    }

    /**************************各种各样的回调处理*****************************/

    /**
     * 扫描失败
     *
     * @param failMsg
     */
    protected void onScanFailure(String failMsg) {

    }

    /**
     * 扫码成功
     *
     * @param result
     */
    protected void onScanSuccess(List<T> result) {

    }

    /**
     * 上传成功回调，在{@link BaseAJScanUploadActivity#uploadSuccess(List, ApiResponse, String)}方法中调用
     *
     * @param data
     */
    protected void onUploadSuccess(List<T> data, ApiResponse<Object> response, String msg) {
        // Shows the server's message when present, otherwise the generic upload-success text.
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            ToastUtils.show(response.getMsg());
        } else {
            ToastUtils.show(R.string.s_upload_success);
        }
    }

    /**
     * 重复数据
     *
     * @param scanCode
     * @return
     */
    protected Filter<T> filterDuplicateData(String scanCode) {
        // Default filter matches nothing, so duplicate handling never triggers unless overridden.
        return data -> false;
    }

    /**
     * 获取上传按钮的Text
     *
     * @return
     */
    protected String getUploadButtonText() {
        return getString(R.string.s_upload);
    }

    /**
     * 扫描空时的提示文字
     *
     * @return
     */
    protected String getScanEmptyTip() {
        // Shown by handleCode when the scanned code is empty.
        return getString(R.string.s_run_order_num_cant_null);
    }

    /**
     * 上传的数据为空时的提示文字
     *
     * @return
     */
    protected String getUploadEmptyListTip() {
        // Shown by onUpload when caching is on and the database holds no rows.
        return getString(R.string.s_please_scan_num_first);
    }

    /*************************可配置的Fragment方法****************************/

    /**
     * 获取泛型的原始类型用于fragment创建
     *
     * @return
     */
    protected Class<T> getDataClass() {
        //获取类名
        final Class genericClass = TypeUtil.getGenericClass(this, BaseRecordData.class);
        // Subclasses whose generic argument cannot be resolved here must override getDataClass.
        if (genericClass == null) {
            throw new RuntimeException("无法获取数据类Class对象，请检查泛型参数或重写此方法。");
        }
        return genericClass;
    }
    /**
     * 返回列表项显示内容的回调
     *
     * @return
     */
    protected OnDisplayItemListener<T> getOnBindDataListener() {
        // Each row shows the local scan number that json2EntityList stamps onto the entity.
        return BaseRecordData::getAppLocalScanNum;
    }

    /**
     * 是否注册事件
     *
     * @return
     */
    @Override
    protected boolean registerEvent() {
        // Enables event registration, which the @Subscribe methods here rely on.
        return true;
    }

    /**
     * 设置布局
     *
     * @return
     */
    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_aj_scan_upload;
    }

    /*************************可重写的方法****************************/

    protected boolean isNeedUploadButton() {
        return true;
    }

    /**
     * 判断是否需要扫描到的数据持久化。
     * <p>
     * true: 扫到数据后存入本地数据库进行持久化
     * false: 扫到数据后只存在内存
     *
     * @return 是否需要持久化
     */
    public boolean isNeedCacheData() {
        // Default true: scan results are saved to the database, and uploads and duplicate checks
        // read from it.
        return true;
    }

    /**
     * 扫描成功后第一次数据处理回调
     * 一般用于视图控制这种
     *
     * @see #onScanSuccess(List)
     */
    protected void onFirstScanSuccess(List<T> result, String scanCode, String successMsg) {

    }

    /**
     * 扫码请求失败，一般是用于视图控制
     * 比如异常扫描等。
     * 也可以用来变为较多的反馈逻辑
     *
     * @param scanCode
     */
    protected void onFirstScanFail(String scanCode) {

    }

    /**
     * 判断是否需要签收表/图片上传
     *
     * @return
     */
    protected boolean isNeedSign() {
        // Default false, so initView creates no sign form or image adapter.
        return false;
    }

    /**
     * 删除回调
     * <p>
     * 一般作用是数据的转移删除或者批量删除时的步骤响应（这个是为了方便去除进度条，视图变换等其他处理）
     * </p>
     *
     * @param entity 数据对象实体
     */
    public void onDeleteData(T entity) {

    }

    /**
     * 删除回调
     * <p>
     * 一般作用是数据的转移删除或者批量删除时的步骤响应（这个是为了方便去除进度条，视图变换等其他处理）
     * </p>
     *
     * @param entity        数据对象实体
     * @param position      位置，方便删除集合相对应位置的数据
     * @param remainCount   剩余的集合数量
     * @param deleteRequest 访问删除请求之后的返回数据
     */
    public void onDeleteSuccess(T entity, int position, int remainCount, String deleteRequest) {

    }

    /**
     * 判断是否可以执行扫描方法
     * <p>
     * 一般做扫码重复限制和判断扫描过来的数据是否符合规范
     * </p>
     *
     * @param scanCode 扫码数据
     * @return 是否执行网络请求和方法
     */
    public boolean scanCheck(String scanCode) {
        // Runs on the main thread before the request; returning false only closes the dialog, with
        // no sound or message.
        return true;
    }

    // ---------------处理数据---------------

    /**
     * # 上传前检查数据
     *
     * @return 是否进行上传
     */
    public boolean uploadCheck() {
        // Called on the upload worker thread; returning false closes the dialog and sends nothing.
        return true;
    }

    /**
     * # 验证数据
     * <p>
     * 验证扫描数据中是否含有对应数据
     *
     * @param data     返回信息解析成的集合列表
     * @param scanCode 扫描码
     * @return true：正确; false: 错误
     */
    protected boolean validateScanResult(List<T> data, String scanCode) {
        // Returning false gives the fail sound, and the data is neither saved nor posted.
        return true;
    }

    /**
     * 扫码重复情况处理
     * 自己控制处理事件发生情况
     *
     * @param scanCode  扫描码
     * @param oldData   老数据
     * @return true 进行自己处理 false 不进行任何处理
     */
    protected boolean handleDuplicateData(String scanCode, T oldData) {
        // Only consulted when filterDuplicateData matched an existing row.
        return false;
    }

    /**
     * json转实体的方法
     *
     * @param successMsg 成功数据
     * @return 数据集
     */
    protected List<T> json2EntityList(String successMsg, String scanCode) {
        // A null parse result yields an empty list, which executeScanOut treats as a failed scan.
        final T data = JSONObject.parseObject(successMsg, getDataClass());
        if (data == null) {
            return Collections.emptyList();
        }
        data.setAppLocalScanNum(scanCode);
        return Collections.singletonList(data);
    }

    /**
     * 获取缓存数据
     *
     * @return 数据库缓存数据
     */
    public List<T> getCacheDataList() {
        // Result order comes from DataUtils; getLastCacheData treats the first element as the last
        // record.
        return DataUtils.findDataForTypeByDESC(getDataClass());
    }

    /**
     * 获得上一条数据
     *
     * @return 返回数据库里面的上一条数据
     */
    public T getLastCacheData() {
        final List<T> lastData = getCacheDataList();
        // An empty cache returns null, so callers must handle null.
        if (lastData.size() == 0) {
            return null;
        }
        return lastData.get(0);
    }

    /**
     * 获取Adapter中的全部数据
     *
     * @return Adapter 中的数据列表
     */
    public List<T> getAdapterDataList() {
        // Falls back to a new empty list before the fragment or its adapter exists.
        if (mRvFragment == null || mRvFragment.mAdapter == null) {
            return new ArrayList<>();
        }

        return mRvFragment.mAdapter.getData();
    }

    /**
     * 获取全部数据列表
     *
     * @return
     */
    @Override
    public List<T> getDataList() {
        // Chooses the same source that onUpload sends: the database when caching, otherwise the
        // adapter.
        if (isNeedCacheData()) {
            return getCacheDataList();
        } else {
            return getAdapterDataList();
        }
    }
}
