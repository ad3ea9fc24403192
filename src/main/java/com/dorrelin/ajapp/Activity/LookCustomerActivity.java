/*
 * Shows the details of one ScanPlan received in the intent and offers to start scanning for it.
 * The plan is read and the text views are filled in onResume rather than initData, so every return
 * to the screen re-reads the intent extra. Start-scan forwards the same plan under INTENT_TAG to
 * ScanCustomerActivity and finishes this screen.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.ScanPlan;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.CusNameUtils;
import com.blankj.utilcode.util.StringUtils;

public class LookCustomerActivity extends BaseActivity implements View.OnClickListener {
    private TextView alc_address,alc_name,alc_contact_name,alc_contact_phone,alc_start_scan,
            alc_time,alc_num,alc_zipcode,alc_notice;
    private ImageView alc_back;
    private ScanPlan scanPlan;

    /**
     * Extra key used both to receive the plan and to pass it on to ScanCustomerActivity.
     */
    public static final String INTENT_TAG = "TAG_CUSTOMER_PLAN";

    @Override
    public int getLayout() {
        return R.layout.activity_look_customer;
    }

    @Override
    public void initView() {
        alc_back = findViewById(R.id.alc_back);
        alc_name = findViewById(R.id.alc_name);
        alc_time = findViewById(R.id.alc_time);
        alc_num = findViewById(R.id.alc_num);
        alc_address = findViewById(R.id.alc_address);
        alc_notice = findViewById(R.id.alc_notice);
        alc_zipcode = findViewById(R.id.alc_zipcode);
        alc_contact_name = findViewById(R.id.alc_contact_name);
        alc_contact_phone = findViewById(R.id.alc_contact_phone);
        alc_start_scan = findViewById(R.id.alc_start_scan);

        alc_back.setOnClickListener(this);
        alc_start_scan.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    private void initCustomerInfo(){
        scanPlan = getIntent().getParcelableExtra(INTENT_TAG);
        // The name suffix uses merchantName if it is not blank, otherwise the name CusNameUtils
        // maps merchantCode to, otherwise merchantCode itself. For example, customer A with a
        // blank merchantName, merchantCode C and no mapped name shows A/C.
        alc_name.setText(scanPlan.getCustomerName() + (StrUtil.isBlank(scanPlan.getMerchantName())?
                (StrUtil.isBlank(CusNameUtils.getCusName(scanPlan.getMerchantCode()))?"/"+scanPlan.getMerchantCode():
                        "/"+CusNameUtils.getCusName(scanPlan.getMerchantCode())) :"/" + scanPlan.getMerchantName()));
        alc_time.setText(scanPlan.getExpectStartTime());
        alc_contact_name.setText(scanPlan.getSenderName());
        alc_contact_phone.setText(scanPlan.getTelephone());
        // A blank address shows two single quotes, and a null or empty remark shows the s_no
        // string, so neither view is left empty.
        alc_address.setText(StrUtil.isBlank(scanPlan.getAddress())?"''":scanPlan.getAddress());
        alc_num.setText(String.valueOf(scanPlan.getForecastNumber()));
        alc_zipcode.setText(StringUtils.getString(R.string.s_zipcode) + scanPlan.getSenderZipcode());
        alc_notice.setText(scanPlan.getRemark()==null||scanPlan.getRemark().equals("")? StringUtils.getString(R.string.s_no):scanPlan.getRemark());

    }

    @Override
    public void onClick(View v) {
        if (v == alc_back){
            finish();
        }else if (v == alc_start_scan){
            Intent intent = new Intent(this,ScanCustomerActivity.class);
            intent.putExtra(INTENT_TAG,scanPlan);
            startActivity(intent);
            // Finishing here means that pressing back from the scan screen skips this detail view.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCustomerInfo();
    }
}
