/*
 * List fragment whose adapter pages its own data: load-more calls the adapter's loadMore and
 * closes the footer after 500 ms, and pull-to-refresh is off. An optional search bar sends typed
 * or scanned text to searchTask, and clearing the field searches with an empty string. Initial
 * data comes from getDataList once views exist. A camera-scan helper requests permission, opens
 * ScanCodeActivity and hands the decoded text to a stored listener when the result returns.
 */
package com.dorrelin.ajapp.Base.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrelin.ajapp.Activity.ScanCodeActivity;
import com.dorrelin.ajapp.Adapter.BaseLoadMoreDataAdapter;
import com.dorrelin.ajapp.Base.activity.BaseActivity;
import com.dorrelin.ajapp.Constant.IntentKeyConstant;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.FragmentBaseAjRecyclerviewBinding;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.king.zxing.CameraScan;

public abstract class BaseAJRvFragment<T> extends BaseAJFragment<FragmentBaseAjRecyclerviewBinding> {
    public BaseLoadMoreDataAdapter<T> mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_base_aj_recyclerview;
    }

    protected void initArguments() {

    }

    @Override
    public void initView() {
        // Called before the base inflates the binding, so subclass arguments are read before
        // getAdapter runs.
        initArguments();
        super.initView();
        mBinding.rvFragmentBaseList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvFragmentBaseList.setHasFixedSize(true);
        mAdapter = getAdapter();
        mBinding.rvFragmentBaseList.setAdapter(mAdapter);

        mBinding.srlFragmentBaseRefresh.setEnableRefresh(false);
        mBinding.srlFragmentBaseRefresh.setEnableScrollContentWhenLoaded(true);
        mBinding.srlFragmentBaseRefresh.setOnLoadMoreListener(refreshLayout -> {
            mAdapter.loadMore();
            mBinding.srlFragmentBaseRefresh.finishLoadMore(500);
        });

        // 搜索框
        mBinding.rlSearch.setVisibility(isShowSearchView() ? View.VISIBLE : View.GONE);
        if (isShowSearchView()) {
            mBinding.ivSearch.setOnClickListener(v -> searchTask(mBinding.etSearch.getText().toString()));
            mBinding.ivScan.setOnClickListener(v -> {
                // The scan button uses the hosting BaseActivity's scan helper; with any other host
                // it does nothing.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).startScanCode("", result -> {
                        mBinding.etSearch.setText(result);
                        searchTask(result);
                    });
                }
            });
            mBinding.etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only an emptied field triggers a search, resetting the filter; other edits
                    // wait for the search button.
                    if (s.toString().isEmpty()) {
                        searchTask("");
                    }
                }
            });
        }
    }

    /**
     * Read twice in initView, once for visibility and once to wire listeners, so overrides should
     * return the same value both times.
     */
    protected boolean isShowSearchView() {
        return false;
    }

    protected abstract BaseLoadMoreDataAdapter<T> getAdapter();

    /**
     * Empty by default, so the search bar has no effect unless this is overridden.
     */
    protected void searchTask(String keyStr) {

    }

    @Override
    public void initData() {
        super.initData();
        getDataList();
    }

    protected abstract void getDataList();

    protected String getSearchText() {
        return mBinding.etSearch.getText().toString();
    }

    /**
     * Matched in onActivityResult to tell scan results apart from other activity results.
     */
    private static final int REQUEST_CODE_SCAN = 0x99;

    /**
     * Listener for the pending scan; replaced on each granted request, so only the latest caller
     * receives the result.
     */
    private OnScanCodeResultListener mListener;

    protected void startScanCode(String tip, OnScanCodeResultListener listener) {
        XXPermissions.with(this).permission(new String[]{Manifest.permission.CAMERA})
                .request((permissions, allGranted) -> {
                    if (allGranted) {
                        // Stored only once permission is granted; on denial a toast is shown and
                        // the previous listener stays.
                        mListener = listener;
                        Intent intent = new Intent(getActivity(), ScanCodeActivity.class);
                        intent.putExtra(IntentKeyConstant.SCAN_ACTIVITY_VIEW_TIP, tip);
                        // Started through this fragment, so the result comes back to its own
                        // onActivityResult with REQUEST_CODE_SCAN.
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                    } else {
                        ToastUtils.show(R.string.s_get_permission_error);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four checks must pass: a cancelled scan, missing data, another request code or no
        // listener leaves the result unused.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_CODE_SCAN && mListener != null) {
            mListener.onScanResultCode(CameraScan.parseScanResult(data));
        }
    }

    public interface OnScanCodeResultListener {
        void onScanResultCode(String result);
    }
}
