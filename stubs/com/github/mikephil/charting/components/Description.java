// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the chart's description label, which the app turns off.
package com.github.mikephil.charting.components;

public class Description {

    // The stand-in has no description text to draw, so switching it on or off changes nothing.
    public void setEnabled(boolean enabled) {
    }
}
