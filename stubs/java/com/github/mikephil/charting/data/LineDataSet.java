// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet: one line of a LineChart and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { CUBIC_BEZIER }

    private boolean drawFilled;
    private int fillAlpha = 85;
    private float lineWidth = 1f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private int circleColor = Color.rgb(140, 234, 255);
    private float circleRadius = 4f;
    private float[] dash;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /** The line is drawn as a plain polyline whatever the mode. */
    public void setMode(Mode mode) { }

    public void setDrawFilled(boolean filled) { this.drawFilled = filled; }

    public boolean isDrawFilledEnabled() { return drawFilled; }

    public void setFillAlpha(int alpha) { this.fillAlpha = alpha; }

    public int getFillAlpha() { return fillAlpha; }

    public void setLineWidth(float width) { this.lineWidth = width; }

    public float getLineWidth() { return lineWidth; }

    public void setDrawCircles(boolean enabled) { this.drawCircles = enabled; }

    public boolean isDrawCirclesEnabled() { return drawCircles; }

    public void setDrawCircleHole(boolean enabled) { this.drawCircleHole = enabled; }

    public boolean isDrawCircleHoleEnabled() { return drawCircleHole; }

    public void setCircleColor(int color) { this.circleColor = color; }

    public int getCircleColor() { return circleColor; }

    public void setCircleRadius(float radius) { this.circleRadius = radius; }

    public float getCircleRadius() { return circleRadius; }

    /** The line is drawn as a plain polyline, so there is no curve to tune. */
    public void setCubicIntensity(float intensity) { }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dash = new float[]{lineLength, spaceLength, phase};
    }

    /** {line length, space length, phase}, or null for a solid line. */
    public float[] getDash() { return dash; }
}
