// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart: each entry drawn as a bar from 0 to its
// value (one colour per entry in turn), scaled to the axes, with its value written above or inside it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class BarChart extends Chart<BarData> {
    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() { return getData(); }

    /** A grey column behind each bar, the full height of the chart. */
    public void setDrawBarShadow(boolean enabled) { this.drawBarShadow = enabled; }

    public void setDrawValueAboveBar(boolean enabled) { this.drawValueAboveBar = enabled; }

    /**
     * Puts the i-th bar of every data set side by side in group i, starting at fromX: each bar takes
     * barWidth + barSpace and each group groupSpace more. Moves the entries' x values.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        BarData data = getData();
        if (data == null) return;
        List<DataSet<?>> sets = dataSets();
        float slot = data.getBarWidth() + barSpace;
        float groupWidth = sets.size() * slot + groupSpace;
        for (int j = 0; j < sets.size(); j++) {
            List<? extends Entry> values = sets.get(j).getValues();
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setX(fromX + i * groupWidth + groupSpace / 2 + j * slot + slot / 2);
            }
        }
        invalidate();
    }

    private float barWidth() {
        return getData() != null ? getData().getBarWidth() : 0.85f;
    }

    @Override
    protected float xPadding() {
        return barWidth() / 2;
    }

    @Override
    protected boolean yRangeFromZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<DataSet<?>> sets = dataSets();
        int total = 0;
        for (DataSet<?> set : sets) total += set.getValues().size();
        float half = barWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        for (int s = 0; s < sets.size(); s++) {
            DataSet<?> set = sets.get(s);
            List<? extends Entry> values = set.getValues();
            boolean drawValues = set.isDrawValuesEnabled() && drawValuesFor(total);
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < values.size(); i++) {
                Entry e = values.get(i);
                float left = toPixelX(e.getX() - half), right = toPixelX(e.getX() + half);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top = toPixelY(Math.max(e.getY(), 0f)), bottom = toPixelY(Math.min(e.getY(), 0f));
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
                if (drawValues) {
                    float y = drawValueAboveBar ? top - dp(3) : top + textPaint.getTextSize() + dp(2);
                    canvas.drawText(formatValue(set, s, e), (left + right) / 2, y, textPaint);
                }
            }
        }
    }
}
