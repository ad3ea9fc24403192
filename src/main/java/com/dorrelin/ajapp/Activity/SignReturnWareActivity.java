/*
 * Submits scanned order numbers for return-ware signing and shows the outcome. Scanner results and
 * codes passed to handleCode both go to one upload routine. It blocks with a wait dialog, then
 * plays a success or failure sound and shows a toast. A full success records the code as the last
 * number and fills the list with the returned waybill data.
 */
package com.dorrelin.ajapp.Activity;

import android.text.TextUtils;
import android.view.View;

import com.dorrelin.ajapp.Adapter.SiteCheckDataAdapter;
import com.dorrelin.ajapp.Base.activity.BaseAJScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.SignReturnWarePresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.databinding.ActivitySignReturnWareBinding;
import com.dorrelin.ajapp.vo.SignReturnWareScanResultVO;
import com.dorrelin.ajapp.vo.SiteQueryVo;
import com.dorrelin.ajapp.vo.UploadResultVo;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class SignReturnWareActivity extends BaseAJScanActivity<ActivitySignReturnWareBinding>
        implements SignReturnWarePresenter {

    /**
     * Kept as a field so showSuccessInfo can replace the list contents after each successful
     * upload.
     */
    private SiteCheckDataAdapter checkDataAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign_return_ware;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_return_ware_sign);
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.rvInfoList.setAdapter(checkDataAdapter = new SiteCheckDataAdapter(this));
    }

    @Override
    public void onScanResult(String resultString) {
        // Goes straight to the upload without the empty-code check that handleCode applies.
        onScan(resultString);
    }

    @Override
    protected void handleCode(String code) {
        // Rejects an empty code before any wait dialog is shown.
        if (TextUtils.isEmpty(code)) {
            PDAUtils.showErrorToast(R.string.s_order_num_cant_null);
            return;
        }
        onScan(code);
    }

    private void onScan(String code) {
        // Both callbacks dismiss this dialog, so it closes on success and on failure.
        showWaitDialog();
        scanAndUpload(code, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String json) {
                dismissWaitDialog();
                SignReturnWareScanResultVO signReturnWareScanResultVO = convertJson(json, SignReturnWareScanResultVO.class);
                // An unreadable body is reported as a success and leaves the last number and list
                // from the previous scan on screen.
                if (signReturnWareScanResultVO == null) {
                    VoiceUtils.getInstance().playSuccess();
                    ToastUtils.show(R.string.s_upload_data_success);
                    return;
                }

                // Partial failure: show the server message instead of the result list
                UploadResultVo uploadUniversalVO = signReturnWareScanResultVO.getUploadUniversalVO();
                // Any failure count above zero, even a single failed item, stops here. The
                // previous list and last number stay on screen, and only the sound plays when the
                // server message is empty.
                if (uploadUniversalVO != null && uploadUniversalVO.getFailTotal() > 0) {
                    VoiceUtils.getInstance().playFail();
                    if (!TextUtils.isEmpty(data.getMsg())) {
                        ToastUtils.show(data.getMsg());
                    }
                    return;
                }

                VoiceUtils.getInstance().playSuccess();
                ToastUtils.show(R.string.s_upload_data_success);
                // The submitted code is shown as the last number, whatever list comes back.
                showSuccessInfo(code, signReturnWareScanResultVO.getWaybillOrderInfoVOList());
            }

            @Override
            public void onResultFail(String msg) {
                VoiceUtils.getInstance().playFail();
                dismissWaitDialog();
                PDAUtils.showErrorToast(msg);
            }
        });
    }

    private void showSuccessInfo(String commitCode, List<SiteQueryVo.WaybillCheckData> data) {
        mBinding.tvLastNum.setText(commitCode);
        // An empty or missing list hides the list view, but the last number has already been
        // updated.
        if (ValidationUtil.isEmpty(data)) {
            mBinding.rvInfoList.setVisibility(View.GONE);
            return;
        }
        mBinding.rvInfoList.setVisibility(View.VISIBLE);
        // Replaces the adapter's data with this scan's waybill records.
        checkDataAdapter.setData(data);
    }
}
