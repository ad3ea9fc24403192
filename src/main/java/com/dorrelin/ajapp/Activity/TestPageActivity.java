/*
 * Test screen that binds an empty list to a LoadMoreRecyclerView through a LoadMoreDataAdapter,
 * and on each load-more request shows a toast, asks the adapter for more data and ends the loading
 * state.
 */
package com.dorrelin.ajapp.Activity;

import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.widget.LoadMoreDataAdapter;
import com.dorrelin.ajapp.widget.LoadMoreRecyclerView;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TestPageActivity extends BaseActivity {
    private LoadMoreRecyclerView loadMoreRecyclerView;

    @Override
    public int getLayout() {
        return R.layout.activity_test_page;
    }

    @Override
    public void initView() {
        loadMoreRecyclerView = findViewById(R.id.atp_lmrecy);

    }

    @Override
    public void initData() {
        List list = new ArrayList<>();
        // The thread only posts back to the UI thread, so all view setup runs on the main thread.
        new Thread(() -> {
            runOnUiThread(() -> {
                LoadMoreDataAdapter dataAdapter = new LoadMoreDataAdapter(this);
                dataAdapter.setData(list);
                loadMoreRecyclerView.setDataAdapter(dataAdapter);
                loadMoreRecyclerView.setOnMoreListener(() -> {
                    ToastUtils.showShort("....wait");
                    dataAdapter.loadMore();
                    // Loading ends as soon as loadMore returns.
                    loadMoreRecyclerView.stopLoad();
                });
            });
        }).start();

    }
}
