/*
 * Fragment shell that inflates a subclass's data-binding layout into a fixed container frame. It
 * ties optional EventBus registration to the view's lifetime, registering in initView and
 * unregistering in onDestroyView, and wraps a wait dialog for subclasses.
 */
package com.dorrelin.ajapp.Base.fragment;

import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorrelin.ajapp.R;
import com.kongzue.dialogx.dialogs.WaitDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseAJFragment<B extends ViewDataBinding> extends BaseFragment {
    protected B mBinding;
    protected FrameLayout mFlContext;

    @Override
    public int getLayout() {
        return R.layout.fragment_base_aj;
    }

    @Override
    public void initView() {
        // Inflated without a parent and then added to the frame below; mRootView must already be
        // set by onCreateView for the frame lookup to work.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), getContentLayout(), null, false);
        mFlContext = mRootView.findViewById(R.id.fl_fragment_base_content);
        mFlContext.addView(mBinding.getRoot());

        if (registerEvent()) {
            // The guard prevents a second registration, which EventBus rejects with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void initData() {

    }

    protected boolean registerEvent(){
        return false;
    }

    protected abstract int getContentLayout();

    public void showWaitDialog() {
        WaitDialog.show(requireActivity(), "");
    }

    public void dismissWaitDialog() {
        // Returns quietly when the fragment is detached, so a late callback cannot fail here.
        if (getActivity() == null) {
            return;
        }
        WaitDialog.dismiss(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
