// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a point in pixels.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public final float x;
    public final float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
