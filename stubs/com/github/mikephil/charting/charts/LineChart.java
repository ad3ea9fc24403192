// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a line chart view that draws the LineData it is given.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class LineChart extends View {

    /**
     * The description is kept only for its getter and is never drawn; the library draws its
     * description text in the bottom-right corner when it is enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mHighlightPerDrag = true;
    private MarkerView mMarker;
    private Entry mHighlightEntry;
    private int mHighlightSet;
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    // The stand-in has no dragging, scaling, borders or grid background: these keep them off.
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setData(LineData data) {
        mData = data;
        mHighlightEntry = null;
        invalidate();
    }

    public LineData getLineData() {
        return mData;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    private void animatePhase(int duration, boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addUpdateListener(a -> {
            if (x) {
                mPhaseX = (float) a.getAnimatedValue();
            } else {
                mPhaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return false;
        }
        int action = event.getActionMasked();
        // The stub highlights on touch-down and keeps the highlight until setData; in the library
        // a tap selects an entry and a second tap on the same entry clears it.
        if (action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && mHighlightPerDrag)) {
            highlightNearest(event.getX());
            invalidate();
        }
        return true;
    }

    private void highlightNearest(float touchX) {
        // Picks the entry horizontally nearest the touch over all sets and ignores y; the library
        // also weighs the vertical distance to choose among sets at that x.
        float best = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float distance = Math.abs(xPx(set.getEntryForIndex(i).getX()) - touchX);
                if (distance < best) {
                    best = distance;
                    mHighlightEntry = set.getEntryForIndex(i);
                    mHighlightSet = s;
                }
            }
        }
        if (mMarker != null) {
            mMarker.refreshContent(mHighlightEntry, new Highlight(mHighlightSet));
        }
    }

    private boolean hasEntries() {
        if (mData == null) {
            return false;
        }
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            if (mData.getDataSetByIndex(s).getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        if (!hasEntries()) {
            mPaint.setColor(0xFFF7BD33);
            mPaint.setTextSize(12f * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            mPaint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        computeRanges();
        float legendHeight = mLegend.draw(canvas, mData, getWidth(), getHeight(), density);
        float pad = 8f * density;
        mPaint.setTextSize(mXAxis.getTextSize() * density);
        float xLabelHeight = mPaint.getFontSpacing() + 4f * density;
        mPaint.setTextSize(mAxisLeft.getTextSize() * density);
        float yStep = yStep();
        float leftWidth = mAxisLeft.isEnabled() ? maxYLabelWidth(yStep) + 4f * density : 0;
        mPaint.setTextSize(mAxisRight.getTextSize() * density);
        float rightWidth = mAxisRight.isEnabled() ? maxYLabelWidth(yStep) + 4f * density : 0;
        mContent.set(pad + leftWidth, pad, getWidth() - pad - rightWidth,
                getHeight() - legendHeight - xLabelHeight - pad);
        drawYAxis(canvas, mAxisLeft, yStep, density, true);
        drawYAxis(canvas, mAxisRight, yStep, density, false);
        drawXAxis(canvas, density);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            drawDataSet(canvas, mData.getDataSetByIndex(s), density);
        }
        drawHighlight(canvas, density);
    }

    private void computeRanges() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                mYMin = Math.min(mYMin, e.getY());
                mYMax = Math.max(mYMax, e.getY());
            }
        }
        // The y axis starts at zero for positive data and leaves 10% room above the highest point.
        mYMin = Math.min(0f, mYMin);
        // The library does not force zero into the range: by default it pads below the data
        // minimum by 10% of the range, as it pads the top.
        mYMax = mYMax > mYMin ? mYMax + (mYMax - mYMin) * 0.1f : mYMin + 1f;
    }

    private float yStep() {
        float raw = (mYMax - mYMin) / 5f;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float normalized = raw / magnitude;
        float step = (normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10) * magnitude;
        return mAxisLeft.isGranularityEnabled() ? Math.max(step, 1f) : step;
    }

    private float maxYLabelWidth(float step) {
        float width = 0;
        for (float v = (float) Math.ceil(mYMin / step) * step; v <= mYMax; v += step) {
            width = Math.max(width, mPaint.measureText(format(v)));
        }
        return width;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float step, float density, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mPaint.setTextSize(axis.getTextSize() * density);
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left ? mContent.left - 4f * density : mContent.right + 4f * density;
        for (float v = (float) Math.ceil(mYMin / step) * step; v <= mYMax; v += step) {
            float y = yPx(v, 1f);
            if (axis.isDrawGridLinesEnabled()) {
                // Grid lines here are always light grey and one dp wide, whatever the axis asks;
                // the library takes their colour and width from the axis.
                mPaint.setColor(0xFFDDDDDD);
                mPaint.setStrokeWidth(density);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(format(v), labelX, y + mPaint.getTextSize() / 3f, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawXAxis(Canvas canvas, float density) {
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(0xFF888888);
            mPaint.setStrokeWidth(density);
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        }
        float granularity = Math.max(mXAxis.getGranularity(), Float.MIN_NORMAL);
        float step = granularity;
        if (mXAxis.getLabelCount() > 1 && (mXMax - mXMin) / step + 1 > mXAxis.getLabelCount()) {
            step = (float) Math.ceil((mXMax - mXMin) / (mXAxis.getLabelCount() - 1) / granularity) * granularity;
        }
        mPaint.setTextSize(mXAxis.getTextSize() * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float v = mXMin; v <= mXMax; v += step) {
            float x = xPx(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(0xFFDDDDDD);
                mPaint.setStrokeWidth(density);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            String label = mXAxis.getValueFormatter() != null
                    ? mXAxis.getValueFormatter().getFormattedValue(v) : format(v);
            mPaint.setColor(mXAxis.getTextColor());
            // Labels always sit below the plot; the library puts the x axis at the top unless its
            // position is set.
            canvas.drawText(label, x, mContent.bottom + 2f * density - mPaint.ascent(), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, float density) {
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        if (count == 0) {
            return;
        }
        mPath.reset();
        float prevX = 0, prevY = 0;
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPx(e.getX());
            float y = yPx(e.getY(), mPhaseY);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                float midX = (prevX + x) / 2f;
                // Every set is drawn as a smoothed curve, whatever its mode; in the library a
                // LineDataSet is drawn as straight segments unless its mode is set to a cubic one.
                mPath.cubicTo(midX, prevY, midX, y, x, y);
            }
            prevX = x;
            prevY = y;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(mPath, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(set.getValueTextSize() * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPx(e.getX());
            float y = yPx(e.getY(), mPhaseY);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getColor());
                // A solid dot in the line colour; the library by default draws a hole of another
                // colour inside each circle.
                canvas.drawCircle(x, y, set.getCircleRadius() * density, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(format(e.getY()), x, y - set.getCircleRadius() * density - 2f * density, mPaint);
            }
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawHighlight(Canvas canvas, float density) {
        if (mHighlightEntry == null || mHighlightSet >= mData.getDataSetCount()) {
            return;
        }
        float x = xPx(mHighlightEntry.getX());
        float y = yPx(mHighlightEntry.getY(), mPhaseY);
        mPaint.setColor(mData.getDataSetByIndex(mHighlightSet).getHighLightColor());
        mPaint.setStrokeWidth(density);
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        if (mMarker != null) {
            MPPointF offset = mMarker.getOffset();
            float left = Math.max(0, Math.min(x + offset.x, getWidth() - mMarker.getWidth()));
            float top = Math.max(0, Math.min(y + offset.y, getHeight() - mMarker.getHeight()));
            canvas.save();
            canvas.translate(left, top);
            mMarker.draw(canvas);
            canvas.restore();
        }
    }

    private float xPx(float x) {
        if (mXMax <= mXMin) {
            return mContent.centerX();
        }
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float yPx(float y, float phase) {
        return mContent.bottom - (y * phase - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private static String format(float value) {
        return value == Math.rint(value) ? String.valueOf((int) value) : String.format("%.1f", value);
    }
}
