/*
 * Signature pad. Touch events build a smoothed Path that onDraw paints over an offscreen bitmap,
 * and ACTION_UP bakes each finished stroke into that bitmap. The bitmap is created in
 * onSizeChanged, so before layout getBitMap returns null and strokes are not kept. isTouched turns
 * true after any move or lift and is reset by clear.
 */
package com.dorrelin.ajapp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

/**
 * 手写签名板：手指绘制笔迹，内容保存在与 View 同尺寸的缓存图中
 */
public class SignTextView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * Offscreen copy of every finished stroke over the background; it stays null until the first
     * non-zero size or setCacheBitmap.
     */
    private Bitmap mCacheBitmap;
    private Canvas mCacheCanvas;
    private int mBackColor = Color.WHITE;
    private boolean isTouched = false;
    private float mLastX, mLastY;

    public SignTextView(Context context) {
        this(context, null);
    }

    public SignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp wide: on a screen with density 2.0 that is 3 * 2 = 6 px.
        mPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = mCacheBitmap;
        mCacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas(mCacheBitmap);
        mCacheCanvas.drawColor(mBackColor);
        // Copies the old strokes into the new bitmap from the top-left corner. Growing the view
        // keeps all of them, while shrinking crops the right and bottom.
        if (old != null) {
            mCacheCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCacheBitmap != null) {
            canvas.drawBitmap(mCacheBitmap, 0, 0, null);
        }
        // The stroke still being drawn is painted over the cached ones, so it is visible before
        // ACTION_UP bakes it in.
        canvas.drawPath(mPath, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves toward the midpoint of the last and current points, using the last point
                // as the control point. From (0,0) to (10,20) the curve ends at (5,10), which
                // rounds off the corners between touch samples.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                isTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                isTouched = true;
                // With no bitmap yet, the stroke is only reset and not kept.
                if (mCacheCanvas != null) {
                    mCacheCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the whole gesture, so the MOVE and UP events keep arriving here.
        return true;
    }

    /**
     * 清空签名
     */
    public void clear() {
        mPath.reset();
        if (mCacheCanvas != null) {
            // SRC overwrites pixels instead of blending, so strokes are wiped even when the
            // background colour is partly transparent.
            mCacheCanvas.drawColor(mBackColor, PorterDuff.Mode.SRC);
        }
        isTouched = false;
        invalidate();
    }

    /**
     * 是否已签名
     */
    public boolean getTouched() {
        return isTouched;
    }

    public void setTouched(boolean touched) {
        isTouched = touched;
    }

    public void setBackColor(@ColorInt int backColor) {
        mBackColor = backColor;
        // Repainting with SRC also erases any signature already drawn.
        if (mCacheCanvas != null) {
            mCacheCanvas.drawColor(mBackColor, PorterDuff.Mode.SRC);
        }
        invalidate();
    }

    public void setPenColor(@ColorInt int penColor) {
        mPaint.setColor(penColor);
    }

    /**
     * 签名内容（View 尚未布局时为 null）
     */
    public Bitmap getBitMap() {
        return mCacheBitmap;
    }

    /**
     * 以给定图片作为签名内容显示
     */
    public void setCacheBitmap(Bitmap bitmap) {
        // Draws on a mutable ARGB_8888 copy, so later strokes do not change the caller's bitmap.
        // The argument must not be null, because copy is called on it.
        mCacheBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mCacheCanvas = new Canvas(mCacheBitmap);
        invalidate();
    }
}
