// Stand-in for DecoView's com.hookedonplay.decoviewlib.charts.SeriesItem: one arc of a DecoView (colour, range,
// line width, inset) and the position it is at now.
package com.hookedonplay.decoviewlib.charts;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class SeriesItem {
    public enum ChartStyle { STYLE_DONUT }

    public interface SeriesItemListener {
        /** While the arc moves: how far the move is (0..1) and the position reached. */
        void onSeriesItemAnimationProgress(float percentComplete, float currentPosition);

        /** The part of the range the arc now shows (0..1). */
        void onSeriesItemDisplayProgress(float percentComplete);
    }

    private int color;
    private final float minValue, maxValue;
    private float position;
    private boolean visible;
    private final PointF inset;
    private final float lineWidth;
    private final boolean capRounded;
    private final boolean spinClockwise;
    private final List<SeriesItemListener> listeners = new ArrayList<>();

    private SeriesItem(Builder b) {
        color = b.color;
        minValue = b.minValue;
        maxValue = b.maxValue;
        position = b.initialValue;
        visible = b.initialVisibility;
        inset = b.inset;
        lineWidth = b.lineWidth;
        capRounded = b.capRounded;
        spinClockwise = b.spinClockwise;
    }

    public void addArcSeriesItemListener(SeriesItemListener listener) { listeners.add(listener); }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public float getMinValue() { return minValue; }

    public float getMaxValue() { return maxValue; }

    public float getPosition() { return position; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public PointF getInset() { return inset; }

    public float getLineWidth() { return lineWidth; }

    public boolean isCapRounded() { return capRounded; }

    public boolean isSpinClockwise() { return spinClockwise; }

    /** Moves the arc to a position (part of a move of percentComplete) and tells the listeners. */
    public void setPosition(float position, float percentComplete) {
        this.position = position;
        float range = maxValue - minValue;
        float shown = range == 0 ? 0f : Math.max(0f, Math.min(1f, (position - minValue) / range));
        for (SeriesItemListener l : new ArrayList<>(listeners)) {
            l.onSeriesItemAnimationProgress(percentComplete, position);
            l.onSeriesItemDisplayProgress(shown);
        }
    }

    public static class Builder {
        private final int color;
        private float minValue = 0f, maxValue = 100f, initialValue = 0f;
        private boolean initialVisibility = true;
        private PointF inset = new PointF(0f, 0f);
        private float lineWidth = 30f;
        private boolean capRounded = true;
        private boolean spinClockwise = true;

        public Builder(int color) {
            this.color = color;
        }

        public Builder setRange(float minValue, float maxValue, float initialValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.initialValue = initialValue;
            return this;
        }

        /** false: the arc is hidden until its first event. */
        public Builder setInitialVisibility(boolean visible) {
            this.initialVisibility = visible;
            return this;
        }

        /** Pixels the arc sits inside the view's ring (negative: outside it). */
        public Builder setInset(PointF inset) {
            this.inset = inset;
            return this;
        }

        /** Arc thickness in pixels. */
        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setCapRounded(boolean rounded) {
            this.capRounded = rounded;
            return this;
        }

        public Builder setSpinClockwise(boolean clockwise) {
            this.spinClockwise = clockwise;
            return this;
        }

        /** Every arc is drawn as a donut ring. */
        public Builder setChartStyle(ChartStyle style) {
            return this;
        }

        public SeriesItem build() {
            return new SeriesItem(this);
        }
    }
}
