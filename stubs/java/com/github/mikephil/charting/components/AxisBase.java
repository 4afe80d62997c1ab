// Stand-in for MPAndroidChart's AxisBase: the axis colour setters the app calls; nothing is drawn.
package com.github.mikephil.charting.components;

public class AxisBase {

    /**
     * These colours are dropped, unlike MPAndroidChart, which keeps them.
     */
    public void setTextColor(int color) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setGridColor(int color) {
    }
}
