// Stand-in for the RecyclerItemDecoration library (app.dinus.com.itemdecoration, not served here): even gaps between the cells of a grid.
package app.dinus.com.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridOffsetsItemDecoration extends RecyclerView.ItemDecoration {

    public static final int GRID_OFFSETS_VERTICAL = GridLayoutManager.VERTICAL;

    private final int mOrientation;
    private int mVerticalItemOffsets;
    private int mHorizontalItemOffsets;

    public GridOffsetsItemDecoration(int orientation) {
        mOrientation = orientation;
    }

    public void setVerticalItemOffsets(int offsets) {
        mVerticalItemOffsets = offsets;
    }

    public void setHorizontalItemOffsets(int offsets) {
        mHorizontalItemOffsets = offsets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int span = position % spanCount;
        boolean firstLine = position < spanCount;
        if (mOrientation == GRID_OFFSETS_VERTICAL) {
            // Columns share the gap so that every cell keeps the same width.
            outRect.left = span * mHorizontalItemOffsets / spanCount;
            outRect.right = mHorizontalItemOffsets - (span + 1) * mHorizontalItemOffsets / spanCount;
            outRect.top = firstLine ? 0 : mVerticalItemOffsets;
        } else {
            outRect.top = span * mVerticalItemOffsets / spanCount;
            outRect.bottom = mVerticalItemOffsets - (span + 1) * mVerticalItemOffsets / spanCount;
            outRect.left = firstLine ? 0 : mHorizontalItemOffsets;
        }
    }
}
