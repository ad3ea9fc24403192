/*
 * Linear layout manager whose measured height ignores the height spec and instead follows the
 * children already laid out. The height is the sum of at most maxCount children, each with its top
 * and bottom margins, plus padding, capped at 170dp. Width passes through unchanged.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class MaxCountLayoutManager extends LinearLayoutManager {
    /**
     * Upper bound on how many children count toward the height; zero or less makes the height 0.
     */
    private int maxCount = 5;

    public MaxCountLayoutManager(Context context) {
        super(context);
    }

    public MaxCountLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MaxCountLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        super.setMeasuredDimension(widthSize, getMaxHeight());
    }


    private int getMaxHeight() {
        // With no attached children yet, the list measures to zero height.
        if (getChildCount() == 0 || maxCount <= 0) {
            return 0;
        }

        int totalHeight = 0;
        int i = 0;
        int middle = maxCount;
        while (i < getChildCount() && (i + 1) <= middle) {
            View childAt = getChildAt(i);
            // getHeight is the size from the child's last layout pass, not a fresh measurement.
            int itemViewHeight = childAt.getHeight();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            totalHeight += itemViewHeight + (layoutParams.topMargin + layoutParams.bottomMargin);
            i++;
        }

        // Example: with maxCount 5 and eight 40px children, no margins or padding, only five are
        // summed for 200px, which is then compared with 170dp in pixels.
        if (totalHeight + getPaddingBottom() + getPaddingTop() > ConvertUtils.dp2px(170)) {
            return ConvertUtils.dp2px(170);
        }

        return totalHeight + getPaddingBottom() + getPaddingTop();
    }
}
