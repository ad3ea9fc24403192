/*
 * Looks up a parcel by the number typed into the search box or returned by the scan callback,
 * shows a wait dialog while the query runs, and fills the status, provider and site labels plus a
 * list from the parsed reply. Both input paths end in onQuerySite, which passes the number to
 * querySite from SiteQueryPresenter and routes the success or failure callback into displayInfo.
 * displayInfo switches between the result scroll view and the empty tip, so exactly one of them is
 * visible after each reply.
 */
package com.dorrelin.ajapp.Activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.SiteCheckDataAdapter;
import com.dorrelin.ajapp.Base.activity.BaseScanActivity;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.SiteQueryPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.vo.SiteQueryVo;
import com.dorrelin.ajapp.widget.BorderTextView;
import com.dorrelin.ajapp.widget.ClearEditText;
import com.alibaba.fastjson.JSONObject;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * 网点查询
 */
public class SiteQueryActivity extends BaseScanActivity implements View.OnClickListener ,SiteQueryPresenter{

    private ClearEditText asq_edit_content;
    private ImageView asq_search;
    private TextView asq_scan;
    private RecyclerView asq_list_check;
    private BorderTextView asq_pkg_status;
    private BorderTextView asq_service_provider;
    private BorderTextView asq_belong_site;
    /**
     * Replaced with a fresh adapter on every successful reply, so rows from an earlier query are
     * not kept.
     */
    private SiteCheckDataAdapter checkDataAdapter;
    private TextView asq_query_tip;
    private NestedScrollView asq_nest;

    @Override
    public void initData() {

    }
    @Override
    public void initView() {
        findViewById(R.id.asq_back).setOnClickListener((v)->{finish();});
        asq_edit_content=findViewById(R.id.asq_edit_content);
        asq_search=findViewById(R.id.asq_search);
        asq_scan=findViewById(R.id.asq_scan);
        asq_list_check=findViewById(R.id.asq_list_check);
        asq_pkg_status=findViewById(R.id.asq_pkg_status);
        asq_service_provider=findViewById(R.id.asq_service_provider);
        asq_belong_site=findViewById(R.id.asq_belong_site);
        asq_query_tip=findViewById(R.id.asq_query_tip);
        asq_nest=findViewById(R.id.asq_nest);

        asq_search.setOnClickListener(this);
        asq_scan.setOnClickListener(this);
        // The second lambda argument is the IME action id; only the search action is consumed, and
        // returning false lets other actions keep their default handling.
        asq_edit_content.setOnEditorActionListener((v, keyCode, event) -> {
            if(keyCode== EditorInfo.IME_ACTION_SEARCH){
                asq_search.performClick(); // 执行搜索按钮点击事件，相当于用户点击了搜索按钮
                return true;
            }
            return false;
        });
        // The on-screen scan button is hidden when isPDA() reports true; the search box and its
        // keyboard action work either way.
        asq_scan.setVisibility(isPDA() ? View.GONE:View.VISIBLE);

    }

    @Override
    public void onScanResult(String result) {
        asq_edit_content.setText(result);
        onQuerySite(result);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_site_query;
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity because this one listener serves both the search icon and
        // the scan label.
        if(v==asq_search){  //查询
            String content=asq_edit_content.getText().toString();
            if(TextUtils.isEmpty(content)){
                ToastUtils.show(R.string.s_order_num_cant_null);
                return;
            }
            onQuerySite(content);
        }else if(v==asq_scan){
            // The scanned text comes back through onScanResult, which fills the box and queries
            // without the empty-text check used for the search button.
            startScanCode(this::onScanResult);
        }
    }

    private void onQuerySite(String content){
        // The dialog is dismissed in both callbacks only after displayInfo has updated the views.
        WaitDialog.show("");
        querySite(content, new BaseCallBackPresenter.OnResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> response, String results) {
                //解析数据
                SiteQueryVo systemInfo = JSONObject.parseObject(results, SiteQueryVo.class);
                Log.e("TAG_ME","返回数据： \n"+systemInfo);
                displayInfo(systemInfo);
                WaitDialog.dismiss();
            }

            @Override
            public void onResultFail(String message) {
                // Passing null reuses displayInfo's empty branch, which hides the previous result
                // and shows the no-data tip.
                displayInfo(null);
                WaitDialog.dismiss();
                ToastUtils.show(message);
            }
        });
    }

    private void displayInfo(SiteQueryVo systemInfo) {
        if(systemInfo==null){
            asq_nest.setVisibility(View.GONE);
            asq_query_tip.setVisibility(View.VISIBLE);
            asq_query_tip.setText( R.string.s_no_query_data);
            return;
        }
        asq_nest.setVisibility(View.VISIBLE);
        asq_query_tip.setVisibility(View.GONE);
        // Only status codes 2 and 13 are drawn in red bold; every other value resets to black
        // normal, which is needed because the same view is reused across queries.
        if(systemInfo.getWaybillStatus()==2||systemInfo.getWaybillStatus()==13){
            asq_pkg_status.setTextColor(getResources().getColor(R.color.redColor));
            asq_pkg_status.setTypeface(null, Typeface.BOLD);
        }else{
            asq_pkg_status.setTextColor(getResources().getColor(R.color.blackColor));
            asq_pkg_status.setTypeface(null, Typeface.NORMAL);
        }

        asq_pkg_status.setText(systemInfo.getPackageStatusName());
        asq_service_provider.setText(systemInfo.getProviderChannelName());
        asq_belong_site.setText(systemInfo.getSiteName());

        // A new layout manager and adapter are set on each display, so a second lookup discards
        // the first lookup's rows entirely.
        checkDataAdapter =new SiteCheckDataAdapter(this,systemInfo.getWaybillOrderInfoList());
        asq_list_check.setLayoutManager(new LinearLayoutManager(this));
        asq_list_check.setAdapter(checkDataAdapter);
    }
}
