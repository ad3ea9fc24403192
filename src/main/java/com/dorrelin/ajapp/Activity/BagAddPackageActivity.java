/*
 * Drives a two-step bagging screen: a transit bag number must be scanned and validated first, and
 * only then are waybills scanned into that bag. The waybill field stays disabled until the bag is
 * accepted. scanBagNum holds the current bag number, and an empty string means no bag has been
 * accepted. Each accepted waybill is cached as a BagAddPackageData row stamped with that bag
 * number, and every cached row is rewritten whenever the bag changes or is cleared. Waybills must
 * share the delivery station and server channel of the last cached row. The upload sends all
 * waybills as one bag, with its header fields taken from the last cached row.
 */
package com.dorrelin.ajapp.Activity;

import android.util.Log;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Base.activity.BaseDevActivity;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.data.BagAddPackageData;
import com.dorrelin.ajapp.data.ManualCollectScanResponse;
import com.dorrelin.ajapp.vo.ReShipmentUploadVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

/**
 * @Describe 打包入包
 */
public class BagAddPackageActivity extends BaseDevActivity<BagAddPackageData> {
    /**
     * The current bag number; an empty string blocks waybill scans in scanCheck and is what
     * onDeleteSuccess and onUploadDone reset it to.
     */
    private String scanBagNum = "";

    @Override
    public void setConfig(BaseDevConfig config) {
        config.setTitle(StringUtils.getString(R.string.s_rebag_add_goods))
                .setFirstScanTip(StringUtils.getString(R.string.s_pls_scan_waybill))
                .setFirstScanHint(StringUtils.getString(R.string.s_pls_scan_waybill))
                .setSecondScanTip(StringUtils.getString(R.string.s_spinner_bag_num))
                .setSecondScanHint(StringUtils.getString(R.string.s_please_scan_bag_num))
                .setNeedSecondScan(true)
                .setNeedCache(true)
        ;
    }

    @Override
    public void onScanResult(String result) {
        // A hardware scan counts as a bag scan whenever the bag field has focus; otherwise it goes
        // down the base waybill path.
        if (getSecondScanEdit().hasFocus()){
            checkSecondScan(result);
        }else {
            super.onScanResult(result);
        }
    }

    @Override
    public void onDeleteSuccess(BagAddPackageData deleteItem, int itemPosition, int remainingItemCount, String remainingItem) {
        // Removing the last cached waybill returns the screen to its start: waybill input is
        // disabled and focus goes back to the bag field.
        if (remainingItemCount == 0){
            getFirstScanEdit().setText("");
            getFirstScanEdit().setEnabled(false);
            getSecondScanEdit().setText("");
            getSecondScanEdit().requestFocus();
            scanBagNum = "";
        }
    }

    @Override
    public boolean scanCheck(String result) {
        // Blocks waybill scans until a bag has been accepted and moves focus to the bag field so
        // the next scan lands there.
        if (scanBagNum.equals("")){
            PDAUtils.showErrorToast(R.string.s_pls_scan_bag_num_begain);
            getSecondScanEdit().requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void setFirstScanEdit(ClearEditText firstScanEdit) {
        // The waybill field starts disabled; onSecondScanSuccess enables it.
        firstScanEdit.setEnabled(false);
    }

    @Override
    public Call<ApiResponse<Object>> setFirstScanApi(String firstScanString) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("orderWaybill",firstScanString);
        // The server checks the waybill under the key orderWaybill; its answer is parsed in
        // json2EntityList.
        return ApiEnums.SUPPLIER_REFACTOR_3021().checkWaybillNumber(map);
    }


    @Override
    protected void onFirstScanSuccess(List<BagAddPackageData> apiScanData, String firstScanString, String apiReBagScanData) {
        // Clears and refocuses the waybill field so consecutive waybills can be scanned without
        // touching the screen.
        getFirstScanEdit().setText("");
        getFirstScanEdit().requestFocus();
    }

    @Override
    public void setSecondScanEdit(ClearEditText secondScanEdit) {
        if (secondScanEdit != null) {
            secondScanEdit.requestFocus();
            // Clearing the bag field forgets the bag, and every cached waybill has its bag number
            // blanked and saved, so uploadCheck will refuse until a new bag is scanned.
            secondScanEdit.setOnClearEditTextListener(() -> {
                scanBagNum = "";
                List<BagAddPackageData> cacheDataList = getCacheDataList();
                for (BagAddPackageData bagAddPackageData : cacheDataList){
                    bagAddPackageData.setTransitBagNumber("");
                    bagAddPackageData.save();
                }
            });
        }
    }

    @Override
    public Call<ApiResponse<Object>> setSecondScanApi(String secondScanString) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("transitBagNumber",secondScanString);
        return ApiEnums.SUPPLIER_REFACTOR_3021().checkBagNumber(map);
    }

    @Override
    protected void onSecondScanSuccess(ApiResponse<Object> response, String secondScanString, String bagNumber) {
        getFirstScanEdit().setEnabled(true);//第二次扫描成功之后才允许继续扫描运单号
        getFirstScanEdit().requestFocus();

        // Stores the bagNumber argument rather than the raw scanned text.
        scanBagNum = bagNumber;
        Log.e("TAG_ME", "onFirstScanSuccess:" + bagNumber);
        List<BagAddPackageData> cacheDataList = getCacheDataList();
        // Re-stamps every cached waybill with the new bag and persists each one, so the whole
        // cache moves to the newly scanned bag.
        for (BagAddPackageData bagAddPackageData : cacheDataList){
            bagAddPackageData.setTransitBagNumber(bagNumber);
            bagAddPackageData.save();
        }

    }

    @Override
    protected void onSecondScanFail(String secondScanString, String errorMsg) {
        // Keeps focus on the bag field so the user can rescan.
        getSecondScanEdit().requestFocus();
    }

    @Override
    public boolean uploadCheck() {
        // With an empty cache there is nothing to upload; the focus change is posted to the UI
        // thread.
        if (getLastCacheData() == null){
            PDAUtils.showErrorToast(R.string.s_pls_scan_bag_num_begain);
            runOnUiThread(() -> {
                getSecondScanEdit().requestFocus();
            });
            return false;
        }

        // The last cached row is used as the proxy for the whole cache, because the bag handlers
        // always stamp every row at once.
        if (getLastCacheData().getTransitBagNumber().equals("")){
            PDAUtils.showErrorToast(R.string.s_pls_scan_bag_num_begain);
            runOnUiThread(() -> {
                getSecondScanEdit().requestFocus();
            });
            return false;
        }
        return true;
    }

    @Override
    public Call<ApiResponse<Object>> setUploadDataApi(List<BagAddPackageData> data) {
        // Returns no call at all when the cache is empty.
        if (getLastCacheData() == null){
            return null;
        }
        List<BagAddPackageData> cacheDataList = getCacheDataList();
        double totalWeight = 0;
        // Total weight is summed over the whole cache, skipping null weights; for example, weights
        // 1.5, null and 2.0 give 3.5. The dtoList below, by contrast, is built from the data
        // argument.
        for (BagAddPackageData bagAddPackageData : cacheDataList){
            if (bagAddPackageData.getWeight()!=null){
                totalWeight += bagAddPackageData.getWeight();
            }
        }

        List<ReShipmentUploadVo.UploadBagData> dataList = new ArrayList<>();
        for (BagAddPackageData bagAddPackageData : data){
            ReShipmentUploadVo.UploadBagData uploadBagData = new ReShipmentUploadVo.UploadBagData();
            uploadBagData.setOrderWaybill(bagAddPackageData.getWaybillNumber());
            uploadBagData.setQuantity(bagAddPackageData.getQuantity());
            uploadBagData.setWeight(bagAddPackageData.getWeight()==null?null:bagAddPackageData.getWeight());
            uploadBagData.setCustomerName(bagAddPackageData.getCustomerName());
            uploadBagData.setId(bagAddPackageData.getWaybillId());
            dataList.add(uploadBagData);
        }

        // Channel, provider, path and station come from the last cached row, and json2EntityList
        // ensures every cached row shares that station and server channel.
        BagAddPackageData lastCacheData = getLastCacheData();
        ReShipmentUploadVo apiData = new ReShipmentUploadVo();
        apiData.setDtoList(dataList);
        apiData.setTransitBagNumber(lastCacheData.getTransitBagNumber());
        apiData.setServerChannelName(lastCacheData.getServerChannelName());
        apiData.setServerChannelId(lastCacheData.getServerChannelId());
        // The server channel code is filled from the row's provider channel code.
        apiData.setServerChannelCode(lastCacheData.getProviderChannelCode());
        apiData.setTotalWeight(totalWeight);
        apiData.setPathNumber(lastCacheData.getPathNumber());
        apiData.setProviderId(lastCacheData.getProviderId());
        apiData.setProviderName(lastCacheData.getProviderName());
        apiData.setSystemCode(lastCacheData.getSystemCode());
        apiData.setPreDeliverStationId(lastCacheData.getPreDeliverStationId());
        return ApiEnums.SUPPLIER_REFACTOR_3021().replenishmentUpload(apiData);
    }

    @Override
    public void onUploadDone() {
        // After upload the same reset runs as when the last item is deleted: waybill input is
        // disabled, focus returns to the bag field and the bag is forgotten.
        getFirstScanEdit().setText("");
        getFirstScanEdit().setEnabled(false);
        getSecondScanEdit().requestFocus();
        getSecondScanEdit().setText("");
        scanBagNum = "";
    }

    @Override
    public boolean isNeedShowTxt() {
        return false;
    }

    @Override
    public String showItemData(BagAddPackageData bagAddPackageData) {
        return bagAddPackageData.getWaybillNumber();
    }

    /**
     * Returning false leaves duplicate handling to json2EntityList, which checks waybill ids
     * itself.
     */
    @Override
    protected boolean handleDuplicateData(String firstScanString, BagAddPackageData duplicateData) {
        return false;
    }

    @Override
    protected List<BagAddPackageData> json2EntityList(String apiScanData, String firstScanString) {
        ManualCollectScanResponse firstScanData = JSONObject.parseObject(apiScanData, ManualCollectScanResponse.class);
        // A body that parses to null adds nothing.
        if (firstScanData == null) {
            return new ArrayList<>();
        }
        BagAddPackageData lastCacheData = getLastCacheData();
        // The first waybill sets the delivery station and server channel, and each later one must
        // match the last cached row; any mismatch shows a toast and adds nothing.
        if (lastCacheData != null) {
            //判断转货点是否相同
            if (!Objects.equals(lastCacheData.getPreDeliverStationId(), firstScanData.getPreDeliverStationId())) {
                PDAUtils.showErrorToast(R.string.s_delivery_site_not_same);
                return new ArrayList<>();
            }
            if (!Objects.equals(lastCacheData.getServerChannelId(), firstScanData.getServer_channel_id())){
                PDAUtils.showErrorToast(R.string.s_server_provider_not_same);
                return new ArrayList<>();
            }

            //判断是否重复扫描
            List<BagAddPackageData> cacheDataList = getCacheDataList();
            // Duplicates are detected by waybill id, not by the scanned text, so two scans that
            // resolve to the same waybill are rejected.
            for (BagAddPackageData waybillGroupData : cacheDataList) {
                if (waybillGroupData.getWaybillId().equals(firstScanData.getId())) {
                    PDAUtils.showErrorToast(R.string.s_cant_scan_repeat);
                    return new ArrayList<>();
                }
            }

        }
        List<BagAddPackageData> bagAddPackageDataList = new ArrayList<>();
        BagAddPackageData bagAddPackageData = new BagAddPackageData();
        bagAddPackageData.setWaybillNumber(firstScanData.getWaybill_number());
        // The row takes the bag number current at scan time.
        bagAddPackageData.setTransitBagNumber(scanBagNum);
        bagAddPackageData.setWaybillId(firstScanData.getId());
        bagAddPackageData.setWeight(firstScanData.getWeight()==null?null:firstScanData.getWeight());
        // Each scanned waybill counts as quantity 1.
        bagAddPackageData.setQuantity(1);
        bagAddPackageData.setCustomerName(firstScanData.getCustomer_name());

        bagAddPackageData.setSystemCode(firstScanData.getSystemCode());
        bagAddPackageData.setPreDeliverStationId(firstScanData.getPreDeliverStationId());
        bagAddPackageData.setProviderId(firstScanData.getProviderId());
        bagAddPackageData.setProviderName(firstScanData.getProviderName());
        bagAddPackageData.setPathNumber(firstScanData.getPathNumber());
        bagAddPackageData.setServerChannelName(firstScanData.getServer_channel_name());
        bagAddPackageData.setServerChannelId(firstScanData.getServer_channel_id());
        bagAddPackageData.setProviderChannelCode(firstScanData.getProvider_channel_code());
        bagAddPackageDataList.add(bagAddPackageData);
        return bagAddPackageDataList;
    }

    @Override
    protected Class<BagAddPackageData> getDataClass() {
        return BagAddPackageData.class;
    }
}
