/*
 * Test screen that builds 3000 named TestBean items on a background thread, then shows them in a
 * RecyclerView through TestLoadDataAdapter. SmartRefreshLayout's load-more asks the adapter for
 * further items.
 */
package com.dorrelin.ajapp.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelin.ajapp.Adapter.TestLoadDataAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Bean.TestBean;
import com.dorrelin.ajapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TextLoadDataActivity extends BaseActivity {
    private TestLoadDataAdapter adapter;
    private List<TestBean> dataLists = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_text_load_data;
    }

    private SmartRefreshLayout atld_smart;
    private RecyclerView atld_list_record;

    @Override
    public void initView() {
        atld_smart = findViewById(R.id.atld_smart);
        atld_list_record = findViewById(R.id.atld_list_record);
        atld_smart.setOnLoadMoreListener(refreshLayout -> {
                    // Load-more can fire before the adapter exists; then the footer is finished at
                    // once.
                    if (adapter != null) {
                        adapter.loadMore();
                        // The argument 500 delays ending the load-more animation by 500 ms.
                        atld_smart.finishLoadMore(500);
                    } else {
                        atld_smart.finishLoadMore();
                    }
                }
        );
    }

    @Override
    public void initData() {
        new Thread(() -> {
            TestBean bean = null;
            for (int i = 0; i < 3000; i++) {
                bean = new TestBean();
                bean.setName("测试数据PKG_" + i);
                // dataLists is filled on the worker thread and only given to the adapter after the
                // loop ends, through runOnUiThread.
                dataLists.add(bean);
            }
            // 视图操作需在主线程执行
            runOnUiThread(() -> {
                adapter = new TestLoadDataAdapter(this, dataLists);
                atld_list_record.setLayoutManager(new LinearLayoutManager(this));
                atld_list_record.setAdapter(adapter);
            });
        }).start();
    }
}
