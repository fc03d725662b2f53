// Stand-in for DecoView's com.hookedonplay.decoviewlib.DecoView: a view drawing each series as an arc of its range;
// events move a series to their position (animated over the event's duration).
package com.hookedonplay.decoviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {
    private final List<SeriesItem> series = new ArrayList<>();
    /** The move each series is making, or null. */
    private final List<Move> moves = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int totalAngle = 360;
    private int rotateAngle = 0;

    public DecoView(Context context) {
        super(context);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Arcs span totalAngle degrees; a full ring starts at the top, a shorter one leaves its gap at the bottom; both turned by rotateAngle. */
    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    /** Returns the series' index, which events name. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        moves.add(null);
        invalidate();
        return series.size() - 1;
    }

    /** Removes every series, with its moves and pending events. */
    public void deleteAll() {
        handler.removeCallbacksAndMessages(null);
        series.clear();
        moves.clear();
        invalidate();
    }

    public void addEvent(final DecoEvent event) {
        if (event.getDelay() > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    execute(event);
                }
            }, event.getDelay());
        } else {
            execute(event);
        }
    }

    private void execute(DecoEvent event) {
        int index = event.getIndex();
        if (index < 0 || index >= series.size()) return;
        SeriesItem item = series.get(index);
        if (moves.get(index) != null) handler.removeCallbacks(moves.get(index));
        item.setVisible(true);
        if (event.getColor() != null) item.setColor(event.getColor());
        Move move = new Move(index, item.getPosition(), event.getEndPosition(), event.getDuration());
        moves.set(index, move);
        move.run();
    }

    /** Moves a series from one position to another over a duration, one step about every 16 ms. */
    private final class Move implements Runnable {
        private final int index;
        private final float from, to;
        private final long start = SystemClock.uptimeMillis(), duration;

        Move(int index, float from, float to, long duration) {
            this.index = index;
            this.from = from;
            this.to = to;
            this.duration = duration;
        }

        @Override
        public void run() {
            float done = duration <= 0 ? 1f : Math.min(1f, (SystemClock.uptimeMillis() - start) / (float) duration);
            series.get(index).setPosition(from + (to - from) * done, done);
            invalidate();
            if (done < 1f) handler.postDelayed(this, 16);
            else moves.set(index, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Room so that every ring, including those with a negative inset, stays inside the view.
        float margin = 0f;
        for (SeriesItem item : series) {
            margin = Math.max(margin, item.getLineWidth() / 2 - Math.min(0f, Math.min(item.getInset().x, item.getInset().y)));
        }
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        float start = (totalAngle >= 360 ? -90f : 90f + (360 - totalAngle) / 2f) + rotateAngle;
        paint.setStyle(Paint.Style.STROKE);
        for (SeriesItem item : series) {
            if (!item.isVisible()) continue;
            float range = item.getMaxValue() - item.getMinValue();
            float part = range == 0 ? 0f : Math.max(0f, Math.min(1f, (item.getPosition() - item.getMinValue()) / range));
            if (part <= 0f) continue;
            arcRect.set(left + margin + item.getInset().x, top + margin + item.getInset().y,
                    left + size - margin - item.getInset().x, top + size - margin - item.getInset().y);
            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            paint.setStrokeCap(item.isCapRounded() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            float sweep = totalAngle * part;
            canvas.drawArc(arcRect, start, item.isSpinClockwise() ? sweep : -sweep, false, paint);
        }
    }
}
