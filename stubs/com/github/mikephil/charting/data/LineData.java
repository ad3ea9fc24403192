// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the data sets a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets;

    public LineData(LineDataSet... dataSets) {
        // This stub only wraps the array, while the library also computes the entries' min and
        // max.
        mDataSets = Arrays.asList(dataSets);
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void setValueTextColor(int color) {
        for (LineDataSet set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTextSize(float size) {
        for (LineDataSet set : mDataSets) {
            set.setValueTextSize(size);
        }
    }
}
