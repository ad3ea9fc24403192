/*
 * Paged list fragment that loads page 1 on start, on pull-to-refresh and on each search, replacing
 * the adapter's data; load-more requests the next page and appends it. Subclasses fetch pages in
 * getDataList and report them through OnLoadDataListener, and the result is applied inside
 * GlobalUtil.runOnUIThread together with closing the wait dialog and ending the refresh or load
 * animation.
 */
package com.dorrelin.ajapp.Base.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrelin.ajapp.Base.adapter.BaseRecyclerAdapter;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.dorrelin.ajapp.databinding.FragmentBaseAjRecyclerviewBinding;

import java.util.List;

public abstract class BaseAJLoadMoreFragment<T> extends BaseAJFragment<FragmentBaseAjRecyclerviewBinding> {
    /**
     * Page last requested; reset to 1 on every refresh, so two load-mores after a refresh ask for
     * pages 2 and 3.
     */
    private int currentPage = 1;
    /**
     * Search key sent with every page request; it stays in force for load-more until the next
     * search.
     */
    private String keyStr = "";

    private BaseRecyclerAdapter<T> mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_base_aj_recyclerview;
    }

    protected void initArguments() {

    }

    @Override
    public void initView() {
        // Runs before the base inflates the binding, so subclass arguments are ready before
        // getAdapter is called below.
        initArguments();
        super.initView();
        mBinding.rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvFragmentBaseList.setHasFixedSize(true);
        mAdapter = getAdapter();
        mBinding.rvFragmentBaseList.setAdapter(mAdapter);

        mBinding.srlFragmentBaseRefresh.setEnableRefresh(true);
        mBinding.srlFragmentBaseRefresh.setEnableScrollContentWhenLoaded(true);
        mBinding.srlFragmentBaseRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request, so the number sent is the page after the last one
            // loaded.
            currentPage++;
            showWaitDialog();
            getDataList(currentPage, keyStr, list -> GlobalUtil.runOnUIThread(() -> {
                dismissWaitDialog();
                mAdapter.addAll(list);
                mBinding.srlFragmentBaseRefresh.finishLoadMore();
            }));
        });
        mBinding.srlFragmentBaseRefresh.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
    }

    protected abstract void getDataList(int page, String keyStr, OnLoadDataListener<T> onLoadDataListener);

    @Override
    public void initData() {
        super.initData();
        refresh();
    }

    public void refresh() {
        currentPage = 1;
        showWaitDialog();
        getDataList(currentPage, keyStr, list -> GlobalUtil.runOnUIThread(() -> {
            dismissWaitDialog();
            mAdapter.setData(list);
            mBinding.rvFragmentBaseList.scrollToPosition(0);
            mBinding.srlFragmentBaseRefresh.finishRefresh();
        }));
    }

    protected abstract BaseRecyclerAdapter<T> getAdapter();

    public int getCurrentPage() {
        return currentPage;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void search(String keyStr) {
        // Stored before refreshing, so page 1 and every later page use the new key.
        this.keyStr = keyStr;
        refresh();
    }

    public interface OnLoadDataListener<T> {
        void notifyAdapterData(List<T> list);
    }
}
