/*
 * Builds a local batch of scanned transit bag numbers and uploads the whole batch to create a
 * master order. Each number, scanned or typed, is first checked against the Sugar ORM table so a
 * bag appears only once, then sent to the server. The server's reply is copied field by field into
 * a CreateMasterScanData row, saved, and inserted into the adapter, and the returned count updates
 * the count label. On upload, every stored row is read on a worker thread and sent together;
 * success wipes the table, the list and the input. Stored rows are loaded back in descending order
 * when the screen opens, so an unfinished batch survives a restart.
 */
package com.dorrelin.ajapp.Activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.CreateMasterOrderAdapter;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.CreateMasterPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.DataUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.CreateMasterScanData;
import com.dorrelin.ajapp.vo.CreateMasterNewScanVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.orm.SugarRecord;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建主单
 */
public class CreateMasterOrderActivity extends BaseScanActivity implements View.OnClickListener, CreateMasterPresenter {
    private ImageView acmo_back;
    private ClearEditText acmo_edit_num;
    private ImageView acmo_img_scan;
    private TextView acmo_upload;
    private TextView acmo_scan_count;
    private SmartRefreshLayout acmo_smart;
    private RecyclerView acmo_list;

    /**
     * The adapter is the on-screen copy of the table rows; its insert and delete methods return
     * the new count shown in acmo_scan_count.
     */
    private CreateMasterOrderAdapter masterOrderAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_create_master_order;
    }

    @Override
    public void onScanResult(String content) {
        checkScan(content);
    }

    @Override
    public void initView() {
        acmo_back = findViewById(R.id.acmo_back);
        acmo_edit_num = findViewById(R.id.acmo_edit_num);
        acmo_img_scan = findViewById(R.id.acmo_img_scan);
        acmo_upload = findViewById(R.id.acmo_upload);
        acmo_scan_count = findViewById(R.id.acmo_scan_count);
        acmo_smart = findViewById(R.id.acmo_smart);
        acmo_list = findViewById(R.id.acmo_list);
        //监听玩键盘的enter建
        acmo_edit_num.setOnEditorActionListener((v, actionId, event) -> {
            // Only the Done action is handled: an empty entry shows a toast and returns false, and
            // a non-empty one is checked and consumed by returning true.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String num = acmo_edit_num.getText().toString().trim();
                if (num.equals("")) {
                    ToastUtils.show(R.string.s_order_num_cant_null);
                    return false;
                } else {
                    checkScan(num);
                    return true;
                }
            }
            return false;
        });
        //设置点击监听
        acmo_back.setOnClickListener(this);
        acmo_img_scan.setOnClickListener(this);
        acmo_upload.setOnClickListener(this);

        //设置adapter监听
        masterOrderAdapter = new CreateMasterOrderAdapter(this, new ArrayList<>());
        // The adapter reports which row's delete button was tapped.
        masterOrderAdapter.setOnDeleteListener((data, position) -> {
            deleteScanData(data, position);
        });
        acmo_list.setLayoutManager(new LinearLayoutManager(this));
        acmo_list.setAdapter(masterOrderAdapter);

        //设置加载更多监听
        acmo_smart.setEnableRefresh(false);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        acmo_smart.setRefreshFooter(classicsFooter);
        acmo_smart.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        acmo_smart.setOnLoadMoreListener(refreshLayout -> {
            masterOrderAdapter.loadMore();
            // The footer's loading state ends after a 500 ms delay.
            acmo_smart.finishLoadMore(500);
        });
    }

    /**
     * 列表删除按钮删除数据
     */
    private void deleteScanData(CreateMasterScanData data, int position) {
        WaitDialog.show("");
        // The row leaves the adapter first so the returned count is known, and only then is it
        // deleted from the database.
        int count = masterOrderAdapter.deleteData(data);
        acmo_scan_count.setText("" + count);
        data.delete();
        // Clears the input so the deleted number is not left showing.
        acmo_edit_num.setText("");
        WaitDialog.dismiss();
    }

    /**
     * 扫描成功后的检查，如果本地没有的话就添加
     */
    private void checkScan(String s) {
        // The number is written into the input so a camera scan is visible, the same as a typed
        // one.
        acmo_edit_num.setText(s);
        //保证列表只会出现一个对应数据
        CreateMasterScanData oldData = DataUtils.findCreateMasterScanDataByBagNum(s);
        if (oldData != null) {
            VoiceUtils.getInstance().playFail();
            ToastUtils.show(R.string.s_bag_num_has_scan);
            return;
        }
        WaitDialog.show("");
        createMasterNewScan(s, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> data, String msg) {
                // The scan record is parsed from the msg string, not from the data object.
                CreateMasterNewScanVo.ScanResponse newScanData = JSONObject.parseObject(msg, CreateMasterNewScanVo.ScanResponse.class);
                VoiceUtils.getInstance().playSuccess();
                CreateMasterScanData scanData=new CreateMasterScanData();
                // The server id passes through intValue() before being widened to long.
                scanData.setId((long) newScanData.getId().intValue());
                scanData.setTransitBagNumber(newScanData.getTransitBagNumber());
                scanData.setPackageCount(newScanData.getPackageCount());
                scanData.setServerChannelName(newScanData.getServerChannelName());
                scanData.setServerChannelId(newScanData.getServerChannelId());
                scanData.setServerChannelCode(newScanData.getServerChannelCode());
                scanData.setInstoreBigBagNo(newScanData.getInstoreBigBagNo());
                scanData.setVehicleNumber(newScanData.getVehicleNumber());
                scanData.setServerChannelType(newScanData.getServerChannelType());
                scanData.setDeclareStatus(newScanData.getDeclareStatus());
                scanData.setTotalSingleState(newScanData.getTotalSingleState());
                scanData.setOperateSuccessCount(newScanData.getOperateSuccessCount());
                scanData.setNoDeclareCount(newScanData.getNoDeclareCount());

                scanData.setSystemProviderName(newScanData.getSystemProviderName());
                scanData.setSystemCode(newScanData.getSystemCode());
                scanData.setDeclareStatusName(newScanData.getDeclareStatusName());
                scanData.setPackageUser(newScanData.getPackageUser());
                scanData.setPackageTime(newScanData.getPackageTime());
                scanData.setTotalWeight(newScanData.getTotalWeight());
                scanData.setRouteNumber(newScanData.getRouteNumber());
                scanData.setProviderName(newScanData.getProviderName());
                scanData.setShippingStatus(newScanData.getShippingStatus());

                scanData.setShippingStatusName(newScanData.getShippingStatusName());
                scanData.setLoadingUserId(newScanData.getLoadingUserId());
                scanData.setLoadingUserName(newScanData.getLoadingUserName());
                scanData.setUnloadingUserId(newScanData.getUnloadingUserId());
                scanData.setUnloadingUserName(newScanData.getUnloadingUserName());
                scanData.setLoadingTime(newScanData.getLoadingTime());
                scanData.setUnloadingTime(newScanData.getUnloadingTime());
                scanData.setVehicleId(newScanData.getVehicleId());
                scanData.setVehicleTagNumber(newScanData.getVehicleTagNumber());
                scanData.setBaseCode(newScanData.getBaseCode());
                scanData.setLogisticsMdfeCostId(newScanData.getLogisticsMdfeCostId());
                scanData.setPreDeliverStationId(newScanData.getPreDeliverStationId());
                // The row is saved before it is shown, so the list and the table stay matched.
                scanData.save();

                //更新列表和数据库
                int count = masterOrderAdapter.insertData(scanData);
                acmo_scan_count.setText("" + count);
                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(String msg) {
                // On rejection the fail sound plays and the server message is shown; nothing is
                // stored.
                VoiceUtils.getInstance().playFail();
                WaitDialog.dismiss();
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public void initData() {
        // Stored scans are loaded once when the screen opens.
        initLocalScanData();
    }

    /**
     * 初始化数据库中已经扫描过的主单数据
     */
    private void initLocalScanData() {
        //新建一个线程读取数据库中的数据
        new Thread(() -> {
            List<CreateMasterScanData> localScanData = DataUtils.findAllCreateMasterScanDataByDESC();
            //切换回主线程更新UI
            runOnUiThread(() -> {
                masterOrderAdapter.setData(localScanData);
                acmo_scan_count.setText(localScanData.size() + "");
            });
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v == acmo_back) {
            finish();
        } else if (v == acmo_img_scan) {
            startScanCode(this::checkScan);
        } else if (v == acmo_upload) {
            // Reads the table on the UI thread only to refuse an upload of an empty batch.
            List<CreateMasterScanData> localScanData = DataUtils.findAllCreateMasterScanDataByDESC();
            //校验本地数据
            if (localScanData.size() == 0) {
                ToastUtils.show(R.string.s_please_scan_bag_first);
                return;
            }
            //把全部的主单扫描数据都上传
            uploadToServer();
        }
    }

    /**
     * 点击上传的时候调用
     */
    private void uploadToServer() {
        //显示dialog
        WaitDialog.show("");
        //新建一个线程读取数据库中的数据
        new Thread(() -> {
            // The table is read again here, so the whole stored batch is uploaded, not just the
            // rows on screen.
            List<CreateMasterScanData> localScanData = DataUtils.findAllCreateMasterScanDataByDESC();
            //调用网络请求上传到服务器
            uploadMasterScan(localScanData, new BaseCallBackPresenter.OnResultListener() {
                @Override
                public void onResultSuccess(ApiResponse<Object> data, String msg) {
                    //清空数据
                    SugarRecord.deleteAll(CreateMasterScanData.class);
                    masterOrderAdapter.clearData();
                    acmo_scan_count.setText("0");
                    acmo_edit_num.setText("");
                    WaitDialog.dismiss();
                    ToastUtils.show(R.string.s_upload_success);
                }

                @Override
                public void onResultFail(String msg) {
                    // On failure the stored rows stay in place, so the same batch can be uploaded
                    // again.
                    WaitDialog.dismiss();
                    ToastUtils.show(msg);
                }
            });
        }).start();

    }
}
