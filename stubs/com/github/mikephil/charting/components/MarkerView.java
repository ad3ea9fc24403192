// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a layout shown over the highlighted point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
        measureAndLayout();
    }

    // The chart keeps the marker inside its own bounds.
    public void setChartView(LineChart chart) {
    }

    public void refreshContent(Entry e, Highlight highlight) {
        measureAndLayout();
    }

    /**
     * This always returns (0, 0) here, while the library's marker returns an offset that setOffset
     * can change.
     */
    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    private void measureAndLayout() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
