/*
 * Shows the stock menu: a back button and two entry rows that open the stock check and stock sign
 * screens. initView binds the views and sends all three taps to onClick. initData passes the
 * container to PermissionUtils.showUISort, together with the names of the two entry rows as
 * exceptions. A configuration change rebuilds the layout and repeats both steps.
 */
package com.dorrelin.ajapp.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class StockActivity extends BaseActivity implements View.OnClickListener {
    private ImageView asto_back;
    private LinearLayout asto_to_scan;
    private LinearLayout asto_to_sign;
    private LinearLayout linear_container;

    @Override
    public void initView() {
        asto_back=findViewById(R.id.asto_back);
        asto_to_scan=findViewById(R.id.asto_to_scan);
        asto_to_sign=findViewById(R.id.asto_to_sign);
        linear_container = findViewById(R.id.linear_container);
        asto_back.setOnClickListener(this);
        asto_to_scan.setOnClickListener(this);
        asto_to_sign.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // setContentView inflates new views, so initView must run again; otherwise the fields and
        // click listeners would still refer to the views that were replaced.
        setContentView(R.layout.activity_stock);
        initView();
        initData();
    }

    @Override
    public void initData() {
        List<String> exceptIds = new ArrayList<>();
        exceptIds.add("linear_as_to_scan");
        exceptIds.add("linear_as_to_sign");
        PermissionUtils.showUISort(exceptIds, linear_container, this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the fields, which stay valid because every
        // rebuild reassigns them.
        if (v == asto_back) {
            finish();
        } else if (v == asto_to_scan) {
            startActivity(new Intent(this,CheckStockActivity.class));
        }else if (v == asto_to_sign) {
            startActivity(new Intent(this,StockSignActivity.class));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_stock;
    }
}
