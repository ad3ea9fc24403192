/*
 * Lists system messages page by page, with pull-to-refresh and load-more. Both gestures and the
 * first initData call go through loadData, which asks the presenter for one page and then either
 * replaces or extends the adapter's data. mCurrentPage tracks the last requested page. Tapping a
 * row opens the details screen for that message.
 */
package com.dorrelin.ajapp.Activity;

import android.text.Html;

import androidx.annotation.NonNull;

import com.dorrelin.ajapp.Base.activity.BaseAJActivity;
import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.Http.ApiResponse;
import com.dorrelin.ajapp.Presenter.BaseCallBackPresenter;
import com.dorrelin.ajapp.Presenter.SimpleResultListener;
import com.dorrelin.ajapp.Presenter.SystemMessageListPresenter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.common.adapter.SimpleRecyclerAdapter;
import com.dorrelin.ajapp.databinding.ActivitySystemMessageListBinding;
import com.dorrelin.ajapp.model.SystemMessageListModel;
import com.dorrelin.ajapp.vo.GetSystemMessageListResultVO;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SystemMessageListActivity extends BaseAJActivity<ActivitySystemMessageListBinding> implements OnRefreshListener, OnLoadMoreListener, SystemMessageListPresenter {
    /**
     * Page numbers start at 1; refresh sets the counter back to 1, and load-more raises it before
     * sending the request.
     */
    private int mCurrentPage = 1;

    @Override
    protected String getTitleText() {
        return getString(R.string.s_system_app_message);
    }

    private BaseRecyclerAdapter<SystemMessageListModel> mAdapter;

    @Override
    public void initView() {
        super.initView();
        mBinding.srlRefresh.setOnRefreshListener(this);
        mBinding.srlRefresh.setOnLoadMoreListener(this);
        mAdapter = getAdapter();
        mBinding.rvSystemMessageList.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        loadData(mCurrentPage);
    }

    private BaseRecyclerAdapter<SystemMessageListModel> getAdapter() {
        return new SimpleRecyclerAdapter<>(this, R.layout.item_system_message_list, (vh, position, itemData) -> {
            vh.setText(R.id.tv_title, itemData.getTitle())
                    .setText(R.id.tv_date, itemData.getCreateTime());
            // The message body is rendered from HTML markup rather than shown as raw text.
            vh.getTextView(R.id.tv_msg).setText(Html.fromHtml(itemData.getMsgData()));
            vh.itemView.setOnClickListener(v -> {
                SystemMessageDetailsActivity.start(this,itemData);
            });
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        loadData(mCurrentPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage++;
        loadData(mCurrentPage);
    }

    private void loadData(int currentPage) {
        showWaitDialog();
        getSystemMessageList(currentPage, new SimpleResultListener() {
            @Override
            public void onResultSuccess(ApiResponse<Object> apiResponse, String data) {
                dismissWaitDialog();
                // Both spinners are stopped because this callback does not know whether a refresh
                // or a load-more started it; the calls are posted to the UI thread.
                runOnUiThread(() -> {
                    mBinding.srlRefresh.finishRefresh();
                    mBinding.srlRefresh.finishLoadMore();

                });
                GetSystemMessageListResultVO resultVO = BaseCallBackPresenter.sGson.fromJson(data, GetSystemMessageListResultVO.class);
                if (resultVO != null) {
                    // Page 1 replaces the list, so a refresh drops stale rows; later pages are
                    // appended after the rows already shown.
                    if (currentPage == 1) {
                        mAdapter.setData(resultVO.getRecords());
                    } else {
                        mAdapter.addAll(resultVO.getRecords());
                    }
                }
            }

            @Override
            public void onResultFail(String errMsg) {
                super.onResultFail(errMsg);
                runOnUiThread(() -> {
                    // Rolls the counter back so the next load-more asks for the failed page again,
                    // but only if no other request has changed the counter since. For example,
                    // after page 3 fails, mCurrentPage goes from 3 to 2. If a refresh has already
                    // reset it to 1, it stays 1. A failed page 1 also leaves it at 1.
                    if (currentPage > 1 && mCurrentPage == currentPage) {
                        mCurrentPage--;
                    }
                    mBinding.srlRefresh.finishRefresh();
                    mBinding.srlRefresh.finishLoadMore();
                });
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_system_message_list;
    }
}
