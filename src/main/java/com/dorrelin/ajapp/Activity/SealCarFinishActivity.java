/*
 * Final step of sealing a vehicle. The user attaches photos, the picture widget uploads them, and
 * then the vehicle tag, the chosen next-station id, the seal numbers and the photo list are
 * submitted through sealCarUpload. The three values arrive as intent extras built by getStarter. A
 * successful submit sets RESULT_OK, which lets the scanning screen that launched this one close as
 * well.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.SealCarFinishPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.databinding.ActivitySealCarFinishBinding;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SealCarFinishActivity extends BaseAJActivity<ActivitySealCarFinishBinding> implements SealCarFinishPresenter {

    /**
     * Builds the launch intent. The extra keys used here must match the ones read back in
     * uploadData, or the submit would send null or 0 values.
     */
    public static Intent getStarter(Context context, String carTagNum, int sealCarNextStationID,
                                    ArrayList<String> sealNumberList) {
        Intent intent = new Intent(context, SealCarFinishActivity.class);
        intent.putExtra("carTagNum", carTagNum);
        intent.putExtra("sealCarNextStationID", sealCarNextStationID);
        intent.putStringArrayListExtra("sealNumberList", sealNumberList);
        return intent;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_seal_car);
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.tvFinish.setOnClickListener(view -> onSubmit());
        // The finish button is shown only while at least one picture is attached, so removing the
        // last picture hides it again.
        mBinding.sspImg.setOnPicNotifyCallBack(list -> mBinding.setShowBtn(!ValidationUtil.isEmpty(list)));
    }

    private void onSubmit() {
        mBinding.sspImg.uploadPicsToObs(this::uploadData);
    }

    //上传数据
    private void uploadData(List<String> photos) {
        // An empty photo list ends the submit silently, before any wait dialog is shown, so
        // nothing is sent without photos.
        if (ValidationUtil.isEmpty(photos)) {
            return;
        }
        showWaitDialog();
        // A missing station id reads as 0 through the getIntExtra default, and a missing seal list
        // reads as null.
        sealCarUpload(getIntent().getStringExtra("carTagNum"),
                getIntent().getIntExtra("sealCarNextStationID", 0),
                getIntent().getStringArrayListExtra("sealNumberList"),
                photos, new SimpleResultListener() {
                    @Override
                    public void onResultSuccess(ApiResponse<Object> data, String result) {
                        SealCarFinishActivity.this.dismissWaitDialog();
                        ToastUtils.show(R.string.s_seal_car_finish);
                        SealCarFinishActivity.this.setResult(Activity.RESULT_OK);//通知扫描页关闭
                        SealCarFinishActivity.this.finish();
                    }
                });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_seal_car_finish;
    }
}
