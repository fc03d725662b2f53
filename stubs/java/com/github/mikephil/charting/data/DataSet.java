// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.DataSet: the entries, label, colours and value text shared by line and bar data sets.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a series' entries, label, colours and value-text settings; getColor wraps its index onto
 * the colour list, and this stub takes a negative index's absolute value, where MPAndroidChart's
 * plain modulo throws.
 */
public abstract class DataSet<T extends Entry> {
    private List<T> values;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private IValueFormatter valueFormatter;
    private boolean drawValues = true;
    private float valueTextSize = 9f;

    public DataSet(List<T> values, String label) {
        this.values = values != null ? values : new ArrayList<T>();
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return values; }

    public void setValues(List<T> values) { this.values = values != null ? values : new ArrayList<T>(); }

    public String getLabel() { return label; }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) this.colors.add(c);
    }

    /** Colours given as colour resource ids, resolved through the context. */
    public void setColors(int[] colorResIds, Context context) {
        List<Integer> resolved = new ArrayList<>();
        for (int id : colorResIds) resolved.add(ContextCompat.getColor(context, id));
        colors.clear();
        colors.addAll(resolved);
    }

    public int getColor(int index) { return colors.get(Math.abs(index) % colors.size()); }

    public void setValueFormatter(IValueFormatter formatter) { this.valueFormatter = formatter; }

    public IValueFormatter getValueFormatter() { return valueFormatter; }

    public void setDrawValues(boolean enabled) { this.drawValues = enabled; }

    public boolean isDrawValuesEnabled() { return drawValues; }

    public void setValueTextSize(float size) { this.valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }
}
