/*
 * Runs a two-step scan to seal parcels into a bag. A grid number scan loads the parcel records
 * returned for that grid, and a bag number scan picks the bag. The upload then sends the grouped
 * records stamped with that bag number. The base activity drives the flow through the overridden
 * hooks, while this class keeps the scanned grid number, the bag number and the grouped records
 * (bagSealingVoList) in fields that the hooks read and reset. If the server flags waybills after
 * an upload, a dialog lets the user remove them from both the list and the grouped records.
 */
package com.dorrelin.ajapp.Activity;

import android.util.Log;

import com.dorrelin.ajapp.Base.BaseDevConfig;
import com.dorrelin.ajapp.Base.activity.BaseDevActivity;
import com.dorrelin.ajapp.Dialog.CollectBagCheckDialog;
import com.dorrelin.ajapp.Enums.ApiEnums;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.data.CollectBagCheckData;
import com.dorrelin.ajapp.data.CollectBagData;
import com.dorrelin.ajapp.vo.UploadBagSealingVo;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;

/**
 * 集包包裹
 */
public class CollectBagActivity extends BaseDevActivity<CollectBagData> {

    /**
     * An empty string means "not scanned yet". scanCheck, uploadCheck and the reset hooks all test
     * for this value or restore it.
     */
    private String scanGridNum = "", scanBagNum = "";
    private CollectBagCheckDialog checkDialog;

    /**
     * Holds the grouped records parsed from the grid scan response. The upload sends this list
     * itself, not the adapter's flattened items, so every deletion must be applied here as well.
     */
    private List<UploadBagSealingVo> bagSealingVoList;//集包上传包裹时需要的实体

    @Override
    protected Class<CollectBagData> getDataClass() {
        return CollectBagData.class;
    }

    @Override
    public void setConfig(BaseDevConfig config) {
        config.setTitle(StringUtils.getString(R.string.s_collect_bag))
                .setFirstScanTip(StringUtils.getString(R.string.s_pls_scan_grid_num))
                .setFirstScanHint(StringUtils.getString(R.string.s_pls_scan_grid_num))
                .setSecondScanTip(StringUtils.getString(R.string.s_please_scan_bag_num))
                .setSecondScanHint(StringUtils.getString(R.string.s_please_scan_bag_num))
                .setUploadText(StringUtils.getString(R.string.s_cover))
                .setNeedCache(false)
                .setNeedSecondScan(true);
    }

    @Override
    public void onScanResult(String scanResult) {
        // While the bag number field has focus, a scan is treated as a bag number and goes to the
        // second-scan check. Otherwise the base class handles it as a grid scan.
        if (getSecondScanEdit().hasFocus()) {
            checkSecondScan(scanResult);
        } else {
            super.onScanResult(scanResult);
        }
    }

    @Override
    public boolean scanCheck(String barcode) {
        // Once a grid number is held, every further grid scan is rejected until an upload or a
        // delete clears it. A different grid gets a finish-current-grid message, and the same grid
        // gets a no-repeat message.
        if (!scanGridNum.equals("")) {
            if (!scanGridNum.equals(barcode)) {
                PDAUtils.showErrorToast(R.string.s_pls_do_now_grid_data_first);
            } else {
                PDAUtils.showErrorToast(R.string.s_has_scan_the_grid_no_repeat_scan);
            }
            return false;
        }
        return true;
    }

    @Override
    public Call<ApiResponse<Object>> setFirstScanApi(String scanResult) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gridNumber", scanResult);
        return ApiEnums.SUPPLIER_REFACTOR_3021().scanGird(params);
    }

    @Override
    public Call<ApiResponse<Object>> setDeleteDataApi(CollectBagData data) {
        Log.e("TAG_ME", "分拣机集包包裹即将删除，删除数据：" + data.toString());
        HashMap<String, Object> params = new HashMap<>();
        params.put("waybillNumber", data.getOrderWaybill());
        params.put("gridNumber", data.getGridNumber());
        return ApiEnums.SUPPLIER_REFACTOR_3021().deleteScanGirdCollectBagData(params);
    }

    @Override
    public void onDeleteData(CollectBagData data) {
        // Removes every record with the deleted waybill from each group. The loop runs over a
        // CopyOnWriteArrayList copy, whose iterator is a snapshot, so removing items during
        // iteration does not throw.
        for (UploadBagSealingVo vo : bagSealingVoList) {
            CopyOnWriteArrayList<CollectBagData> list = new CopyOnWriteArrayList<>(vo.getDtoList());
            for (CollectBagData collectBagData : list) {
                if (collectBagData.getOrderWaybill().equals(data.getOrderWaybill())) {
                    list.remove(collectBagData);
                }
            }
            vo.setDtoList(list);
        }
    }

    @Override
    public void onDeleteSuccess(CollectBagData data, int position, int code, String json) {
        // Only code 0 resets the scan state; after that, a new grid scan passes scanCheck again.
        if (code == 0) {
            getFirstScanEdit().setText("");
            getSecondScanEdit().setText("");
            scanGridNum = "";
            scanBagNum = "";
        }
    }

    @Override
    public void onUploadDone() {
        getFirstScanEdit().setText("");
        getSecondScanEdit().setText("");
        scanGridNum = "";
        scanBagNum = "";
    }

    @Override
    public boolean uploadCheck() {
        if (scanGridNum.equals("")) {
            PDAUtils.showErrorToast(R.string.s_pls_scan_grid_num);
            return false;
        }

        if (scanBagNum.equals("")) {
            PDAUtils.showErrorToast(R.string.s_please_scan_bag_num);
            return false;
        }
        return true;
    }

    @Override
    public Call<ApiResponse<Object>> setUploadDataApi(List<CollectBagData> data) {
        // Returns null when no grid scan has filled bagSealingVoList yet.
        if (bagSealingVoList == null) {
            return null;
        }

        // Stamps the bag number from the second scan onto every group before the list is sent.
        for (UploadBagSealingVo vo : bagSealingVoList) {
            vo.setTransitBagNumber(scanBagNum);
        }

        return ApiEnums.SUPPLIER_REFACTOR_3021().bagSealing(bagSealingVoList);
    }

    @Override
    public void onExecuteUploadSuccess(List<CollectBagData> payloadList, ApiResponse<Object> body, String dataString) {
        // Non-empty data in the upload response is read as a list of CollectBagCheckData. In that
        // case the check dialog is shown and super is not called.
        if (body.getData() != null && !body.getData().toString().isEmpty()) {

            final List<CollectBagCheckData> checkList = JSONObject.parseArray(dataString, CollectBagCheckData.class);

            checkDialog = new CollectBagCheckDialog(this,
                    new CollectBagCheckDialog.OnItemDeleteListener() {
                        @Override
                        public void onDeleteSingle(CollectBagCheckData data) {
                            // Removes the flagged waybill from the grouped records first, then
                            // deletes the first matching list item. On result 0 it reuses
                            // onDeleteSuccess with code 0, which clears both scan fields, and then
                            // closes the dialog. The break stops the loop after that first match
                            // whatever the result.
                            for (UploadBagSealingVo vo : bagSealingVoList) {
                                CopyOnWriteArrayList<CollectBagData> list = new CopyOnWriteArrayList<>(vo.getDtoList());
                                for (CollectBagData collectBagData : list) {
                                    if (collectBagData.getOrderWaybill().equals(data.getWaybillNumber())) {
                                        list.remove(collectBagData);
                                    }
                                }
                                vo.setDtoList(list);
                            }
                            for (CollectBagData collectBagData : getAdapter().getData()) {
                                if (!collectBagData.getOrderWaybill().equals(data.getWaybillNumber())) {
                                    continue;
                                }
                                if (deleteSingle(collectBagData) == 0) {
                                    onDeleteSuccess(collectBagData, getAdapter().getData().indexOf(collectBagData), 0, dataString);
                                    checkDialog.dismiss();
                                }
                                break;
                            }
                        }

                        @Override
                        public void onDeleteAll() {
                            if (getAdapter() == null) {
                                return;
                            }

                            // Works over a copy of the adapter data. Every list item whose waybill
                            // appears in checkList is passed to deleteSingle, and its return value
                            // is not checked.
                            CopyOnWriteArrayList<CollectBagData> list = new CopyOnWriteArrayList<>(getAdapter().getData());

                            for (CollectBagCheckData data : checkList) {
                                for (CollectBagData collectBagData : list) {
                                    if (data.getWaybillNumber().equals(collectBagData.getOrderWaybill())) {
                                        deleteSingle(collectBagData);
                                    }
                                }
                            }

                            //同时删除集包数据
                            List<String> waybillList = new ArrayList<>();
                            for (CollectBagCheckData data : checkList) {
                                waybillList.add(data.getWaybillNumber());
                            }
                            // Strips the same waybills from each group, so a later upload leaves
                            // them out. Unlike onDeleteSingle, this path does not call
                            // onDeleteSuccess, so scanGridNum and scanBagNum stay set.
                            for (UploadBagSealingVo vo : bagSealingVoList) {
                                CopyOnWriteArrayList<CollectBagData> collectList = new CopyOnWriteArrayList<>(vo.getDtoList());
                                for (String waybill : waybillList) {
                                    for (CollectBagData collectBagData : collectList) {
                                        if (collectBagData.getOrderWaybill().equals(waybill)) {
                                            collectList.remove(collectBagData);
                                        }
                                    }
                                }
                                vo.setDtoList(collectList);
                            }

                            if (checkDialog != null && checkDialog.isShowing()) {
                                checkDialog.dismiss();
                            }
                        }
                    });

            checkDialog.show(checkList);

            // This branch returns without calling super, so the wait dialog is dismissed here.
            WaitDialog.dismiss();

        } else {
            super.onExecuteUploadSuccess(payloadList, body, dataString);
        }
    }


    @Override
    public Call<ApiResponse<Object>> setSecondScanApi(String scanBagNum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bagNumber", scanBagNum);
        return ApiEnums.SUPPLIER_REFACTOR_3021().scanBagNumber(params);
    }

    @Override
    protected void onFirstScanSuccess(List<CollectBagData> data, String barcode, String json) {
        // Stores the grid number only after the server has accepted it, then moves focus to the
        // bag field so the next scan is routed as a bag number.
        scanGridNum = barcode;
        getSecondScanEdit().requestFocus();
    }

    @Override
    public void setFirstScanEdit(ClearEditText edit) {
        edit.setInputType(208);
    }

    @Override
    protected void onSecondScanSuccess(ApiResponse<Object> body, String dataString, String barcode) {
        // Moving focus back to the grid field sends the next scan into the grid check, which
        // rejects it while scanGridNum is still set.
        scanBagNum = barcode;
        getFirstScanEdit().requestFocus();
    }

    @Override
    protected List<CollectBagData> json2EntityList(String json, String barcode) {
        // The grid response is a JSON array of groups, each holding its parcel records. A null
        // parse returns an empty list and leaves bagSealingVoList unchanged. Otherwise the groups
        // are kept and flattened; for example, groups with 2 and 3 records give 5 list items.
        List<UploadBagSealingVo> voList = JSONObject.parseArray(json, UploadBagSealingVo.class);
        if (voList == null) {
            return new ArrayList<>();
        }
        bagSealingVoList = voList;
        List<CollectBagData> payloadList = new ArrayList<>();
        for (UploadBagSealingVo vo : bagSealingVoList) {
            payloadList.addAll(vo.getDtoList());
        }
        return payloadList;
    }

    @Override
    public String showItemData(CollectBagData data) {
        // Each list row shows the waybill number.
        return data.getOrderWaybill();
    }
}
