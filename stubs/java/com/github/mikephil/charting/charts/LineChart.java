// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart: each data set drawn as a polyline
// (dashed, filled, with circles and values as the set says), scaled to the axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean yRangeFromZero() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<DataSet<?>> sets = dataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = (LineDataSet) sets.get(s);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) continue;
            Path line = new Path();
            for (int i = 0; i < values.size(); i++) {
                float px = toPixelX(values.get(i).getX()), py = toPixelY(values.get(i).getY());
                if (i == 0) line.moveTo(px, py);
                else line.lineTo(px, py);
            }
            // The fill always reaches the bottom of the content area. MPAndroidChart's default
            // fill formatter fills to 0 when the data cross it.
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(toPixelX(values.get(values.size() - 1).getX()), content.bottom);
                fill.lineTo(toPixelX(values.get(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setPathEffect(null);
                paint.setColor(set.getColor(0));
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(dp(set.getLineWidth()));
            float[] dash = set.getDash();
            paint.setPathEffect(dash != null ? new DashPathEffect(new float[]{dash[0], dash[1]}, dash[2]) : null);
            canvas.drawPath(line, paint);
            paint.setPathEffect(null);

            // The entry limit is checked against this set's own size. MPAndroidChart compares the
            // entry count of all sets together.
            boolean drawValues = set.isDrawValuesEnabled() && drawValuesFor(values.size());
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : values) {
                float px = toPixelX(e.getX()), py = toPixelY(e.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, dp(set.getCircleRadius()) / 2, paint);
                    }
                }
                if (drawValues) canvas.drawText(formatValue(set, s, e), px, py - dp(5), textPaint);
            }
        }
    }
}
