// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): what the x and y axes share.
package com.github.mikephil.charting.components;

public abstract class AxisBase {

    private float mTextSize = 10f;
    private int mTextColor = 0xFF000000;
    private boolean mDrawGridLines = true;

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }
}
