// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis: a vertical axis, with room above and below the data and a zero line.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;
    private float spaceBottom = 10f;
    private boolean drawZeroLine;
    private int zeroLineColor = Color.GRAY;
    private float zeroLineWidth = 1f;

    /** Room above the highest value, in percent of the data range. */
    public void setSpaceTop(float percent) { this.spaceTop = percent; }

    public float getSpaceTop() { return spaceTop; }

    /** Room below the lowest value, in percent of the data range. */
    public void setSpaceBottom(float percent) { this.spaceBottom = percent; }

    public float getSpaceBottom() { return spaceBottom; }

    public void setAxisMinValue(float min) { setAxisMinimum(min); }

    public void setDrawZeroLine(boolean enabled) { this.drawZeroLine = enabled; }

    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }

    public void setZeroLineColor(int color) { this.zeroLineColor = color; }

    public int getZeroLineColor() { return zeroLineColor; }

    public void setZeroLineWidth(float width) { this.zeroLineWidth = width; }

    public float getZeroLineWidth() { return zeroLineWidth; }
}
