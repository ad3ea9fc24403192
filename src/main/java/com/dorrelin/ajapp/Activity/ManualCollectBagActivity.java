/*
 * Runs the manual bag-collection screen: each scanned waybill is looked up on the server, checked
 * against the records already cached, and stored locally; one scanned bag number is then attached
 * to every cached record, and the batch is uploaded as a single bag. The site/transfer-center
 * radio choice decides which check a new waybill must pass and is sent as the seal type. The
 * choice is locked after a successful first scan and unlocked again after a successful delete or
 * an upload. The last cached record holds the values that the bag check, the upload check and the
 * upload request read.
 */
package com.dorrelin.ajapp.Activity;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Base.activity.BaseDevActivity;
import com.dorrelin.ajapp.Dialog.ProblemInterceptPromptDialog;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.data.ManualCollectBagData;
import com.dorrelin.ajapp.data.ManualCollectScanResponse;
import com.dorrelin.ajapp.vo.UploadManualCollectBagVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

/**
 * The base activity drives scanning, caching, deleting and uploading, and calls the overrides
 * below; the cached records are ManualCollectBagData.
 */
public class ManualCollectBagActivity extends BaseDevActivity<ManualCollectBagData> {

    private RadioButton mRbSite;

    private RadioButton mRbTransferCenter;

    /**
     * Bag number from the last successful bag scan. It is copied into each new waybill record, and
     * it is reset to "" when the bag field is cleared or after an upload.
     */
    private String scanBagNum = "";
    //集包袋类型
    private static final int TYPE_SITE = 1;
    private static final int TYPE_TRANSFER_CENTER = 2;

    /**
     * Defaults to site mode until the radio group reports another choice; it is sent as sealType
     * on upload.
     */
    private int mType = TYPE_SITE;
    /**
     * Created the first time a waybill response arrives and reused for later scans.
     */
    private ProblemInterceptPromptDialog problemInterceptPromptDialog;
    private RadioGroup mRgType;

    @Override
    public void setConfig(BaseDevConfig config) {
        config
            .setTitle(StringUtils.getString(R.string.s_manual_collect_bag))
            .setFirstScanTip(StringUtils.getString(R.string.s_pls_scan_waybill))
            .setFirstScanHint(StringUtils.getString(R.string.s_pls_scan_waybill))
            .setSecondScanTip(StringUtils.getString(R.string.s_spinner_bag_num))
            .setSecondScanHint(StringUtils.getString(R.string.s_please_scan_bag_num))
            .setUploadText(StringUtils.getString(R.string.s_upload))
            .setNeedCache(true)
            .setNeedSecondScan(true); // 要不要二扫
    }

    @Override
    public String showItemData(ManualCollectBagData data) {
        // Each row in the list shows only the waybill number.
        return data.getWaybillNumber();
    }

    @Override
    public void initView() {
        super.initView();
        // The type selector is inflated into the base layout's top container, so it sits above the
        // scan fields.
        ViewGroup viewGroup = addToParentTopContainer(R.layout.view_collect_bag_type_select);
        mRgType = viewGroup.findViewById(R.id.rg_type);
        mRbSite = viewGroup.findViewById(R.id.rb_type_site);
        mRbTransferCenter = viewGroup.findViewById(R.id.rb_type_transfer_center);
        // Only the two known button ids change mType; any other checked id leaves the current mode
        // as it is.
        mRgType.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb_type_transfer_center == checkedId) {
                mType = TYPE_TRANSFER_CENTER;
            } else if (R.id.rb_type_site == checkedId) {
                mType = TYPE_SITE;
            }
        });
    }

    @Override
    public boolean scanCheck(String content) {
        // No local format check is done; every scanned string goes on to the server lookup.
        return true;
    }

    @Override
    public Call<ApiResponse<Object>> setFirstScanApi(String content) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderWaybill", content);
        // The raw scanned text is sent under the key orderWaybill.
        return ApiEnums.SUPPLIER_REFACTOR_3021().manualCollectWaybillScan(paramsMap);
    }

    @Override
    public void onScanResult(String content) {
        // A hardware scan goes to the bag check when the bag field has focus; otherwise the base
        // class treats it as a waybill scan.
        if (getSecondScanEdit().hasFocus()) {
            checkSecondScan(content);
        } else {
            Log.e("TAG_ME", "123");
            super.onScanResult(content);
        }
    }

    @Override
    public void onDeleteSuccess(ManualCollectBagData data, int position, int statusCode, String response) {
        // Only status 0 clears both fields and unlocks the type choice. This happens even if other
        // records are still cached.
        if (statusCode == 0) {
            getFirstScanEdit().setText("");
            getSecondScanEdit().setText("");
            mRbSite.setEnabled(true);
            mRbTransferCenter.setEnabled(true);
        }
    }

    @Override
    public void setSecondScanEdit(ClearEditText mSecondScan) {
        // A null field gets no listener, so clearing is then not reflected in the cache.
        if (mSecondScan != null) {
            mSecondScan.setOnClearEditTextListener(() -> {
                scanBagNum = "";
                //清空数据库
                ManualCollectBagData lastCacheData = getLastCacheData();
                // With nothing cached there is no record to update, but scanBagNum has already
                // been reset.
                if (lastCacheData == null) return;
                // Only the last record is blanked. That is enough, because uploadCheck and the
                // upload request read the bag number only from the last record.
                lastCacheData.setTransitBagNumber("");
                lastCacheData.save();
            });
        }
    }

    @Override
    public boolean uploadCheck() {
        // Upload is refused without a message when nothing is cached.
        if (getLastCacheData() == null) return false;
        if (getLastCacheData().getTransitBagNumber().equals("")) {
            PDAUtils.showErrorToast(R.string.s_pls_scan_bag_num_begain);
            return false;
        }
        return true;
    }

    @Override
    public Call<ApiResponse<Object>> setUploadDataApi(List<ManualCollectBagData> cacheData) {
        // Returns null when nothing is cached; uploadCheck has normally already stopped this case.
        if (getLastCacheData() == null) return null;
        // The total weight is summed over the full cache list, and records without a weight are
        // skipped: weights 1.5, null and 2.0 give 3.5.
        double w = 0;
        for (ManualCollectBagData model : getCacheDataList()) {
            if (model.getWeight() != null) {
                w += model.getWeight();
            }
        }
        List<UploadManualCollectBagVo.UploadManualBagData> dtoList = new ArrayList<>();
        for (ManualCollectBagData data : cacheData) {
            UploadManualCollectBagVo.UploadManualBagData model = new UploadManualCollectBagVo.UploadManualBagData();
            model.setOrderWaybill(data.getWaybillNumber());
            model.setQuantity(data.getQuantity());
            // A missing weight is sent as null rather than 0.
            if (data.getWeight() != null) {
                model.setWeight(data.getWeight());
            } else {
                model.setWeight(null);
            }
            model.setCustomerName(data.getCustomerName());
            model.setId(data.getWaybillId());
            model.setDepartmentId(data.getDepartmentId());
            dtoList.add(model);
        }
        // Bag, channel, provider, path, system code and station fields for the whole upload are
        // taken from the last record only, so all records are assumed to share them.
        ManualCollectBagData lastCache = getLastCacheData();
        UploadManualCollectBagVo sendData = new UploadManualCollectBagVo();
        sendData.setDtoList(dtoList);
        sendData.setTransitBagNumber(lastCache.getTransitBagNumber());
        sendData.setServerChannelName(lastCache.getServerChannelName());
        sendData.setServerChannelId(lastCache.getServerChannelId());
        // The server channel code field is filled from the record's provider channel code.
        sendData.setServerChannelCode(lastCache.getProviderChannelCode());
        sendData.setTotalWeight(w);
        sendData.setPathNumber(lastCache.getPathNumber());
        sendData.setProviderId(lastCache.getProviderId());
        sendData.setProviderName(lastCache.getProviderName());
        sendData.setSystemCode(lastCache.getSystemCode());
        sendData.setPreDeliverStationId(lastCache.getPreDeliverStationId());
        // The radio selection goes out as sealType: 1 for site, 2 for transfer center.
        sendData.setSealType(mType);
        return ApiEnums.SUPPLIER_REFACTOR_3021().manualCollectUpload(sendData);
    }

    @Override
    public Call<ApiResponse<Object>> setSecondScanApi(String content) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The scanned text is sent under the key transitBagNumber.
        paramsMap.put("transitBagNumber", content);
        return ApiEnums.SUPPLIER_REFACTOR_3021().manualCollectBagScan(paramsMap);
    }

    @Override
    protected void onSecondScanSuccess(ApiResponse<Object> response, String secondScan, String scanNumber) {
        // The bag number is written to every cached record and also kept in scanBagNum, so
        // waybills scanned later inherit it.
        scanBagNum = scanNumber;
        //更新数据库
        for (ManualCollectBagData cacheBagData : getCacheDataList()) {
            cacheBagData.setTransitBagNumber(scanBagNum);
            cacheBagData.save();
        }
    }

    @Override
    protected List<ManualCollectBagData> json2EntityList(String jsonData, String secondScan) {
        // A response that cannot be parsed gives an empty list, and nothing is added to the cache.
        ManualCollectScanResponse res = JSONObject.parseObject(jsonData, ManualCollectScanResponse.class);
        if (res == null) {
            return new ArrayList<>();
        }
        if (problemInterceptPromptDialog == null) {
            problemInterceptPromptDialog = new ProblemInterceptPromptDialog(this);
        }
        // The problem-intercept prompt is shown with the map from every parsed response, before
        // the consistency checks run.
        problemInterceptPromptDialog.show(res.getProblemInterceptPromptMap());

        ManualCollectBagData lastCacheData = getLastCacheData();
        //判断送件站点
        if (mType == TYPE_SITE) {
            if (lastCacheData != null) {
                // The first waybill has no record to compare against, so it sets the station that
                // later scans must match.
                if (!Objects.equals(lastCacheData.getPreDeliverStationId(), res.getPreDeliverStationId())) {
                    PDAUtils.showErrorToast(R.string.s_delivery_site_not_same);
                    return new ArrayList<>();
                }
            }
        } else if (mType == TYPE_TRANSFER_CENTER) {
            // Transfer-center mode rejects any waybill without a department, then requires the
            // same department as the last cached record.
            if (res.getDepartmentId() == null) {
                PDAUtils.showErrorToast(getString(R.string.s_not_transfer_center_bag));
                return new ArrayList<>();
            }
            if (lastCacheData != null) {
                if (!Objects.equals(lastCacheData.getDepartmentId(), res.getDepartmentId())) {
                    PDAUtils.showErrorToast(getString(R.string.s_not_same_transfer_center));
                    return new ArrayList<>();
                }
            }
        }

        List<ManualCollectBagData> list = new ArrayList<>();
        // The response becomes one record with quantity fixed at 1 and the current scanBagNum,
        // which is "" until a bag has been scanned.
        ManualCollectBagData manualCollectBagData = new ManualCollectBagData();
        manualCollectBagData.setWaybillNumber(res.getWaybill_number());
        manualCollectBagData.setTransitBagNumber(scanBagNum);
        manualCollectBagData.setWaybillId(res.getId());
        manualCollectBagData.setWeight(res.getWeight());
        manualCollectBagData.setQuantity(1);
        manualCollectBagData.setCustomerName(res.getCustomer_name());
        manualCollectBagData.setSystemCode(res.getSystemCode());
        manualCollectBagData.setPreDeliverStationId(res.getPreDeliverStationId());
        manualCollectBagData.setProviderId(res.getProviderId());
        manualCollectBagData.setProviderName(res.getProviderName());
        manualCollectBagData.setPathNumber(res.getPathNumber());
        manualCollectBagData.setServerChannelName(res.getServer_channel_name());
        manualCollectBagData.setServerChannelId(res.getServer_channel_id());
        manualCollectBagData.setProviderChannelCode(res.getProvider_channel_code());
        manualCollectBagData.setDepartmentId(res.getDepartmentId());
        list.add(manualCollectBagData);
        return list;
    }

    @Override
    protected void onFirstScanSuccess(List<ManualCollectBagData> cacheData, String secondScan, String firstScan) {
        // The type choice is locked once a waybill has been accepted, so the station or department
        // check keeps one mode for the batch.
        super.onFirstScanSuccess(cacheData, secondScan, firstScan);

        mRbSite.setEnabled(false);
        mRbTransferCenter.setEnabled(false);
    }

    @Override
    public void onUploadDone() {
        // Both fields are reset, the bag number is forgotten and the type choice is unlocked,
        // ready for a new bag.
        getFirstScanEdit().setText("");
        getSecondScanEdit().setText("");
        scanBagNum = "";
        mRbSite.setEnabled(true);
        mRbTransferCenter.setEnabled(true);
    }

    @Override
    protected Class<ManualCollectBagData> getDataClass() {
        // The base class uses this class when it reads and writes the cache.
        return ManualCollectBagData.class;
    }
}
