/*
 * Draws a downward arrow that fills its bounds using the paint inherited as mPaint. The outline is
 * cached in mPath and rebuilt only when the bounds' width or height differs from the last draw.
 */
package com.dorrelin.ajapp.widget.classicFoot.classics;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import com.scwang.smart.drawable.PaintDrawable;

public class ArrowDrawable extends PaintDrawable {

    //region private variables

    private int mWidth = 0;
    private int mHeight = 0;
    private final Path mPath = new Path();

    //endregion

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        // Rebuild the arrow path only when the size changes
        if (mWidth != width || mHeight != height) {
            final int strokeWidth = 30;
            mWidth = width;
            mHeight = height;
            Path path = mPath;
            // The shaft width scales with the drawable width using integer division, e.g. width 45
            // gives 30 * 45 / 225 = 6.
            final int lineWidth = strokeWidth * width / 225;
            // 0.70710677 is 1/√2, so r is the per-axis offset of a 45° edge of thickness lineWidth
            // and r2 equals lineWidth·√2.
            float r = lineWidth * 0.70710677f;
            float r2 = lineWidth / 0.70710677f;

            path.reset();
            // The outline starts at the bottom-centre tip, runs up the left wing to the top of the
            // shaft, and comes back down the right side.
            path.moveTo(width / 2f, height);
            path.lineTo(0, height / 2f);
            path.lineTo(r, height / 2f - r);
            path.lineTo(width / 2f - lineWidth / 2f, height - r2 - lineWidth / 2f);
            path.lineTo(width / 2f - lineWidth / 2f, 0);
            path.lineTo(width / 2f + lineWidth / 2f, 0);
            path.lineTo(width / 2f + lineWidth / 2f, height - r2 - lineWidth / 2f);
            path.lineTo(width - r, height / 2f - r);
            path.lineTo(width, height / 2f);
            path.close();
        }
        canvas.drawPath(mPath, mPaint);
    }

}
