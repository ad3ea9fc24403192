/*
 * Runs a big-bag delivery screen: each scanned bag number is checked with scanOut, and every
 * accepted result is saved locally through SugarRecord and put at the top of the list. Saved rows
 * are loaded newest-first on a background thread at startup, and until that finishes mAdapter is
 * null. Upload reads every saved row, sends them through uploadDelivery, and on success deletes
 * the whole table and empties the list. The scan counter is rewritten after each add, delete, load
 * and upload.
 */
package com.dorrelin.ajapp.Activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.BigPackageDeliveryAdapter;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.BigPackageDeliveryPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.BigPackageDeliveryData;
import com.dorrelin.ajapp.vo.BigPackageDeliveryVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orm.SugarRecord;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @Describe 大包配送
 */
public class BigPackageDeliveryActivity extends BaseScanActivity implements View.OnClickListener, BigPackageDeliveryAdapter.OnDeleteBigPackageListener ,BigPackageDeliveryPresenter {

    private ClearEditText abpd_edit_order_num;
    private ImageView abpd_img_order_scan;
    private TextView abpd_upload;
    private TextView abpd_scan_count;
    private SmartRefreshLayout abpd_smart;
    private RecyclerView abpd_list;
    /**
     * Stays null until initData's background load posts back to the UI thread, so anything that
     * uses it before then must check for null first.
     */
    private BigPackageDeliveryAdapter mAdapter;

    @Override
    public void onScanResult(String scanContent) {
        onScanCode(scanContent);
    }

    @Override
    public void initView() {
        findViewById(R.id.abpd_back).setOnClickListener(view -> finish());
        abpd_edit_order_num = findViewById(R.id.abpd_edit_order_num);
        abpd_img_order_scan = findViewById(R.id.abpd_img_order_scan);
        abpd_upload = findViewById(R.id.abpd_upload);
        abpd_scan_count = findViewById(R.id.abpd_scan_count);
        abpd_smart = findViewById(R.id.abpd_smart);
        abpd_list = findViewById(R.id.abpd_list);
        abpd_img_order_scan.setOnClickListener(this);
        abpd_upload.setOnClickListener(this);
        abpd_edit_order_num.setOnEditorActionListener((v, actionId, event) -> {
            // 6 is the IME "done" action, so pressing done on the keyboard submits the typed code
            // the same way a scan does.
            if (6 == actionId) {
                onScanCode(abpd_edit_order_num.getText().toString().trim());
                return true;
            }
            return false;
        });
        abpd_smart.setOnLoadMoreListener(refreshLayout -> {
            // The load-more event can fire before initData has created the adapter, so it just
            // ends the loading state.
            if (mAdapter == null){
                abpd_smart.finishLoadMore();
                return;
            }
            mAdapter.loadMore();
            // The argument to finishLoadMore is a delay in milliseconds, so the loading indicator
            // closes half a second after the adapter has loaded more rows.
            abpd_smart.finishLoadMore(500);
        });
    }

    @Override
    public void initData() {
        new Thread(() -> {
            // Loaded off the UI thread; the adapter and counter are set up afterwards on the UI
            // thread.
            List<BigPackageDeliveryData> bigPackageDeliveryDataList = DataUtils.findAllBigPackageDeliveryDataByDESC();
            runOnUiThread(() -> {
                mAdapter = new BigPackageDeliveryAdapter(BigPackageDeliveryActivity.this, bigPackageDeliveryDataList);
                mAdapter.setDeleteListener(BigPackageDeliveryActivity.this);
                abpd_list.setLayoutManager(new LinearLayoutManager(BigPackageDeliveryActivity.this));
                abpd_list.setAdapter(mAdapter);
                abpd_scan_count.setText(""+bigPackageDeliveryDataList.size());
            });
        }).start();
    }


    @Override
    public void onClick(View view) {
        if (view == abpd_img_order_scan) {
            startScanCode(this::onScanResult);
        } else if (view == abpd_upload) {
            onUploadPackage();
        }
    }

    private void onUploadPackage() {
        WaitDialog.show("");
        new Thread(() -> {
            // Uploads what is saved in the database, not what the adapter currently shows.
            List<BigPackageDeliveryData> bigPackageDeliveryDataList = DataUtils.findAllBigPackageDeliveryDataByDESC();
            if(bigPackageDeliveryDataList.isEmpty()) {
                WaitDialog.dismiss();
                ToastUtils.show(R.string.s_please_scan_bag_first);
                return;
            }
            uploadDelivery(bigPackageDeliveryDataList, new BaseCallBackPresenter.OnResultListener(){

                @Override
                public void onResultSuccess(ApiResponse<Object> response, String json) {
                    // The whole local table is wiped only after the server accepts the upload; a
                    // failure keeps every row so the upload can be retried.
                    SugarRecord.deleteAll(BigPackageDeliveryData.class);
                    runOnUiThread(() -> {
                        mAdapter.clear();
                        abpd_scan_count.setText("0");
                        abpd_edit_order_num.setText("");
                        WaitDialog.dismiss();
                        // Shows the server's message if there is one, otherwise a generic success
                        // toast.
                        if (!TextUtils.isEmpty(response.getMsg())) {
                            ToastUtils.show(response.getMsg());
                        } else {
                            ToastUtils.show(R.string.s_upload_success);
                        }
                    });
                }

                @Override
                public void onResultFail(String error) {
                    WaitDialog.dismiss();
                    ToastUtils.show(error);
                }
            });
        }).start();

    }

    private void onScanCode(String code) {
        // An empty code gets the fail sound and a toast, and no request is sent.
        if (TextUtils.isEmpty(code)) {
            VoiceUtils.getInstance().playFail();
            ToastUtils.show(R.string.s_bag_num_null);
            return;
        }
        // The scanned code is echoed into the input box while the request runs and cleared once it
        // succeeds.
        abpd_edit_order_num.setText(code);
        WaitDialog.show("");
        scanOut(code, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String json) {
                VoiceUtils.getInstance().playSuccess();
                BigPackageDeliveryVo vo = JSONObject.parseObject(json, BigPackageDeliveryVo.class);
                BigPackageDeliveryData data = new BigPackageDeliveryData();
                data.setScanTime(vo.getScanningTime());
                data.setPackageCount(vo.getPackage_count());
                data.setOutstoreBigBagNo(vo.getTransit_bag_number());
                data.setVehicleName(vo.getVehicle_name());
                data.setVehicleNumber(vo.getVehicle_number());
                // Saving before adding to the adapter means the new row is already stored when the
                // list shows it, and it survives the next initData or upload read.
                SugarRecord.save(data);
                // Inserted at index 0 and scrolled into view, which matches the newest-first order
                // from initData.
                mAdapter.add(0, data);
                abpd_list.scrollToPosition(0);
                abpd_edit_order_num.setText("");
                abpd_scan_count.setText(""+mAdapter.getSize());
                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(String error) {
                VoiceUtils.getInstance().playFail();
                WaitDialog.dismiss();
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_big_package_delivery;
    }

    @Override
    public void onDelete(int position, BigPackageDeliveryData item) {
        WaitDialog.show("");
        // The row is looked up with indexOf(item) rather than the position argument; the database
        // record is deleted after the list row is removed.
        mAdapter.delete(mAdapter.getData().indexOf(item));
        abpd_scan_count.setText(""+mAdapter.getSize());
        item.delete();
        WaitDialog.dismiss();
    }
}
