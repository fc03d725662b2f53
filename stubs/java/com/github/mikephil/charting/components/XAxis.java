// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis: the horizontal axis (drawn along the bottom).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    /** The axis is always drawn along the bottom. */
    public void setPosition(XAxisPosition position) { }
}
