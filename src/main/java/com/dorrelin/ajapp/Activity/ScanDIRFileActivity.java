/*
 * Looks up the directory file of a waybill and opens its URL in BrowseDIRFileActivity. A code
 * arrives either from the scanner through handleCode or from the typed input through an added
 * query button. Both paths go through queryFile. The mIsChecking flag keeps this to one request at
 * a time until the success or failure callback clears it.
 */
package com.dorrelin.ajapp.Activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.dorrelin.ajapp.Base.activity.BaseAJScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.ScanDIRFilePresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.data.DIRFileData;
import com.dorrelin.ajapp.databinding.ActivityScanDirFileBinding;
import com.hjq.toast.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 查询目录 界面
 */
public class ScanDIRFileActivity extends BaseAJScanActivity<ActivityScanDirFileBinding> implements ScanDIRFilePresenter {
    /**
     * True while a lookup is in flight; a scan or button press during that time is ignored.
     */
    private final AtomicBoolean mIsChecking = new AtomicBoolean(false);

    @Override
    public void initView() {
        super.initView();
        addQueryBtn();
    }

    private void addQueryBtn() {
        // Inflated with flButtons as parent so it gets that container's layout params, but
        // attached only by the explicit addView.
        TextView tvUploadBtn = (TextView) getLayoutInflater().inflate(R.layout.view_base_scan_upload_button, mBinding.flButtons, false);
        mBinding.flButtons.addView(tvUploadBtn);
        tvUploadBtn.setText(R.string.s_search_need);
        tvUploadBtn.setOnClickListener((v) -> {
            String input = mCetInput.getText().toString().trim();
            // Empty trimmed input shows a prompt toast instead of sending a query.
            if (TextUtils.isEmpty(input)) {
                ToastUtils.show(R.string.s_pkg_num);
                return;
            }
            if (mIsChecking.get()) return;
            queryFile(input);
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_dir_query);
    }

    @Override
    protected void handleCode(String code) {
        if (mIsChecking.get()) return;
        queryFile(code);
    }

    private void queryFile(String code) {
        // Set before the request starts, so scans arriving while the wait dialog is up are
        // dropped.
        mIsChecking.compareAndSet(false, true);
        showWaitDialog(getString(R.string.srl_footer_loading));
        getWaybillDirByWayNum(code, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String json) {
                // The flag is cleared first in both callbacks, so the next scan is accepted before
                // the response is handled.
                mIsChecking.compareAndSet(true, false);
                DIRFileData dirFileData = convertJson(json, DIRFileData.class);
                String dirUrl = dirFileData.getDirUrl();
                dismissWaitDialog();
                // The directory URL from the response is handed straight to the browse screen.
                BrowseDIRFileActivity.open(ScanDIRFileActivity.this, dirUrl);
            }

            @Override
            public void onResultFail(String message) {
                mIsChecking.compareAndSet(true, false);
                dismissWaitDialog();
                ToastUtils.show(message);
            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_scan_dir_file;
    }

    @Override
    public boolean isNeedShowTxt() {
        return false;
    }
}
