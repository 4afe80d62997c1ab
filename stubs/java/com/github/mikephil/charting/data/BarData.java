// Stand-in for MPAndroidChart's BarData (v2): the x labels and the data sets of a bar chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData {
    public final List<String> xVals;
    public final List<BarDataSet> dataSets;

    public BarData(List<String> xVals, List<BarDataSet> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }
}
