// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {

    public enum Mode { HORIZONTAL_BEZIER }

    private final List<Entry> mEntries;
    private final String mLabel;
    private int mColor = 0xFF8CEAFF;
    /**
     * The default width is 1 here, against 2.5 in the library, whose setter also clamps widths to
     * between 0 and 10.
     */
    private float mLineWidth = 1f;
    /**
     * The default radius is 4 here, against 8 in the library, whose setter also ignores radii
     * below 1.
     */
    private float mCircleRadius = 4f;
    private boolean mDrawCircles = true;
    private boolean mDrawValues = true;
    private int mValueTextColor = 0xFF000000;
    private float mValueTextSize = 17f;
    private int mHighLightColor = 0xFFFFBB73;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getEntryCount() {
        return mEntries.size();
    }

    public Entry getEntryForIndex(int index) {
        return mEntries.get(index);
    }

    public int getEntryIndex(Entry e) {
        return mEntries.indexOf(e);
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    // Circles are drawn filled, lines as horizontal bezier curves, all against the left axis and
    // without an area fill, so these settings change nothing here.
    public void setDrawCircleHole(boolean enabled) {
    }

    public void setMode(Mode mode) {
    }

    public void setCubicIntensity(float intensity) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setFillColor(int color) {
    }

    public void setFillAlpha(int alpha) {
    }
}
