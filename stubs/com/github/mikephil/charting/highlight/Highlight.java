// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the highlighted point's data set.
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final int mDataSetIndex;

    public Highlight(int dataSetIndex) {
        mDataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
