// Stand-in for MPAndroidChart's BarEntry (v2): one bar, its value and its x index.
package com.github.mikephil.charting.data;

public class BarEntry {
    public final float val;
    public final int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }
}
