/*
 * Spaces the items of a RecyclerView laid out by a GridLayoutManager. Every item gets left and
 * bottom space, first-row items also get top space, and last-column items also get right space.
 * The outer edges and the gaps between columns and between rows therefore all equal mSpace,
 * assuming each item spans one column. The draw hooks do nothing.
 */
package com.dorrelin.ajapp.Util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局边距
 */
public final class GridSpaceDecoration extends RecyclerView.ItemDecoration {


    private final int mSpace;

    public GridSpaceDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The layout manager must be a GridLayoutManager, or this cast throws ClassCastException.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();// 多少列
        // With spanCount 3, positions 2, 5, 8 get right space, and positions 0 to 2 get top space.
        if ((position + 1) % spanCount == 0) {// 最后一列加右边距
            outRect.right = mSpace;
        }
        if (position < spanCount) {// 第一行加上边距
            outRect.top = mSpace;
        }
        outRect.bottom = mSpace;
        outRect.left = mSpace;
    }
}
