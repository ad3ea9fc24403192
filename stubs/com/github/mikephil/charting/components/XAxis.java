// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the x axis, labelled below the chart.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    private boolean mDrawAxisLine = true;
    private float mGranularity = 1f;
    private int mLabelCount = 6;
    private ValueFormatter mValueFormatter;

    // Labels are always drawn below the chart, each at its own value.
    public void setPosition(XAxisPosition position) {
    }

    public void setCenterAxisLabels(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
