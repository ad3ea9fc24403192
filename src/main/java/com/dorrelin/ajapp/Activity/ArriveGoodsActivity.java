/*
 * Runs the arrive-goods receiving screen: each scanned order or bag number is sent to the server,
 * and the server's answer becomes one ArriveGoodsData row in the base class's list. The first
 * successful scan reveals a transfer-center panel that is inflated hidden at startup; a failed
 * first scan or any successful upload hides it again. Upload sends every listed waybill number
 * together with its scan record id. Deleting a row calls the server with that row's scan record
 * id. Per-scan problem prompts and per-upload failure details are shown in two dialogs, each
 * created on first use and then reused.
 */
package com.dorrelin.ajapp.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Filter;

import com.dorrelin.ajapp.Base.activity.BaseAJScanUploadActivity;
import com.dorrelin.ajapp.Dialog.PkgUploadResultDialog;
import com.dorrelin.ajapp.Dialog.ProblemInterceptPromptDialog;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PDAUtils;
import com.dorrelin.ajapp.Util.TipUtils;
import com.dorrelin.ajapp.Util.ValidationUtil;
import com.dorrelin.ajapp.Util.VoiceUtils;
import com.dorrelin.ajapp.data.ArriveGoodsData;
import com.dorrelin.ajapp.interfer.OnDisplayItemListener;
import com.dorrelin.ajapp.vo.ArriveGoodsUploadVo;
import com.dorrelin.ajapp.vo.ReceiveScanResultVO;
import com.dorrelin.ajapp.vo.UploadResultVo;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @Describe 到货收货
 */
public class ArriveGoodsActivity extends BaseAJScanUploadActivity<ArriveGoodsData> {

    /**
     * Created the first time a scan response is parsed and reused for every later scan.
     */
    private ProblemInterceptPromptDialog problemInterceptPromptDialog;
    private LinearLayout siteLinearLayout;
    private TextView siteTextView;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_arrive_goods);
    }


    @Override
    protected String getScanTip() {
        return getString(R.string.s_pls_scan_order_num_or_bag_num);
    }

    @Override
    protected String getInputTip() {
        return getString(R.string.s_pls_scan_order_num_or_bag_num);
    }

    @Override
    public void initView() {
        super.initView();
        // The panel is added to the top container but stays GONE until onFirstScanSuccess shows
        // it.
        siteLinearLayout = addTransitCenterSiteView();
        siteTextView = siteLinearLayout.findViewById(R.id.vag_site_name);
        addButton(0,getString(R.string.s_weighing),view -> {
            List<ArriveGoodsData> list = getAdapter().getData();
            // Weighing opens only for the first listed row, and only when its waybill number is
            // longer than 8 characters; an empty list or a shorter number shows a scan-package tip
            // instead.
            if(list != null && !list.isEmpty() && list.get(0).getWaybillNumber().length() > 8) {
                WeighActivity.start(this,list.get(0));
            } else {
                TipUtils.showTip(getString(R.string.s_scan_package_num));
            }
        });
    }


    @Override
    protected Filter<ArriveGoodsData> filterDuplicateData(String scanNum) {
        // Matches a listed row whose waybill number equals the scanned code exactly, so the
        // comparison is case- and whitespace-sensitive.
        return data -> scanNum.equals(data.getWaybillNumber());
    }

    @Override
    protected boolean handleDuplicateData(String scanNum, ArriveGoodsData duplicateData) {
        // Every duplicate gets a tip and the fail sound, and true is handed back to the base
        // class.
        TipUtils.showTip(getString(R.string.s_cant_scan_repeat));
        VoiceUtils.getInstance().playFail();
        return true;
    }

    @Override
    protected OnDisplayItemListener<ArriveGoodsData> getOnBindDataListener() {
        // List rows display only the waybill number.
        return data -> data.getWaybillNumber();
    }


    @Override
    protected Call<ApiResponse<Object>> getScanOutCall(String scanNum) {
        return buildNormalApiService("https://logistics-api.example/", true,"3021").arriveScan(scanNum);
    }

    @Override
    protected void onFirstScanSuccess(List<ArriveGoodsData> dataList,
                                      String scanCode, String responseJson) {
        //第一次扫描成功后显示中转中心
        if(dataList.size() == 0)
            return;
        ArriveGoodsData data = dataList.get(0);
        if(data != null) {
            siteLinearLayout.setVisibility(View.VISIBLE);
            siteTextView.setText(data.getTransferCenterName());

            // Server tips are shown as an error toast, but they do not stop the scan from
            // succeeding.
            if(ObjectUtils.isNotEmpty(data.getTipsMsg())) {
                PDAUtils.showErrorToast(data.getTipsMsg());
            }
        }
    }

    @Override
    protected void onFirstScanFail(String scanCode) {
        siteLinearLayout.setVisibility(View.GONE);
    }

    @Override
    protected List<ArriveGoodsData> json2EntityList(String json, String scanCode) {
        List<ArriveGoodsData> dataList = new ArrayList<>();
        ReceiveScanResultVO vo = JSONObject.parseObject(json,ReceiveScanResultVO.class);
        // A body that parses to null yields an empty list and skips the problem prompt entirely.
        if (vo == null) {
            return dataList;
        }

        if(problemInterceptPromptDialog == null) {
            problemInterceptPromptDialog = new ProblemInterceptPromptDialog(this);
        }
        //问题件拦截提示
        problemInterceptPromptDialog.show(vo.getProblemInterceptPromptMap());

        // Each response becomes exactly one row; the scan record id is converted to an Integer
        // because delete and upload use it as a number.
        ArriveGoodsData data = new ArriveGoodsData(vo.getScanNumber(),
                Integer.valueOf(vo.getScanRecordId()),
                vo.getTransferCenterName(),
                vo.getTipsMsg(),
                vo.getTotalNumber(),
                vo.getTotalVolume(),
                vo.getTotalWeight(),
                vo.getWaybillId());

        dataList.add(data);
        return dataList;
    }

    @Override
    protected Call<ApiResponse<Object>> getUploadCall(List<ArriveGoodsData> dataList) {
        // Hutool's map with ignoreNull set to true drops null waybill numbers and null ids from
        // the lists it builds.
        List<String> scanNumList = CollectionUtil.map(dataList, ArriveGoodsData::getWaybillNumber,true);
        List<Integer> scanRecordIdList = CollectionUtil.map(dataList, ArriveGoodsData::getScanRecordId,true);
        ArriveGoodsUploadVo uploadVo = new ArriveGoodsUploadVo(scanNumList,scanRecordIdList);
        return buildNormalApiService("https://logistics-api.example/",true,"3021").arriveUpload(uploadVo);
    }

    private PkgUploadResultDialog mUploadResultDialog;

    @Override
    protected void onUploadSuccess(List<ArriveGoodsData> dataList,
                                   ApiResponse<Object> response, String responseJson) {
        // The panel is hidden before parsing, so it closes even when parsing throws.
        if(siteLinearLayout != null) {
            siteLinearLayout.setVisibility(View.GONE);
        }

        try {
            UploadResultVo resultVo = JSONObject.parseObject(responseJson,UploadResultVo.class);

            // Example: failTotal 2 with a non-empty error map opens the result dialog with the
            // upload total. failTotal 2 with an empty map shows nothing. A null result or
            // failTotal 0 shows the success toast.
            if (resultVo != null && resultVo.getFailTotal() > 0) {
                if (!ValidationUtil.isEmpty(resultVo.getErrorMap())) {
                    if (mUploadResultDialog == null) {
                        mUploadResultDialog = new PkgUploadResultDialog(this);
                    }
                    mUploadResultDialog.show(resultVo.getUploadTotal(), resultVo.getErrorMap());
                }
            } else {
                ToastUtils.show(R.string.s_upload_success);
            }
        } catch (Exception e) {
            // A response that fails to parse is only logged, so the user gets neither the dialog
            // nor the toast.
            e.printStackTrace();
        }
    }

    @Override
    protected Call<ApiResponse<Object>> getDeleteCall(ArriveGoodsData data) {

        // The server expects the record id as a string.
        return buildNormalApiService("https://logistics-api.example/",true,"3021").deleteArriveScan(String.valueOf(data.getScanRecordId()));
    }

    @Override
    protected Class<ArriveGoodsData> getDataClass() {
        return ArriveGoodsData.class;
    }

    public LinearLayout addTransitCenterSiteView() {
        // The view is inflated with attachToRoot false so it receives the container's layout
        // params; it is then added explicitly, which means it is attached exactly once.
        LinearLayout cacheSiteView = (LinearLayout) getViewLayoutInflater().inflate(R.layout.view_arrive_goods_transit_center, getOtherTopContainer(), false);
        cacheSiteView.setVisibility(View.GONE);
        getOtherTopContainer().addView(cacheSiteView);
        return cacheSiteView;
    }
}
