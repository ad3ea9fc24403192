/*
 * Binds TestBean items into a load-more list by writing each item's name into a fixed row layout.
 */
package com.dorrelin.ajapp.Adapter;

import android.content.Context;

import com.dorrelin.ajapp.Base.adapter.holder.RecyclerViewHolder;
import com.dorrelin.ajapp.Bean.TestBean;
import com.dorrelin.ajapp.R;

import java.util.List;

/**
 * @功能描述: 测试加载数据列表适配器
 */
public class TestLoadDataAdapter extends BaseLoadMoreDataAdapter<TestBean> {

    public TestLoadDataAdapter(Context context, List<TestBean> datas) {
        super(context, datas);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, TestBean data) {
        // The same name is written into all five text views of the row.
        holder.setText(R.id.itld_pkg_num, data.getName());
        holder.setText(R.id.itld_pkg_num1, data.getName());
        holder.setText(R.id.itld_pkg_num2, data.getName());
        holder.setText(R.id.itld_pkg_num3, data.getName());
        holder.setText(R.id.itld_pkg_num4, data.getName());
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_test_load_data;
    }
}
