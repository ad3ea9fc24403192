package com.dorrelin.ajapp.Base.activity;

import com.dorrelin.ajapp.Base.fragment.BaseAJRvFragment;
import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.databinding.ActivityBaseAjRvBinding;

public abstract class BaseAJRvActivity<T> extends BaseAJActivity<ActivityBaseAjRvBinding> {

    @Override
    public void initView() {
        super.initView();
        // The list fragment is added into fl_content after super.initView has attached the
        // binding, in place of any fragment restored there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, getRvFragment()).commit();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_aj_rv;
    }

    protected abstract BaseAJRvFragment<T> getRvFragment();
}
