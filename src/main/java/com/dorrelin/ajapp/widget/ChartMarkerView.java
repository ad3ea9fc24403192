/*
 * Shows a popup on a line chart for the highlighted point. The popup text comes from the y value
 * of that point in the chart's first data set. In mode 0 it also shows a date label taken from a
 * list built once in the constructor. getOffset places the popup centred above the touched point.
 */
package com.dorrelin.ajapp.widget;

import android.content.Context;
import android.widget.TextView;

import com.dorrelin.ajapp.R;
import com.dorrelin.ajapp.Util.TimeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ChartMarkerView extends MarkerView {
    LineChart lineChart;
    ArrayList<String> xvalue=new ArrayList<String>();//markerview显示一级标题
    private Integer type=0;

    private TextView tvContent;

    public ChartMarkerView(Context context, int layoutResource,LineChart lineChart, int type) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.lineChart = lineChart;
        this.type=type;
        // Labels are made once from the date at construction and don't change later, even if the
        // chart stays open past that day.
        List<String> data = Arrays.asList(TimeUtils.generateDateArray(new Date(),7));
        xvalue.addAll(data);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LineDataSet iLineDataSet = (LineDataSet)lineChart.getLineData().getDataSetByIndex(0);
        int dataSetIndex = highlight.getDataSetIndex();
        // The entry's index in data set 0 selects the date label, so it must be less than the
        // number of labels in xvalue or get(j) throws.
        int j = iLineDataSet.getEntryIndex(e);
        Entry entryForIndex = iLineDataSet.getEntryForIndex(j);
        if(this.type==0) {
            // The y value is cut to an int, not rounded, so 3.9 shows as 3.
            tvContent.setText("时间：" + xvalue.get(j) + "\n" + "发生次数：" + (int) (entryForIndex.getY()) + "次");
        }else{
            tvContent.setText("出现次数：" + (int) (entryForIndex.getY()) + "次");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the popup left by half its width and up by its full height; a 200 by 80 popup
        // gets offset (-100, -80), which puts its bottom centre on the point.
        return new MPPointF(-(getWidth() >> 1), -getHeight());
    }
}
