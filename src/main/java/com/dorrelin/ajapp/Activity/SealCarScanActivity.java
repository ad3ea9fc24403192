/*
 * Second step of sealing a vehicle: collects up to five scanned seal numbers, with a searchable
 * spinner above the list for picking the next station. scanCheck caps the list, setFirstScanApi
 * chooses the endpoint for each scanned seal, and json2EntityList turns a scan into one record.
 * onUpload hands the vehicle tag, the station id and the seal numbers to SealCarFinishActivity
 * through finishLauncher. This screen closes when that activity reports RESULT_OK.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cn.hutool.core.collection.CollectionUtil;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Base.activity.BaseDevActivity;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.data.BaseRecordData;
import com.dorrelin.ajapp.data.SealCarScanData;
import com.dorrelin.ajapp.vo.SealCarNextStationVO;
import com.dorrelin.ajapp.vo.SealVehicleScanVO;
import com.dorrelin.ajapp.widget.searchSpinner.SearchableSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;

public class SealCarScanActivity extends BaseDevActivity<SealCarScanData> {

    /**
     * Vehicle tag carried over from SealCarActivity and forwarded unchanged to the finish screen.
     */
    private String mCarTag;
    /**
     * Stays null until the spinner reports a selection, which never happens for an empty station
     * list. onUpload refuses to continue while it is null.
     */
    private SealCarNextStationVO mSelectedNextStation;

    public static void start(Context context, String carTag, ArrayList<SealCarNextStationVO> sealCarNextStationList) {
        Intent intent = new Intent(context, SealCarScanActivity.class);
        intent.putExtra("carTagNum", carTag);
        intent.putParcelableArrayListExtra("sealCarNextStationList", sealCarNextStationList);
        context.startActivity(intent);
    }

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts. Any other result, such as backing out of the finish
     * screen, keeps this screen open with its scans intact.
     */
    private final ActivityResultLauncher<Intent> finishLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            //结束自己
            finish();
        }
    });

    @Override
    public void initView() {
        super.initView();
        mCarTag = getIntent().getStringExtra("carTagNum");
        ArrayList<SealCarNextStationVO> sealCarNextStationList = getIntent()
                .getParcelableArrayListExtra("sealCarNextStationList");
        initNextStationSpinner(sealCarNextStationList);
    }

    private void initNextStationSpinner(ArrayList<SealCarNextStationVO> sealCarNextStationList) {
        // Inflates the station chooser into the top container from the base activity and binds the
        // station list to it. The ArrayAdapter shows each station by its toString text.
        View root = addToParentTopContainer(R.layout.view_choose_next_site);
        SearchableSpinner spSite = (SearchableSpinner) root.findViewById(R.id.sp_site);
        ArrayAdapter<SealCarNextStationVO> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, sealCarNextStationList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSite.setAdapter(spinnerAdapter);
        spSite.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSelectedNextStation = spinnerAdapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.s_seal_car);
    }

    @Override
    protected String getScanTip() {
        return getString(R.string.s_scan_seal_num);
    }

    @Override
    public boolean scanCheck(String scanCode) {
        // Rejects a scan once five seal numbers are held. With four in the list the fifth scan is
        // accepted; with five, the sixth is refused with an error toast.
        if (getDataList().size() >= 5) {
            PDAUtils.showErrorToast(R.string.s_most_added_5);
            return false;
        }
        return true;
    }

    @Override
    protected String getInputTip() {
        return getString(R.string.s_scan_seal_num);
    }

    @Override
    protected String getUploadButtonText() {
        return getString(R.string.s_confirm_seal_car);
    }

    @Override
    protected String getScanEmptyTip() {
        return getString(R.string.s_seal_num_not_be_empty);
    }

    @Override
    public Call<ApiResponse<Object>> setFirstScanApi(String scanCode) {
        // Uses the service-system endpoint when PDAUtils.isServiceSystem() is true and the order
        // endpoint otherwise. Both get the same request, built from the seal number and the fixed
        // value 2.
        SealVehicleScanVO data = new SealVehicleScanVO(scanCode, 2);
        return PDAUtils.isServiceSystem() ?
                ApiEnums.SUPPLIER_REFACTOR_3021().serviceSealVehicleScan(data) :
                ApiEnums.ORDER_REFACTOR_6101().sealVehicleScan(data);
    }

    @Override
    protected String getUploadEmptyListTip() {
        return getString(R.string.s_please_scan_seal_num_first);
    }

    @Override
    protected void onUpload() {
        // The station is checked before the list, so when neither is set only the station error
        // appears.
        if (mSelectedNextStation == null) {
            PDAUtils.showErrorToast(getString(R.string.s_please_choose_next_state));
            return;
        }
        if (getDataList().isEmpty()) {
            PDAUtils.showErrorToast(getUploadEmptyListTip());
            return;
        }
        // Hutool's map with ignoreNull true drops null scan numbers. The result is copied into an
        // ArrayList for putStringArrayListExtra.
        ArrayList<String> sealNumList = new ArrayList<>(CollectionUtil.map(getDataList(), BaseRecordData::getAppLocalScanNum, true));
        Intent starter = SealCarFinishActivity.getStarter(this, mCarTag, mSelectedNextStation.getId(), sealNumList);
        finishLauncher.launch(starter);
    }

    @Override
    protected List<SealCarScanData> json2EntityList(String json, String scanCode) {
        // The server reply is not read. Each accepted scan becomes a single record that holds only
        // the scanned code.
        SealCarScanData data = new SealCarScanData();
        data.setAppLocalScanNum(scanCode);
        return Collections.singletonList(data);
    }

    @Override
    public boolean isNeedCacheData() {
        return false;
    }

    @Override
    public Call<ApiResponse<Object>> setUploadDataApi(List<SealCarScanData> dataList) {
        return null;
    }

    @Override
    public void setConfig(BaseDevConfig config) {

    }
}
