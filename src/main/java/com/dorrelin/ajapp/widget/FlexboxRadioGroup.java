/*
 * A FlexboxLayout that acts as a radio group: checking one RadioButton child unchecks the one
 * checked before, and the checked button's text uses a configurable color. On attach it hooks one
 * shared listener onto each child; a child becoming checked calls check, which unchecks the
 * previous id, checks the new one and notifies the group listener. mCheckedId holds the current
 * id, with -1 meaning none, and mProtectFromCheckedChange stops the nested check call that
 * setChecked sets off from doing the work twice. setEnabled and clearCheck keep child states and
 * colors in step.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.google.android.flexbox.FlexboxLayout;

public class FlexboxRadioGroup extends FlexboxLayout {
    private int mCheckedId = -1;
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private int mCheckedTextColor = 0;

    public FlexboxRadioGroup(Context context) {
        // No attributes are given here, so the checked text colour takes its default.
        super(context);
        initAttributes(context, null);
    }

    public FlexboxRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public FlexboxRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlexboxRadioGroup);
        // This is the text color for a checked button; it defaults to the text_color_333 resource,
        // the same color that unchecked buttons get.
        mCheckedTextColor = typedArray.getColor(R.styleable.FlexboxRadioGroup_checkedTextColor, GlobalUtil.getResColor(R.color.text_color_333));
        typedArray.recycle();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Fires on every checked-state change of a hooked child, from taps and from setChecked in
     * check or clearCheck; unchecked buttons fall back to the 333 color, and only a newly checked
     * one calls check.
     */
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener =
            (buttonView, isChecked) -> {
                buttonView.setTextColor(isChecked ? mCheckedTextColor : GlobalUtil.getResColor(R.color.text_color_333));
                if (isChecked) {
                    check(buttonView.getId());
                }
            };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only direct RadioButton children present at attach time get the listener. If several are
        // checked, the last in child order becomes mCheckedId, and no group notification is sent
        // here.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(mChildOnCheckedChangeListener);
                if (((RadioButton) child).isChecked()) {
                    mCheckedId = child.getId();
                    if (isEnabled()) {
                        ((RadioButton) child).setTextColor(mCheckedTextColor);
                    }
                }
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FlexboxRadioGroup group, int checkedId);
    }

    /**
     * Calling with the current id does nothing. With A checked, check(B) from code unchecks A,
     * sets the guard, and B.setChecked(true) fires the child listener, which calls check(B) again;
     * that nested call still sees A, unchecks A again and returns at the guard. The outer call
     * then records B and notifies once. When a tap checks B, setChecked(true) finds B already
     * checked and fires nothing.
     */
    public void check(int id) {
        if (mCheckedId != id) {
            if (mCheckedId != -1) {
                RadioButton prevCheckedButton = findViewById(mCheckedId);
                if (prevCheckedButton != null) {
                    prevCheckedButton.setChecked(false);
                }
            }

            if (mProtectFromCheckedChange) {
                return;
            }
            mProtectFromCheckedChange = true;

            // An id with no matching child still becomes mCheckedId and is reported to the
            // listener.
            RadioButton checkedButton = findViewById(id);
            if (checkedButton != null) {
                checkedButton.setChecked(true);
            }
            mProtectFromCheckedChange = false;
            mCheckedId = id;
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
            }
        }
    }

    public int getCheckedButtonId() {
        return mCheckedId;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                // Enabled and checked uses the checked color, enabled and unchecked the 333 color,
                // and disabled always the 666 color, whatever the checked state.
                int textColor = enabled ? radioButton.isChecked() ?
                        mCheckedTextColor : GlobalUtil.getResColor(R.color.text_color_333) :
                        GlobalUtil.getResColor(R.color.text_color_666);
                radioButton.setTextColor(textColor);
            }
        }
    }

    /**
     * Unchecking the button fires the child listener, which resets its color; the group listener
     * is not told.
     */
    public void clearCheck() {
        if (mCheckedId != -1) {
            RadioButton checkedRadioButton = (RadioButton) findViewById(mCheckedId);
            if (checkedRadioButton != null) {
                checkedRadioButton.setChecked(false);
            }
            mCheckedId = -1;
        }
    }


}
