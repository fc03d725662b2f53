// Stand-in for MPAndroidChart's chart base (com.github.mikephil.charting.charts.Chart / BarLineChartBase): keeps the data,
// scales it to its axes and draws axes, labels (through the formatters given), legend and description plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    private T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawGridBackground;
    private int maxVisibleValueCount = 100;
    private float visibleXRangeMaximum = Float.NaN;
    private float extraTop, extraBottom, extraLeft, extraRight;
    /** How far the visible window is dragged from the start, in x units. */
    private float scrollOffset;
    private float lastTouchX;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();

    // Scale of the current drawing pass: the content rectangle and the visible x and y ranges.
    protected final RectF content = new RectF();
    private float viewXMin, viewXMax, yMin, yMax;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() { return data; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public void setDescription(Description description) {
        this.description = description;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) { this.touchEnabled = enabled; }

    public void setDragEnabled(boolean enabled) { this.dragEnabled = enabled; }

    /** The stand-in never zooms, so there is nothing to turn on or off. */
    public void setScaleEnabled(boolean enabled) { }

    /** The stand-in never zooms, so there is nothing to turn on or off. */
    public void setPinchZoom(boolean enabled) { }

    public void setDrawGridBackground(boolean enabled) { this.drawGridBackground = enabled; }

    /** Values are written at the entries only while there are fewer entries than this. */
    public void setMaxVisibleValueCount(int count) { this.maxVisibleValueCount = count; }

    /** At most this many x units are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float range) {
        this.visibleXRangeMaximum = range;
        invalidate();
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        visibleXRangeMaximum = Float.NaN;
        scrollOffset = 0f;
        invalidate();
    }

    public void setExtraTopOffset(float dp) { this.extraTop = dp; }

    public void setExtraBottomOffset(float dp) { this.extraBottom = dp; }

    public void setExtraLeftOffset(float dp) { this.extraLeft = dp; }

    public void setExtraRightOffset(float dp) { this.extraRight = dp; }

    /** The data are shown at once, fully drawn. */
    public void animateX(int durationMillis) { invalidate(); }

    /** The data are shown at once, fully drawn. */
    public void animateY(int durationMillis) { invalidate(); }

    /**
     * This only asks for a redraw, because onDraw recomputes the ranges every time.
     * MPAndroidChart's version recalculates the data's minimum and maximum, the legend and the
     * offsets here.
     */
    public void notifyDataSetChanged() { invalidate(); }

    /**
     * Child views are never laid out here, while MPAndroidChart's Chart lays each child out over
     * the whole chart bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** The x range the data cover, widened by xPadding, before the axis' own minimum, maximum and spaces. */
    protected float[] dataXRange() {
        float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
        for (DataSet<?> set : dataSets()) {
            for (Entry e : set.getValues()) {
                lo = Math.min(lo, e.getX());
                hi = Math.max(hi, e.getX());
            }
        }
        return lo > hi ? new float[]{0f, 1f} : new float[]{lo - xPadding(), hi + xPadding()};
    }

    /** Room left at each end of the x range (bars need half their width). */
    protected float xPadding() {
        return 0f;
    }

    /** Whether the y range must include 0 (bars grow from it). */
    protected abstract boolean yRangeFromZero();

    protected abstract void drawData(Canvas canvas);

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected float toPixelX(float x) {
        return content.left + (x - viewXMin) / (viewXMax - viewXMin) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    protected boolean drawValuesFor(int entryCount) {
        return entryCount < maxVisibleValueCount;
    }

    protected String formatValue(DataSet<?> set, int dataSetIndex, Entry entry) {
        IValueFormatter formatter = set.getValueFormatter();
        return formatter != null
                ? formatter.getFormattedValue(entry.getY(), entry, dataSetIndex, viewPortHandler)
                : plainNumber(entry.getY());
    }

    protected List<DataSet<?>> dataSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        if (data != null) for (Object set : data.getDataSets()) sets.add((DataSet<?>) set);
        return sets;
    }

    private static String plainNumber(float v) {
        return Math.abs(v - Math.round(v)) < 1e-4f ? String.valueOf(Math.round(v)) : String.format("%.1f", v);
    }

    private String axisLabel(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getFormattedValue(value, axis) : plainNumber(value);
    }

    /** Label positions: a round step (at least the granularity) giving about labelCount labels. */
    private static List<Float> steps(AxisBase axis, float min, float max) {
        List<Float> result = new ArrayList<>();
        float range = max - min;
        if (!(range > 0)) return result;
        double raw = range / axis.getLabelCount();
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = Math.ceil(raw / magnitude) * magnitude;
        step = Math.max(step, axis.getGranularityStep());
        double half = axis.isCenterAxisLabelsEnabled() ? step / 2 : 0;
        double first = Math.ceil((min - half) / step) * step + half;
        for (double v = first; v <= max + 1e-4 && result.size() < 500; v += step) result.add((float) v);
        return result;
    }

    private void setTextPaint(AxisBase axis) {
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextSize(dp(axis.getTextSize()));
    }

    private void computeRanges() {
        float[] x = dataXRange();
        float xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : x[0] - xAxis.getSpaceMin();
        float xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : x[1] + xAxis.getSpaceMax();
        if (!(xMax > xMin)) {
            xMin -= 0.5f;
            xMax = xMin + 1f;
        }
        viewXMin = xMin;
        viewXMax = xMax;
        if (visibleXRangeMaximum > 0 && visibleXRangeMaximum < xMax - xMin) {
            scrollOffset = Math.max(0f, Math.min(scrollOffset, xMax - xMin - visibleXRangeMaximum));
            viewXMin = xMin + scrollOffset;
            viewXMax = viewXMin + visibleXRangeMaximum;
        } else {
            scrollOffset = 0f;
        }

        float lo = Float.MAX_VALUE, hi = -Float.MAX_VALUE;
        for (DataSet<?> set : dataSets()) {
            for (Entry e : set.getValues()) {
                lo = Math.min(lo, e.getY());
                hi = Math.max(hi, e.getY());
            }
        }
        if (lo > hi) {
            lo = 0f;
            hi = 1f;
        }
        if (yRangeFromZero()) {
            lo = Math.min(lo, 0f);
            hi = Math.max(hi, 0f);
        }
        if (hi == lo) {
            hi += 1f;
            lo -= 1f;
        }
        float range = hi - lo;
        YAxis y = axisLeft;
        yMin = y.getAxisMinimum() != null ? y.getAxisMinimum() : lo - range * y.getSpaceBottom() / 100f;
        yMax = y.getAxisMaximum() != null ? y.getAxisMaximum() : hi + range * y.getSpaceTop() / 100f;
        if (yRangeFromZero() && y.getAxisMinimum() == null && lo >= 0f) yMin = 0f;
        if (!(yMax > yMin)) yMax = yMin + 1f;
    }

    private List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (DataSet<?> set : dataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) entries.add(new Object[]{set.getColor(0), set.getLabel()});
        }
        return entries;
    }

    /** Legend entries broken into lines that fit the width (one line unless word wrap is on). */
    private List<List<Object[]>> legendLines(float width) {
        List<List<Object[]>> lines = new ArrayList<>();
        List<Object[]> line = new ArrayList<>();
        float used = 0f;
        for (Object[] entry : legendEntries()) {
            float w = legendEntryWidth(entry);
            if (legend.isWordWrapEnabled() && !line.isEmpty() && used + w > width) {
                lines.add(line);
                line = new ArrayList<>();
                used = 0f;
            }
            line.add(entry);
            used += w;
        }
        if (!line.isEmpty()) lines.add(line);
        return lines;
    }

    private float legendEntryWidth(Object[] entry) {
        return dp(8) + dp(4) + textPaint.measureText((String) entry[1]) + dp(10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        computeRanges();

        // Legend room
        textPaint.setTextSize(dp(legend.getTextSize()));
        float lineHeight = textPaint.getFontSpacing();
        List<List<Object[]>> legendLines = legend.isEnabled() ? legendLines(w - dp(8)) : new ArrayList<List<Object[]>>();
        float legendHeight = legendLines.isEmpty() ? 0f : legendLines.size() * lineHeight + dp(4);
        // Only TOP puts the legend above the content. CENTER is handled like BOTTOM here, while
        // MPAndroidChart draws a vertically centred legend at mid-height.
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;

        // Content rectangle: room for the y labels at the sides and the x labels below
        float left = dp(extraLeft) + dp(4), right = w - dp(extraRight) - dp(4);
        float top = dp(extraTop) + dp(8) + (legendTop ? legendHeight : 0f);
        float bottom = h - dp(extraBottom) - dp(4) - (legendTop ? 0f : legendHeight);
        List<Float> ySteps = steps(axisLeft, yMin, yMax);
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            setTextPaint(axisLeft);
            float max = 0f;
            for (float v : ySteps) max = Math.max(max, textPaint.measureText(axisLabel(axisLeft, v)));
            left += max + dp(4);
        }
        if (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled()) {
            setTextPaint(axisRight);
            float max = 0f;
            for (float v : ySteps) max = Math.max(max, textPaint.measureText(axisLabel(axisRight, v)));
            right -= max + dp(4);
        }
        List<Float> xSteps = steps(xAxis, viewXMin, viewXMax);
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            setTextPaint(xAxis);
            bottom -= textPaint.getFontSpacing() + dp(2);
            // The first and last labels are centred on the edges: keep room for their halves.
            float max = 0f;
            for (float v : xSteps) max = Math.max(max, textPaint.measureText(axisLabel(xAxis, v)));
            left = Math.max(left, max / 2 + dp(2));
            right = Math.min(right, w - max / 2 - dp(2));
        }
        if (right <= left || bottom <= top) return;
        content.set(left, top, right, bottom);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }

        // Y axes: grid lines, labels, axis lines, zero line
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(dp(1));
        if (axisLeft.isEnabled()) {
            for (float v : ySteps) {
                float py = toPixelY(v);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(content.left, py, content.right, py, paint);
                }
                if (axisLeft.isDrawLabelsEnabled()) {
                    setTextPaint(axisLeft);
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(axisLabel(axisLeft, v), content.left - dp(4), py + textPaint.getTextSize() / 3, textPaint);
                }
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            }
            if (axisLeft.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
                paint.setColor(axisLeft.getZeroLineColor());
                paint.setStrokeWidth(dp(axisLeft.getZeroLineWidth()));
                canvas.drawLine(content.left, toPixelY(0f), content.right, toPixelY(0f), paint);
                paint.setStrokeWidth(dp(1));
            }
        }
        // The right axis reuses the left axis' range and label steps, and it never draws grid
        // lines. In MPAndroidChart it has its own range, computed from the data sets bound to it,
        // and its own grid lines.
        if (axisRight.isEnabled()) {
            for (float v : ySteps) {
                if (axisRight.isDrawLabelsEnabled()) {
                    setTextPaint(axisRight);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(axisLabel(axisRight, v), content.right + dp(4), toPixelY(v) + textPaint.getTextSize() / 3, textPaint);
                }
            }
            if (axisRight.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
            }
        }

        // X axis along the bottom
        if (xAxis.isEnabled()) {
            for (float v : xSteps) {
                float px = toPixelX(v);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    setTextPaint(xAxis);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(axisLabel(xAxis, v), px, content.bottom + dp(2) + textPaint.getTextSize(), textPaint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }

        // Data outside the visible x window are cut off; points on its edges keep their circles and values.
        canvas.save();
        canvas.clipRect(content.left - dp(8), 0, content.right + dp(8), h);
        drawData(canvas);
        canvas.restore();

        // Legend
        textPaint.setTextSize(dp(legend.getTextSize()));
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextAlign(Paint.Align.LEFT);
        float ly = legendTop ? dp(extraTop) + dp(4) : h - dp(extraBottom) - legendHeight + dp(2);
        for (List<Object[]> line : legendLines) {
            float lineWidth = 0f;
            for (Object[] entry : line) lineWidth += legendEntryWidth(entry);
            // Only RIGHT is honoured, and any other alignment starts at the left edge.
            // MPAndroidChart centres the line when the alignment is CENTER.
            float lx = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? w - dp(4) - lineWidth : dp(4);
            for (Object[] entry : line) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor((Integer) entry[0]);
                canvas.drawRect(lx, ly + lineHeight / 2 - dp(4), lx + dp(8), ly + lineHeight / 2 + dp(4), paint);
                canvas.drawText((String) entry[1], lx + dp(12), ly + lineHeight / 2 + textPaint.getTextSize() / 3, textPaint);
                lx += legendEntryWidth(entry);
            }
            ly += lineHeight;
        }

        // Description
        if (description.isEnabled() && !description.getText().isEmpty()) {
            textPaint.setTextSize(dp(description.getTextSize()));
            textPaint.setColor(description.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            float[] pos = description.getPosition();
            canvas.drawText(description.getText(), pos != null ? pos[0] : w - dp(4), pos != null ? pos[1] : h - dp(4), textPaint);
        }
    }

    /** Dragging moves the visible window when only part of the x range is shown. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && !Float.isNaN(visibleXRangeMaximum) && content.width() > 0) {
                    scrollOffset -= (event.getX() - lastTouchX) / content.width() * (viewXMax - viewXMin);
                    invalidate();
                }
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }
}
