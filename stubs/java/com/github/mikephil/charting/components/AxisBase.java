// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase: an axis' range, label spacing, lines and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private int labelCount = 6;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private boolean centerAxisLabels;
    private IAxisValueFormatter valueFormatter;
    private Float axisMinimum;
    private Float axisMaximum;
    private float spaceMin;
    private float spaceMax;

    public void setDrawLabels(boolean enabled) { this.drawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return drawLabels; }

    public void setDrawGridLines(boolean enabled) { this.drawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setDrawAxisLine(boolean enabled) { this.drawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return drawAxisLine; }

    public void setLabelCount(int count) { this.labelCount = Math.max(2, count); }

    public int getLabelCount() { return labelCount; }

    /** Smallest step between two labels; setting it turns it on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) { this.granularityEnabled = enabled; }

    /** The granularity if it is on, else 0. */
    public float getGranularityStep() { return granularityEnabled ? granularity : 0f; }

    /** Labels in the middle between two steps instead of on them. */
    public void setCenterAxisLabels(boolean enabled) { this.centerAxisLabels = enabled; }

    public boolean isCenterAxisLabelsEnabled() { return centerAxisLabels; }

    public void setValueFormatter(IAxisValueFormatter formatter) { this.valueFormatter = formatter; }

    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }

    public void setAxisMinimum(float min) { this.axisMinimum = min; }

    public void setAxisMaximum(float max) { this.axisMaximum = max; }

    /** The fixed minimum, or null when the data decides it. */
    public Float getAxisMinimum() { return axisMinimum; }

    /** The fixed maximum, or null when the data decides it. */
    public Float getAxisMaximum() { return axisMaximum; }

    /** Extra room before the first value, in axis units. */
    public void setSpaceMin(float space) { this.spaceMin = space; }

    public float getSpaceMin() { return spaceMin; }

    /** Extra room after the last value, in axis units. */
    public void setSpaceMax(float space) { this.spaceMax = space; }

    public float getSpaceMax() { return spaceMax; }
}
