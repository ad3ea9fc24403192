/*
 * Menu screen for warehouse tasks: the back button closes it and the cover-bag entry opens
 * CoverBagActivity. initData passes the entry names to PermissionUtils.showUISort along with the
 * container, and a configuration change re-inflates the layout and repeats both setup steps.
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

public class WareHouseActivity extends BaseActivity implements View.OnClickListener {

    private ImageView awh_back;
    private LinearLayout awh_cover_bag;
    private LinearLayout linear_container;

    @Override
    public void initView() {
        awh_back = findViewById(R.id.awh_back);
        awh_cover_bag = (LinearLayout) findViewById(R.id.awh_cover_bag);
        linear_container = (LinearLayout) findViewById(R.id.linear_container);
        awh_back.setOnClickListener(this);
        awh_cover_bag.setOnClickListener(this);
    }

    // Rebuild the layout and rebind the views after a configuration change
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflating replaces every view, so the fields must be looked up again and their
        // listeners reattached, or onClick would compare against detached views.
        setContentView(R.layout.activity_ware_house);
        initView();
        initData();
    }

    @Override
    public void initData() {
        // Entries to show in the container, filtered and ordered by the user's permissions
        List<String> viewIds = new ArrayList<>();
        viewIds.add("linear_awh_cover_bag");
        PermissionUtils.showUISort(viewIds, linear_container, this);
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by view identity against the fields, which initView refreshes, so it
        // must run after every setContentView.
        if (view == awh_back) {
            finish();
        } else if (view == awh_cover_bag) {
            startActivity(new Intent(this, CoverBagActivity.class));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_ware_house;
    }

}
