// Stand-in for MPAndroidChart's BarDataSet (v2): the bars of one series and their colours.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    public final List<BarEntry> entries;
    public final String label;
    public int color;
    public int valueTextColor;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }
}
