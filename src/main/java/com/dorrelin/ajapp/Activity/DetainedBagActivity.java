/*
 * Runs a scan-and-submit screen for detained packages on top of BaseDevActivity. On start it loads
 * the server's scan log into the list. Each scanned number is checked with inspectOrderScan, and
 * rows are removed with deletedScan. Upload sends the list for inspection, and the parsed result
 * opens a dialog. Confirming that dialog submits the list again along with the chosen result, its
 * id and the optional photo path held in mImg, then clears the screen.
 */
package com.dorrelin.ajapp.Activity;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Base.activity.BaseDevActivity;
import com.dorrelin.ajapp.Dialog.DetainedBagResultDialog;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ActionUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.data.DetainedBagData;
import com.dorrelin.ajapp.event.ClearBaseScanUploadListEvent;
import com.dorrelin.ajapp.event.SetBaseScanUploadDataEvent;
import com.dorrelin.ajapp.vo.DetainedUploadResultVO;
import com.dorrelin.ajapp.vo.InspectSubmitVO;
import com.dorrelin.ajapp.vo.SubmitDetainedResultVO;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class DetainedBagActivity extends BaseDevActivity<DetainedBagData> implements DetainedBagResultDialog.OnConfirmListener {

    /**
     * Created on the first upload result and reused after that; this activity registers itself as
     * its confirm listener only once.
     */
    private DetainedBagResultDialog mDetainedBagResultDialog;

    /**
     * Path of the picked photo; empty until one is chosen, sent on confirm and reset to empty
     * after a successful submit.
     */
    private String mImg = "";

    @Override
    public void setConfig(BaseDevConfig config) {
        config.setTitle(getString(R.string.s_detained_bag))
                .setFirstScanTip(getString(R.string.s_pkg_num))
                .setFirstScanHint(getString(R.string.s_input_hint))
                .setNeedCache(false);
    }

    @Override
    public void initData() {
        super.initData();
        // Fills the list from the server's scan log rather than a local cache, since caching is
        // turned off in setConfig.
        refreshList();
    }

    @Override
    protected void onFirstScanSuccess(List<DetainedBagData> list, String text, String num) {
        ActionUtils.ok(getFirstScanEdit(), text);
    }

    @Override
    protected void onFirstScanFail(String key) {
        ActionUtils.error(getFirstScanEdit(), key);
    }

    @Override
    public void initView() {
        super.initView();
        getLayoutInflater().inflate(R.layout.view_detained_list_title, mBinding.flListTitle);
        // The picker is limited to one image; an empty pick keeps any earlier path.
        addButton(getString(R.string.s_stock_take_photo), v -> SelectPicsActivity.start(this, 1, imgs -> {
            if (!ValidationUtil.isEmpty(imgs)) {
                mImg = imgs.get(0);
            }
        }));
    }

    @Override
    protected String getScanTipNotice() {
        return getString(R.string.s_detained_bag_tip);
    }

    private void refreshList() {
        showWaitDialog("");
        executeCall(ApiEnums.SERVER_SYSTEM_7070().queryScanLog(), new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String rep) {
                dismissWaitDialog();
                try {
                    // A parse failure is only printed, so the list stays as it was; the wait
                    // dialog is already closed.
                    List<DetainedBagData> data = JSONArray.parseArray(rep, getDataClass());
                    EventBus.getDefault().post(new SetBaseScanUploadDataEvent<>(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public Call<ApiResponse<Object>> setFirstScanApi(String text) {
        return ApiEnums.SERVER_SYSTEM_7070().inspectOrderScan(text);
    }

    @Override
    public Call<ApiResponse<Object>> setDeleteDataApi(DetainedBagData data) {
        return ApiEnums.SERVER_SYSTEM_7070().deletedScan(data.getId() + "");
    }

    @Override
    public Call<ApiResponse<Object>> setUploadDataApi(List<DetainedBagData> data) {
        if (ValidationUtil.isEmpty(data)) return null;
        // Each row maps to a ScanPackage whose number is the bag number when remark is "2" and the
        // scan number otherwise, e.g. remark "2", bag "B1", scan "S1" gives "B1"; the true flag
        // makes hutool skip null results.
        return ApiEnums.SERVER_COLLECT_7075().pcInspectSubmit(new InspectSubmitVO(
                CollectionUtil.map(data, it -> new SubmitDetainedResultVO.ScanPackage(it.getId(), it.getOrderId(), "2".equals(it.getRemark()) ? it.getBagNumber() : it.getScanNumber(), it.getRemark(), it.getScanTime()), true)));
    }

    @Override
    protected void uploadSuccess(List<DetainedBagData> list, ApiResponse<Object> response, String rep) {
        DetainedUploadResultVO vo = null;
        try {
            // On a parse failure vo stays null, so the block below only closes the wait dialog and
            // shows no result.
            vo = JSONObject.parseObject(rep, DetainedUploadResultVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DetainedUploadResultVO finalVo = vo;
        runOnUiThread(() -> {
            WaitDialog.dismiss();
            if (finalVo == null) return;
            if (mDetainedBagResultDialog == null) {
                mDetainedBagResultDialog = new DetainedBagResultDialog(this);
                mDetainedBagResultDialog.setOnConfirmListener(this);
            }
            mDetainedBagResultDialog.show(finalVo);
        });
    }

    @Override
    public void onConfirm(String beId, String result) {
        // With no rows there is nothing to submit, and no wait dialog is shown.
        if (ValidationUtil.isEmpty(getAdapterDataList())) return;
        showWaitDialog("");
        // Rebuilds the same ScanPackage list as the upload, from the rows currently shown, and
        // adds the photo path plus the result and id chosen in the dialog.
        executeCall(ApiEnums.SERVER_COLLECT_7075().inspectSubmitResult(new SubmitDetainedResultVO(mImg, result, beId, CollectionUtil.map(getAdapterDataList(), it -> new SubmitDetainedResultVO.ScanPackage(it.getId(), it.getOrderId(), "2".equals(it.getRemark()) ? it.getBagNumber() : it.getScanNumber(), it.getRemark(), it.getScanTime()), true))), new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String rep) {
                runOnUiThread(() -> {
                    dismissWaitDialog();
                    // Resets the input, photo, counter and list so the next batch starts empty.
                    mCetInput.setText("");
                    mImg = "";
                    mBinding.tvScanCount.setText("0");
                    EventBus.getDefault().post(new ClearBaseScanUploadListEvent());
                });
            }
        });
    }

    @Override
    public String showItemData(DetainedBagData data) {
        // Uses the same bag-or-scan choice as the upload, e.g. scan "S1" at time "t1" with remark
        // "1" gives "S1@@,@@t1".
        return ("2".equals(data.getRemark()) ? data.getBagNumber() : data.getScanNumber()) + "@@,@@" + data.getScanTimeStr();
    }
}
