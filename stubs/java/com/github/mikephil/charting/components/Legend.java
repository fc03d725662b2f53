// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend: one colour box and label per data set, above or below the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { TOP, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, RIGHT }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private boolean wordWrap;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) { this.verticalAlignment = alignment; }

    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { this.horizontalAlignment = alignment; }

    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }

    /** Lets the entries break onto more lines when they do not fit in one. */
    public void setWordWrapEnabled(boolean enabled) { this.wordWrap = enabled; }

    public boolean isWordWrapEnabled() { return wordWrap; }
}
