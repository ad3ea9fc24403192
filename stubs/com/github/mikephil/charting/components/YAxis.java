// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a y axis, labelled outside the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    public enum AxisDependency { LEFT }

    private boolean mEnabled = true;
    private boolean mGranularityEnabled;

    // Labels are always drawn outside the chart.
    public void setPosition(YAxisLabelPosition position) {
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }
}
