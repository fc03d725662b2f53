// Stand-in for DecoView's com.hookedonplay.decoviewlib.events.DecoEvent: "move series <index> to <position>",
// after an optional delay, over an optional duration, optionally changing its colour.
package com.hookedonplay.decoviewlib.events;

public class DecoEvent {
    private final float endPosition;
    private final int index;
    private final long delay;
    private final long duration;
    private final Integer color;

    private DecoEvent(Builder b) {
        endPosition = b.endPosition;
        index = b.index;
        delay = b.delay;
        duration = b.duration;
        color = b.color;
    }

    public float getEndPosition() { return endPosition; }

    public int getIndex() { return index; }

    public long getDelay() { return delay; }

    public long getDuration() { return duration; }

    /** The new colour, or null to keep the series' colour. */
    public Integer getColor() { return color; }

    public static class Builder {
        private final float endPosition;
        private int index;
        private long delay;
        private long duration;
        private Integer color;

        public Builder(float endPosition) {
            this.endPosition = endPosition;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public Builder setDelay(long delayMillis) {
            this.delay = delayMillis;
            return this;
        }

        /** 0 (the default) moves the series at once. */
        public Builder setDuration(long durationMillis) {
            this.duration = durationMillis;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public DecoEvent build() {
            return new DecoEvent(this);
        }
    }
}
