/*
 * Subclasses supply a layout through getLayoutRes and fill it in by overriding initView, reading
 * and writing views through mBinding.
 */
package com.dorrelin.ajapp.Base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * 数据绑定弹窗基类。布局在 onCreate（首次 show）时加载并调用 initView，
 * 子类构造函数中 super() 之后设置的字段在 initView 中可用。
 */
public abstract class BaseDialog<B extends ViewDataBinding> extends Dialog {
    /**
     * Null until the dialog is first shown, because onCreate is where it gets inflated.
     */
    protected B mBinding;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws AndroidRuntimeException if a feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent and not attached; setContentView attaches it on the next line.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutRes(), null, false);
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Replaces the default window frame, so only the layout's own background and shape
            // show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        initView();
    }

    protected abstract int getLayoutRes();

    protected void initView() {
    }
}
