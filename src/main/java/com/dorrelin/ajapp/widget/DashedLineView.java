/*
 * Draws one straight line through the middle of the view, horizontal or vertical, solid or dashed.
 * Color, thickness, dash sizes, orientation and dash mode come from XML attributes at inflation,
 * and initPaint then builds the single paint and path that every draw reuses. The setters change
 * orientation or dash mode later and ask for a redraw.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorrelin.ajapp.R;

public class DashedLineView extends View {
    private Paint mPaint;
    private int mLineColor;
    private float mLineThickness;
    private float mDashLength;
    private float mDashGap;
    private boolean mIsDashed;
    private int mOrientation; // 0 for horizontal, 1 for vertical
    private Path mPath;

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaint();
    }

    /**
     * getDimension returns pixels, so the fallbacks 2, 10 and 5 are raw pixels rather than dp. The
     * TypedArray is recycled only after all values are read.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DashedLineView);
        mLineColor = typedArray.getColor(R.styleable.DashedLineView_lineColor, Color.BLACK);
        mLineThickness = typedArray.getDimension(R.styleable.DashedLineView_lineThickness, 2f);
        mDashLength = typedArray.getDimension(R.styleable.DashedLineView_dashLength, 10f);
        mDashGap = typedArray.getDimension(R.styleable.DashedLineView_dashGap, 5f);
        // Any value other than 0 is drawn as vertical.
        mOrientation = typedArray.getInt(R.styleable.DashedLineView_orientation, 0);
        mIsDashed = typedArray.getBoolean(R.styleable.DashedLineView_isDashed, true);
        typedArray.recycle();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(mLineThickness);
        if (mIsDashed) {
            // Intervals alternate on and off: with the defaults, 10 px of line then 5 px of gap,
            // repeating every 15 px from phase 0.
            mPaint.setPathEffect(new DashPathEffect(new float[]{mDashLength, mDashGap}, 0));
        }
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Drop the line of the previous draw
        mPath.reset();
        if (mOrientation == 0) {
            // Draw horizontal line
            float y = getHeight() / 2f;
            mPath.moveTo(0, y);
            mPath.lineTo(getWidth(), y);
        } else {
            // Draw vertical line
            float x = getWidth() / 2f;
            mPath.moveTo(x, 0);
            mPath.lineTo(x, getHeight());
        }
        canvas.drawPath(mPath, mPaint);
    }

    // Set line orientation dynamically
    public void setOrientation(int orientation) {
        // 0 selects horizontal; any other value draws vertical, as onDraw tests only for 0.
        mOrientation = orientation;
        invalidate(); // Redraw view
    }

    // Set whether the line is dashed or solid dynamically
    public void setDashed(boolean isDashed) {
        mIsDashed = isDashed;
        if (mIsDashed) {
            // The effect is rebuilt from the stored dash length and gap, so switching back to
            // dashed restores the XML pattern.
            mPaint.setPathEffect(new DashPathEffect(new float[]{mDashLength, mDashGap}, 0));
        } else {
            mPaint.setPathEffect(null);
        }
        invalidate(); // Redraw view
    }
}
