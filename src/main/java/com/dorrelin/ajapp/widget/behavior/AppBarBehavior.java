/*
 * Caps how far an AppBarLayout can collapse inside a CoordinatorLayout so it stops once the
 * tallest content view and an optional flow view fill the remaining parent height. Each layout
 * pass recomputes the limit in maxScrollH before the standard layout runs, and
 * setTopAndBottomOffset clamps offsets against it. Flow and content views come from the
 * constructor or are found by id on the first layout that lacks them, then kept across passes. The
 * scroll-start, touch and measure overrides only delegate to the superclass.
 */
package com.dorrelin.ajapp.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.GlobalUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarBehavior extends AppBarLayout.Behavior {
    private View mFlowView;
    private List<View> mContentViews;
    private int maxScrollH = 0;
    private int recyclerViewH = 0;

    public AppBarBehavior() {
        mContentViews = new ArrayList<>();
    }

    public AppBarBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContentViews = new ArrayList<>();
    }

    /**
     * Views passed here skip the id lookup in calculateMaxScrollH as long as the flow view is
     * non-null and the list is non-empty.
     */
    public AppBarBehavior(View mFlowView, List<View> mContentViews) {
        this.mContentViews = new ArrayList<>();
        this.mFlowView = mFlowView;
        this.mContentViews = mContentViews;
    }

    @Override
    public boolean setTopAndBottomOffset(int offset) {
        // Never scroll the app bar further than maxScrollH
        if (maxScrollH <= Math.abs(offset))
            offset = -maxScrollH;
        // The test uses the absolute value, so an offset of -250 with maxScrollH 200 becomes -200,
        // and any offset whose magnitude reaches the limit, whatever its sign, becomes
        // -maxScrollH.
        return super.setTopAndBottomOffset(offset);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, int layoutDirection) {
        // The limit is computed from the parent's current measured height before the standard
        // layout runs.
        calculateMaxScrollH(parent, child);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    private void calculateMaxScrollH(CoordinatorLayout parent, AppBarLayout child) {
        if (mFlowView==null) {
            mFlowView = child.findViewById(R.id.default_view_behavior_flow);
        }
        // The search repeats on every layout while no view with the content id has been found.
        if (mContentViews.isEmpty()) {
            List<View> views = GlobalUtil.getAllViews(parent);
            for (View view : views) {
                if (view.getId() == R.id.default_view_behavior_content) {
                    mContentViews.add(view);
                }
            }
        }
        int topPadding = parent.getPaddingTop();
        int bottomPadding = parent.getPaddingBottom();
        int parentH = parent.getMeasuredHeight() - (topPadding + bottomPadding);
        int headerH = child.getTotalScrollRange();
        View maxContentView = getMaxHeightContentView();
        if (maxContentView != null) {
            // With no content views, recyclerViewH keeps its last value, initially 0.
            recyclerViewH = getViewFinalHeight(maxContentView);
        }
        int flowH = 0;
        if (mFlowView != null) {
            flowH = getViewFinalHeight(mFlowView);
        }
        // Example: parent 1000 after padding, header range 400, tallest content 700, flow 100
        // leaves 200 of slack, so the header may collapse 400 - 200 = 200.
        maxScrollH = headerH - (parentH - recyclerViewH - flowH);
        // A negative result means the content fits without collapsing, so collapsing is disabled.
        if (maxScrollH < 0) maxScrollH = 0;
    }

    private int getViewFinalHeight(View view) {
        // Each view's layout params must be MarginLayoutParams, or the cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int layoutParamsH = layoutParams.topMargin + layoutParams.bottomMargin;
        int measuredH = view.getMeasuredHeight();
        return layoutParamsH + measuredH;
    }

    private View getMaxHeightContentView() {
        if (mContentViews.isEmpty()) {
            return null;
        }

        View maxContentView = mContentViews.get(0);
        int mch = getViewFinalHeight(maxContentView);
        for (View view : mContentViews) {
            int vh = getViewFinalHeight(view);
            // The strict comparison keeps the earliest view when heights tie.
            if (vh > mch) {
                maxContentView = view;
                mch = vh;
            }
        }
        return maxContentView;
    }
}
