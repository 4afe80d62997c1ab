// Stand-in for MPAndroidChart's XAxis: keeps its position.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /**
     * Only two of MPAndroidChart's five positions exist here.
     */
    public enum XAxisPosition { TOP, BOTTOM }
}
