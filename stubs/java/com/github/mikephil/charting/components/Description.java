// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description: a text drawn on the chart (bottom right, or at a given position).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";
    private float[] position;

    public void setText(String text) { this.text = text != null ? text : ""; }

    public String getText() { return text; }

    /** Where the text ends (right-aligned), in pixels from the chart's top left. */
    public void setPosition(float x, float y) { this.position = new float[]{x, y}; }

    /** The position set, or null for the bottom right corner. */
    public float[] getPosition() { return position; }
}
