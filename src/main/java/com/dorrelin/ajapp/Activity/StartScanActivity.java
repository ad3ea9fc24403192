/*
 * Reads the CustomerPlan passed in the launching intent, shows its client name, and pops up its
 * collect number as a brief tip.
 */
package com.dorrelin.ajapp.Activity;

import android.widget.TextView;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.CustomerPlan;
import com.dorrelin.ajapp.R;
import com.kongzue.dialogx.dialogs.PopTip;

public class StartScanActivity extends BaseActivity {

    /**
     * Intent extra key under which callers put the CustomerPlan parcel that initData reads.
     */
    public static final String INTENT_TAG  = "TAG_CUSTOMER_PLAN";

    private TextView ass_customer_name;

    private CustomerPlan customerPlan;

    @Override
    public int getLayout() {
        return R.layout.activity_start_scan;
    }

    @Override
    public void initView() {
        ass_customer_name = findViewById(R.id.ass_customer_name);
    }

    @Override
    public void initData() {
        customerPlan = getIntent().getParcelableExtra(INTENT_TAG);
        ass_customer_name.setText(customerPlan.getClientName());
        PopTip.show(customerPlan.getCollectNumber()+"");
    }
}
