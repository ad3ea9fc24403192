/*
 * Shows a tab pair for site collection: waiting-to-arrive and already-collected. Each tab tap
 * first restyles both tabs through judgeSelect and then loads that tab's list. Each load shows a
 * loading dialog, waits 1500 ms, builds the rows locally in a loop, installs a fresh adapter and
 * layout manager on the shared RecyclerView, and appends a fixed count to the tab label. initData
 * runs the waiting-tab path, so the screen opens on that list.
 */
package com.dorrelin.ajapp.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.SiteDispatchWareScanAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.SiteDispatchWareBean;
import com.dorrelin.ajapp.R;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 该页面为网点掩收选择待到货或已揽件页面
 */
public class SiteDispatchWareStartActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The two tab labels; judgeSelect keeps exactly one of them in the selected state.
     */
    private TextView asdws_choose_wait_receive, asdws_choose_receiving;
    private RecyclerView asdws_dispatch_list;
    /**
     * Replaced by a new adapter on every load rather than updated in place.
     */
    private SiteDispatchWareScanAdapter mAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_site_dispatch_ware_start;
    }

    @Override
    public void initView() {
        asdws_choose_wait_receive = findViewById(R.id.asdws_choose_wait_receive);
        asdws_choose_receiving = findViewById(R.id.asdws_choose_receiving);
        asdws_dispatch_list = findViewById(R.id.asdws_dispatch_list);

        asdws_choose_wait_receive.setOnClickListener(this);
        asdws_choose_receiving.setOnClickListener(this);
    }

    @Override
    public void initData() {
        judgeSelect(0);
        getWaitReceiveData();
    }

    @Override
    public void onClick(View v) {
        if (v == asdws_choose_wait_receive) {
            //选择待到货
            judgeSelect(0);
            getWaitReceiveData();
        } else if (v == asdws_choose_receiving) {
            //选择已揽件
            judgeSelect(1);
            getReceivingData();
        }
    }

    /**
     * 判断选择哪个项目
     */
    private void judgeSelect(int type) {
        // A type of 0 selects the waiting tab and 1 selects the collected tab; any other value
        // leaves both tabs unchanged. The selected tab gets white text, and the other gets
        // main_color.
        if (type == 0) {
            asdws_choose_wait_receive.setSelected(true);
            asdws_choose_receiving.setSelected(false);

            asdws_choose_wait_receive.setTextColor(Color.parseColor("#ffffff"));
            asdws_choose_receiving.setTextColor(getResources().getColor(R.color.main_color));
        } else if (type == 1) {
            asdws_choose_wait_receive.setSelected(false);
            asdws_choose_receiving.setSelected(true);

            asdws_choose_wait_receive.setTextColor(getResources().getColor(R.color.main_color));
            asdws_choose_receiving.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * 获取等待到货的数据
     */
    private void getWaitReceiveData() {
        Dialog dialog = showLoading(this);
        // The dialog is dismissed inside the delayed callback, so it stays visible for the whole
        // 1500 ms wait.
        postDelayed(() -> {
            List<SiteDispatchWareBean> list = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                SiteDispatchWareBean bean = new SiteDispatchWareBean();
                bean.setBagCount(i + 1);
                // Worked values: i=0 gives bag count 1 and 129 packages; i=19 gives bag count 20
                // and 19*5+129 = 224 packages.
                bean.setReceivablePackageCount((i * 5) + 129);
                bean.setStorageCreateTime(TimeUtils.getNowString());
                // For i=3 this concatenates to "RK15235325".
                bean.setStorageReservationNumber("RK152" + i + "5" + i + "25");
                list.add(bean);
            }
            mAdapter = new SiteDispatchWareScanAdapter(list, this);
            asdws_dispatch_list.setLayoutManager(new LinearLayoutManager(this));
            asdws_dispatch_list.setAdapter(mAdapter);
            // The count in the label is the literal "(20)", not list.size(), so changing the loop
            // bound also requires changing this text.
            asdws_choose_wait_receive.setText(StringUtils.getString(R.string.s_dispatch_wait_receive) + "(20)");
            dialog.dismiss();
        }, 1500);
    }

    /**
     * 获取已揽件的数据
     */
    private void getReceivingData() {
        Dialog dialog = showLoading(this);
        postDelayed(() -> {
            List<SiteDispatchWareBean> list = new ArrayList<>();
            // Builds 8 rows using the same formulas as the waiting list, so i=7 gives bag count 8
            // and 164 packages.
            for (int i = 0; i < 8; i++) {
                SiteDispatchWareBean bean = new SiteDispatchWareBean();
                bean.setBagCount(i + 1);
                bean.setReceivablePackageCount((i * 5) + 129);
                bean.setStorageCreateTime(TimeUtils.getNowString());
                bean.setStorageReservationNumber("RK152" + i + "5" + i + "25");
                list.add(bean);
            }
            mAdapter = new SiteDispatchWareScanAdapter(list, this);
            asdws_dispatch_list.setLayoutManager(new LinearLayoutManager(this));
            asdws_dispatch_list.setAdapter(mAdapter);
            // The label count is the literal "(8)" and must track the loop bound by hand.
            asdws_choose_receiving.setText(StringUtils.getString(R.string.s_dispatch_receiving) + "(8)");
            dialog.dismiss();
        }, 1500);
    }
}
