/*
 * Round image view that grows on both axes while pressed and returns to normal size when released.
 * The growth factor comes from index 0 of the ScaleImageView styleable, or 1.2 by default.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dorrelin.ajapp.R;

import org.raphets.roundimageview.RoundImageView;

/**
 * 带按下缩放动效的图片View
 */
public final class ScaleImageView extends RoundImageView {

    private float mScaleSize = 1.2f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        // Without that attribute in XML, the 1.2 default stays.
        setScaleSize(a.getFloat(0, mScaleSize));
        a.recycle();
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // Scaling happens around the view's pivot, its centre by default, and leaves the layout
        // size unchanged, so neighbouring views don't move.
        if (pressed) {
            setScaleX(mScaleSize);
            setScaleY(mScaleSize);

        } else {
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }

    public void setScaleSize(float scaleSize) {
        mScaleSize = scaleSize;
    }
}
