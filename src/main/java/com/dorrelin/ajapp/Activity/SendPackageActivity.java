/*
 * Handles putting a parcel into a locker. The locker number comes from the intent, and a scanned
 * or typed parcel number is sent with it to the delivery-scan call. The reply fills in the
 * receiver phone and a three-column grid of doors. Picking a door shows the open button, which
 * sends door, locker, parcel and phone to the open-locker call. chooseBoxData links the grid to
 * that button and is cleared on each new scan.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.SendPackageAdapter;
import com.dorrelin.ajapp.Base.GridSpacingItemDecoration;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Locker.DeliveryResponseData;
import com.dorrelin.ajapp.Locker.DeliveryScanData;
import com.dorrelin.ajapp.Locker.LockerDetailData;
import com.dorrelin.ajapp.Locker.SendOpenLockerData;
import com.dorrelin.ajapp.Presenter.LockerPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class SendPackageActivity extends BaseScanActivity implements View.OnClickListener, LockerPresenter {

    /**
     * Replaced in initData by the TAG_LOCKER_NUM extra; getStringExtra yields null when that extra
     * is absent.
     */
    private String lockerNum = "";

    private ImageView aspa_back, asp_scan_code;

    private ClearEditText aspa_edit_scanNum, aspa_edit_receive_phone;

    private RecyclerView aspa_list_box;

    private TextView aspa_tip, aspa_open_box;

    /**
     * The door picked in the grid. Null blocks the open action.
     */
    private LockerDetailData.BoxDetailData chooseBoxData;

    private SendPackageAdapter sendAdapter;

    /**
     * A hardware scan fills the parcel field and queries the server right away.
     */
    @Override
    public void onScanResult(String readerMessage) {
        aspa_edit_scanNum.setText(readerMessage);
        getScanInfo(readerMessage);
    }

    /**
     * Sends the locker and parcel number, then rebuilds the door grid from the reply. The loading
     * dialog is dismissed on both outcomes.
     */
    private void getScanInfo(String scanValue) {
        Dialog loadingDialog = showLoading(this);
        DeliveryScanData scanData = new DeliveryScanData();
        scanData.setLockerNumber(lockerNum);
        scanData.setScanNumber(scanValue);
        deliveryScan(scanData, new OnResultListener() {
            // The reply is taken from response.getData(), serialized back to JSON and parsed. The
            // data string parameter is not used.
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String data) {
                VoiceUtils.getInstance().playSuccess();
                DeliveryResponseData mData = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), DeliveryResponseData.class);
                aspa_edit_receive_phone.setText(mData.getReceivePhone());
                aspa_list_box.setVisibility(View.VISIBLE);
                aspa_tip.setVisibility(View.GONE);
                // The earlier choice is cleared and the open button hidden before the new grid
                // appears, so a door from a previous parcel cannot be opened.
                chooseBoxData = null;
                aspa_open_box.setVisibility(View.GONE);
                List<LockerDetailData.BoxDetailData> list = mData.getDoorVoList();
                sendAdapter = new SendPackageAdapter(list, SendPackageActivity.this);
                // The adapter may report null when a choice is cleared, and the button is hidden
                // in that case.
                sendAdapter.setOnChooseBoxListener(boxDetailData -> {
                    chooseBoxData = boxDetailData;
                    if (boxDetailData != null) {
                        aspa_open_box.setVisibility(View.VISIBLE);
                        aspa_open_box.setText("打开柜门: " + chooseBoxData.getLattice_number());
                    } else {
                        aspa_open_box.setVisibility(View.GONE);
                    }
                });
                // A new adapter and layout manager are set on every scan, replacing the previous
                // grid. The span of 3 matches the column count given to the spacing decoration.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(SendPackageActivity.this, 3);
                aspa_list_box.setLayoutManager(gridLayoutManager);
                aspa_list_box.setAdapter(sendAdapter);
                loadingDialog.dismiss();
            }

            @Override
            public void onResultFail(String message) {
                VoiceUtils.getInstance().playFail();
                loadingDialog.dismiss();
                ToastUtils.show(message);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_send_package;
    }

    @Override
    public void initView() {
        aspa_back = findViewById(R.id.aspa_back);
        asp_scan_code = findViewById(R.id.asp_scan_code);
        aspa_edit_scanNum = findViewById(R.id.aspa_edit_scanNum);
        aspa_edit_receive_phone = findViewById(R.id.aspa_edit_receive_phone);
        aspa_list_box = findViewById(R.id.aspa_list_box);
        aspa_tip = findViewById(R.id.aspa_tip);
        aspa_open_box = findViewById(R.id.aspa_open_box);

        aspa_list_box.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        aspa_back.setOnClickListener(this);
        asp_scan_code.setOnClickListener(this);
        aspa_open_box.setOnClickListener(this);
        aspa_edit_scanNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is EditorInfo.IME_ACTION_DONE. An empty field shows a toast and returns false.
                if (actionId == 6) {
                    // 当按了完成键时
                    String waybillNumber = aspa_edit_scanNum.getText().toString().trim();
                    if (waybillNumber.equals("")) {
                        ToastUtils.show("请先扫描包裹！");
                        return false;
                    } else {
                        getScanInfo(waybillNumber);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        lockerNum = getIntent().getStringExtra("TAG_LOCKER_NUM");
    }

    @Override
    public void onClick(View view) {
        if (view == aspa_back) {
            finish();
        } else if (view == asp_scan_code) {
            startScanCode(scanResult -> {
                aspa_edit_scanNum.setText(scanResult);
                getScanInfo(scanResult);
            });
        } else if (view == aspa_open_box) {
            // A door and a parcel number are both required before the request is built. The phone
            // may be empty.
            if (chooseBoxData == null) {
                ToastUtils.show("请先选择柜门！");
                return;
            }
            String scanNumber = aspa_edit_scanNum.getText().toString().trim();
            if (scanNumber.equals("")) {
                ToastUtils.show("请先扫描包裹！");
                return;
            }
            String receivePhone = aspa_edit_receive_phone.getText().toString().trim();
            Dialog loading = showLoading(SendPackageActivity.this);
            SendOpenLockerData sendOpen = new SendOpenLockerData();
            // The door number is turned into a string by concatenating it with an empty string.
            sendOpen.setDoorNum("" + chooseBoxData.getLattice_number());
            sendOpen.setLockerNum(lockerNum);
            sendOpen.setScanNumber(scanNumber);
            sendOpen.setPhoneNumber(receivePhone);
            openSendLocker(sendOpen, new OnResultListener() {
                // After the door opens, the grid and button are hidden and the tip is shown again,
                // until the next scan rebuilds the grid.
                @Override
                public void onResultSuccess(ApiResponse<Object> response, String data) {
                    aspa_tip.setVisibility(View.VISIBLE);
                    aspa_list_box.setVisibility(View.GONE);
                    PDAUtils.showErrorDialog("已开启柜门\n派送后请及时关闭柜门！");
                    aspa_open_box.setVisibility(View.GONE);
                    loading.dismiss();
                }

                @Override
                public void onResultFail(String message) {
                    loading.dismiss();
                    ToastUtils.show(message);
                }
            });
        }
    }

}
