/*
 * Base fragment that inflates getLayout into mRootView, then runs initView followed by initData,
 * so subclasses set up views before loading data.
 */
package com.dorrelin.ajapp.Base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    public abstract int getLayout();
    public abstract void initView();
    public abstract void initData();

    public BaseFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    public <T extends View> T findActivityViewById(@IdRes int id) {
        // Searches the host activity's layout; requireActivity throws when the fragment is not
        // attached.
        return requireActivity().findViewById(id);
    }
}
