/*
 * An edit text that shows a clear icon on its right while it has focus and holds text; tapping
 * that icon empties the field and tells an optional listener. The view listens to its own focus
 * and text changes, and both paths call setClearIconVisible, which swaps only the right compound
 * drawable. On focus gain the hint is moved into the view's tag and removed, and on focus loss it
 * is put back from that tag, so a focus loss relies on an earlier gain. It also offers an optional
 * length cap and a horizontal shake animation.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorrelin.ajapp.R;

public class ClearEditText extends AppCompatEditText implements android.view.View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private Context context;
    private boolean hasFocus;
    private OnClearEditTextListener mListener;

    public void setOnClearEditTextListener(OnClearEditTextListener listener) {
        mListener = listener;
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable, so a right drawable already set
        // on the view is reused; otherwise the bundled close icon is loaded.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.ic_close_svg);
        }
        // setCompoundDrawables uses the drawable's own bounds, so these fixed 45 by 45 pixel
        // bounds set the icon's size and the touch height checked in onTouchEvent.
        mClearDrawable.setBounds(0, 0, 45, 45);

        // The icon starts hidden; it appears only once the view has both focus and text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * Each call adds another watcher, so earlier caps stay active. After an edit, text longer than
     * maxLength is cut back, e.g. maxLength 5 with 7 characters keeps the first 5; at exactly
     * maxLength the delete range is empty and nothing changes.
     */
    public void setMaxLength(final int maxLength) {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                int len = text.length();
                if (len >= maxLength) {
                    text.delete(maxLength, text.length());
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClearDrawable != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    int x = (int) event.getX();
                    boolean isInnerWidth;
                    // The x test passes only over the right drawable, because getTotalPaddingRight
                    // adds the drawable width and its padding to the plain right padding. When the
                    // icon is hidden the two bounds are equal and no x can pass.
                    isInnerWidth = (x > getWidth() - getTotalPaddingRight()) &&
                            (x < getWidth() - getPaddingRight());
                    Rect rect = mClearDrawable.getBounds();
                    int height = rect.height();
                    int y = (int) event.getY();
                    // This centres the icon's height in the view: a 100 px tall view with the 45
                    // px icon gives distance 27, so y must lie strictly between 27 and 72.
                    int distance = (getHeight() - height) / 2;
                    boolean isInnerHeight = (y > distance && y < (distance + height));

                    if (isInnerWidth && isInnerHeight) {
                        // Emptying the text runs onTextChanged, which hides the icon while
                        // focused, before the listener is told.
                        this.setText("");
                        if (mListener != null) {
                            mListener.onClickClear();
                        }
                    }
                    break;
            }
        }
        // The event is still passed on, so normal cursor and focus handling run even after a
        // clear.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {

        Drawable right = visible ? mClearDrawable : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast holds because init registers this view as its own focus listener.
        ClearEditText clearEditText = (ClearEditText) v;
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
            // The hint is parked in the tag as a string, empty when there is none, so it is hidden
            // while typing.
            clearEditText.setTag(clearEditText.getHint() != null ? clearEditText.getHint().toString() : "");
            clearEditText.setHint(null);
        } else {
            setClearIconVisible(false);
            // This reads back the tag stored on focus gain; setting another tag on this view in
            // between would replace the saved hint.
            clearEditText.setHint(clearEditText.getTag().toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text changes made without focus, such as setText from code, leave the icon as it is.
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // Five swings over the one-second animation.
        this.startAnimation(shakeAnimation(5));
    }

    public static Animation shakeAnimation(int counts) {
        // The view moves only along x; the CycleInterpolator makes the 0 to 10 px offset swing
        // between -10 and +10 px, counts times within 1000 ms, so counts 5 gives one swing every
        // 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    public interface OnClearEditTextListener {
        void onClickClear();
    }
}
